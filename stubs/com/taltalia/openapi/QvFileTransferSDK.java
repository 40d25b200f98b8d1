// Stand-in for the maker's SDK: downloads of files from devices; the camera host is not rebuilt.
package com.taltalia.openapi;

import com.taltalia.file.trans.api.IQvFileTransfer;
import com.taltalia.file.trans.api.QvFileTransListener;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvplayer.render.RecordFiles;
import com.taltalia.qvplayer.render.StreamLink;

import java.io.File;

public class QvFileTransferSDK {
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
     * The transfer arrives at transfer(), on a thread of its own: the device sends the recording
     * of the searched channel and times, reporting progress; stop() ends it.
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
            QvFileTransListener l = listener;
            if (l != null) {
                l.onStart();
            }
            new Thread(() -> {
                int ret = transfer();
                QvFileTransListener current = listener;
                if (current != null && !stopped) {
                    if (ret == 0) {
                        current.onSuccess();
                    } else {
                        current.onFail(ret);
                    }
                }
            }, "download-" + uid).start();
        }

        protected int transfer() {
            int channel = param == null || param.getChNo() <= 0 ? 1 : param.getChNo();
            StreamLink link = StreamLink.connect(uid, channel);
            if (link.device == null) {
                LogUtil.d("download " + target.getName() + " from " + uid + ": " + link.code);
                return link.code;
            }
            if (param == null || param.getStartTime() == null || param.getEndTime() == null) {
                return -10004;
            }
            long begin = System.currentTimeMillis();
            int ret = RecordFiles.writeRecording(link.device, channel, param.getStreamType(), param.getStartTime().parseTime(),
                    param.getEndTime().parseTime(), target, (current, max) -> {
                        QvFileTransListener l = listener;
                        if (l != null && !stopped) {
                            l.onProgress(current, max);
                            long elapsed = Math.max(1, System.currentTimeMillis() - begin);
                            l.onTransBitrate((int) (target.length() * 8 * 1000 / elapsed));
                        }
                        return !stopped;
                    });
            if (ret != 0 && target.exists() && !target.delete()) {
                LogUtil.e("download " + target + ": not removed");
            }
            return ret;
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
