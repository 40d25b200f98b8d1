/*
 * Drives the three session paths (account login, no-login mode and logout) through asynchronous
 * QvOpenSDK callbacks, and mirrors each outcome into shared global state in AppVariate, SpUtil,
 * AppInfo and DeviceManager. Both login paths first set the SDK auth mode, then log in or init,
 * then reload the device list and call setLoginSuccess. That method flags the session as logged in
 * at once, but reports success to the caller only after the asynchronous device list load finishes
 * and favorites are linked to channels. Logout reverses this through clearInfo. After both login
 * and logout, checkCurrentAccountId compares a stored account marker and notifies the download
 * manager when the account changes. Results reach callers as int codes, where 0 means success.
 */
package com.taltalia.eye.publico.helper;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;

import com.qing.mvpart.mvp.IView;
import com.taltalia.core.R;
import com.taltalia.core.export.RouterService;
import com.taltalia.core.ktx.download.DownloadManager;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.dbHelper.DBManager;
import com.taltalia.eye.publico.entity.AppInfo;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.Favorites;
import com.taltalia.eye.publico.entity.FavoritesChannel;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.event.AlarmPushEvent;
import com.taltalia.eye.publico.event.MessageLoginChangeEvent;
import com.taltalia.eye.publico.event.MessagePwdProtectEvent;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.push.AlarmPushManager;
import com.taltalia.eye.sdk.base.util.SdkBaseUtil;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.openapi.impl.QvAuthManager;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvRxJavaUtils;
import com.taltalia.qvweb.device.entity.QvAlarmPushStateInfo;
import com.taltalia.qvweb.publico.entity.QvUser;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.List;

public class UserHelper {
    /**
     * Installed on the auth manager by both login paths; on callback it reports alarm push as
     * enabled to the SDK and ignores the result.
     */
    private final SimpleLoadListener alarmListener = obj -> QvOpenSDK.getInstance()
            .setAlarmPushResState(new QvAlarmPushStateInfo(true, null), result -> {
            });

    /**
     * Cancels every notification this app has posted; the null check covers a missing system
     * service.
     */
    private void cancelNofitication() {
        NotificationManager nm = (NotificationManager) QvBaseApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancelAll();
        }
    }

    /**
     * Builds a marker for the current session: "-1" when not logged in, "-2" in no-login mode, the
     * account id when logged in, or "" when the id is null. It must run after the login flag is
     * updated; for example, a logout sets the flag false, so the marker becomes "-1", which
     * differs from the stored id and triggers onLoginAccountChange.
     */
    private void checkCurrentAccountId() {
        String currentAccountId;
        if (AppVariate.isLoginSuccess()) {
            if (AppVariate.isNoLoginMode()) currentAccountId = "-2";
            else if (AppInfo.getInstance().getAccountId() != null) {
                currentAccountId = AppInfo.getInstance().getAccountId();
            } else {
                currentAccountId = "";
            }
        } else {
            currentAccountId = "-1";
        }
        // The comparison uses the previously stored marker, so the new value is saved only after
        // the change has been handled.
        if (!currentAccountId.equals(SpUtil.getInstance().getCurrentLoginAccountId())) {
            onLoginAccountChange();
        }
        SpUtil.getInstance().setCurrentLoginAccountId(currentAccountId);
    }

    private void clearAppInfo() {
        SpUtil.getInstance().setIsLogin(false);
        SpUtil.getInstance().setLocalLogin(false);
        AppInfo.getInstance().clearPassword();
        cancelNofitication();
    }

    /**
     * Order matters: the login flag is cleared before checkCurrentAccountId so that the marker it
     * records is "-1". Listeners of the two posted events already see empty device lists.
     */
    private void clearInfo() {
        SpUtil.getInstance().setPreviewChannelMap(null);
        DeviceManager.clearDeviceList();
        DeviceManager.clearCollectList();
        DeviceManager.getWaitAcceptShareDevList().clear();
        AppVariate.setIsLoginSuccess(false);
        clearAppInfo();
        EventBus.getDefault().post(new MessageLoginChangeEvent());
        EventBus.getDefault().post(new AlarmPushEvent(false));
        checkCurrentAccountId();
    }

    private UserHelper() {
    }

    private static class SingletonHolder {
        private static final UserHelper instance = new UserHelper();
    }

    public static UserHelper getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * For each favorite, loads its channel rows from the database and attaches the sub channel
     * whose id equals the row's channel number on the device with the matching uid. Rows whose
     * device is missing, or that have no matching channel, are still added, just without a
     * channel. Rows are appended to each favorite's existing list, and nothing here clears that
     * list first.
     */
    private void notifyFavoriteChannel() {
        for (int i = 0; i < DeviceManager.getFavoriteList().size(); i++) {
            Favorites favorite = DeviceManager.getFavoriteList().get(i);
            List<FavoritesChannel> favoritesChannelList = AppDatabase.getAllFavoritesChannelByFavoriteId(favorite.getId());
            for (int j = 0; j < favoritesChannelList.size(); j++) {
                FavoritesChannel fc = favoritesChannelList.get(j);
                Device d = DeviceManager.getDeviceMap().get(fc.getUid());
                List<SubChannel> list = d != null ? d.getSubChannelList() : Collections.emptyList();
                for (SubChannel subChannel : list) {
                    if (subChannel.getId() == fc.getChannelNo()) {
                        fc.setChannel(subChannel);
                        break;
                    }
                }
                favorite.getFavoriteChannelList().add(fc);
            }
        }
    }

    private void onLoginAccountChange() {
        LogUtil.i("onLoginAccountChange, current mode: " + (AppVariate.isNoLoginMode() ? "no login" : "login") + " ," + "account id: " + AppInfo.getInstance().getAccountId());
        DownloadManager.INSTANCE.onAccountChange();
    }

    /**
     * Login state is set synchronously, but the listener is called only from the device list
     * callback. With isCheckBack set, a load taking 500 ms waits another 1500 ms so the total is
     * 2000 ms; a load of 0 ms, or of 2000 ms or more, finishes immediately.
     */
    private void setLoginSuccess(boolean isCheckBack, SimpleLoadListener listener) {
        cancelNofitication();
        AppVariate.setIsLoginSuccess(true);
        SpUtil.getInstance().setIsLogin(true);
        EventBus.getDefault().post(new MessagePwdProtectEvent());
        DeviceManager.getInstance().addFavoriteList(AppDatabase.getAllFavorites());

        long startTime = System.currentTimeMillis();
        SdkDeviceCoreHelper.getInstance().initDeviceList(false, obj -> {
            notifyFavoriteChannel();
            long useTime = System.currentTimeMillis() - startTime;
            LogUtil.i("use time: " + useTime);
            if (isCheckBack) {
                // keep the login screen visible for at least two seconds
                if (useTime > 0 && useTime < 2000) {
                    QvRxJavaUtils.Wait(2000 - useTime, () -> setLoginSuccess(listener));
                } else setLoginSuccess(listener);
            } else setLoginSuccess(listener);
        });
    }

    /**
     * Last step of both login paths; always reports 0 to the caller after announcing the login
     * change.
     */
    private void setLoginSuccess(SimpleLoadListener listener) {
        EventBus.getDefault().post(new MessageLoginChangeEvent());
        listener.onResult(0);
    }

    /**
     * On SDK failure this hides loading and passes the error code through, leaving all local state
     * as it was. On success it clears the user and then follows one of three branches, depending
     * on the merge-visitor config and the login-again flag.
     */
    public void logout(IView view, SimpleLoadListener listener) {

        if (view != null) {
            view.showLoading(true);
        }

        QvOpenSDK.getInstance().loginOut(result -> {
            if (result != 0) {
                if (view != null) {
                    view.hideLoading();
                }
                listener.onResult(result);
            } else {

                //set logout
                if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE) {
                    // The stored login name is the literal text "visitor" or "null", never a null
                    // reference.
                    DBManager.getInstance(SdkBaseUtil.getAppContext()).setLoginName("visitor");
                } else {
                    DBManager.getInstance(SdkBaseUtil.getAppContext()).setLoginName("null");
                }

                AppVariate.setUser(null);
                if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE) {
                    // This flag is set by the logout confirmation dialog. In that case local state
                    // is cleared without switching the SDK auth mode, and the flag is reset so
                    // that the next logout takes the auth-mode branch.
                    if (AppVariate.IS_SUPPORT_LOGIN_AGAIN) {
                        if (view != null) {
                            view.hideLoading();
                        }
                        clearInfo();
                        AppVariate.IS_SUPPORT_LOGIN_AGAIN = false;
                        listener.onResult(result);
                    } else {
                        // The local auth mode becomes 0 before the SDK confirms. Local data is
                        // cleared only when r is 0, but the listener receives r either way.
                        AppVariate.setAuthMode(0);
                        QvOpenSDK.getInstance().setAuthMode(0, r -> {
                            if (view != null) {
                                view.hideLoading();
                            }
                            if (r == 0) {
                                clearInfo();
                            }
                            listener.onResult(r);
                        });
                    }
                }else{
                    AppVariate.setAuthMode(0);
                    QvOpenSDK.getInstance().setAuthMode(0, r -> {
                        if (view != null) {
                            view.hideLoading();
                        }
                        if (r == 0) {
                            clearInfo();
                        }
                        listener.onResult(r);
                    });
                }
            }
        });
    }

    /**
     * Without a view, no loading indicator is shown or hidden.
     */
    public void logout(SimpleLoadListener listener) {
        logout(null, listener);
    }

    public void requestLogin(Activity activity) {
        // -1 is passed as the request code when the caller does not need a result back.
        requestLogin(activity, -1);
    }

    public void requestLogin(Activity activity, int requestCode) {
        RouterService.Account(accountService -> accountService.requestLogin(activity, requestCode));
    }

    /**
     * visitorFlag is unboxed in the comparison below, so it must not be null; 0 means a normal
     * login and any other value means a visitor login. The user object is published to AppVariate
     * before any SDK call, so it stays set even if a later step fails.
     */
    public void userLogin(String account, String pass, String countryCode, boolean isCheckBack, Integer visitorFlag, SimpleLoadListener listener) {
        User user = new User();
        user.setAccount(account);
        user.setAuthCode("");
        user.setType(0);
        AppVariate.setUser(user);
        if(visitorFlag == 0) {
            SpUtil.getInstance().setIsVisitorLogin(false);
        } else {
            SpUtil.getInstance().setIsVisitorLogin(true);
        }
        QvOpenSDK.getInstance().setAuthMode(0, result -> {
            // An auth-mode failure also posts MessagePwdProtectEvent before reporting the code, so
            // listeners of that event hear about failures as well as successes.
            if (result != 0) {
                EventBus.getDefault().post(new MessagePwdProtectEvent());
                listener.onResult(result);
                return;
            }
            QvOpenSDK.getInstance().userLogin(account, pass, visitorFlag, null, qvUserQvResult -> {
                if (qvUserQvResult.getCode() != 0) {
                    listener.onResult(qvUserQvResult.getCode());
                    return;
                }
                AppVariate.setAuthMode(0);
                String userId = qvUserQvResult.getResult().getId();
                String nickName = qvUserQvResult.getResult().getNick();
                LogUtil.i("个人信息" + nickName);
                if (!TextUtils.isEmpty(userId)) {
                    AppVariate.getUser().setId(userId);
                }
                if (!TextUtils.isEmpty(nickName)) {
                    AppVariate.getUser().setNickName(nickName);
                }
                //检查是否为绑定账号，如果不是则清除数据
                String appAccount = AppInfo.getInstance().getAccount();
                // The in-memory list is always emptied. The same account reloads cached devices
                // from the database, while a different account deletes the cache and leaves the
                // list empty until initDeviceList fills it.
                DeviceManager.clearDeviceList();
                if (!account.equals(appAccount)) {
                    LogUtil.i("account change, clear device data");
                    //清除数据库
                    AppDatabase.deleteCacheData();
                } else {
                    DeviceManager.addDeviceList(AppDatabase.getDeviceAllInfoList());
                }

                // AppInfo is updated only after the comparison above, so that comparison sees the
                // previously bound account.
                AppInfo.getInstance().updateAppInfo(qvUserQvResult.getResult().getId(), account, pass);
                SpUtil.getInstance().setCountryCode(countryCode);

                // setLoginSuccess returns before devices load, but it has already set the login
                // flag, so the marker recorded next is this account's id.
                setLoginSuccess(isCheckBack, listener);
                checkCurrentAccountId();
                QvAuthManager.getInstance().setAlarmListener(alarmListener);
                // the cloud pushes the account's alarms to this phone's token
                AlarmPushManager.getInstance().register();
            });
        });
    }

    /**
     * Sets the SDK to auth mode 1, where no account is used. The user has an empty account name,
     * and its id is taken from the SDK's user when one exists, with the stored password blanked.
     */
    public void noLoginInit(boolean isCheckBack, SimpleLoadListener listener) {
        QvOpenSDK.getInstance().setAuthMode(1, result -> {
            if (result != 0) {
                listener.onResult(result);
                return;
            }
            QvOpenSDK.getInstance().noLoginInit(noLoginInitResult -> {
                if (noLoginInitResult != 0) {
                    listener.onResult(noLoginInitResult);
                    return;
                }
                User user = new User();
                user.setAccount("");
                user.setAuthCode("");
                user.setType(0);
                AppVariate.setUser(user);
                AppVariate.setAuthMode(1);

                QvUser userInfo = QvVariates.getUser();
                if (userInfo != null) {
                    user.setId(userInfo.getId());
                    AppInfo instance = AppInfo.getInstance();

                    instance.setAccountId(userInfo.getId());
                    instance.setPassword("");
                    instance.update();
                } else LogUtil.e("no qv user !!");

                // Unlike account login, cached devices are always reloaded here, with no account
                // comparison.
                DeviceManager.clearDeviceList();
                DeviceManager.addDeviceList(AppDatabase.getDeviceAllInfoList());
                setLoginSuccess(isCheckBack, listener);
                // Runs after setLoginSuccess, which sets the login flag synchronously, so the
                // no-login marker is recorded.
                checkCurrentAccountId();
                QvAuthManager.getInstance().setAlarmListener(alarmListener);
            });
        });
    }

    /**
     * view must be non-null here, because getActivity is called on it directly.
     */
    public void showConfirmLogoutDialog(IView view, SimpleLoadListener listener) {

        MyDialog2 tipsDialog = new MyDialog2(view.getActivity());
        tipsDialog.setMessage(R.string.config_confirm_logout_tip);
        tipsDialog.setPositiveClickListener(R.string.general_confirm, () ->{
            tipsDialog.dismiss();
            if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE) {
                // Sets the flag that makes logout take the local-clear branch instead of switching
                // the SDK auth mode.
                AppVariate.IS_SUPPORT_LOGIN_AGAIN = true;
            }
            logout(view, listener);
        });
        tipsDialog.setNegativeClickListener(R.string.cancel, tipsDialog::dismiss);
        tipsDialog.show();
    }
}
