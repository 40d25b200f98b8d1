// Stand-in for the maker's SDK: downloads of files from devices; the camera host is not rebuilt.
package com.taltalia.openapi;

import com.taltalia.file.trans.api.IQvFileTransfer;
import com.taltalia.file.trans.api.QvFileTransListener;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;

import java.io.File;

public class QvFileTransferSDK {
    public static final int RESULT_DEVICE_OFFLINE = -10008;

    private static class SingletonHolder {
        private static final QvFileTransferSDK instance = new QvFileTransferSDK();
    }

    public static QvFileTransferSDK getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Downloads the device's recording that param finds into dirPath/fileName.
     */
    public IQvFileTransfer createDeviceFileDownloader(String uid, String dirPath, String fileName, QvSearchParam param) {
        return new DeviceFileDownloader(uid, new File(dirPath, fileName), param);
    }

    /**
     * The transfer arrives at transfer(): no camera answers in this build, so it fails with
     * -10008 ("device offline"); a stand-in device fills transfer() in.
     */
    protected static class DeviceFileDownloader implements IQvFileTransfer {
        protected final String uid;
        protected final File target;
        protected final QvSearchParam param;
        protected QvFileTransListener listener;
        protected volatile boolean stopped;

        protected DeviceFileDownloader(String uid, File target, QvSearchParam param) {
            this.uid = uid;
            this.target = target;
            this.param = param;
        }

        @Override
        public void setFileTransListener(QvFileTransListener listener) {
            this.listener = listener;
        }

        @Override
        public void start() {
            stopped = false;
            if (listener != null) {
                listener.onStart();
            }
            int ret = transfer();
            if (listener != null && !stopped) {
                if (ret == 0) {
                    listener.onSuccess();
                } else {
                    listener.onFail(ret);
                }
            }
        }

        protected int transfer() {
            LogUtil.d("download " + target.getName() + " from " + uid + ": no device answers");
            return RESULT_DEVICE_OFFLINE;
        }

        @Override
        public void stop() {
            stopped = true;
            if (listener != null) {
                listener.onStop();
            }
        }
    }
}
