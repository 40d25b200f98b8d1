/*
 * Runs the debug screen's actions against stored preferences and the view. Toggles read an SpUtil
 * flag, store its inverse, redraw the switch and show a restart tip; server changes store the new
 * value and then reset app info and restart. Log export writes a file off the main thread and,
 * back on it, sendTargetLog turns the file into a share intent. serverTest pings the P2P host and
 * then the auth host in order, keeping its subscription in one shared CompositeDisposable so a new
 * call or a stop cancels the earlier test.
 */
package com.taltalia.core.ui.presenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.google.firebase.iid.FirebaseInstanceId;
import com.igexin.sdk.PushManager;
import com.qing.mvpart.mvp.BasePresenter;
import com.taltalia.common.base.App;
import com.taltalia.core.R;
import com.taltalia.core.ui.contract.DebugContract;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.util.SDCardUtils;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.publico.util.ZipUtil;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.helper.QvAppReportHelper;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvFileUtils;
import com.taltalia.qvlib.util.QvNetUtil;
import com.taltalia.qvlib.util.QvPermissionUtils;
import com.taltalia.qvweb.userauth.QvLocationManager;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DebugPresenter extends BasePresenter<DebugContract.Model, DebugContract.View> implements DebugContract.Presenter {
    /**
     * Holds only the running server test subscription; serverTest clears it on every call.
     */
    private final CompositeDisposable compositeDisposableServiceInfo = new CompositeDisposable();

    public DebugPresenter(DebugContract.Model m, DebugContract.View v) {
        super(m, v);
    }

    /**
     * Order matters: stored app info is reset through the model first, and only then does the view
     * restart the app.
     */
    private void clearAndRestart() {
        getM().resetAppInfo();
        getV().restartApp();
    }

    @SuppressLint("CheckResult")
    private void exportSystemLog() {
        String path = SDCardUtils.getInternalCachePath(QvBaseApp.getInstance())+".log/";
        String outPath = SDCardUtils.getInternalCachePath(QvBaseApp.getInstance())+"log_out/";
        QvFileUtils.createOrExistsDir(path);
        QvFileUtils.createOrExistsDir(outPath);

        // A timestamp to the second names both files, so a dump at 12:00:05 yields
        // system_log_<yyyyMMdd>120005.txt and the matching .zip.
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyyMMddHHmmss", Locale.getDefault());
        Date curDate = new Date(System.currentTimeMillis());
        String day = formatter.format(curDate);
        String systemLog = "system_log_"+day+".txt";
        String systemLogZip = "system_log_"+day+".zip";
        // The whole dump runs on the io scheduler; the single 0 it emits only signals that the zip
        // is ready.
        Observable.create((ObservableOnSubscribe<Integer>) e -> {
            List<String> progIn = new ArrayList<>();
            progIn.add("logcat");
            progIn.add("-d");
            progIn.add("-v");
            // logcat -d prints the buffered log and exits instead of following it, so readLine
            // reaches end of stream; -v time puts a timestamp on each line.
            progIn.add("time");


            // If the process cannot start, the exception goes to the observer's error path and no
            // file is written.
            Process pro = Runtime.getRuntime().exec(progIn.toArray(new String[0]));
            BufferedReader reader = null;
            FileOutputStream writer = null;
            try {
                reader = new BufferedReader(new InputStreamReader(pro.getInputStream()));
                String line;
                StringBuilder builder = new StringBuilder();
                while((line = reader.readLine()) != null) {
                    builder.append(line);
                    //必须在这换行 否则上面\n字符解析不了 因为log下获取的字符串是一行连着的
                    builder.append('\n');
                }
                File conf = new File(path + systemLog);
                QvFileUtils.createOrExistsFile(conf);
                // Opened in append mode, so a second export within the same second adds to the
                // existing text file rather than replacing it.
                writer = new FileOutputStream(conf, true);
                String out = builder.toString();
                writer.write(out.getBytes());
            } finally {
                try {
                    if (writer != null) writer.close();
                } finally {
                    try {
                        if (reader != null) reader.close();
                    } finally {
                        pro.destroy();
                    }
                }
            }
            // Zipping starts only after the writer is closed, so the archive gets the fully
            // written text file.
            ZipUtil.zipFolder(path + systemLog, outPath + systemLogZip);
            e.onNext(0);
            e.onComplete();

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Integer>(this) {
                    @Override
                    public void onCustomError(Throwable e) {
                        super.onCustomError(e);
                    }

                    @Override
                    public void onCustomNext(Integer value) {
                        super.onCustomNext(value);
                        // Runs on the main thread, where the zip is resolved from outPath and
                        // shared.
                        sendTargetLog(systemLogZip, outPath);
                    }
                });
    }

    private void sendTargetLog(String logFileName, String outPath) {
        // Builds a share intent with no recipient; the subject is the app name, a dash and the
        // file name minus its last four characters, so "log.zip" becomes "<app name>-log".
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/octet-stream");
        intent.putExtra(Intent.EXTRA_SUBJECT, mContext.getString(R.string.app_name)+"-"+logFileName.substring(0,logFileName.length()-4));
        // From API 24 the file goes out as a FileProvider content URI with a read grant; a missing
        // file stops with a message and no intent.
        if (Build.VERSION.SDK_INT >= 24) {
            File file = new File(outPath +"/"+ logFileName);
            if (!file.exists()) {
                getV().showMessage("file not found");
                return;
            }
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mContext, App.Companion.getInstances().getApplicationId()+".file_provider", file));
        } else {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"+ outPath +"/"+logFileName));
        }
        getV().sendLog(intent);
    }

    @Override
    public void closeAlarmPicture() {
        // isOpen is the new stored value, the current close-alarm-picture flag inverted: false
        // becomes true.
        boolean isOpen = !SpUtil.getInstance().isCloseAlarmPictureMode();
        SpUtil.getInstance().setIsCloseAlarmPictureMode(isOpen);
        getV().showCloseAlarmPictureModeSwitchView(isOpen);
        getV().showMessage(R.string.debug_restart_tip);
    }

    @Override
    public void debugModeSwitch() {
        // Same toggle for debug mode: the inverse is stored first, then the switch is redrawn and
        // the restart tip shown.
        boolean isOpen = !SpUtil.getInstance().isDebugMode();
        SpUtil.getInstance().setIsDebugMode(isOpen);
        getV().showDebugModeSwitchView(isOpen);
        getV().showMessage(R.string.debug_restart_tip);
    }

    @Override
    public void changeDebugModeSwitchStatus(boolean isOpen) {
        // Unlike debugModeSwitch this stores the given value as is, and also hides a loading state
        // the view may be showing.
        SpUtil.getInstance().setIsDebugMode(isOpen);
        getV().hideLoading();
        getV().showDebugModeSwitchView(isOpen);
        getV().showMessage(R.string.debug_restart_tip);
    }

    @Override
    public void getDebugInfo() {
        // Both switches are drawn from the stored flags, so the screen follows SpUtil rather than
        // its own state.
        getV().showDebugModeSwitchView(SpUtil.getInstance().isDebugMode());
        getV().showCloseAlarmPictureModeSwitchView(SpUtil.getInstance().isCloseAlarmPictureMode());
        // Trimmed first, so an address of only spaces also shows as "Default".
        String addr = SpUtil.getInstance().getAppServiceIp().trim();
        if(TextUtils.isEmpty(addr)){
            addr = "Default";
        }
        getV().showServerAddressView(addr);
        int pushMode = AppConfig.PUSH_MODE;
        getV().showPushMode(pushMode);
        String token = "";
        // Only modes 0 and 1 read a token; any other mode, or a failing lookup, leaves the empty
        // string, which is still passed to showPushState.
        switch (pushMode) {
            // Getui push
            case 0:
                try {
                    // Exceptions from the lookup are logged and swallowed so the rest of the debug
                    // info still loads.
                    token = PushManager.getInstance().getClientid(getV().getActivity());
                } catch (Exception e) {
                    LogUtil.printStackTrace(e);
                }
                break;

            // Firebase push
            case 1:
                try {
                    token = FirebaseInstanceId.getInstance().getToken();
                } catch (Exception e) {
                    LogUtil.printStackTrace(e);
                }
                break;
        }
        getV().showPushState(token);

        String mId = SpUtil.getInstance().getServiceId();
        // An empty stored service id falls back to the configured OEM ids for display.
        if (TextUtils.isEmpty(mId))
            mId = AppConfig.QV_OEM_IDS;
        // The flag is computed from the configured ids, not from the displayed mId.
        getV().showId(mId, QvDeviceHelper.getInstance().isMainOem(AppConfig.QV_OEM_IDS));
    }

    @SuppressLint("CheckResult")
    @Override
    public void sendAppLog() {
        // Work starts only inside the storage permission callback; the loading state is hidden
        // again by onNext or onError if the view is still attached.
        QvPermissionUtils.externalStorage(mContext, () -> {
                    getV().showLoading();
                    QvAppReportHelper.getInstance().generateReportFile().observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String logFileName) {
                            if(!isViewAttached()) return;
                            getV().hideLoading();
                            // The generated report is shared from the helper's output directory.
                            sendTargetLog(logFileName, QvAppReportHelper.getInstance().getOutPath());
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
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void sendSystemLog() {
        // Same permission gate as sendAppLog, after which exportSystemLog runs.
        QvPermissionUtils.externalStorage(mContext, this::exportSystemLog);
    }

    @Override
    public void serverTest(boolean isStart) {
        // Clearing first disposes any earlier test, so serverTest(false) acts as a stop and a
        // repeated start does not leave two tests running.
        compositeDisposableServiceInfo.clear();
        if (!isStart) return;
        // Only this "start" message is sent with true; later results and errors go with false.
        getV().showServiceTestInfo("start", true);
        String p2pAddress = SDKVariates.getP2PManager().getAddress();
        if (TextUtils.isEmpty(p2pAddress)) {
            getV().showServiceTestInfo("p2p address is null", false);
            return;
        }
        String[] p2pTemp = p2pAddress.split("/");

        String url = "";

        // first path segment starting with a digit is the host, port stripped
        for (String s : p2pTemp) {
            if (s.length() > 0 && s.charAt(0) >= '0' && s.charAt(0) <= '9') {
                url = s.contains(":") ? s.substring(0, s.indexOf(":")) : s;
                break;
            }
        }
        LogUtil.i("p2p: " + p2pAddress + " ,url: " + url);
        String authAddress = QvLocationManager.getInstance().getCurrentUrl(0);
        LogUtil.i("auth: " + authAddress);
        if (TextUtils.isEmpty(authAddress)) {
            getV().showServiceTestInfo("auth address is null", false);
            return;
        }

        String finalUrl = url;

        int authStart = authAddress.indexOf("//") + 2;
        int authEnd = authAddress.lastIndexOf(":");
        if (authEnd < authStart) {
            authEnd = authAddress.indexOf("/", authStart);
            if (authEnd < 0) authEnd = authAddress.length();
        }
        String authAddressTest = authAddress.substring(authStart, authEnd);

        // concat pings the P2P host first and subscribes to the auth ping only after the first
        // completes; an error in the first ends the test before the second runs.
        Observable.concat(
                QvNetUtil.PingService(finalUrl),
                QvNetUtil.PingService(authAddressTest)
                ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so the next serverTest call can cancel this test.
                        compositeDisposableServiceInfo.add(d);
                    }

                    @Override
                    public void onNext(String value) {
                        if (!isViewAttached()) return;
                        getV().showServiceTestInfo(value, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) return;
                        // A failure shows its message in the same info area as the ping results.
                        getV().showServiceTestInfo(e.getMessage(), false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void switchServerAndRestart(String appServiceIp, String hsServerAddress) {
        // Both addresses are stored before clearAndRestart resets app info and restarts.
        SpUtil.getInstance().setAppServiceIp(appServiceIp);
        SpUtil.getInstance().setHsServerAddress(hsServerAddress);
        clearAndRestart();
    }

    @Override
    public void switchServerId(String newServerId) {
        // Same order for the service id: store it, then reset and restart.
        SpUtil.getInstance().setServiceId(newServerId);
        clearAndRestart();
    }
}
