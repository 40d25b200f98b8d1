package com.taltalia.openapi;

import android.text.TextUtils;
import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.CheckCallBack;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.QvProgressCallBack;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAbility;
import com.taltalia.publico.entity.QvDeviceCache;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfo;
import com.taltalia.qvweb.publico.utils.QvCacheSpUtil;
import java.util.List;

/**
 * Device-side SDK helpers. Most methods forward one QvDeviceInterface call for a device and wrap
 * the caller's listener with checkRet or checkCgiRet, together with the retry callback. The static
 * variants hand the listener over unwrapped, so their retryCallBack parameter is never used.
 */
public class QvDeviceSDK extends QvBaseSDK{

    /**
     * Only a non-zero code reaches the callback, as a failure. A zero code produces no callback
     * here.
     */
    private static void formatDeviceStorageResultAction(QvProgressCallBack callBack, QvResult result) {
        if (result.getCode() != 0)
            callBack.onFail(result.getCode());
    }

    /**
     * Bridges the format request's result code into progress reporting.
     */
    private void formatDeviceStorageCodeAction(String qvUid, int deviceNum, QvProgressCallBack callBack, int code) {
        // Zero means the request succeeded, so progress polling starts with the current wall-clock
        // time as its start timestamp. Any other code goes straight to onFail.
        if (code == 0)
            getFormatProgress(qvUid, deviceNum, System.currentTimeMillis(), callBack);
        else
            callBack.onFail(code);
    }

    /**
     * The lambda is cast to SimpleLoadListener so checkRet gets an int-code listener rather than a
     * QvResult one. This also selects which checkRet overload is used.
     */
    private void formatDeviceStorageRetryAction(int deviceNum, String qvUid, QvProgressCallBack callBack, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.formatDeviceStorage(device, deviceNum, checkRet((SimpleLoadListener) code -> formatDeviceStorageCodeAction(qvUid, deviceNum, callBack, code), retryCallBack));
    }
    private void getAllChannelTypeAction(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getAllChannelType(device, checkRet(listener,retryCallBack));
    }

    private void deleteRFIDsInfoAction(List list, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.deleteRFIDsInfo(device, list, checkRet(listener,retryCallBack));
    }


    private void getDeviceSmartSwitchInfoAction(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getDeviceSmartSwitchInfo(device, checkRet(listener,retryCallBack));
    }

    private void deleteSmartSwitchAction(int slave, int slot, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.deleteSmartSwitch(device, slave, slot, checkRet(listener,retryCallBack));
    }

    private void deviceHoldOpenUnlockAction(int channel, int index, String data, int value, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.deviceHoldOpenUnlock(device, channel, index, data, value, checkRet(listener,retryCallBack));
    }

    /**
     * Static: the listener goes to the device call as-is, so no checkRet wrapping and no retry.
     */
    private static void getDeviceFillLightModeStateAction(int channel, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getDeviceFillLightModeState(device, channel, listener);
    }

    private void getDeviceNetWorkCloudAction(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getDeviceNetWorkCloud(device, checkRet(listener,retryCallBack));
    }

    private void getDeviceNetWorkCloudQrcodeAction(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getDeviceNetWorkCloudQrcode(device, checkRet(listener,retryCallBack));
    }

    private void deleteUnlockQrCodesAction(List qrCodes, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.deleteUnlockQrCodes(device, qrCodes, checkRet(listener,retryCallBack));
    }

    /**
     * Passes listener1's onResult as the callback, with no checkRet wrapping. retryCallBack is
     * unused.
     */
    private static void getDeviceAllInfoIotAction(LoadListener listener1, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getDeviceAllInfoIot(device, listener1::onResult);
    }

    private void deletePTZPresetAction(List ids, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.deletePTZPreset(device, ids, checkRet(listener,retryCallBack));
    }

    private void getBabysitterStateAction(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getBabysitterState(device, checkRet(listener,retryCallBack));
    }

    private void getDeviceRecordConfigInfoAction(int channel, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getDeviceRecordConfigInfo(device, channel, checkCgiRet(device,listener,retryCallBack));
    }

    private void getAlarmVideoLostVAction(int channel, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getAlarmVideoLostV(device, channel, checkCgiRet(device,listener,retryCallBack));
    }

    private void getDeviceAlarmEventListAction(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getDeviceAlarmEventList(device, checkCgiRet(device,listener,retryCallBack));
    }

    private void getAlarmProgramAction(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getAlarmProgram(device, checkRet( listener,retryCallBack));
    }

    private void getDeviceTimeTitleAction(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getDeviceTimeTitle(device, checkRet(listener,retryCallBack));
    }

    private void getFaceFileUrlAction(String name, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getFaceFileUrl(device, name, checkRet(listener,retryCallBack));
    }

    private void getDeviceCallTimeInfoAction(Integer page, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getDeviceCallTimeInfo(device, page, checkRet(listener,retryCallBack));
    }

    private void getDeviceLightInfoAction(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getDeviceLightInfo(device, checkRet(listener,retryCallBack));
    }

    private void getAlarmProgramExAction(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getAlarmProgramEx(device, checkRet(listener,retryCallBack));
    }

    private void deleteSIPParamInfoAction(List list, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.deleteSIPParamInfo(device, list, checkRet(listener,retryCallBack));
    }

    private void deleteVoiceInfoAction(List list, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.deleteVoiceInfo(device, list, checkRet( listener,retryCallBack));
    }

    private void deleteRingtoneInfoAction(List list, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.deleteRingtoneInfo(device, list, checkRet( listener,retryCallBack));
    }

    private void getDeviceGeneralSettingInfoAction(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getDeviceGeneralSettingInfo(device, checkCgiRet(device,listener,retryCallBack));
    }

    private void getAlarmDetailConfigAction(int channel, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getAlarmConfig(device, channel, checkRet(listener,retryCallBack));
    }

    /**
     * Static: unwrapped listener, and retryCallBack is unused.
     */
    private static void getAudioCodecInfoAction(int channel, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getAudioCodecInfo(device, channel, listener);
    }

    private static void getAlarmVoiceConfigAction(int channel, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getAlarmVoiceConfig(device, channel, listener);
    }

    /**
     * A non-zero progress value is reported through onFail with that value as the code. Zero
     * produces no callback here.
     */
    private static void getFormatProgressAction(QvProgressCallBack callBack, int progress) {
        if (progress != 0)
            callBack.onFail(progress);
    }

    private void getDeviceAutoUnlockInfoAction(Integer channelNo, Integer index, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getDeviceAutoUnlockInfo(device, channelNo, index, checkRet(listener,retryCallBack));
    }

    private void getAlarmRecordAction(QvSearchParam searchParam, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getAlarmRecord(device, searchParam, checkRet(listener,retryCallBack));
    }

    /**
     * Forwards only the result code. Any payload in result is dropped.
     */
    private static void deviceUnlockOnlyShortcutResultAction(SimpleLoadListener listener, QvResult result) {
        listener.onResult(result.getCode());
    }

    /**
     * Issues the same deviceUnlock call as deviceUnlockAction, with the same wrapping.
     */
    private void deviceUnlockOnlyShortcutAction(int channel, int index, String data, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.deviceUnlock(device, channel, index, data, checkRet(listener,retryCallBack));
    }

    /**
     * Same request and wrapping as getChannelNumAction.
     */
    private void getChannelNumSecondAction(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getChannelNum(device, checkCgiRet(device, listener,retryCallBack));
    }

    private void getDeviceGeneralSettingInfoAction(int channelNo, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getDeviceGeneralSettingInfo(device, channelNo, checkCgiRet(device, listener,retryCallBack));
    }

    private void getFishEyeVideoLostOrVideoShelterInfoAction(int channelNo, int flag, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getFishEyeVideoLostOrVideoShelterInfo(device, channelNo, flag,checkCgiRet( device,listener,retryCallBack));
    }

    private void getFishEyeVSUAlarmProgramAction(int source, int channelNum, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getFishEyeVSUAlarmProgram(device, source, channelNum, checkRet(listener,retryCallBack));
    }

    /**
     * Static: unwrapped listener, and retryCallBack is unused.
     */
    private static void getAlarmVoiceFileAction(QvAlarmVoiceInfo info, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getAlarmVoiceFile(device, info, listener);
    }

    private void getAlarmOutConfigAction(int channelNo, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getAlarmOutConfig(device, channelNo, checkCgiRet(device, listener,retryCallBack));
    }

    private void getDeviceAlarmEventListAction(int channel, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getDeviceAlarmEventList(device, channel, checkCgiRet( device,listener,retryCallBack));
    }

    /**
     * Static: unwrapped listener, and retryCallBack is unused.
     */
    private static void getAlarmDisarmAction(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getAlarmDisarm(device, listener);
    }

    private void getDeviceRecordConfigInfoExAction(int channelNo, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getDeviceRecordConfigInfoEx(device, channelNo, checkCgiRet( device,listener,retryCallBack));
    }

    private void getDeviceTipSoundAction(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getDeviceTipSound(device, checkRet(listener,retryCallBack));
    }

    private void getDeviceAbilityInfoAction(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getDeviceAbilityInfo(device, checkRet(listener,retryCallBack));
    }

    private void getAlarmMotionDetectionVAction(int channelNo, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getAlarmMotionDetectionV(device, channelNo, checkCgiRet( device,listener,retryCallBack));
    }

    private void getAlarmChannelAction(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getAlarmChannel(device, checkRet(listener,retryCallBack));
    }

    private void deleteTempPwdUnlockInfoAction(List ids, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.deleteTempPwdUnlockInfo(device, ids, checkRet(listener,retryCallBack));
    }

    private void getDeviceAbilityAction(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getDeviceAbility(device, checkCgiRet( device, listener,retryCallBack));
    }

    private void getAlarmInputInfoAction(int channelNo, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getAlarmInputInfo(device, channelNo, checkCgiRet( device, listener,retryCallBack));
    }

    private void getEnhancePtzRangeStateAction(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getEnhancePtzRangeState(device, checkRet(listener,retryCallBack));
    }

    private void createUnlockQrCodeInfoAction(String username, String blockId, QvDeviceCreateUnlockQrCodeInfo info, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.createUnlockQrCodeInfo(device, username, blockId, info, checkRet(listener,retryCallBack));
    }

    private void deviceSetLedStateAction(boolean state, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.deviceSetLedState(device, state, checkRet(listener,retryCallBack));
    }

    private void deviceUnlockAction(int channel, int index, String data, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.deviceUnlock(device, channel, index, data, checkRet(listener,retryCallBack));
    }

    private void getFaceUnlockInfoAction(String username, String blockId, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getFaceUnlockInfo(device, username, blockId, checkRet( listener,retryCallBack));
    }

    private void getChannelTypeAction(int channelNo, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getChannelType(device, channelNo, checkRet(listener, retryCallBack));
    }

    private void deleteFaceUnlockInfoAction(List ids, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.deleteFaceUnlockInfo(device, ids, checkRet(listener,retryCallBack));
    }

    /**
     * Static: unwrapped listener, and retryCallBack is unused.
     */
    private static void getAlarmDisarmNumberAction(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getAlarmDisarmNumber(device, listener);
    }

    private void getAlarmChannelAction(int type, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getAlarmChannel(device, type, checkRet(listener,retryCallBack));
    }

    /**
     * Fetches all device info. For devices that are not LT, it also refreshes the ability set and,
     * when the ability set allows, the fish-eye OSD cache. The listener gets the original result
     * exactly once on every path.
     */
    private void getDeviceAllInfoAction(LoadListener<QvDeviceAllInfo> listener, String qvUid, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        // LT devices skip checkRet and all ability handling. The raw result goes straight to the
        // listener.
        if (device.isLtDevice())
            qdi.getDeviceAllInfo(device, listener);
        else {
            // Failed results skip the success block and reach the listener unchanged at the end of
            // onResult.
            qdi.getDeviceAllInfo(device, checkRet(new LoadListener<QvDeviceAllInfo>() {
                @Override
                public void onResult(QvResult<QvDeviceAllInfo> result) {
                    if (result.retSuccess()) {
                        QvDeviceAllInfo allInfo = result.getResult();
                        String abilityInfo = allInfo.getDevAbility();
                        // Built from the response first. It is replaced below only when the
                        // response's ability string is empty.
                        QvDeviceAbility ability = new QvDeviceAbility(qvUid, abilityInfo);
                        // 透视能力集为空时,从缓存中获取
                        if (TextUtils.isEmpty(abilityInfo)) {
                            // With an empty ability string and a cached entry, the cached ability
                            // drives the fish-eye check. The device's in-memory ability and the
                            // stored bean are left untouched in that case.
                            LogUtil.i("device ability is null");
                            QvDeviceCache deviceCache = QvVariates.getDeviceCache(qvUid);
                            // With no cache entry there is nothing to test bit 26 against. The
                            // result is delivered now, and the early return keeps the final
                            // onResult from firing a second time.
                            if (deviceCache == null) {
                                LogUtil.i("device cache ability is also null");
                                listener.onResult(result);
                                return;
                            } else {
                                ability = new QvDeviceAbility(qvUid, deviceCache.getAbilityInfo());
                            }
                        } else {
                            //透视能力集每次获取都直接存入内存
                            device.setTransparentBasedata(abilityInfo);
                            // Only local-mode devices have their ability string written back to
                            // the stored device bean. Other devices keep it in memory only.
                            if (device.isLocalMode()) {
                                QvDevice device1 = device;
                                // The lambda receives the stored bean and updates only its ability
                                // field.
                                QvDeviceBean_Table.updateDeviceBeanInfo(device1, qvDeviceBean -> {
                                    LogUtil.i("update ip device(" + device1.getUmid() + ") ability: " + abilityInfo);
                                    qvDeviceBean.setAbilityInfo(abilityInfo);
                                });
                            }
                        }

                        // 在获取到正确的能力集后,查询是否为鱼眼支持的鱼眼相关通道
                        if (ability.getSupportStatus(26)) {
                            // Bit 26 of the ability set gates the fish-eye OSD query.
                            LogUtil.i("support fish eye");
                            // This query is fire-and-forget. The listener below is called without
                            // waiting for it, and a failed query leaves the cached OSD as it was.
                            qdi.getFishEyeDeviceOsdInfo(device, data -> {
                                if (data.retSuccess()) {
                                    LogUtil.i("query device Time Title Info success");
                                    // The OSD result is cached per qvUid so later readers can use
                                    // it without asking the device again.
                                    QvCacheSpUtil.getInstance().setFishEyeOsd(qvUid, data.getResult());
                                }

                            });
                        }

                    }
                    // Runs for success and failure alike, except on the early-return path above.
                    listener.onResult(result);
                }
            },retryCallBack));
        }
    }


    /**
     * The LT flag is passed explicitly, separate from the device argument.
     */
    private void getAlarmEventListAction(int dataType, boolean isLtDevice, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getAlarmEventList(device, dataType, isLtDevice, checkCgiRet(device, listener,retryCallBack));
    }

    private void getChannelNumNewAction(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getChannelNumNew(device, checkCgiRet( device ,listener,retryCallBack));
    }

    private void createTempPwdUnlockInfoAction(QvDeviceCreateTempPwdUnlockInfo info, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.createTempPwdUnlockInfo(device, info, checkRet(listener,retryCallBack));
    }

    /**
     * Identical to getChannelNumSecondAction.
     */
    private void getChannelNumAction(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getChannelNum(device, checkCgiRet(device, listener,retryCallBack));
    }

    private void getAttachmentInfoAction(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getAttachmentInfo(device, checkRet(listener,retryCallBack));
    }

    private void getCreateRFIDResultAction(String id, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.getCreateRFIDResult(device, id, checkRet(listener,retryCallBack));
    }

    /**
     * Uses checkCgiRet, which takes the device, with an int-code listener.
     */
    private void deletePresetAction(int channel, int index, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        qdi.deletePreset(device,channel,index,checkCgiRet(device,listener,retryCallBack));
    }


}
