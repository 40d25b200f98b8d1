// Stand-in for the maker's SDK: the cloud API (accounts, devices, sharing); the cloud host is not rebuilt.
package com.taltalia.openapi.impl;

import com.taltalia.cloud.doorbell.QvLicenseInfo;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.openapi.api.QvApiInterface;
import com.taltalia.publico.common.Callback;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceBindInfo;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.userauth.bean.json.request.IsAcceptShareRepContent;
import com.taltalia.qvweb.userauth.bean.json.response.GetShareApplyDeviceListResp;
import com.taltalia.qvweb.userauth.bean.response.ApplyVisitorAccountResp;
import java.util.List;
import java.util.Set;
import kotlin.Pair;

/**
 * Every call arrives at request(): that is where the cloud answers. No cloud service is reachable
 * in this build, so each answer is -10035 ("service fail"); the cloud stand-in fills request() in.
 * QvApi2 (auth v2) talks to the same service.
 */
public class QvApi implements QvApiInterface {
    /**
     * The SDK's code for a cloud service that does not answer.
     */
    public static final int RESULT_SERVICE_FAIL = -10035;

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
     * One cloud request and its answer. A SimpleLoadListener gets the code only.
     */
    protected <T> void request(String operation, LoadListener<T> listener, Object... params) {
        LogUtil.d(operation + ": the cloud does not answer");
        if (listener != null) {
            listener.onResult(new QvResult<>(RESULT_SERVICE_FAIL));
        }
    }

    @Override
    public void userLogin(String userName, String password, int pwdType, LoadListener<QvUser> listener) {
        request("userLogin", listener, userName, password, pwdType);
    }

    @Override
    public void authorizeTokenLogin(String protocol, String token, LoadListener<QvUser> listener) {
        request("authorizeTokenLogin", listener, protocol, token);
    }

    @Override
    public void thirdCreateToken(String clientId, String password, String randomCode, LoadListener<String> listener) {
        request("thirdCreateToken", listener, clientId, password, randomCode);
    }

    @Override
    public boolean isLoginSuccess() {
        return QvVariates.getUser() != null;
    }

    @Override
    public void loginOUt(SimpleLoadListener listener) {
        request("loginOUt", listener);
    }

    @Override
    public void accountRegisterSend(String account, String type, SimpleLoadListener listener) {
        request("accountRegisterSend", listener, account, type);
    }

    @Override
    public void accountRegisterByEmail(int registerType, String email, String password, String tokenCode, String userAgent, Integer terminal, SimpleLoadListener listener) {
        request("accountRegisterByEmail", listener, registerType, email, password, tokenCode, userAgent, terminal);
    }

    @Override
    public void accountRegisterByPhoneNum(String phoneNum, String verifyCode, String password, Integer terminal, SimpleLoadListener listener) {
        request("accountRegisterByPhoneNum", listener, phoneNum, verifyCode, password, terminal);
    }

    @Override
    public void accountModifyNickName(String nickName, SimpleLoadListener listener) {
        request("accountModifyNickName", listener, nickName);
    }

    @Override
    public void accountModifyPassword(String passwordOld, String passwordNew, SimpleLoadListener listener) {
        request("accountModifyPassword", listener, passwordOld, passwordNew);
    }

    @Override
    public void accountUnregisterSend(String type, SimpleLoadListener listener) {
        request("accountUnregisterSend", listener, type);
    }

    @Override
    public void accountUnregister(String verifyCode, SimpleLoadListener listener) {
        request("accountUnregister", listener, verifyCode);
    }

    @Override
    public void resetPasswordSendByEmail(String email, SimpleLoadListener listener) {
        request("resetPasswordSendByEmail", listener, email);
    }

    @Override
    public void resetPasswordBySendCode(int type, String account, SimpleLoadListener listener) {
        request("resetPasswordBySendCode", listener, type, account);
    }

    @Override
    public void resetPasswordBySendCodeVerify(int type, String account, String verifyCode, String passwordNew, SimpleLoadListener listener) {
        request("resetPasswordBySendCodeVerify", listener, type, account, verifyCode, passwordNew);
    }

    @Override
    public void visitorRegisterAccount(String deviceUid, LoadListener<ApplyVisitorAccountResp> listener) {
        request("visitorRegisterAccount", listener, deviceUid);
    }

    @Override
    public void setCheckAccountDeletedListener(QvOpenSDK.OnCheckAccountDeletedListener listener) {
        checkAccountDeletedListener = listener;
    }

    @Override
    public QvObservable getDeviceList(LoadListener<List<QvDevice>> listener) {
        QvObservable observable = new QvObservable();
        request("getDeviceList", listener);
        return observable;
    }

    @Override
    public QvObservable getDeviceListWithCloudDoorbell(LoadListener<Pair<List<QvDevice>, List<QvLicenseInfo>>> listener) {
        QvObservable observable = new QvObservable();
        request("getDeviceListWithCloudDoorbell", listener);
        return observable;
    }

    @Override
    public void bindDevice(String uid, String alias, String authCode, String resetAuthCode, LoadListener<QvDevice> listener) {
        request("bindDevice", listener, uid, alias, authCode, resetAuthCode);
    }

    @Override
    public void bindHsDevice(QvDevice device, SimpleLoadListener listener) {
        request("bindHsDevice", listener, device);
    }

    @Override
    public void updateHsDevice(QvDevice device, SimpleLoadListener listener) {
        request("updateHsDevice", listener, device);
    }

    @Override
    public void unbindDevice(QvDevice device, boolean isShareDevice, SimpleLoadListener listener) {
        request("unbindDevice", listener, device, isShareDevice);
    }

    @Override
    public void deviceModifyName(String uid, String name, boolean isShareDevice, int cloudTypeInfo, SimpleLoadListener listener) {
        request("deviceModifyName", listener, uid, name, isShareDevice, cloudTypeInfo);
    }

    @Override
    public void getDeviceBindStatus(String uid, int type, LoadListener<QvDeviceBindInfo> listener) {
        request("getDeviceBindStatus", listener, uid, type);
    }

    @Override
    public void getDeviceOnlineStatus(String uid, SimpleLoadListener listener) {
        request("getDeviceOnlineStatus", listener, uid);
    }

    @Override
    public int getDeviceOnlineStatusDirect(String uid) {
        // 0: offline, the answer for a device the cloud cannot be asked about.
        return 0;
    }

    @Override
    public void getDeviceDynamicPwd(String uid, SimpleLoadListener listener) {
        request("getDeviceDynamicPwd", listener, uid);
    }

    @Override
    public void getSubDeviceList(List<String> uids, List<Integer> subType, LoadListener<List<QvDeviceAttachmentInfo>> listener) {
        request("getSubDeviceList", listener, uids, subType);
    }

    @Override
    public void setSubDeviceVisibility(String uid, List<QvDeviceAttachmentInfo.SubDevice> subDeviceList, SimpleLoadListener listener) {
        request("setSubDeviceVisibility", listener, uid, subDeviceList);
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

    @Override
    public void sendShareRequest(String uid, String permissions, int mode, SimpleLoadListener listener) {
        request("sendShareRequest", listener, uid, permissions, mode);
    }

    @Override
    public void getShareApplyList(LoadListener<List<GetShareApplyDeviceListResp.Content.DataBean>> listener) {
        request("getShareApplyList", listener);
    }

    @Override
    public void isApplyShare(IsAcceptShareRepContent content, List<IsAcceptShareRepContent.ItemsBean> items, SimpleLoadListener listener) {
        request("isApplyShare", listener, content, items);
    }
}
