// Stand-in for the maker's SDK: the cloud API for accounts, device binding, the device list and sharing (implemented by QvApi and QvApi2).
package com.taltalia.openapi.api;

import com.taltalia.cloud.doorbell.QvLicenseInfo;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.Callback;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceBindInfo;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.userauth.bean.json.request.IsAcceptShareRepContent;
import com.taltalia.qvweb.userauth.bean.json.response.GetShareApplyDeviceListResp;
import com.taltalia.qvweb.userauth.bean.response.ApplyVisitorAccountResp;

import java.util.List;
import java.util.Set;

import kotlin.Pair;

public interface QvApiInterface {
    // account
    void userLogin(String userName, String password, int pwdType, LoadListener<QvUser> listener);

    void authorizeTokenLogin(String protocol, String token, LoadListener<QvUser> listener);

    void thirdCreateToken(String clientId, String password, String randomCode, LoadListener<String> listener);

    boolean isLoginSuccess();

    void loginOUt(SimpleLoadListener listener);

    void accountRegisterSend(String account, String type, SimpleLoadListener listener);

    void accountRegisterByEmail(int registerType, String email, String password, String tokenCode, String userAgent, Integer terminal, SimpleLoadListener listener);

    void accountRegisterByPhoneNum(String phoneNum, String verifyCode, String password, Integer terminal, SimpleLoadListener listener);

    void accountModifyNickName(String nickName, SimpleLoadListener listener);

    void accountModifyPassword(String passwordOld, String passwordNew, SimpleLoadListener listener);

    void accountUnregisterSend(String type, SimpleLoadListener listener);

    void accountUnregister(String verifyCode, SimpleLoadListener listener);

    void resetPasswordSendByEmail(String email, SimpleLoadListener listener);

    void resetPasswordBySendCode(int type, String account, SimpleLoadListener listener);

    void resetPasswordBySendCodeVerify(int type, String account, String verifyCode, String passwordNew, SimpleLoadListener listener);

    void visitorRegisterAccount(String deviceUid, LoadListener<ApplyVisitorAccountResp> listener);

    void setCheckAccountDeletedListener(QvOpenSDK.OnCheckAccountDeletedListener listener);

    // devices
    QvObservable getDeviceList(LoadListener<List<QvDevice>> listener);

    QvObservable getDeviceListWithCloudDoorbell(LoadListener<Pair<List<QvDevice>, List<QvLicenseInfo>>> listener);

    void bindDevice(String uid, String alias, String authCode, String resetAuthCode, LoadListener<QvDevice> listener);

    void bindHsDevice(QvDevice device, SimpleLoadListener listener);

    void updateHsDevice(QvDevice device, SimpleLoadListener listener);

    void unbindDevice(QvDevice device, boolean isShareDevice, SimpleLoadListener listener);

    void deviceModifyName(String uid, String name, boolean isShareDevice, int cloudTypeInfo, SimpleLoadListener listener);

    void getDeviceBindStatus(String uid, int type, LoadListener<QvDeviceBindInfo> listener);

    void getDeviceOnlineStatus(String uid, SimpleLoadListener listener);

    int getDeviceOnlineStatusDirect(String uid);

    void getDeviceDynamicPwd(String uid, SimpleLoadListener listener);

    void getSubDeviceList(List<String> uids, List<Integer> subType, LoadListener<List<QvDeviceAttachmentInfo>> listener);

    void setSubDeviceVisibility(String uid, List<QvDeviceAttachmentInfo.SubDevice> subDeviceList, SimpleLoadListener listener);

    void setDeviceInfoChangeListener(QvOpenSDK.OnDeviceInfoChangeListener listener);

    // LAN search
    void getLanOnlineDeviceInfo(LoadListener<List<QvLanSearchInfo>> listener);

    QvObservable getLanOnlineDeviceInfo(int searchTime, Callback<QvLanSearchInfo> callback);

    void getItemLanOnlineDeviceInfo(int searchTime, Set<String> uids, LoadListener<List<QvLanSearchInfo>> listener);

    void getLanOnlineDevice(LoadListener<List<QvDevice>> listener);

    // sharing
    void sendShareRequest(String uid, String permissions, int mode, SimpleLoadListener listener);

    void getShareApplyList(LoadListener<List<GetShareApplyDeviceListResp.Content.DataBean>> listener);

    void isApplyShare(IsAcceptShareRepContent content, List<IsAcceptShareRepContent.ItemsBean> items, SimpleLoadListener listener);
}
