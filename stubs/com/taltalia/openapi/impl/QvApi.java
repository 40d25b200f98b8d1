// Stand-in for the maker's SDK: the cloud API (accounts, devices, sharing); the cloud answers from QvCloudStore.
package com.taltalia.openapi.impl;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltalia.cloud.doorbell.QvLicenseInfo;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.openapi.api.QvApiInterface;
import com.taltalia.publico.common.Callback;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceBindInfo;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvnet.device.DeviceNetwork;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.userauth.bean.json.request.IsAcceptShareRepContent;
import com.taltalia.qvweb.userauth.bean.json.response.GetShareApplyDeviceListResp;
import com.taltalia.qvweb.userauth.bean.response.ApplyVisitorAccountResp;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import kotlin.Pair;

/**
 * Every call is a request to the cloud (QvCloudStore), carrying the signed-in session's token; the
 * answer reaches the caller on the main thread, as the network layer hands answers over. QvApi2
 * (auth v2) talks to the same cloud.
 */
public class QvApi implements QvApiInterface {

    protected QvOpenSDK.OnCheckAccountDeletedListener checkAccountDeletedListener;
    protected QvOpenSDK.OnDeviceInfoChangeListener deviceInfoChangeListener;

    private static class SingletonHolder {
        private static final QvApi instance = new QvApi();
    }

    public static QvApi getInstance() {
        return SingletonHolder.instance;
    }

    protected QvApi() {
    }

    /**
     * A request: what the cloud answers to the session's token and the call's input.
     */
    protected interface Call<T> {
        QvResult<T> on(QvCloudStore cloud, String token);
    }

    /**
     * A request answered with a code only.
     */
    protected interface CodeCall {
        int on(QvCloudStore cloud, String token);
    }

    /**
     * The signed-in session's token, null when nobody is signed in.
     */
    public static String token() {
        QvUser user = QvVariates.getUser();
        return user != null ? user.getToken() : null;
    }

    /**
     * Hands an answer to the caller on the main thread.
     */
    public static <T> void deliver(LoadListener<T> listener, QvResult<T> result) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onResult(result));
        }
    }

    public static void deliver(SimpleLoadListener listener, int code) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onResult(code));
        }
    }

    protected <T> QvResult<T> request(String operation, LoadListener<T> listener, Call<T> call) {
        QvResult<T> result = call.on(QvCloudStore.getInstance(), token());
        LogUtil.d(operation + ": " + result.getCode());
        deliver(listener, result);
        return result;
    }

    protected int requestCode(String operation, SimpleLoadListener listener, CodeCall call) {
        int code = call.on(QvCloudStore.getInstance(), token());
        LogUtil.d(operation + ": " + code);
        deliver(listener, code);
        return code;
    }

    /**
     * Signed in: the SDK keeps the user (with its token), and once the answer is handed over the
     * user is registered with the alarm server.
     */
    private void signIn(String operation, QvResult<QvUser> result, LoadListener<QvUser> listener) {
        if (result.retSuccess()) {
            QvVariates.setUser(result.getResult());
            SDKVariates.ACCOUNT_ID = result.getResult().getId();
        }
        LogUtil.d(operation + ": " + result.getCode());
        deliver(listener, result);
        if (result.retSuccess()) {
            QvAuthManager.getInstance().registerAlarm(result.getResult().getToken());
        }
    }

    @Override
    public void userLogin(String userName, String password, int pwdType, LoadListener<QvUser> listener) {
        // pwdType tells how the client hashed; the cloud keeps the SHA-256 of what it is sent
        signIn("userLogin", QvCloudStore.getInstance().login(userName, password), listener);
    }

    @Override
    public void authorizeTokenLogin(String protocol, String token, LoadListener<QvUser> listener) {
        // no third-party sign-in provider is known to this cloud
        request("authorizeTokenLogin", listener, (cloud, session) -> new QvResult<>(QvCloudStore.THIRD_ERROR));
    }

    @Override
    public void thirdCreateToken(String clientId, String password, String randomCode, LoadListener<String> listener) {
        request("thirdCreateToken", listener, (cloud, session) -> new QvResult<>(QvCloudStore.THIRD_ERROR));
    }

    @Override
    public boolean isLoginSuccess() {
        return QvVariates.getUser() != null;
    }

    @Override
    public void loginOUt(SimpleLoadListener listener) {
        int code = requestCode("loginOUt", listener, QvCloudStore::logout);
        if (code == 0) {
            SDKVariates.ACCOUNT_ID = "";
        }
    }

    @Override
    public void accountRegisterSend(String account, String type, SimpleLoadListener listener) {
        requestCode("accountRegisterSend", listener, (cloud, token) -> "auth-mobile".equals(type) || "auth-email".equals(type)
                ? cloud.registerSend(account, "auth-mobile".equals(type)) : QvCloudStore.ILLEGAL_INPUT);
    }

    @Override
    public void accountRegisterByEmail(int registerType, String email, String password, String tokenCode, String userAgent, Integer terminal, SimpleLoadListener listener) {
        requestCode("accountRegisterByEmail", listener, (cloud, token) -> cloud.register(token, email, false, tokenCode, password));
    }

    @Override
    public void accountRegisterByPhoneNum(String phoneNum, String verifyCode, String password, Integer terminal, SimpleLoadListener listener) {
        requestCode("accountRegisterByPhoneNum", listener, (cloud, token) -> cloud.register(token, phoneNum, true, verifyCode, password));
    }

    @Override
    public void accountModifyNickName(String nickName, SimpleLoadListener listener) {
        requestCode("accountModifyNickName", listener, (cloud, token) -> cloud.modifyNick(token, nickName));
    }

    @Override
    public void accountModifyPassword(String passwordOld, String passwordNew, SimpleLoadListener listener) {
        requestCode("accountModifyPassword", listener, (cloud, token) -> cloud.modifyPassword(token, passwordOld, passwordNew));
    }

    @Override
    public void accountUnregisterSend(String type, SimpleLoadListener listener) {
        requestCode("accountUnregisterSend", listener, QvCloudStore::unregisterSend);
    }

    @Override
    public void accountUnregister(String verifyCode, SimpleLoadListener listener) {
        int code = requestCode("accountUnregister", listener, (cloud, token) -> cloud.unregister(token, verifyCode));
        if (code == 0) {
            SDKVariates.ACCOUNT_ID = "";
        }
    }

    @Override
    public void resetPasswordSendByEmail(String email, SimpleLoadListener listener) {
        requestCode("resetPasswordSendByEmail", listener, (cloud, token) -> cloud.resetPasswordSend(email));
    }

    @Override
    public void resetPasswordBySendCode(int type, String account, SimpleLoadListener listener) {
        requestCode("resetPasswordBySendCode", listener, (cloud, token) -> cloud.resetPasswordSend(account));
    }

    @Override
    public void resetPasswordBySendCodeVerify(int type, String account, String verifyCode, String passwordNew, SimpleLoadListener listener) {
        requestCode("resetPasswordBySendCodeVerify", listener, (cloud, token) -> cloud.resetPassword(account, verifyCode, passwordNew));
    }

    /**
     * A visitor account; the argument is the SHA-256 of the password it is signed in with.
     */
    @Override
    public void visitorRegisterAccount(String deviceUid, LoadListener<ApplyVisitorAccountResp> listener) {
        request("visitorRegisterAccount", listener, (cloud, token) -> {
            QvResult<String> result = cloud.registerVisitor(deviceUid);
            return new QvResult<>(result.getCode(), result.retSuccess() ? new ApplyVisitorAccountResp(result.getResult()) : null);
        });
    }

    @Override
    public void setCheckAccountDeletedListener(QvOpenSDK.OnCheckAccountDeletedListener listener) {
        checkAccountDeletedListener = listener;
    }

    /**
     * The answer is dropped when the caller stopped the observable before it came.
     */
    @Override
    public QvObservable getDeviceList(LoadListener<List<QvDevice>> listener) {
        QvObservable observable = new QvObservable();
        request("getDeviceList", result -> {
            if (!observable.isStop()) {
                listener.onResult(result);
            }
        }, (cloud, token) -> cloud.deviceList(token));
        return observable;
    }

    /**
     * The cloud holds no doorbell licences: the list comes with an empty licence list.
     */
    @Override
    public QvObservable getDeviceListWithCloudDoorbell(LoadListener<Pair<List<QvDevice>, List<QvLicenseInfo>>> listener) {
        QvObservable observable = new QvObservable();
        request("getDeviceListWithCloudDoorbell", result -> {
            if (!observable.isStop()) {
                listener.onResult(result);
            }
        }, (cloud, token) -> {
            QvResult<List<QvDevice>> result = cloud.deviceList(token);
            // this list's answer doesn't pass the SDK's list wrapper: keep the device map here
            if (result.retSuccess()) {
                QvVariates.setDeviceList(result.getResult());
            }
            List<QvLicenseInfo> licences = new ArrayList<>();
            return new QvResult<>(result.getCode(), result.retSuccess() ? new Pair<>(result.getResult(), licences) : null);
        });
        return observable;
    }

    @Override
    public void bindDevice(String uid, String alias, String authCode, String resetAuthCode, LoadListener<QvDevice> listener) {
        // the stand-in devices bind strongly: the reset code of a weak bind is not asked for
        request("bindDevice", listener, (cloud, token) -> cloud.bind(token, uid, alias, authCode));
    }

    @Override
    public void bindHsDevice(QvDevice device, SimpleLoadListener listener) {
        requestCode("bindHsDevice", listener, (cloud, token) -> cloud.bindHs(token, device));
    }

    @Override
    public void updateHsDevice(QvDevice device, SimpleLoadListener listener) {
        requestCode("updateHsDevice", listener, (cloud, token) -> cloud.updateHs(token, device));
    }

    @Override
    public void unbindDevice(QvDevice device, boolean isShareDevice, SimpleLoadListener listener) {
        int code = requestCode("unbindDevice", listener, (cloud, token) -> cloud.unbind(token, device.getUmid(), isShareDevice));
        if (code == 0) {
            QvVariates.deleteDevice(device);
        }
    }

    /**
     * A name the cloud took is the name the SDK's device map shows.
     */
    @Override
    public void deviceModifyName(String uid, String name, boolean isShareDevice, int cloudTypeInfo, SimpleLoadListener listener) {
        int code = requestCode("deviceModifyName", listener, (cloud, token) -> cloud.rename(token, uid, name, isShareDevice));
        QvDevice device = QvVariates.getDirectDevice(uid);
        if (code == 0 && device != null) {
            device.setDevName(name);
        }
    }

    @Override
    public void getDeviceBindStatus(String uid, int type, LoadListener<QvDeviceBindInfo> listener) {
        request("getDeviceBindStatus", listener, (cloud, token) -> cloud.bindStatus(token, uid));
    }

    /**
     * The listener gets 1 when the device is online, 0 when not.
     */
    @Override
    public void getDeviceOnlineStatus(String uid, SimpleLoadListener listener) {
        requestCode("getDeviceOnlineStatus", listener, (cloud, token) -> cloud.onlineStatus(uid));
    }

    @Override
    public int getDeviceOnlineStatusDirect(String uid) {
        // a device added by IP is asked at its address on the LAN, not on the cloud
        QvDevice device = QvVariates.getDirectDevice(uid);
        if (device != null && device.isLocalMode() && !TextUtils.isEmpty(device.getIp())) {
            return DeviceNetwork.isOnline(device.getIp()) ? 1 : 0;
        }
        return QvCloudStore.getInstance().onlineStatus(uid);
    }

    /**
     * The stand-in devices have no dynamic password.
     */
    @Override
    public void getDeviceDynamicPwd(String uid, SimpleLoadListener listener) {
        requestCode("getDeviceDynamicPwd", listener, (cloud, token) -> QvCloudStore.FUNCTION_NOT_SUPPORT);
    }

    @Override
    public void getSubDeviceList(List<String> uids, List<Integer> subType, LoadListener<List<QvDeviceAttachmentInfo>> listener) {
        request("getSubDeviceList", listener, (cloud, token) -> cloud.attachments(token, uids));
    }

    @Override
    public void setSubDeviceVisibility(String uid, List<QvDeviceAttachmentInfo.SubDevice> subDeviceList, SimpleLoadListener listener) {
        requestCode("setSubDeviceVisibility", listener, (cloud, token) -> cloud.setChannelVisibility(token, uid, subDeviceList));
    }

    @Override
    public void setDeviceInfoChangeListener(QvOpenSDK.OnDeviceInfoChangeListener listener) {
        deviceInfoChangeListener = listener;
    }

    @Override
    public void getLanOnlineDeviceInfo(LoadListener<List<QvLanSearchInfo>> listener) {
        QvOnlineDeviceHelper.getInstance().lanSearch(0, null, listener);
    }

    @Override
    public QvObservable getLanOnlineDeviceInfo(int searchTime, Callback<QvLanSearchInfo> callback) {
        // The LAN search asks the devices themselves (QvOnlineDeviceHelper), not the cloud.
        return QvOnlineDeviceHelper.getInstance().lanSearch(searchTime, callback);
    }

    @Override
    public void getItemLanOnlineDeviceInfo(int searchTime, Set<String> uids, LoadListener<List<QvLanSearchInfo>> listener) {
        QvOnlineDeviceHelper.getInstance().lanSearch(searchTime, uids, listener);
    }

    @Override
    public void getLanOnlineDevice(LoadListener<List<QvDevice>> listener) {
        QvOnlineDeviceHelper.getInstance().lanSearchDevices(listener);
    }

    /**
     * Asks the owner of a device for a share of it (mode: how the owner is reached).
     */
    @Override
    public void sendShareRequest(String uid, String permissions, int mode, SimpleLoadListener listener) {
        requestCode("sendShareRequest", listener, (cloud, token) -> cloud.applyShare(token, uid, permissions));
    }

    @Override
    public void getShareApplyList(LoadListener<List<GetShareApplyDeviceListResp.Content.DataBean>> listener) {
        request("getShareApplyList", listener, QvCloudStore::shareApplies);
    }

    /**
     * The items travel as JSON: the app may hand over its own rows of the same fields.
     */
    @Override
    public void isApplyShare(IsAcceptShareRepContent content, List<IsAcceptShareRepContent.ItemsBean> items, SimpleLoadListener listener) {
        Gson gson = new Gson();
        List<IsAcceptShareRepContent.ItemsBean> sent = items == null ? null : gson.fromJson(gson.toJson(items),
                new TypeToken<List<IsAcceptShareRepContent.ItemsBean>>() {
                }.getType());
        requestCode("isApplyShare", listener, (cloud, token) -> cloud.answerApply(token, content, sent));
    }
}
