// Stand-in for the mvpart MVP library: marker of the model side of every Contract.
package com.qing.mvpart.mvp;

public interface IModel {
}
