// Stand-in for the maker's SDK: device sharing on the cloud; the cloud answers from QvCloudStore.
package com.taltalia.openapi;

import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.share.entity.ShareInfo;
import com.taltalia.openapi.impl.QvApi;
import com.taltalia.openapi.impl.QvCloudStore;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDeviceShareInfo;
import com.taltalia.publico.entity.QvShareChannel;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.publico.entity.QvUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Each call is a request to the cloud with the signed-in session's token; answers reach the
 * caller on the main thread. A share gives permissions ("0,1,3"), weekdays ("0,1,2,3,4,5,6") and
 * daily periods ("08:00:00-18:00:00"); the receiving account accepts or refuses it.
 */
public class QvShareSDK {

    private static class SingletonHolder {
        private static final QvShareSDK instance = new QvShareSDK();
    }

    public static QvShareSDK getInstance() {
        return SingletonHolder.instance;
    }

    private <T> void answer(String operation, LoadListener<T> listener, QvResult<T> result) {
        LogUtil.d(operation + ": " + result.getCode());
        QvApi.deliver(listener, result);
    }

    private void answer(String operation, SimpleLoadListener listener, int code) {
        LogUtil.d(operation + ": " + code);
        QvApi.deliver(listener, code);
    }

    /**
     * The shares of the user's devices, each with the account shared to (its rules and answer)
     * and the device with the share's rules. With uid they are limited to that device, with
     * userName (an account's id or name) to that account.
     */
    public void getAllDeviceShareTo(String uid, String userName, LoadListener<List<ShareInfo>> listener) {
        QvResult<List<QvDeviceShareInfo>> shares = QvCloudStore.getInstance().sharedTo(QvApi.token(), uid, userName);
        QvResult<List<ShareInfo>> result = new QvResult<>(shares.getCode());
        if (shares.retSuccess()) {
            List<ShareInfo> list = new ArrayList<>();
            for (QvDeviceShareInfo info : shares.getResult()) {
                Device device = new Device();
                device.setCid(info.getUid());
                device.setPermission(info.getPowers());
                device.setPeriods(info.getPeriods());
                device.setWeekdays(info.getWeekdays());
                list.add(new ShareInfo(new User(info), device));
            }
            result.setResult(list);
        }
        answer("getAllDeviceShareTo", listener, result);
    }

    /**
     * Answers a share offer: status 1 accepts, 2 refuses. With autoClosePush the device's alarm push
     * starts switched off for the new owner. account, when given, names the account that shared it.
     */
    public void deviceAuditShare(String uid, String account, int status, boolean autoClosePush, SimpleLoadListener listener) {
        answer("deviceAuditShare", listener,
                QvCloudStore.getInstance().answerShare(QvApi.token(), uid, account, status, autoClosePush));
    }

    /**
     * The account to share to, found by its name; -10009 when there is none.
     */
    public void queryUser(String account, LoadListener<QvUser> listener) {
        answer("queryUser", listener, QvCloudStore.getInstance().findUser(QvApi.token(), account));
    }

    /**
     * Shares one of the user's devices to another account.
     */
    public void shareDevice(String uid, String account, String powers, String periods, String weekdays, SimpleLoadListener listener) {
        answer("shareDevice", listener,
                QvCloudStore.getInstance().shareDevice(QvApi.token(), uid, account, powers, periods, weekdays));
    }

    /**
     * New permissions and times for a share the user gave.
     */
    public void modifyDeviceShare(String uid, String account, String powers, String periods, String weekdays, SimpleLoadListener listener) {
        answer("modifyDeviceShare", listener,
                QvCloudStore.getInstance().modifyShare(QvApi.token(), uid, account, powers, periods, weekdays));
    }

    /**
     * Takes back a share the user gave.
     */
    public void cancelDeviceShare(String uid, String account, SimpleLoadListener listener) {
        answer("cancelDeviceShare", listener, QvCloudStore.getInstance().cancelShare(QvApi.token(), uid, account));
    }

    /**
     * Shares some channels of one of the user's devices, each with its own rules; for an account
     * the device is already shared to, these channels replace what it had. No channel takes the
     * share back.
     */
    public void shareChannels(String uid, String account, List<QvShareChannel> channels, SimpleLoadListener listener) {
        answer("shareChannels", listener, QvCloudStore.getInstance().shareChannels(QvApi.token(), uid, account, channels));
    }

    /**
     * Every share the user gave (toMe false) or was given (toMe true), with the remarks the user
     * gave the accounts on the other end.
     */
    public void getAllShareList(boolean toMe, LoadListener<List<QvDeviceShareInfo>> listener) {
        answer("getAllShareList", listener, QvCloudStore.getInstance().allShares(QvApi.token(), toMe));
    }

    /**
     * The remark the user gives another account (a friend it shares with); empty removes it.
     */
    public void modifyRemark(String account, String memo, SimpleLoadListener listener) {
        answer("modifyRemark", listener, QvCloudStore.getInstance().remark(QvApi.token(), account, memo));
    }

    /**
     * The shares of one of the user's devices, with their rules and answers.
     */
    public void getDeviceShareList(String uid, LoadListener<List<QvDeviceShareInfo>> listener) {
        answer("getDeviceShareList", listener, QvCloudStore.getInstance().deviceShares(QvApi.token(), uid));
    }
}
