package com.taltalia.eye.publico.helper;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonParseException;
import com.qing.mvpart.mvp.IPresenter;
import com.taltalia.core.R;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.add.entity.DeviceQrCodeV2;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.AppInfo;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.Group;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.eye.publico.util.DeviceTypeUtil;
import com.taltalia.eye.share.entity.DeviceShareInfo;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAddParam;
import com.taltalia.publico.entity.QvDeviceBindInfo;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Device work the screens share: deleting, online states, time sync, sort order, list filtering,
 * and the icons and colours devices are drawn with.
 */
public class DeviceHelper {

    private DeviceHelper() {
    }

    private static class Holder {
        private static final DeviceHelper INSTANCE = new DeviceHelper();
    }

    public static DeviceHelper getInstance() {
        return Holder.INSTANCE;
    }

    /** Picks the device out of a list item, and gets the items whose device matched. */
    public interface FilterCallback<T> {
        Device getDevice(T item);

        void onFilterComplete(List<T> list);
    }

    /** The outcome of binding a device: whether it still has to be configured (network). */
    public static class BindRet {
        private final boolean needConfig;

        public BindRet(boolean needConfig) {
            this.needConfig = needConfig;
        }

        public boolean isNeedConfig() {
            return needConfig;
        }
    }

    /** Called when the device is bound to the account (or added by IP). */
    public interface OnAuthBindCallBack {
        void onDeviceBind();
    }

    /** A scanned QR code of a device, of a share, or one that is refused (see dealQrCodeInfo). */
    public interface QrCodeInfoCallBack {
        void findDeviceBindInfo(DeviceAddInfo deviceAddInfo);

        void findDeviceShareInfo(DeviceShareInfo deviceShareInfo);

        /** -1 not a code of this app, -2 a kind not asked for, -3 device already added, -4 share already held. */
        void onFail(int code);
    }

    /** Kinds of QR code, as bits of the supportQrType a scanner is opened with. */
    public static final int QR_TYPE_DEVICE = 1;
    public static final int QR_TYPE_SHARE = 1 << 1;

    /**
     * Deletes the device from the account (an IP device from the phone); on success it also
     * leaves the held list, the database and the favorites. Code 0 is success.
     */
    public static Observable<AppComResult> deleteDevice(Device device) {
        return Observable.<AppComResult>create(emitter ->
                QvOpenSDK.getInstance().deleteDevice(device.getCid(), code -> {
                    if (code == 0) {
                        DeviceManager.deleteDevice(device.getCid());
                        AppDatabase.deleteFavoritesChannel(device.getCid());
                    }
                    AppComResult<Object> result = new AppComResult<>(code);
                    result.setRetMsg(QvSdkErrorUtil.getSdkResult(code));
                    emitter.onNext(result);
                    emitter.onComplete();
                }))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** Whether some channel of the device may be played back (a share may forbid it). */
    public static boolean checkHasChanelAllowPlayback(Device device) {
        if (device == null) return false;
        for (SubChannel sub : device.getSubChannelList()) {
            if (sub.getSubDevicePermissionInfo().allowPlayback()) return true;
        }
        return false;
    }

    /** The file a downloaded recording is saved as: uid, sub-device code and start time. */
    public static String GetSaveVideoFileName(long startTime, String uid, String subCode) {
        String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(new Date(startTime));
        StringBuilder name = new StringBuilder(uid == null ? "" : uid);
        if (!TextUtils.isEmpty(subCode)) name.append('_').append(subCode);
        return name.append('_').append(time).append(".mp4").toString();
    }

    /**
     * Asks the cloud who holds the device: while adding (isAddState) the add check is asked,
     * else the share check; checkBind makes a device held by another account an error (-1).
     */
    public Observable<QvDeviceBindInfo> queryDeviceBindState(String cid, boolean isAddState, boolean checkBind) {
        return Observable.create(emitter -> QvOpenSDK.getInstance().getDeviceBindStatusEx(cid, isAddState, result -> {
            if (emitter.isDisposed()) return;
            if (result.retSuccess() && result.getResult() != null) {
                QvDeviceBindInfo info = result.getResult();
                String owner = info.getBindingAccount();
                if (checkBind && !TextUtils.isEmpty(owner) && !owner.equals(AppInfo.getInstance().getAccount())) {
                    emitter.onError(new Exception(String.valueOf(-1)));
                    return;
                }
                emitter.onNext(info);
                emitter.onComplete();
            } else {
                emitter.onError(new Exception(String.valueOf(result.getCode())));
            }
        }));
    }

    /** The bind state of the device being added (an HS device asks the HS check). */
    public Observable<QvDeviceBindInfo> queryDeviceBindState(DeviceAddInfo addInfo) {
        return queryDeviceBindState(addInfo.getUid(), addInfo.isHsDevice(), false);
    }

    /**
     * Whether the device at this LAN address takes the auth code: 0 it does, 401 wrong code, else
     * the device does not answer there.
     */
    public void checkLanConnectAble(String ip, String authCode, SimpleLoadListener listener) {
        if (TextUtils.isEmpty(ip)) {
            listener.onResult(-10004);
            return;
        }
        QvDeviceSDK.getInstance().checkDeviceConnectable(ip, 80, authCode, listener);
    }

    /**
     * Keeps the device found on the LAN on the phone, reached at its address with the auth code
     * (no account needed); it joins the device list once the SDK has added it.
     */
    public void bindDeviceOnLan(DeviceAddInfo info) {
        String name = TextUtils.isEmpty(info.getDeviceName()) ? info.getUid() : info.getDeviceName();
        QvOpenSDK.getInstance().addDevice(new QvDeviceAddParam.Ip(info.getIp(), name, "", info.getAuthCode(),
                info.getStreamPort(), info.getHttpPort(), info.getHttpsPort(), info.getChannelNum(), true,
                info.isIotDevice() ? Device.MODEL_IOT : 0,
                info.getDeviceConfigInfo() != null ? info.getDeviceConfigInfo().getCategory() : -1), result -> {
            LogUtil.i("bind on lan " + info.getUid() + " ret = " + result.getCode());
            if (result.retSuccess()) {
                DeviceManager.addIpDevice(result.getResult());
            }
        });
    }

    /**
     * Reads a scanned QR code: a device's (DeviceQrCodeV2) or a share's (DeviceShareInfo as JSON).
     * Kinds missing from supportQrType, devices and shares already in the list are refused with
     * their code.
     */
    public void dealQrCodeInfo(String info, int supportQrType, QrCodeInfoCallBack callBack) {
        JsonObject json = null;
        String text = info == null ? "" : info.trim();
        if (text.startsWith("{")) {
            try {
                JsonElement element = JsonParser.parseString(text);
                if (element.isJsonObject()) json = element.getAsJsonObject();
            } catch (JsonParseException e) {
                LogUtil.e("qr code is no json: " + e.getMessage());
            }
        }
        if (json == null) {
            callBack.onFail(-1);
            return;
        }
        Gson gson = new Gson();
        if (json.has("shareCode")) {
            if ((supportQrType & QR_TYPE_SHARE) == 0) {
                callBack.onFail(-2);
                return;
            }
            DeviceShareInfo shareInfo = gson.fromJson(json, DeviceShareInfo.class);
            if (TextUtils.isEmpty(shareInfo.getShareCode())) {
                callBack.onFail(-1);
            } else if (!TextUtils.isEmpty(shareInfo.getUid()) && DeviceManager.getDevice(shareInfo.getUid()) != null) {
                callBack.onFail(-4);
            } else {
                callBack.findDeviceShareInfo(shareInfo);
            }
            return;
        }
        DeviceQrCodeV2 code = gson.fromJson(json, DeviceQrCodeV2.class);
        if (TextUtils.isEmpty(code.getU())) {
            callBack.onFail(-1);
            return;
        }
        if ((supportQrType & QR_TYPE_DEVICE) == 0) {
            callBack.onFail(-2);
            return;
        }
        if (DeviceManager.getDevice(code.getU()) != null) {
            callBack.onFail(-3);
            return;
        }
        DeviceAddInfo addInfo = new DeviceAddInfo();
        addInfo.setUid(code.getU());
        addInfo.setModel(code.getM());
        addInfo.setAuthCode(code.getA());
        if (code.getC() != 0) addInfo.setCloudType(code.getC());
        // a labelled camera or recorder is wired to the network already: a cloud device
        addInfo.setDeviceConfigInfo(DeviceTypeUtil.getInstance().getDeviceConfigInfo(1));
        callBack.findDeviceBindInfo(addInfo);
    }

    /** Sets the device's clock to the phone's. */
    public void timeSync(Device device) {
        if (device == null) return;
        QvDeviceSDK.getInstance().timeSync(device.getCid(), true, code -> LogUtil.i("timeSync " + device.getCid() + " ret = " + code));
    }

    /** Fills each device's online state from what the SDK knows now. */
    public void getDeviceListOnlineStatus(List<Device> deviceList) {
        if (deviceList == null) return;
        for (Device device : deviceList) {
            int status = QvOpenSDK.getInstance().getDeviceOnlineStatusDirect(device.getCid());
            device.setDevOnlineState(status == QvDeviceOnlineStatus.STATUS_ONLINE ? 1 : 0);
        }
    }

    /** Asks the cloud whether the device is online: 1 online, 0 not; an error is the code. */
    public Observable<Integer> getDeviceStatus(String uid, String subCode) {
        return Observable.create(emitter -> QvOpenSDK.getInstance().getDeviceOnlineStatus(uid, code -> {
            if (code >= 0) {
                Device device = DeviceManager.getDevice(uid);
                if (device != null) device.setDevOnlineState(code);
                emitter.onNext(code);
                emitter.onComplete();
            } else {
                emitter.onError(new Exception(String.valueOf(code)));
            }
        }));
    }

    public void setOnlineStatus(Device device, QvDeviceOnlineStatus status) {
        if (device != null) device.setStatus(status);
    }

    /** A device added on the LAN that answers there is reached at the address it answers from. */
    public void setLanConnectDevice(Device device, QvDeviceOnlineStatus status) {
        if (device == null || status == null) return;
        device.setLanConnect(status.isLanOnline());
        if (!TextUtils.isEmpty(status.getLocalIp())) {
            device.setIp(status.getLocalIp());
        }
    }

    /** Runs the callback when the device is bound to the account, added by IP or an accepted share. */
    public void checkBindState(IPresenter presenter, Device device, OnAuthBindCallBack callBack) {
        if (device == null || callBack == null) return;
        if (device.isIpOrBindToServer() || (device.isShareDevice() && device.isBindOrAcceptShare())) {
            callBack.onDeviceBind();
        } else {
            LogUtil.i("device " + device.getCid() + " is not bound");
        }
    }

    /** Moves a device's place in the saved sort order to its new key. */
    public void modifySortDevId(String oldKey, String newKey, SimpleLoadListener listener) {
        String account = AppInfo.getInstance().getAccount();
        if (!TextUtils.isEmpty(account) && oldKey != null) {
            List<String> list = new ArrayList<>(AppDatabase.getSortDevIdList(account));
            int index = list.indexOf(oldKey);
            if (index >= 0) {
                list.set(index, newKey);
                AppDatabase.setSortDevIdList(account, list);
            }
        }
        if (listener != null) listener.onResult(0);
    }

    /** Reads the device's whole configuration (and ability) from it. Code 0 is success. */
    public void getDeviceAllInfo(Device device, SimpleLoadListener listener) {
        if (device == null) {
            listener.onResult(-1);
            return;
        }
        QvDeviceSDK.getInstance().getDeviceAllInfo(device.getCid(), result -> listener.onResult(result.getCode()));
    }

    /** The IP of a device added by IP: its cid holds it before the first ':' (or is it). */
    public String parseIpFromCid(String cid) {
        if (TextUtils.isEmpty(cid)) return "";
        QvDevice qvDevice = QvVariates.getDevice(cid);
        if (qvDevice != null && !TextUtils.isEmpty(qvDevice.getIp())) return qvDevice.getIp();
        int index = cid.indexOf(':');
        return index > 0 ? cid.substring(0, index) : cid;
    }

    /**
     * Keeps the items whose device name or cid contains the text (case ignored); an empty text
     * keeps all.
     */
    public <T> void filterDevice(List<T> list, String filterInfo, FilterCallback<T> callback) {
        List<T> result = new ArrayList<>();
        String key = filterInfo == null ? "" : filterInfo.trim().toLowerCase(Locale.getDefault());
        if (list != null) {
            for (T item : list) {
                Device device = callback.getDevice(item);
                if (key.isEmpty()) {
                    result.add(item);
                    continue;
                }
                if (device == null) continue;
                String name = device.getDeviceName() == null ? "" : device.getDeviceName().toLowerCase(Locale.getDefault());
                String cid = device.getShowCid() == null ? "" : device.getShowCid().toLowerCase(Locale.getDefault());
                if (name.contains(key) || cid.contains(key)) result.add(item);
            }
        }
        callback.onFilterComplete(result);
    }

    /** The device's icon: lit while it is online. */
    public int getCategoryImageRes(Device device) {
        return getCategoryImageRes(device, false, false);
    }

    /**
     * As getCategoryImageRes; ignoreStatus draws it lit whatever its state (a device not on this
     * account), favorite draws the favorite's icon.
     */
    public int getCategoryImageRes(Device device, boolean ignoreStatus, boolean favorite) {
        boolean online = ignoreStatus || (device != null && device.isShowOnline());
        if (favorite) {
            return online ? R.drawable.devicelist_icon_channelcollectonline : R.drawable.devicelist_icon_channelcollect;
        }
        return online ? R.drawable.devicelist_icon_channelonline : R.drawable.devicelist_icon_channel;
    }

    /** The icon of a device found on the LAN, whose state has not been asked yet. */
    public int getCategoryImageResNotYrtQuery(Device device) {
        return getCategoryImageRes(device, true, false);
    }

    public int getDeviceNameColor(Device device) {
        boolean online = device != null && device.isShowOnline();
        return QvBaseApp.getInstance().getResources().getColor(online ? R.color.black : R.color.gray);
    }

    public int getChannelNameColor(SubChannel channel) {
        return getDeviceNameColor(channel == null ? null : channel.getDevice());
    }
}
