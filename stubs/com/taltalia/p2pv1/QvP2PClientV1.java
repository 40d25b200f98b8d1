// Stand-in for the maker's SDK: the P2P client, generation 1.
package com.taltalia.p2pv1;

import com.taltalia.p2p.QvP2PManager;

public class QvP2PClientV1 extends QvP2PManager {

    private static class SingletonHolder {
        private static final QvP2PClientV1 instance = new QvP2PClientV1();
    }

    public static QvP2PClientV1 getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public int getVersion() {
        return 1;
    }
}
