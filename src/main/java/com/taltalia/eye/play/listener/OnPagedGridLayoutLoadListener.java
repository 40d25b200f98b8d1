package com.taltalia.eye.play.listener;

/**
 * The play window grid is being laid out anew: before its cells are made, and once they are in
 * place (the players can then be given their windows).
 */
public interface OnPagedGridLayoutLoadListener {
    void onStartLoadPagedGrid(int windowNum);

    void onCompleteLoadPagedGrid(boolean scroll);
}
