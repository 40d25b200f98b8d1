package com.taltalia.core.ui.model;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.core.QvCore;
import com.taltalia.core.ui.contract.DebugContract;
import com.taltalia.eye.publico.entity.AppInfo;
import com.taltalia.eye.publico.util.SpUtil;

public class DebugModel extends BaseModel implements DebugContract.Model {

    /**
     * Forgets what belongs to the old server before the app restarts on a new one: the SDK's
     * server address, the last address, the saved preview channels and the stored login.
     */
    @Override
    public void resetAppInfo() {
        QvCore.getInstance().clearLocalServerAddress();
        SpUtil.getInstance().setLastServerAddress("");
        SpUtil.getInstance().setPreviewChannelMap(null);
        AppInfo.getInstance().clearAppInfo();
    }
}
