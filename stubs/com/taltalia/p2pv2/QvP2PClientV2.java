// Stand-in for the maker's SDK: the P2P client, generation 2.
package com.taltalia.p2pv2;

import com.taltalia.p2p.QvP2PManager;

public class QvP2PClientV2 extends QvP2PManager {

    private static class SingletonHolder {
        private static final QvP2PClientV2 instance = new QvP2PClientV2();
    }

    public static QvP2PClientV2 getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public int getVersion() {
        return 2;
    }
}
