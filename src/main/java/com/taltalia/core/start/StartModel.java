package com.taltalia.core.start;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.util.SpUtil;

public class StartModel extends BaseModel implements StartContract.Model {

    /** The app lock is on: the start screen asks for its password. */
    @Override
    public boolean isPwdProtect() {
        return SpUtil.getInstance().getPasswordProtect();
    }

    /**
     * True when the start screen was opened while the app already ran (it is no longer in its
     * start phase).
     */
    @Override
    public boolean isAppIsStarted() {
        return !AppVariate.isInStart;
    }
}
