/*
 * Holds the current account's devices and favorites in memory and keeps the database in step with
 * them. Every device change goes through putDevice, which keeps the display list and the cid map
 * holding the same objects, and through saveDevice, which writes the device and rewrites its
 * channel rows. updateDeviceListFromSdk merges a cloud answer with the IP devices already held,
 * prunes stale database rows, applies the user's saved order and swaps the result in. The
 * structural changes lock on DeviceManager.class, through static synchronized methods or an
 * explicit block, so they cannot interleave. The singleton instance only carries per-session play
 * state and the favorite adder.
 */
package com.taltalia.eye.publico.manager;

import android.content.Intent;
import android.text.TextUtils;

import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.AppInfo;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Child;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.Favorites;
import com.taltalia.eye.publico.entity.FavoritesChannel;
import com.taltalia.eye.publico.entity.Group;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDeviceBean;
import com.taltalia.eye.publico.event.MessageLoginChangeEvent;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.util.NetworkUtils;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;

/**
 * The devices (and favorites) of the current account, held in memory for every screen: the list
 * in display order and a map by cid. Devices are kept in the database too, so the list shows at
 * once on the next start before the cloud answers.
 */
public class DeviceManager {
    /** Local return codes of the remote list query. */
    public static final int RET_REMOTE_LIST_OK = 200010;
    /**
     * Chosen when the query failed although the network is up; RET_NO_NETWORK is chosen when it is
     * down.
     */
    public static final int RET_REMOTE_LIST_FAIL = -200010;
    public static final int RET_NO_NETWORK = -100001;

    /**
     * Copy-on-write, so screens can iterate the list while a refresh rewrites it without a
     * ConcurrentModificationException; an iterator sees the list as it was when it began.
     */
    private static final List<Device> deviceList = new CopyOnWriteArrayList<>();
    /**
     * Always holds the same Device objects as deviceList, keyed by cid; putDevice relies on this
     * to find an entry's index in the list.
     */
    private static final Map<String, Device> deviceMap = new ConcurrentHashMap<>();
    /**
     * Only handed out by its getter; no method here fills or clears it.
     */
    private static final List<Device> waitAcceptShareDevList = new CopyOnWriteArrayList<>();
    private static final List<Favorites> favoriteList = new CopyOnWriteArrayList<>();
    /**
     * Keyed by favorite name; favorites with a null name are in favoriteList only.
     */
    private static final Map<String, Favorites> favoriteMap = new ConcurrentHashMap<>();

    /** Cids of devices the user may set alarms on though their ability doesn't say so. */
    private final Map<String, Boolean> alarmSettingMap = new ConcurrentHashMap<>();
    /** Which PTZ commands a channel ("cid:channelNo") accepts. */
    private final Map<String, List<Integer>> deviceEnablePtzStateMap = new ConcurrentHashMap<>();
    /** The preview's channels by window, kept when the preview was last left. */
    private final Map<Integer, SubChannel> channelMap = new ConcurrentHashMap<>();
    /**
     * Play state of the preview, by window index like channelMap; these maps live on the singleton
     * and callers mutate them directly.
     */
    private final Map<Integer, ChannelCard> lastCardMap = new ConcurrentHashMap<>();
    private final Map<Integer, Boolean> lastConvertNeedAudioMap = new ConcurrentHashMap<>();

    /**
     * Holder idiom: the instance is built on the first getInstance call, and class loading makes
     * that creation thread-safe.
     */
    private static class Holder {
        private static final DeviceManager INSTANCE = new DeviceManager();
    }

    public static DeviceManager getInstance() {
        return Holder.INSTANCE;
    }

    // ---- devices ----

    public static List<Device> getDeviceList() {
        // The live list, not a copy: callers see later changes, and writing to it bypasses
        // deviceMap.
        return deviceList;
    }

    public static Map<String, Device> getDeviceMap() {
        // The live map, not a copy.
        return deviceMap;
    }

    public static List<Device> getWaitAcceptShareDevList() {
        return waitAcceptShareDevList;
    }

    public static Device getDevice(String cid) {
        // A null cid is checked first because ConcurrentHashMap rejects null keys.
        return cid == null ? null : deviceMap.get(cid);
    }

    public static boolean isContainsDevice(String cid) {
        // Same null guard as getDevice.
        return cid != null && deviceMap.containsKey(cid);
    }

    /** Replaces the whole list. */
    public static synchronized void setDeviceList(List<Device> list) {
        // the list may be the held one itself (the list query answers with it): copied first
        List<Device> devices = list == null ? null : new ArrayList<>(list);
        // Without the copy above, clearing here would also empty a caller's list that is
        // deviceList itself, and nothing would be re-added.
        deviceList.clear();
        deviceMap.clear();
        addDeviceList(devices);
    }

    /**
     * Adds devices (a device already held is replaced in place). Devices loaded from the database
     * get their sub-channels made from their channels.
     */
    public static synchronized void addDeviceList(List<Device> list) {
        // A null list leaves the held devices untouched.
        if (list == null) return;
        for (Device device : list) {
            // Devices without a cid are skipped, since they cannot be keyed in deviceMap.
            if (device == null || device.getCid() == null) continue;
            if (device.getSubChannelList().isEmpty() && !device.getChannelList().isEmpty()) {
                // Only when sub-channels are missing, so a device that already has them keeps
                // their settings.
                device.generateSubChannelsFromChannels();
            }
            putDevice(device);
        }
    }

    /**
     * Replaces in place so the display order survives a refresh, e.g. held [A, B, C] with a new B
     * gives [A, B', C], not [A, C, B']. If the old object is somehow absent from the list, the
     * device is appended.
     */
    private static void putDevice(Device device) {
        Device old = deviceMap.put(device.getCid(), device);
        if (old != null) {
            int index = deviceList.indexOf(old);
            if (index >= 0) {
                deviceList.set(index, device);
                return;
            }
        }
        deviceList.add(device);
    }

    public static synchronized void clearDeviceList() {
        deviceList.clear();
        deviceMap.clear();
    }

    /**
     * Removes the device from memory, then deletes its channel rows and its own row.
     */
    public static synchronized void deleteDevice(String cid) {
        Device device = deviceMap.remove(cid);
        if (device != null) {
            deviceList.remove(device);
            AppDatabase.deleteChannelList(device.getAddType(), cid);
            device.delete();
        }
    }

    /** Adds (or refreshes) a device added by IP, and saves it. */
    public static synchronized void addIpDevice(QvDevice qvDevice) {
        if (qvDevice == null) return;
        Device device = new Device(qvDevice);
        // Add type 5 is the type this class gives IP-added devices; updateDeviceListFromSdk uses
        // it for the SDK's local devices too.
        device.setAddType(5);
        Device old = deviceMap.get(device.getCid());
        if (old != null) {
            // The rebuilt device would otherwise lose the record number and the stream choices
            // made in the app.
            keepAppSettings(old, device);
        }
        saveDevice(device);
        // Saved before it is put, so saveDevice can still fill in a missing record number first.
        putDevice(device);
    }

    /** The stream choices and record number made in the app survive a refresh from the SDK. */
    private static void keepAppSettings(Device old, Device device) {
        device.setNo(old.getNo());
        device.setPreviewStream(old.getPreviewStream());
        device.setPlaybackStream(old.getPlaybackStream());
        device.setAlarmOpenSwitch(old.isAlarmOpenSwitch());
        if (device.getFisheyeDeviceModel() == null) device.setFisheyeDeviceModel(old.getFisheyeDeviceModel());
        // Each sub-channel takes the old device-level stream, not the stream the old sub-channel
        // had.
        for (SubChannel sub : device.getSubChannelList()) {
            sub.setPreviewStream(old.getPreviewStream());
            sub.setPlaybackStream(old.getPlaybackStream());
        }
    }

    /** Saves the device and its channels (the channels are written anew). */
    private static void saveDevice(Device device) {
        Device stored = AppDatabase.getDevice(device.getAddType(), device.getCid());
        // A device built fresh from the SDK has no record number, so it takes the stored row's
        // number.
        if (stored != null && device.getNo() == null) device.setNo(stored.getNo());
        device.save();
        // Old channel rows are deleted first so a shrunk channel count leaves no stale rows
        // behind.
        AppDatabase.deleteChannelList(device.getAddType(), device.getCid());
        for (Channel channel : device.getChannelList()) {
            // Each channel is tagged with the device's add type, the same key deleteChannelList
            // uses to find them.
            channel.setAddType(device.getAddType());
            channel.save();
        }
    }

    /**
     * Takes the list the cloud returned: the held list is replaced by it (in the user's saved
     * order) and the database follows. A failed query leaves everything as it was.
     */
    public static Observable<AppComResult<List<Device>>> updateDeviceListFromSdk(List<Device> list, boolean success) {
        // fromCallable defers all the work until subscription, so the database writes run on
        // whatever scheduler the caller subscribes on.
        return Observable.fromCallable(() -> {
            if (!success || list == null) {
                int ret = NetworkUtils.isNetworkAvailable(QvBaseApp.getInstance()) ? RET_REMOTE_LIST_FAIL : RET_NO_NETWORK;
                // Failure hands back the live held list unchanged, so the screen can keep showing
                // what it had.
                return new AppComResult<List<Device>>(ret, getDeviceList());
            }
            // Same lock as the static synchronized methods, so no add or delete can slip in
            // between reading deviceList and replacing it.
            synchronized (DeviceManager.class) {
                int authMode = AppVariate.getAuthMode();
                List<Device> newList = new ArrayList<>();
                // IP devices stay, unless the SDK's list brings them again (its local devices).
                List<String> listed = new ArrayList<>();
                for (Device device : list) listed.add(device.getCid());
                for (Device device : deviceList) {
                    // IP devices come first, before sorting: held [ip A, cloud X] and a cloud
                    // answer [B, C] give [A, B, C]; X is dropped.
                    if (device.isIpAdd() && !listed.contains(device.getCid())) newList.add(device);
                }
                List<String> cloudCids = new ArrayList<>();
                for (Device device : list) {
                    // the SDK's local devices are the phone's IP devices
                    device.setAddType(device.isLocalMode() ? 5 : authMode);
                    Device old = deviceMap.get(device.getCid());
                    if (old != null) {
                        keepAppSettings(old, device);
                        // Online state is not part of the cloud answer's record here, so the held
                        // value is carried over.
                        device.setDevOnlineState(old.getDevOnlineState());
                    }
                    saveDevice(device);
                    cloudCids.add(device.getCid());
                    newList.add(device);
                }
                // Devices no longer on the account are dropped from the database.
                for (Device stored : AppDatabase.getDeviceList(authMode)) {
                    if (!stored.isIpAdd() && !cloudCids.contains(stored.getCid())) {
                        AppDatabase.deleteChannelList(stored.getAddType(), stored.getCid());
                        stored.delete();
                    }
                }
                // The order applies to the merged list, so IP devices are ordered as well.
                sortBySavedOrder(newList);
                setDeviceList(newList);
            }
            // The result holds the live list just installed, not a snapshot.
            return new AppComResult<List<Device>>(RET_REMOTE_LIST_OK, getDeviceList());
        });
    }

    /**
     * Rebuilds the list in the account's saved key order, then appends devices with no saved
     * position in their current order. E.g. saved [k3, k1] and list [d1(k1), d2(k2), d3(k3)] give
     * [d3, d1, d2]. A missing account or an empty saved order leaves the list as it is.
     */
    private static void sortBySavedOrder(List<Device> list) {
        String account = AppInfo.getInstance().getAccount();
        if (TextUtils.isEmpty(account)) return;
        List<String> order = AppDatabase.getSortDevIdList(account);
        if (order.isEmpty()) return;
        List<Device> sorted = new ArrayList<>();
        for (String key : order) {
            for (Device device : list) {
                // The contains check keeps a repeated key in the saved order from adding a device
                // twice.
                if (key.equals(device.getKey()) && !sorted.contains(device)) sorted.add(device);
            }
        }
        for (Device device : list) {
            if (!sorted.contains(device)) sorted.add(device);
        }
        list.clear();
        list.addAll(sorted);
    }

    /** Copies the online states of the given devices onto the held ones. */
    public static void updateDeviceListOnlineState(List<Device> list) {
        if (list == null) return;
        for (Device device : list) {
            Device held = getDevice(device.getCid());
            // Skips entries that are the held object itself, where copying would change nothing;
            // devices not held are ignored.
            if (held != null && held != device) {
                held.setDevOnlineState(device.getDevOnlineState());
            }
        }
    }

    /** The held devices again, saved. */
    public void updateDeviceList() {
        // Writes each held device's own row through update(); channel rows are not rewritten,
        // unlike saveDevice.
        for (Device device : deviceList) {
            device.update();
        }
    }

    /** Saves the device, and (refresh) re-reads it from the SDK's record. */
    public static void updateDeviceInfo(Device device, boolean refresh) {
        if (device == null) return;
        if (refresh) {
            // With refresh, the SDK's record wins; if the SDK has none, the device is saved as it
            // stands.
            QvDevice qvDevice = device.getCid() == null ? null : com.taltalia.openapi.QvVariates.getDevice(device.getCid());
            if (qvDevice != null) {
                updateDeviceFromDeviceInfoChange(device, qvDevice);
                return;
            }
        }
        saveDevice(device);
    }

    /** Takes the SDK's changed record of the device (name, login, address, channels). */
    public static void updateDeviceFromDeviceInfoChange(Device device, QvDevice qvDevice) {
        if (device == null || qvDevice == null) return;
        device.setDeviceName(qvDevice.getDevName());
        device.setDevUserName(qvDevice.getUsername());
        device.setDevPassword(qvDevice.getPassword());
        device.setIp(qvDevice.getIp());
        device.setPort(qvDevice.getPort());
        device.setHttpPort(qvDevice.getHttpPort());
        device.setHttpsPort(qvDevice.getHttpsPort());
        device.setCgiPort(qvDevice.getCgiPort());
        // Channels are rebuilt only when the count changed or there were none, so an unchanged
        // device keeps its channel objects and their stream settings.
        if (device.getChannelNum() != qvDevice.getChannelNum() || device.getSubChannelList().isEmpty()) {
            device.setChannelNum(qvDevice.getChannelNum());
            device.generateChannels(qvDevice);
        }
        saveDevice(device);
    }

    /** Follows the SDK's device changes made elsewhere (another screen, the cloud). */
    public static void receiveDeviceInfoChange() {
        // The SDK reports by umid, which is looked up as the cid; changes to devices not held are
        // ignored.
        QvOpenSDK.getInstance().setOnDeviceInfoChangeListener(qvDevice -> {
            Device device = getDevice(qvDevice.getUmid());
            if (device != null) {
                updateDeviceFromDeviceInfoChange(device, qvDevice);
            }
        });
    }

    /** When the cloud reports the account deleted, the app signs out. */
    public static void checkAccountLogout() {
        QvOpenSDK.getInstance().setOnAccountDeletedListener(() -> {
            LogUtil.i("account deleted, log out");
            // The login-change event is posted whatever code the logout hands back.
            UserHelper.getInstance().logout(code -> EventBus.getDefault().post(new MessageLoginChangeEvent()));
        });
    }

    /**
     * Saves first, then replaces the held entry in place, or appends it if the cid is new.
     */
    public static synchronized void modifyDeviceAll(Device device) {
        if (device == null) return;
        saveDevice(device);
        putDevice(device);
    }

    public static void modifyDeviceName(String cid, String name) {
        Device device = getDevice(cid);
        if (device == null) return;
        device.setDeviceName(name);
        for (Channel channel : device.getChannelList()) {
            // Only a device with at most one channel names its channel after itself; multi-channel
            // devices keep their channel names.
            if (device.getChannelNum() <= 1) channel.setChanName(name);
        }
        if (device.getChannelNum() <= 1) {
            for (SubChannel sub : device.getSubChannelList()) {
                sub.setName(name);
            }
        }
        saveDevice(device);
    }

    public static void modifyDevicePort(String cid, String port) {
        Device device = getDevice(cid);
        // The port must be all digits; anything else leaves the device unchanged.
        if (device == null || !isNumber(port)) return;
        device.setPort(Integer.parseInt(port));
        // update() writes only the device row, so its channel rows stay as they were.
        device.update();
    }

    /**
     * isHttps picks which of the two web ports is set; the CGI port field itself is not touched.
     */
    public static void modifyDeviceCgiPort(String cid, boolean isHttps, String port) {
        Device device = getDevice(cid);
        if (device == null || !isNumber(port)) return;
        if (isHttps) {
            device.setHttpsPort(Integer.parseInt(port));
        } else {
            device.setHttpPort(Integer.parseInt(port));
        }
        device.update();
    }

    /** An IP device's address is part of its cid, so it moves to the new cid. */
    public static synchronized void modifyDeviceIP(Device device, String newIp, String oldCid, String newCid) {
        // Order matters: rows are deleted under the old cid before the cid changes, since
        // afterwards they could no longer be found.
        if (device == null) return;
        Device held = deviceMap.remove(oldCid);
        AppDatabase.deleteChannelList(device.getAddType(), oldCid);
        device.delete();
        // The record number and channel ids are cleared so saveDevice writes them as new rows
        // under the new cid.
        device.setNo(null);
        device.setIp(newIp);
        device.setCid(newCid);
        for (Channel channel : device.getChannelList()) {
            channel.setCid(newCid);
            channel.setId(null);
        }
        for (SubChannel sub : device.getSubChannelList()) {
            sub.setCid(newCid);
        }
        saveDevice(device);
        deviceMap.put(newCid, device);
        // The list keeps its position: the old entry is swapped for the moved device; if both are
        // the same object the list already holds it.
        if (held != null && held != device) {
            int index = deviceList.indexOf(held);
            if (index >= 0) deviceList.set(index, device);
        }
    }

    public static void modifyDevPreviewStream(String cid, int stream) {
        Device device = getDevice(cid);
        if (device == null) return;
        device.setPreviewStream(stream);
        // The stream is set on the device and on every sub-channel, so each channel plays with it.
        for (SubChannel sub : device.getSubChannelList()) {
            sub.setPreviewStream(stream);
        }
        device.update();
    }

    public static void modifyDevPlaybackStream(String cid, int stream) {
        Device device = getDevice(cid);
        if (device == null) return;
        device.setPlaybackStream(stream);
        for (SubChannel sub : device.getSubChannelList()) {
            sub.setPlaybackStream(stream);
        }
        device.update();
    }

    private static boolean isNumber(String text) {
        // Requires one or more ASCII digits and nothing else, so signs, spaces and empty text are
        // rejected.
        return !TextUtils.isEmpty(text) && text.matches("[0-9]+");
    }

    // ---- channels ----

    public static List<SubChannel> getSubChannelList(String cid) {
        Device device = getDevice(cid);
        // Returns a copy, and an empty list for an unknown cid, so callers can edit it freely.
        return device == null ? new ArrayList<>() : new ArrayList<>(device.getSubChannelList());
    }

    public static SubChannel getSubChannel(String cid, int channelNo) {
        Device device = getDevice(cid);
        if (device == null) return null;
        for (SubChannel sub : device.getSubChannelList()) {
            // Matches on the sub-channel id; the first match wins, and null means no such channel.
            if (sub.getId() == channelNo) return sub;
        }
        return null;
    }

    /** The channel or sub-device of the device with this sub-device code (the first channel for none). */
    public static SubChannel getSubDevice(String cid, String subCode) {
        Device device = getDevice(cid);
        if (device == null) return null;
        List<SubChannel> list = device.getDeviceServiceAttachmentInfo().getChannelList();
        for (SubChannel sub : list) {
            // An empty code matches a channel whose own code is empty; otherwise the codes must be
            // equal.
            if (TextUtils.isEmpty(subCode) ? TextUtils.isEmpty(sub.getCode()) : subCode.equals(sub.getCode())) {
                return sub;
            }
        }
        // With no match, an empty code falls back to the first channel, e.g. codes ["s1", "s2"]
        // and "" give the "s1" channel, while an unknown code gives null.
        return TextUtils.isEmpty(subCode) && !list.isEmpty() ? list.get(0) : null;
    }

    /**
     * The channels the cards stand for; checkPermission drops channels of shares that don't allow
     * preview.
     */
    public static List<SubChannel> getSubChannelListFromChannelCardList(List<ChannelCard> cards, boolean checkPermission) {
        List<SubChannel> list = new ArrayList<>();
        if (cards == null) return list;
        for (ChannelCard card : cards) {
            // Cards of type 7 build their channel themselves; the rest are looked up in the held
            // devices, and cards whose device or channel is gone are skipped.
            SubChannel sub = card.getChannelType() == 7 ? card.convertToChannel() : getSubChannel(card.getCid(), card.getChannelNo());
            if (sub == null) continue;
            if (checkPermission && !sub.getSubDevicePermissionInfo().allowPreview()) continue;
            list.add(sub);
        }
        return list;
    }

    /** The channels of a favorite's entries that still exist. */
    public static List<SubChannel> getSubChannelListFromFavoritesChannelList(List<FavoritesChannel> channels, boolean checkPermission) {
        List<SubChannel> list = new ArrayList<>();
        if (channels == null) return list;
        for (FavoritesChannel fc : channels) {
            // The entry's uid is used as the device cid.
            SubChannel sub = getSubChannel(fc.getUid(), fc.getChannelNo());
            if (sub == null) continue;
            if (checkPermission && !sub.getSubDevicePermissionInfo().allowPreview()) continue;
            list.add(sub);
        }
        return list;
    }

    /** Devices whose alarms can be set or read (own ones, or shares allowing alarm). */
    public static List<Device> getSupportAlarmDeviceList(boolean onlyAlarmSetting) {
        List<Device> list = new ArrayList<>();
        for (Device device : deviceList) {
            // For alarm settings, IP-added devices are left out; shares need alarm permission
            // either way.
            if (onlyAlarmSetting && device.isIpAdd()) continue;
            if (device.isShareDevice() && !device.getSubDevicePermissionInfo().allowAlarm()) continue;
            list.add(device);
        }
        return list;
    }

    /** The device's channels for editing a share with the user: shared ones checked. */
    public static Group getShareChannelGroup(Device device, User user) {
        Group group = new Group(device);
        // A null device gives an empty group.
        if (device == null) return group;
        String mode = user == null ? null : user.getShareMode();
        List<SubDeviceBean> shared = user == null ? null : user.getSubDeviceList();
        for (SubChannel sub : device.getSubChannelList()) {
            Child child = new Child(sub);
            child.addParent(group);
            // "whole" checks every channel; "channel" matches the shared ids and "subdev" the
            // shared codes, and any other mode checks none.
            boolean checked = "whole".equals(mode);
            if (!checked && shared != null) {
                for (SubDeviceBean bean : shared) {
                    if (("channel".equals(mode) && bean.getId() == sub.getId())
                            || ("subdev".equals(mode) && bean.getCode() != null && bean.getCode().equals(sub.getCode()))) {
                        checked = true;
                        break;
                    }
                }
            }
            if (checked) {
                child.setChecked(true, false);
                // The group's selected count is raised once for each checked child, so it matches
                // what was pre-checked.
                group.addSelectedChildCount();
            }
            group.addChildItem(child);
        }
        return group;
    }

    /** As getShareChannelGroup, for the user an intent carries under "user". */
    public static Group getShareChannelGroup(Device device, Intent intent) {
        // A missing or null extra is treated as no user, so nothing is pre-checked.
        User user = intent == null ? null : (User) intent.getSerializableExtra("user");
        return getShareChannelGroup(device, user);
    }

    // ---- P2P devices ----

    public static List<String> getQvP2pDeviceUidList() {
        List<String> list = new ArrayList<>();
        for (Device device : deviceList) {
            // Only cloud devices that are not of the Hs kind count here; haveHsP2pDevice checks
            // the other kind.
            if (!device.isIpAdd() && !device.isHsCloudDevice()) list.add(device.getCid());
        }
        return list;
    }

    public static boolean haveQvP2pDevice() {
        return !getQvP2pDeviceUidList().isEmpty();
    }

    public static boolean haveHsP2pDevice() {
        for (Device device : deviceList) {
            if (!device.isIpAdd() && device.isHsCloudDevice()) return true;
        }
        return false;
    }

    // ---- favorites ----

    public static List<Favorites> getFavoriteList() {
        return favoriteList;
    }

    public static Map<String, Favorites> getFavoriteMap() {
        return favoriteMap;
    }

    public void addFavoriteList(List<Favorites> list) {
        if (list == null) return;
        for (Favorites favorites : list) {
            // Names already held are skipped, so a repeated load does not duplicate favorites;
            // unnamed favorites are always appended.
            if (favorites.getFavoritesName() != null && favoriteMap.containsKey(favorites.getFavoritesName())) continue;
            favoriteList.add(favorites);
            if (favorites.getFavoritesName() != null) favoriteMap.put(favorites.getFavoritesName(), favorites);
        }
    }

    /**
     * Clears both favorite collections together, so list and map stay alike.
     */
    public static void clearCollectList() {
        favoriteList.clear();
        favoriteMap.clear();
    }

    // ---- play state ----

    public Map<String, Boolean> getAlarmSettingMap() {
        // Live map by cid, shared through the singleton; callers add and remove entries
        // themselves.
        return alarmSettingMap;
    }

    public Map<String, List<Integer>> getDeviceEnablePtzStateMap() {
        // Keys have the form "cid:channelNo"; values are the accepted PTZ commands.
        return deviceEnablePtzStateMap;
    }

    public Map<Integer, SubChannel> getChannelMap() {
        return channelMap;
    }

    public Map<Integer, ChannelCard> getLastCardMap() {
        return lastCardMap;
    }

    public Map<Integer, Boolean> getLastConvertNeedAudioMap() {
        return lastConvertNeedAudioMap;
    }

}
