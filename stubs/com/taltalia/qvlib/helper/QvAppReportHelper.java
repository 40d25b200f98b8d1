// Stand-in for the maker's utility library: writes an app report (device facts and the app's log) for support.
package com.taltalia.qvlib.helper;

import android.os.Build;

import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.QvDateUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.Date;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class QvAppReportHelper {

    private static class SingletonHolder {
        private static final QvAppReportHelper instance = new QvAppReportHelper();
    }

    public static QvAppReportHelper getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Where reports are written: files/report of the app.
     */
    public String getOutPath() {
        File dir = new File(QvBaseApp.getInstance().getFilesDir(), "report");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public Observable<String> generateReportFile() {
        return generateReportFile(getOutPath());
    }

    /**
     * Writes report_<time>.txt into outPath and emits its name: the phone's model and system, then
     * the app's log as logcat holds it (when it can be read).
     */
    public Observable<String> generateReportFile(String outPath) {
        return Observable.fromCallable(() -> {
            new File(outPath).mkdirs();
            String name = "report_" + QvDateUtil.date2Str(new Date(), "yyyyMMdd_HHmmss") + ".txt";
            try (PrintWriter out = new PrintWriter(new FileWriter(new File(outPath, name)))) {
                out.println("time: " + QvDateUtil.date2Str(new Date()));
                out.println("device: " + Build.MANUFACTURER + " " + Build.MODEL);
                out.println("android: " + Build.VERSION.RELEASE + " (sdk " + Build.VERSION.SDK_INT + ")");
                out.println("package: " + QvBaseApp.getInstance().getPackageName());
                out.println();
                try {
                    Process process = new ProcessBuilder("logcat", "-d", "-v", "time").redirectErrorStream(true).start();
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                        String line;
                        while ((line = reader.readLine()) != null) {
                            out.println(line);
                        }
                    }
                } catch (Exception e) {
                    out.println("log not readable: " + e.getMessage());
                }
            }
            return name;
        }).subscribeOn(Schedulers.io());
    }
}
