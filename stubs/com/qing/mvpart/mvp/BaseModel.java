// Stand-in for the mvpart MVP library: base of the MVP models.
package com.qing.mvpart.mvp;

public class BaseModel implements IModel {
    /** Called when the presenter holding this model starts. */
    public void onStart() {
    }
}
