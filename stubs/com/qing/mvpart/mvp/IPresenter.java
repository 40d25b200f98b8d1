// Stand-in for the mvpart MVP library: the presenter side of every Contract.
package com.qing.mvpart.mvp;

public interface IPresenter {
    /** Called by QvActivity/QvFragment right after the presenter is made. */
    default void onStart() {
    }

    /** Called by QvActivity/QvFragment when the screen is destroyed. */
    default void onDestroy() {
    }
}
