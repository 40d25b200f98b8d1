/*
 * Builds a feedback message and hands it to the view as a send intent, with an optional
 * attachment. init fills the device picker; sendLog then writes a subject and body from the user's
 * text, the chosen device, the app version and the phone, and takes one of four paths: text only,
 * app report file, saved screenshots, or report followed by screenshots. The file paths run as
 * RxJava streams behind a loading state, and on the main thread pass the emitted file name to
 * sendTargetLog, which turns it into a stream extra.
 */
package com.taltalia.core.ui.presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.taltalia.common.base.App;
import com.taltalia.core.R;
import com.taltalia.core.ui.contract.AppReportContract;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.FileUtil;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.helper.QvAppReportHelper;
import com.taltalia.qvlib.util.LogUtil;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

public class AppReportPresenter extends QvBasePresenter<AppReportContract.Model, AppReportContract.View> implements AppReportContract.Presenter {
    public AppReportPresenter(AppReportContract.Model m, AppReportContract.View v) {
        super(m, v);
    }

    /**
     * Fills an email send intent with one fixed recipient, the subject and the body; an attachment
     * is added only when logFileName is non-empty, so passing null sends text alone. The file is
     * looked for at outPath/logFileName.
     */
    private void sendTargetLog(String logFileName, String outPath, String title, String input) {
        String targetEmail = "support@feedback.example";
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{targetEmail});
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, input);
        if (!android.text.TextUtils.isEmpty(logFileName)) {
            if (Build.VERSION.SDK_INT >= 24) {
                File file = new File(outPath +"/"+ logFileName);
                // A missing file stops here with a message, and no intent reaches the view.
                if (!file.exists()) {
                    getV().showMessage("file not found");
                    return;
                }
                // Lets the receiving mail app read the content URI carried by this intent.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mContext, App.Companion.getInstances().getApplicationId()+".file_provider", file));
            } else {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"+ outPath +"/"+logFileName));
            }
        }
        getV().showSendEmail(intent);
    }

    @Override
    public void init() {
        // Passes the device list straight to the view; the view receives an empty list just the
        // same.
        List<Device> list = DeviceManager.getDeviceList();
        getV().showDeviceList(list);
    }

    @Override
    public void sendLog(String title, String main, Device device, boolean hasDeviceLog, List<Bitmap> bitmaps) {
        // Logs the raw input first; a null device is logged as "null" and its line is left out of
        // the body.
        LogUtil.i("sendLog: \ntitle: " + title + "\nmain: " + main + "\ndevice: " + (device != null ? device.toString() : "null"));
        // Example: a title of "Crash" becomes the subject "Feedback:Crash".
        title = "Feedback:" + title;
        StringBuilder builder = new StringBuilder();
        builder.append(main);
        builder.append("\n\n");
        if (device != null) {
            builder.append("Device:").append(" ").append(device.getDeviceName()).append("\n");
        }
        // The version line joins the app name and version name with an underscore, so an app named
        // X at version 1.2 gives "X_1.2".
        builder.append("App version:").append(" ").append(QvBaseApp.getInstance().getString(R.string.app_name)).append("_").append(App.Companion.getInstances().getAppInfo().getVersionName()).append("\n");
        builder.append("Phone info").append(" ").append(android.os.Build.MODEL).append("_").append(Build.BRAND).append("_").append(Build.VERSION.RELEASE).append("\n");

        final String input = builder.toString();
        // Final copies let the anonymous observers below use the finished subject and body.
        final String t = title;

        // With nothing to attach, the intent is built at once, without a loading state.
        if (!hasDeviceLog && (bitmaps == null || bitmaps.isEmpty())) {
            sendTargetLog(null, null, title, input);
        } else {
            // Each branch below hides this loading state again in onNext or onError, unless the
            // view has already detached.
            getV().showLoading();
            if (hasDeviceLog) {
                if (bitmaps == null || bitmaps.isEmpty()) {
                    // Report only: the emitted report file name is attached from the helper's
                    // output directory, and observeOn moves the callbacks to the main thread
                    // before they touch the view.
                    QvAppReportHelper.getInstance().generateReportFile().observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String logFileName) {
                            // The result arrives asynchronously, so the view may be gone; then the
                            // result is dropped.
                            if(!isViewAttached()) return;
                            getV().hideLoading();
                            sendTargetLog(logFileName, QvAppReportHelper.getInstance().getOutPath(), t, input);
                        }

                        @Override
                        public void onError(Throwable e) {
                            if(!isViewAttached()) return;
                            getV().hideLoading();
                            // A failure is only shown as a message; no intent is built.
                            getV().showMessage("error: "+e.toString());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                } else {
                    // Report plus screenshots: after the report is written, work moves to the io
                    // scheduler and flatMap replaces the report's name with the name FileUtil
                    // emits for the bitmaps in the same directory; the report name s itself is not
                    // used.
                    QvAppReportHelper.getInstance().generateReportFile(QvAppReportHelper.getInstance().getOutPath())
                            .observeOn(Schedulers.io())
                            .flatMap(new Function<String, ObservableSource<String>>() {
                                @Override
                                public ObservableSource<String> apply(String s) throws Exception {
                                    return FileUtil.generateSaveZIPBitmapAndReportFile(bitmaps, QvAppReportHelper.getInstance().getOutPath());
                                }
                            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String logFileName) {
                            if(!isViewAttached()) return;
                            getV().hideLoading();
                            sendTargetLog(logFileName, QvAppReportHelper.getInstance().getOutPath(), t, input);
                        }

                        @Override
                        public void onError(Throwable e) {
                            if(!isViewAttached()) return;
                            getV().hideLoading();
                            getV().showMessage("error: "+e.toString());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                }
            } else {
                // Screenshots only: the bitmaps go to FileUtil with the helper's output directory,
                // and the file name it emits is attached.
                FileUtil.generateSaveZIPBitmapFile(bitmaps, QvAppReportHelper.getInstance().getOutPath())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(String logFileName) {
                        if(!isViewAttached()) return;
                        getV().hideLoading();
                        sendTargetLog(logFileName, QvAppReportHelper.getInstance().getOutPath(), t, input);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(!isViewAttached()) return;
                        getV().hideLoading();
                        getV().showMessage("error: "+e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        }
    }

}
