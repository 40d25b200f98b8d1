// Stand-in for the maker's SDK: play types of a player view.
package com.taltalia.qvplayer.publico.data;

public class QvPlayParams {
    /**
     * An ordinary (flat) picture; fisheye views have their own types.
     */
    public static final int PLAYTYPEOFCOMMON = 0;
}
