/*
 * Implements the preview screen's model for channels played through QvPlayerCore. It covers PTZ
 * moves and presets, talk, thumbnails, alarm messages, fisheye and smart-light settings, stream
 * switching, device lists and favorites. Most methods forward to a player core or an SDK singleton
 * with a listener, or wrap a callback call in an RxJava Observable that subscribes on the io
 * scheduler and sometimes delivers on the Android main thread. Preset photos are tied to presets
 * only through a file name hashed from cid and preset id, so getPresetList, addPreset and
 * getPresetPhoto share one naming helper. Favorite methods rebuild channel links from database
 * rows against DeviceManager's in-memory device map.
 */
package com.taltalia.eye.play.ui.model;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.alarm.entity.AlarmInfo;
import com.taltalia.eye.alarm.entity.AlarmMsgData;
import com.taltalia.eye.alarm.entity.AlarmMsgFilter;
import com.taltalia.eye.play.ui.contract.PreviewContractQv;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.Favorites;
import com.taltalia.eye.publico.entity.FavoritesChannel;
import com.taltalia.eye.publico.entity.PTZPresetBean;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.helper.LocalReadAlarmHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.eye.sdk.qv.api.QvAlarmCoreApi;
import com.taltalia.eye.sdk.qv.api.QvDeviceCoreApi;
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvShareSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvAlarmMsg;
import com.taltalia.publico.entity.QvAlarmMsgItem;
import com.taltalia.publico.entity.QvPTZPresetInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.EmitterUtils;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvEncrypt;
import com.taltalia.qvlib.util.QvFileUtils;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Inherits play-window behaviour from PlayWindowBaseModelQv and fills in the
 * PreviewContractQv.Model operations, keeping no instance state of its own.
 */
public class PreviewModelQv extends PlayWindowBaseModelQv implements PreviewContractQv.Model {

    public static final byte NPC_UMSP_CHANNEL_TYPE_DIGITAL=0x00;/*数字通道*/
    public static final byte NPC_UMSP_CHANNEL_TYPE_ANALOG=0x01;/*内置模拟通道*/
    public static final byte NPC_UMSP_TALK_TYPE_IPC=0x00;/*ipc单向对讲*/
    public static final byte NPC_UMSP_TALK_TYPE_XVR=0x01;/*XVR, 客户端只能SendTalkData通知服务器开始向所有在线设备进行转发*/

    @Override
    public void setPreviewStrategy(QvPlayerCore pc, int playStrategy) {
        pc.setPreviewStrategy(playStrategy);
    }

    /**
     * Picks the talk path by device kind: NPC devices start sending talk data through the core,
     * others start VSU talk on the given local channel with two fixed flags; the listener receives
     * the outcome in both cases.
     */
    @Override
    public void openTalkSwitch(QvPlayerCore pc, int localChannel, boolean isNpc, SimpleLoadListener listener) {
        if (isNpc) {
            pc.startSendTalkData(listener);
        } else {
            pc.vsuTalkStart(localChannel, true, false, listener);
        }
    }

    /**
     * Applies one window display mode to every core in the map; iterating a ConcurrentHashMap does
     * not throw if entries change concurrently, though such changes may or may not be seen.
     */
    @Override
    public void updatePlayViewMode(ConcurrentHashMap<Integer, QvPlayerCore> previewQvPlayerCoreMap, int viewMode) {
        for (Map.Entry<Integer, QvPlayerCore> entry : previewQvPlayerCoreMap.entrySet()) {
            QvPlayerCore qvPlayerCore = entry.getValue();
            qvPlayerCore.setWindowShownMode(viewMode);
        }
    }

    @Override
    public void ptzControl(QvPlayerCore pc, int cmd) {
        // The step is read from stored preferences on every command, so a changed step setting
        // applies to the next PTZ command.
        int step = SpUtil.getInstance().getCloudStep();

        LogUtil.i("发送云台命令：" + cmd + " ,step: " + step);

        pc.ptzControl(cmd, step);
    }

    @Override
    public void snapThumbnail(SubChannel channel, QvPlayerCore pc) {
        // Nothing happens unless the channel exists, has a non-empty cid and the core is playing.
        if (channel != null && !TextUtils.isEmpty(channel.getCid()) && QvPlayerCoreApi.isPlaying(pc)) {
            String dir = QvPlayerCoreApi.getThumbnailPath(QvBaseApp.getInstance(), channel.getCid());
            String name = QvPlayerCoreApi.getThumbnailFileName(String.valueOf(channel.getId()));
            try {
                // Deleting the old thumbnail first means a failed snapshot leaves no older image
                // under that name; any exception from either step is printed and swallowed.
                QvFileUtils.deleteFile(dir + name);
                pc.snapShot(dir, name);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void closeTalkSwitch(QvPlayerCore pc) {
        pc.vsuTalkStop(false);
    }

    @Override
    public Observable<AppComResult> deleteDevice(@NonNull Device device) {
        return DeviceHelper.deleteDevice(device);
    }

    @Override
    public void setDeviceShareStatus(String cid, boolean open, SimpleLoadListener listener) {
        // Maps the flag to the SDK's audit status: open gives 1, closed gives 2; the second
        // argument is sent empty and the push flag comes from AppConfig.
        int status = 1;
        if (!open) {
            status = 2;
        }

        QvShareSDK.getInstance().deviceAuditShare(cid, "", status, AppConfig.AUTO_CLOSE_QV_DEVICE_PUSH, listener);
    }

    @Override
    public void getPresetList(QvPlayerCore pc, LoadListener<List<PTZPresetBean>> listener) {
        String cid = pc.getCid();

        // Presets are read for the core's cid, and each becomes a PTZPresetBean whose photo path
        // comes from getPresetFilePath, the same path addPreset renames its photo to.
        QvDeviceSDK.getInstance().getPTZPreset(cid,  (QvResult<List<QvPTZPresetInfo>> result)-> {
            if (result.getCode() != 0) {
                // A non-zero code is forwarded as a result without a list and no conversion is
                // done.
                listener.onResult(new QvResult<>(result.getCode()));
                return;
            }

            List<PTZPresetBean> resultList = new ArrayList<>();

            List<QvPTZPresetInfo> list = result.getResult();
            for (QvPTZPresetInfo info : list) {
                String path = getPresetFilePath(cid, info.getId());
                resultList.add(new PTZPresetBean(cid, info.getName(), info.getId(), path));
            }

            // Bean order follows the order of the presets returned by the device.
            listener.onResult(new QvResult<>(resultList));
        });
    }

    @Override
    public void deletePreset(QvPlayerCore pc, List<PTZPresetBean> beans, SimpleLoadListener listener) {
        String cid = pc.getCid();

        // Only the preset ids are sent; the list is presized to the bean count, so an empty bean
        // list sends an empty id list.
        List<String> idList = new ArrayList<>(beans.size());
        for (PTZPresetBean bean: beans) {
            idList.add(bean.getPresetId());
        }

        QvDeviceSDK.getInstance().deletePTZPreset(cid, idList, listener);
    }

    @Override
    public void setPreset(QvPlayerCore pc, PTZPresetBean bean, SimpleLoadListener listener) {
        String cid = pc.getCid();
        // Only the bean's preset id is used, together with the core's cid.
        String presetId = bean.getPresetId();

        QvDeviceSDK.getInstance().setPTZPreset(cid, presetId, listener);
    }

    @Override
    public void addPreset(QvPlayerCore pc, PTZPresetBean bean, SimpleLoadListener listener) {
        String cid = pc.getCid();

        // The preset is created by name alone and the device returns its new id, which the photo
        // file name needs; so the temporary photo at the bean's path is renamed to the hashed name
        // only on success and deleted on failure.
        QvDeviceSDK.getInstance().addPTZPresetEx(cid, bean.getPresetName(), (QvResult<String> result)-> {
            if (result.retSuccess()) {
                String filePath = getPresetFilePath(cid, result.getResult());
                QvFileUtils.renameFile(bean.getPhotoPath(), filePath);
            } else {
                QvFileUtils.deleteFile(bean.getPhotoPath());
            }
            // The listener gets only the result code, not the new preset id.
            listener.onResult(result.getCode());
        });
    }

    /**
     * The directory string is concatenated as is, so AppVariate.presetPath is expected to end with
     * a path separator.
     */
    private String getPresetFilePath(String cid, String presetId) {
        String fileName = getPresetFileName(cid, presetId);
        return AppVariate.presetPath + fileName;
    }

    /**
     * Snapshots the current frame straight into the preset's final file name and checks for the
     * file right after snapShot returns; if the file is not there yet, null is returned.
     */
    @Override
    public File getPresetPhoto(QvPlayerCore pc, String presetId) {
        String cid = pc.getCid();

        String fileName = getPresetFileName(cid, presetId);
        String filePath = AppVariate.presetPath;
        LogUtil.i("getPresetPhoto = " + filePath + " : " + fileName);
        pc.snapShot(filePath, fileName);
        File file = new File(filePath + fileName);
        if (!file.exists()) {
            LogUtil.i("file not exist");
            file = null;
        }

        return file;
    }

    /**
     * Hashing with SHA-256 gives a fixed-length name with no raw cid characters; for example cid C
     * and id 3 hash the string C_3, and the same pair always yields the same file name.
     */
    private String getPresetFileName(String cid, String id) {
        return "preset_" + QvEncrypt.sha256(cid + "_" + id) + ".jpg";
    }

    /**
     * Pass-through to the device SDK; the listener receives the SDK result unchanged, as in
     * setAlarmOutConfig below.
     */
    @Override
    public void getAlarmOutConfig(String cid, int channelNo, LoadListener<List<QvAlarmOut>> listener) {
        QvDeviceSDK.getInstance().getAlarmOutConfig(cid, channelNo, listener);
    }

    @Override
    public void setAlarmOutConfig(String cid, int channelNo, QvAlarmOut item, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().setAlarmOutConfig(cid, channelNo, item, listener);
    }

    /**
     * domainType 0 merges both sources with 15 per page each, 1 queries only the Qv source and 2
     * only the other source, each with 30 per page, so one page can hold up to 30 items in every
     * mode.
     */
    @Override
    public Observable<AlarmMsgData> queryAlarmMsgData(
            int domainType,
            String cid,
            int qvPageIndex,
            int hsPageIndex,
            AlarmMsgFilter alarmMsgFilter
    ) {
        // Without a login an empty list with id "0" is emitted at once and no SDK call is made.
        if (!AppVariate.isLoginSuccess()) {
            return Observable.just(new AlarmMsgData("0", Collections.emptyList()));
        }

        switch (domainType) {
            case 0:
                int pageSize = 15;
                // 合并两个数据源
                Observable<AlarmMsgData> qvService = queryQvAlarmList(cid, qvPageIndex, pageSize, alarmMsgFilter);
                Observable<AlarmMsgData> hsService = queryHsAlarmList(hsPageIndex, pageSize, alarmMsgFilter);
                // zip pairs the single emission of each source: the result is the Qv page object
                // with the other source's items appended after its own, keeping the Qv max id and
                // unread count; an error from either source errors the merged stream.
                return Observable.zip(qvService, hsService, new BiFunction<AlarmMsgData, AlarmMsgData, AlarmMsgData>() {
                    @Override
                    public AlarmMsgData apply(AlarmMsgData data, AlarmMsgData data2) throws Exception {
                        data.getAlarmInfoList().addAll(data2.getAlarmInfoList());
                        return data;
                    }
                }).subscribeOn(Schedulers.io());
            case 1:
                return queryQvAlarmList(cid, qvPageIndex, 30, alarmMsgFilter);
            case 2:
                return queryHsAlarmList(hsPageIndex, 30, alarmMsgFilter);
            default:
                // Any other domainType value returns null instead of an Observable.
                return null;
        }
    }

    /**
     * Wraps the compat manager's paged alarm query; the callback emits one AlarmMsgData with an
     * empty id and then completes, even on a non-zero code, in which case the list is empty.
     */
    private Observable<AlarmMsgData> queryHsAlarmList(
            int indexId,
            int pageSize,
            AlarmMsgFilter alarmMsgFilter
    ) {
        return Observable.<AlarmMsgData>create(emitter -> SDKVariates.getCompatManager().getAlarmList(
                indexId,
                pageSize,
                alarmMsgFilter.getDeviceId(),
                alarmMsgFilter.getChannelNo(),
                alarmMsgFilter.getEventType(),
                alarmMsgFilter.getBeginTime(),
                alarmMsgFilter.getEndTime(),
                result -> {
                        LogUtil.i("queryHsAlarmList ret = " + result.getCode());
                        List<AlarmInfo> finalList = new ArrayList<>();
                        if (result.getCode() == 0) {
                            // The result is not typed here, hence the casts; a null body or a null
                            // list leaves the emitted list empty.
                            if (result.getResult() != null && ((QvAlarmMsg) result.getResult()).getList() != null) {
                                List<QvAlarmMsgItem> list = ((QvAlarmMsg) result.getResult()).getList();
                                LogUtil.i("alarm msg list size = " + list.size());
                                for (QvAlarmMsgItem item : list) {
                                    // Null items and items whose device is absent from
                                    // DeviceManager are dropped, so a page can return fewer than
                                    // pageSize entries.
                                    if (item == null || !DeviceManager.isContainsDevice(item.getDevId())) continue;
                                    AlarmInfo alarmInfo = new AlarmInfo(item);
                                    // The channel name is corrected before the read state is set
                                    // to 1 for an alarm id recorded as read locally, else 0.
                                    QvAlarmCoreApi.getInstance().correctAlarmInfoChannelName(alarmInfo);
                                    // 查询本地已读记录
                                    alarmInfo.setMsgState(LocalReadAlarmHelper.getInstance().isRead(item.getAlarmId())
                                            ? 1
                                            : 0);
                                    finalList.add(alarmInfo);
                                }
                            } else {
                                LogUtil.i("alarm msg list is null");
                            }
                        }

                        emitter.onNext(new AlarmMsgData("", finalList));
                        emitter.onComplete();
                    }
                )
        ).subscribeOn(Schedulers.io());
    }

    /**
     * Builds the request lists from the filter: event types become strings, the device list is
     * null when no device id is set, and the channel list always holds one entry, the channel
     * number as text.
     */
    private Observable<AlarmMsgData> queryQvAlarmList(
            String cid,
            int indexId,
            int pageNum,
            AlarmMsgFilter alarmMsgFilter
    ) {
        // getEventType is read without a null check, so the filter must carry a type list,
        // possibly empty.
        List<String> typeList = new ArrayList<>(alarmMsgFilter.getEventType().size());

        for (Integer integer : alarmMsgFilter.getEventType()) {
            typeList.add(String.valueOf(integer));
        }
        List<String> devList = TextUtils.isEmpty(alarmMsgFilter.getDeviceId())
                ? null
                : Collections.singletonList(alarmMsgFilter.getDeviceId());

        List<String> channelList = new ArrayList<>(1);
        channelList.add("" + alarmMsgFilter.getChannelNo());
        // On success one AlarmMsgData with the server's max id, items and unread count is emitted
        // and the stream completes; on failure EmitterUtils signals an error with the SDK code and
        // nothing is emitted.
        return Observable.create((ObservableOnSubscribe<AlarmMsgData>) emitter -> QvOpenSDK.getInstance().getAlarmList(
                        cid,
                        indexId,
                        pageNum,
                        devList,
                        typeList,
                        alarmMsgFilter.getBeginTime(),
                        alarmMsgFilter.getEndTime(),
                        0,
                        channelList,
                        (QvResult<QvAlarmMsg> result) -> {
                            if (result.retSuccess()) {
                                List<AlarmInfo> alarmInfoList;
                                List<QvAlarmMsgItem> qvAlarmMsgItemList = result.getResult().getList();
                                int listSize = qvAlarmMsgItemList != null ? qvAlarmMsgItemList.size() : 0;
                                alarmInfoList = new ArrayList<>(listSize);
                                // A max id of "0" is treated as an empty page: any items are
                                // ignored, but "0" is still passed on as the page's id.
                                if (qvAlarmMsgItemList == null || "0".equals(result.getResult().getMaxId())) {
                                    LogUtil.i("alarm msg list is null");
                                } else {
                                    for (QvAlarmMsgItem item : qvAlarmMsgItemList) {
                                        // Unlike the other source, items are not filtered by
                                        // DeviceManager membership and no local read state is set.
                                        if (item == null) continue;
                                        AlarmInfo alarmInfo = new AlarmInfo(item);
                                        QvAlarmCoreApi.getInstance().correctAlarmInfoChannelName(alarmInfo);
                                        alarmInfoList.add(alarmInfo);
                                    }
                                }

                                emitter.onNext(new AlarmMsgData(result.getResult().getMaxId(), alarmInfoList, result.getResult().getUnreadCnt()));
                                emitter.onComplete();
                            } else {
                                EmitterUtils.onError(emitter, result.getCode());
                            }
                        }
                )
        ).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Integer> setReadMessage(AlarmInfo msg) {
        return QvAlarmCoreApi.getInstance().setAlarmRecordRead(msg);
    }

    /**
     * No device query happens: the stream emits maxSupportMode unchanged, once, on the io
     * scheduler.
     */
    @Override
    public Observable<Integer> querySmartLightEnable(QvPlayerCore pc, int channel, int maxSupportMode) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                emitter.onNext(maxSupportMode);
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Integer> queryChannelType(QvPlayerCore pc, SubChannel subChannel, Device device) {
        // The query goes to QvDeviceCoreApi when the channel reports isHsCloudDevice and the
        // device is not IP-added, or when the device is IP-added, the channel reports
        // isHsCloudDevice and the stored uid for the cid is the string "false".
        boolean isMobileDeviceForcedByIp = subChannel.isHsCloudDevice() && !device.isIpAdd();
        boolean isMobileDeviceForcedByWeb = device.isIpAdd() && subChannel.isHsCloudDevice() && "false".equals(QvDeviceBean_Table.getUid(device.getCid()));

        if (isMobileDeviceForcedByIp || isMobileDeviceForcedByWeb) {
            return QvDeviceCoreApi.getInstance()
                    .getChannelType(subChannel.getCid(), subChannel.getId())
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            // Otherwise the core is asked synchronously for the channel type on an io thread, and
            // the single value is delivered on the main thread.
            return Observable.<Integer>create(
                    emitter -> {
                        emitter.onNext(pc.queryChannelType(subChannel.getId()));
                        emitter.onComplete();
                    }
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    }

    /**
     * Turns the callback into one emission of the fisheye channel settings, or an error carrying
     * the SDK code when the result fails.
     */
    @Override
    public Observable<DeviceFishEyeSettingResp.Body.Content.Channel> queryDeviceFisheyeState(String cid) {
        return Observable.<DeviceFishEyeSettingResp.Body.Content.Channel>create(emitter -> QvDeviceSDK.getInstance().queryDeviceFisheyeState(cid, result -> {
            if (result.retSuccess()) {
                emitter.onNext(result.getResult());
                emitter.onComplete();
            } else {
                EmitterUtils.onError(emitter, result.getCode());
            }
        })).subscribeOn(Schedulers.io());
    }

    /**
     * The SDK's integer result is emitted as a value followed by completion, so failure codes
     * arrive as values, not errors.
     */
    @Override
    public Observable<Integer> setDeviceFisheyeState(String cid, int channelNo, String mountMode, String dewarpMode) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                QvDeviceSDK.getInstance().setDeviceFisheyeState(cid, channelNo, mountMode, dewarpMode, result -> {
                    emitter.onNext(result);
                    emitter.onComplete();
                });
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * setSmartLightMode runs synchronously on an io thread and its return code is delivered on the
     * main thread.
     */
    @Override
    public Observable<Integer> modifySmartLightMode(QvPlayerCore pc, int channel, int smartLight) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                int ret = pc.setSmartLightMode(channel, smartLight);
                emitter.onNext(ret);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The action depends on the player state: state 4 sets the stream directly, states 2 and 5
     * return -7 without touching the core, and any other state stops playback, sets the stream and
     * restarts play.
     */
    @Override
    public Observable<Integer> modifyStream(QvPlayerCore pc, int mobileStream) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // -1 is emitted when pc is null.
                int ret = -1;
                if (pc != null) {
                    int playerState = pc.getPlayerState();
                    switch (playerState) {
                        case 4:
                            ret = pc.setStream(mobileStream);
                            break;
                        case 5:
                            ret = -7;
                            break;
                        case 2:
                            ret = -7;
                            break;
                        default:
                            pc.stop();
                            ret = pc.setStream(mobileStream);
                            pc.startPlay();
                            // After a restart the io thread sleeps 500 ms before emitting; for
                            // example, in state 3 the caller receives the setStream code about
                            // half a second after the restart.
                            SystemClock.sleep(500);
                            break;
                    }
                }
                LogUtil.i("modifyStream local ret = " + ret);
                emitter.onNext(ret);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Both flags are passed as true; the chain subscribes on io and delivers on the main thread.
     */
    @Override
    public Observable<AppComResult<List<Device>>> queryDeviceList() {
        return SdkDeviceCoreHelper.getInstance().queryDeviceList(true,true).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses the single-flag form and sets only the delivery thread, so subscription happens on
     * whatever scheduler the helper's Observable uses.
     */
    @Override
    public Observable<AppComResult<List<Device>>> queryDeviceListonLine() {
        return SdkDeviceCoreHelper.getInstance().queryDeviceList(true).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Loads every favorite group and its channel rows from the database, links each row to the
     * matching SubChannel of the device found by uid in DeviceManager's map, and emits the groups
     * on the main thread.
     */
    @Override
    public Observable<QvResult<List<Favorites>>> queryFavoriteList(List<Device> deviceList) {
        return Observable.<QvResult<List<Favorites>>>create(emitter -> {
            List<Favorites> list = AppDatabase.getAllFavorites();
            // Rows are appended to each group's existing channel list, which is not cleared here,
            // unlike in addFavoriteOnlyChannel.
            for (Favorites f : list) {
                List<FavoritesChannel> fList = AppDatabase.getAllFavoritesChannelByFavoriteId(f.getId());
                for (FavoritesChannel favoritesChannel : fList) {
                    String uid = favoritesChannel.getUid();
                    Device d = DeviceManager.getDeviceMap().get(uid);
                    List<SubChannel> channelList = d.getSubChannelList();
                    for (SubChannel sc : channelList) {
                        if (sc.getId() == favoritesChannel.getChannelNo()) {
                            favoritesChannel.setChannel(sc);
                            break;
                        }
                    }
                    // A row whose channel number matches no SubChannel is still added, only
                    // without a linked channel.
                    f.getFavoriteChannelList().add(favoritesChannel);
                }
            }

            emitter.onNext(new QvResult<>(list));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * When the database check returns true, a favorite is created with the stored collect index
     * and 0 is emitted if save succeeds, -1 if it fails; when the check returns false nothing is
     * saved and 0 is emitted.
     */
    @Override
    public Observable<Integer> addFavorite(String name) {
        return Observable.<Integer>create(emitter -> {
            boolean isNotExist = AppDatabase.alreadyCollectNameExisted(name);

            if (isNotExist) {
                Favorites collect = new Favorites(name, SpUtil.getInstance().getCollectIndex());
                if (collect.save()) {
                    emitter.onNext(0);
                } else {
                    emitter.onNext(-1);
                }
            } else {
                emitter.onNext(0);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits the Pair returned by the core's synchronous query once on an io thread; unlike
     * modifySmartLightMode, no main-thread delivery is set.
     */
    @Override
    public Observable<Pair<Integer, boolean[]>> querySmartLightMode(QvPlayerCore pc, int channel) {
        return Observable.<Pair<Integer, boolean[]>>create(emitter -> {
            emitter.onNext(pc.querySmartLightMode(channel));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Same query as queryDeviceFisheyeState, except a failed result emits nothing, so subscribers
     * get neither a value nor an error.
     */
    @Override
    public Observable<DeviceFishEyeSettingResp.Body.Content.Channel> queryDeviceFisheyeStateNew(String cid) {
        return Observable.<DeviceFishEyeSettingResp.Body.Content.Channel>create(emitter -> QvDeviceSDK.getInstance().queryDeviceFisheyeState(cid, result -> {
            if (result.retSuccess()) {
                emitter.onNext(result.getResult());
                emitter.onComplete();
            }
        })).subscribeOn(Schedulers.io());
    }

    /**
     * Saves the channel into the favorite only if it is not already there, rebuilds the favorite's
     * channel list from the database, publishes the favorite into DeviceManager's list and map,
     * and emits 0.
     */
    @Override
    public Observable<Integer> addFavoriteOnlyChannel(Favorites favorites, SubChannel subChannel) {
        return Observable.<Integer>create(emitter -> {
            List<FavoritesChannel> list = AppDatabase.getAllFavoritesChannelByFavoritesId(favorites);
            if (!AppDatabase.alreadyExisted(favorites, subChannel, list)) {
                FavoritesChannel collectChannel = new FavoritesChannel(favorites, subChannel);
                // The save result is not checked; 0 is emitted regardless.
                collectChannel.save();
            }

            List<FavoritesChannel> favList = AppDatabase.getAllFavoritesChannelByFavoriteId(favorites.getId());
            // Clearing before the rebuild keeps repeated calls from duplicating rows in the
            // in-memory list.
            favorites.getFavoriteChannelList().clear();
            for (FavoritesChannel favoritesChannel : favList) {
                final String uid = favoritesChannel.getUid();
                Device device = DeviceManager.getDeviceMap().get(uid);
                List<SubChannel> channelList = device.getSubChannelList();
                for (SubChannel subChannel1 : channelList) {
                    if (subChannel1.getId() == favoritesChannel.getChannelNo()) {
                        favoritesChannel.setChannel(subChannel1);
                        break;
                    }
                }
                favorites.getFavoriteChannelList().add(favoritesChannel);
            }

            // The list entry with the same name is replaced at its index, keeping order; if no
            // name matches, the list is left unchanged.
            for (int k = 0; k < DeviceManager.getFavoriteList().size(); k++) {
                if (DeviceManager.getFavoriteList().get(k).getFavoritesName().equals(favorites.getFavoritesName())) {
                    DeviceManager.getFavoriteList().set(k, favorites);
                    break;
                }
            }
            // put replaces any favorite already stored under the same name, and adds it even when
            // the list had no matching entry.
            DeviceManager.getFavoriteMap().put(favorites.getFavoritesName(), favorites);
            emitter.onNext(0);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
