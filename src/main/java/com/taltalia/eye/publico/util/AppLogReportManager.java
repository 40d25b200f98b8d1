package com.taltalia.eye.publico.util;

import com.taltalia.qvlib.helper.QvAppReportHelper;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvweb.log.AppLogHost;

import java.io.File;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import kotlin.io.FilesKt;

/**
 * The app's problem reports (written by the feedback screen into the report folder) and the
 * server they are meant for. check() uploads the reports still waiting there.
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

    /** Uploads the waiting reports in the background; each one the server took is deleted. */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    public void check() {
        Observable.fromCallable(this::upload).subscribeOn(Schedulers.io())
                .subscribe(count -> LogUtil.i("app reports uploaded to " + serverAddress + ": " + count),
                        e -> LogUtil.e("app report upload failed: " + e.getMessage()));
    }

    /** One upload at a time, so a report is not sent twice when check() runs again meanwhile. */
    private synchronized int upload() {
        File[] files = new File(QvAppReportHelper.getInstance().getOutPath()).listFiles(File::isFile);
        int count = 0;
        for (File file : files == null ? new File[0] : files) {
            if (AppLogHost.getInstance().upload(serverAddress, file.getName(), FilesKt.readBytes(file))
                    && file.delete()) {
                count++;
            }
        }
        return count;
    }
}
