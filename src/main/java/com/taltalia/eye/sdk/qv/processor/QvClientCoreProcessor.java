package com.taltalia.eye.sdk.qv.processor;

import android.content.Context;
import android.os.Environment;

import com.taltalia.core.QvCore;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.sdk.base.entity.param.SdkInitParam;
import com.taltalia.eye.sdk.base.util.SdkBaseUtil;

import java.io.File;

/**
 * The client side of the Qv SDK: where it saves files and whether it logs.
 */
public class QvClientCoreProcessor {

    private SdkInitParam sdkInitParam;

    private static class SingletonInstance {
        private static final QvClientCoreProcessor INSTANCE = new QvClientCoreProcessor();
    }

    public static QvClientCoreProcessor getInstance() {
        return SingletonInstance.INSTANCE;
    }

    private QvClientCoreProcessor() {
    }

    /**
     * Snapshots go to "<pictures>/snapshot/" and recordings to "<movies>/record/" in the app's
     * external folders (its internal files folder when there is no external storage). The app
     * keeps the same folders for its album.
     */
    public synchronized SdkInitParam getSdkInitParam() {
        if (sdkInitParam == null) {
            Context context = SdkBaseUtil.getAppContext();
            String albumPath = folder(context, Environment.DIRECTORY_PICTURES, "snapshot");
            String videoPath = folder(context, Environment.DIRECTORY_MOVIES, "record");
            AppVariate.setAlbumPath(albumPath);
            AppVariate.setVideoPath(videoPath);
            sdkInitParam = new SdkInitParam(albumPath, videoPath);
        }
        return sdkInitParam;
    }

    private static String folder(Context context, String type, String name) {
        File base = context.getExternalFilesDir(type);
        if (base == null) {
            base = new File(context.getFilesDir(), type);
        }
        File dir = new File(base, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    public void setSdkLogSwitch(boolean isEnable) {
        QvCore.getInstance().setLogShown(isEnable);
    }
}
