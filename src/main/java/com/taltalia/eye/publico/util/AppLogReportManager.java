package com.taltalia.eye.publico.util;

import com.taltalia.qvlib.helper.QvAppReportHelper;
import com.taltalia.qvlib.util.LogUtil;

import java.io.File;

/**
 * The app's problem reports (written by the feedback screen into the report folder) and the
 * server they are meant for. check() lists the reports still waiting there.
 */
public class AppLogReportManager {
    private String serverAddress;

    private static class Holder {
        private static final AppLogReportManager INSTANCE = new AppLogReportManager();
    }

    public static AppLogReportManager getInstance() {
        return Holder.INSTANCE;
    }

    public void init(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    /** Logs the reports waiting in the report folder for the report server. */
    public void check() {
        File dir = new File(QvAppReportHelper.getInstance().getOutPath());
        File[] files = dir.listFiles();
        int count = files == null ? 0 : files.length;
        LogUtil.i("app reports waiting for " + serverAddress + ": " + count);
    }
}
