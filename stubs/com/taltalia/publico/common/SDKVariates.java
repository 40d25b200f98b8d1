// Stand-in for the maker's SDK: global SDK state and the pluggable managers.
package com.taltalia.publico.common;

import android.content.Context;

import com.taltalia.cloud.doorbell.QvCloudDoorbellCompatManager;
import com.taltalia.compat.QvCompatManager;
import com.taltalia.compat.QvCompatManager2;
import com.taltalia.iot.control.IIotControl;
import com.taltalia.p2p.QvP2PManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class SDKVariates {
    public static Context applicationContext;
    public static boolean localMode = false;
    /**
     * Client id and app id from the SDK key (QvCore.initParams).
     */
    public static String CID;
    public static Integer APP_ID;
    public static String OEM_ID;
    /**
     * Id the alarm server knows this installation by (QvAlarmCore.initParams).
     */
    public static String ALARM_CLIENT_ID;
    /**
     * Id of the signed-in account, empty when nobody is signed in.
     */
    public static String ACCOUNT_ID = "";
    /**
     * 0: Getui, 1: FCM (QvOpenSDK.PUSH_TYPE_*).
     */
    public static int PUSH_TOKEN_TYPE = 0;
    public static String thirdPartyAccountTag;

    private static QvP2PManager p2pManager;
    private static QvCompatManager compatManager = new QvCompatManager();
    private static QvCompatManager2 compatManager2 = new QvCompatManager2();
    private static IIotControl iotControl;
    private static QvCloudDoorbellCompatManager cloudDoorbellCompatManager;

    /**
     * Uids whose device check has passed since the last reset; cloud devices and IP devices apart.
     */
    private static final Set<String> checkedDevUidList = Collections.synchronizedSet(new HashSet<>());
    private static final Set<String> checkedIpDevUidList = Collections.synchronizedSet(new HashSet<>());

    public static QvP2PManager getP2PManager() {
        return p2pManager;
    }

    public static void setP2PManager(QvP2PManager manager) {
        p2pManager = manager;
    }

    public static QvCompatManager getCompatManager() {
        return compatManager;
    }

    public static void setCompatManager(QvCompatManager manager) {
        compatManager = manager;
    }

    public static QvCompatManager2 getCompatManager2() {
        return compatManager2;
    }

    public static void setCompatManager2(QvCompatManager2 manager) {
        compatManager2 = manager;
    }

    public static void setIotControl(IIotControl control) {
        iotControl = control;
    }

    public static void setQvCloudDoorbellCompatManager(QvCloudDoorbellCompatManager manager) {
        cloudDoorbellCompatManager = manager;
    }

    public static boolean checkSupportCloudDoorbell() {
        return cloudDoorbellCompatManager != null;
    }

    public static void removeCheckedDevUid(String uid) {
        checkedDevUidList.remove(uid);
        checkedIpDevUidList.remove(uid);
    }

    public static void clearCheckedDevUidList() {
        checkedDevUidList.clear();
    }

    public static void clearCheckedIpDevUidList() {
        checkedIpDevUidList.clear();
    }
}
