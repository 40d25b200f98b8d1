package com.taltalia.openapi;
import android.text.TextUtils;
import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.CheckCallBack;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.QvProgressCallBack;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.db.entity.QvDeviceBean;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.device.entity.QvChannelFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVoiceInfo;
import com.taltalia.qvweb.publico.utils.QvCacheSpUtil;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class QvDeviceSDK extends QvBaseSDK {

	/**
	 * Runs the polling loop on an io thread and delivers results on the Android main thread. time
	 * is the caller's reference timestamp for the 30-second failure window in onError.
	 */
	private void getFormatProgressLambda(int handle, long time, QvProgressCallBack callBack, String uid, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		// Polls the format progress every second: 100 = in progress, 101 = finished, -10025 = retry needed
		Observable.create(
					emitter -> {
						int process;
						while (true) {
							try {
								// The sleep comes before the query, so the first progress read
								// happens one second after subscription.
								Thread.sleep(1000);
								process = qvDeviceInterface.getStorageFormatProcess(device, handle);
							} catch (Exception e) {
								LogUtil.e(e.toString());
								EmitterUtils.onError(emitter, e);
								break;
							}
							// Only callRetry reacts to this code. callBack receives neither
							// success nor failure from this chain.
							if (process == -10025) {
								callRetry(lambda);
								emitter.onComplete();
								break;
							} else if (process == 100) {
								// 100 keeps the loop running and counts as proof of progress for
								// the timeout in onError.
								emitter.onNext(process);
							} else {
								// Any code other than 100 or -10025 ends the loop. 101 completes
								// normally, and every other value becomes an error.
								if (process == 101) {
									emitter.onNext(process);
									emitter.onComplete();
								} else if (process != -2) {
									EmitterUtils.onError(emitter, process);
								} else {
									EmitterUtils.onError(emitter, -10017);
								}
								break;
							}
						}
					}).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
			// Starts at the caller's timestamp and moves forward on every emission. The 30-second
			// window is therefore measured from the last progress seen, not from the first call.
			long currentTime = time;

			@Override public void onSubscribe(@NonNull Disposable d) {
			}

			@Override public void onNext(@NonNull Integer process) {
				currentTime = System.currentTimeMillis();
				if (process == 101) {
					callBack.onSuccess();
				} else {
					// The value forwarded is the literal 100, so callers get the same number on
					// every in-progress tick.
					callBack.onProgress(100);
				}
			}

			@Override public void onError(@NonNull Throwable e) {
				Integer errorCode;
				try {
					// Errors whose message parses as an integer are device codes and go straight
					// to onFail. Anything else, such as an exception from the query, is retried.
					errorCode = Integer.parseInt(e.getMessage());
				} catch (Exception exception) {
					LogUtil.e(exception.toString());
					errorCode = null;
				}
				if (errorCode != null) {
					callBack.onFail(errorCode);
				} else {
					long ct = System.currentTimeMillis();
					// Example: progress last seen at t = 20 s. An error at t = 45 s (25 s gap)
					// restarts polling, while an error at t = 51 s (31 s gap) fails with -103.
					if (ct - currentTime > 30000) {
						callBack.onFail(-103);
					} else {
						LogUtil.i("retry");
						// Passes currentTime rather than the current time, so repeated retries
						// cannot extend the window indefinitely.
						RxJavaUtils.Wait(1, () -> getFormatProgress(uid, handle, currentTime, callBack));
					}
				}
			}

			@Override public void onComplete() {
			}
		});
	}

	/**
	 * The wrappers below differ only in which result checker they apply. checkRet or checkCgiRet
	 * both receive the retry callback, and the CGI variant also takes the device.
	 */
	private void getFpsExLambda(LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getFpsEx(device, checkRet(listener, lambda));
	}

	private void getFpsRangeInfoLambda(String channelUid, String content, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getFpsRangeInfo(device, channelUid, content, checkCgiRet(device, listener, lambda));
	}

	private void getHardwareInfoLambda(LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getHardwareInfo(device, checkRet(listener, lambda));
	}

	/**
	 * The listener is handed over directly, with no checkRet or checkCgiRet, so the retry callback
	 * lambda is not used here. The same holds for the other static wrappers.
	 */
	private static void getHdrConfigLambda(LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getHdrConfig(device, listener);
	}

	private static void getIsSupportAlarmVoiceInfoLambda(int type, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getIsSupportAlarmVoiceInfo(device, type, listener);
	}

	private static void getIsSupportFillLightModeInfoLambda(int fillLightMode, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getIsSupportFillLightModeInfo(device, fillLightMode, listener);
	}

	private void getIsSupportSmartLightLambda(int type, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getIsSupportSmartLight(device, type, checkCgiRet(device, listener, lambda));
	}

	private void getLockConfigInfoLambda(LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getLockConfigInfo(device, checkRet(listener, lambda));
	}

	private void getNetworkConfigLambda(LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getNetworkConfig(device, checkRet(listener, lambda));
	}

	private void getPIRConfigLambda(LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getPIRConfig(device, checkRet(listener, lambda));
	}

	private void getPTZPresetLambda(LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getPTZPreset(device, checkRet(listener, lambda));
	}

	private void getPrivatePasswordLambda(String channelUid, String eventCode, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getPrivatePassword(device, channelUid, eventCode, checkRet(listener, lambda));
	}

	private static void getPushMessageInfoLambda(LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getPushMessageInfo(device, listener);
	}

	private void getRFIDListLambda(Integer RFIDType, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getRFIDList(device, RFIDType, checkRet(listener, lambda));
	}

	private void getRecordLambda(boolean needParseFile, QvSearchParam searchParam, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		// Wraps the caller's listener to log main/sub stream counts on success. The result is
		// forwarded unchanged whether or not it succeeded.
		qvDeviceInterface.getRecord(device, needParseFile, searchParam, checkRet(new LoadListener<QvSearchMedia>() {
			@Override
			public void onResult(QvResult<QvSearchMedia> qvResult) {
				if (qvResult.retSuccess()) {
					LogUtil.i("find record list, main stream count: " + qvResult.getResult().getMainStreamCount() + " ,sub stream count: " + qvResult.getResult().getSubStreamCount());
				}
				listener.onResult(qvResult);
			}
		}, lambda));
	}

	private void getRecordFileUrlLambda(QvMediaFile recordFile, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getRecordFileUrl(device, recordFile, checkRet(listener, lambda));
	}

	private void getRecordSearchLambda(String channelUid, int storageType, String time, String endTime, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getRecordSearch(device, channelUid, storageType, time, endTime, checkRet(listener, lambda));
	}

	/**
	 * This overload searches by timestamp and schedule flags and checks results with checkCgiRet,
	 * unlike the channel/time-range overload above.
	 */
	private void getRecordSearchLambda(long time, int sched, int isConstantBitRate, int type, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getRecordSearch(device, time, sched, isConstantBitRate, type, checkCgiRet(device, listener, lambda));
	}

	private void getResetInfoLambda(LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getResetInfo(device, checkRet(listener, lambda));
	}

	private void getResetInfoAltLambda(LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getResetInfo(device, checkRet(listener, lambda));
	}

	private void getRingtoneFileUrlLambda(String phoneNumber, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getRingtoneFileUrl(device, phoneNumber, checkRet(listener, lambda));
	}

	private void getSIPParamListLambda(LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getSIPParamList(device, checkRet(listener, lambda));
	}

	private void getShareNvrAlarmInputInfoLambda(int nodeChn, int type, boolean isShareNvr, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getShareNvrAlarmInputInfo(device, nodeChn, type, isShareNvr, checkCgiRet(device, listener, lambda));
	}

	private void getSmartLightInfoLambda(LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getSmartLightInfo(device, checkRet(listener, lambda));
	}

	private void getSmartLightInfoLambda(int type, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getSmartLightInfo(device, type, checkRet(listener, lambda));
	}

	private static void getSoundLightConfigLambda(int type, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getSoundLightConfig(device, type, listener);
	}

	private static void getSoundLightConfigLambda(int channelId, int type, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getSoundLightConfig(device, channelId, type, listener);
	}

	private void getStorageInfoLambda(LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getStorageInfo(device, checkCgiRet(device, listener, lambda));
	}

	private void getSystemAudioAbilityLambda(LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getSystemAudioAbility(device, checkCgiRet(device, listener, lambda));
	}

	private void getSystemAudioAbilityLambda(int chn, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getSystemAudioAbility(device, chn, checkCgiRet(device, listener, lambda));
	}

	private void getSystemInfoLambda(LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getSystemInfo(device, checkCgiRet(device, listener, lambda));
	}

	private void getSystemInfoLambda(int mask, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getSystemInfo(device, mask, checkCgiRet(device, listener, lambda));
	}

	private void getTempPwdUnlockInfoLambda(LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getTempPwdUnlockInfo(device, checkRet(listener, lambda));
	}

	private void getUnlockQrCodeInfoLambda(String lockUid, String reqType, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getUnlockQrCodeInfo(device, lockUid, reqType, checkRet(listener, lambda));
	}

	private void getUpgradeProcessLambda(LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getUpgradeProcess(device, checkRet(listener, lambda));
	}

	private void getUpgradeProcessLambda(int type, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getUpgradeProcess(device, type, checkRet(listener, lambda));
	}

	private void getUpgradeStatusLambda(LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getUpgradeStatus(device, checkRet(listener, lambda));
	}

	private void getUpgradeStatusLambda(int type, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getUpgradeStatus(device, type, checkRet(listener, lambda));
	}

	private void getUpgradeVersionLambda(LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getUpgradeVersion(device, checkRet(listener, lambda));
	}

	private void getUpgradeVersionLambda(int type, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getUpgradeVersion(device, type, checkRet(listener, lambda));
	}

	private void getUploadRingtoneListLambda(LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getUploadRingtoneList(device, checkRet(listener, lambda));
	}

	private void getVSUAlarmProgramLambda(int startNode, int nodeSize, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getVSUAlarmProgram(device, startNode, nodeSize, checkRet(listener, lambda));
	}

	private void getVideoConfigurationFpsInfoLambda(QvChannelFpsInfo.Content content, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getVideoConfigurationFPSInfo(device, content, checkCgiRet(device, listener, lambda));
	}

	private void getVideoConfigurationFpsInfoLambda(int channelId, QvChannelFpsInfo.Content content, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getVideoConfigurationFPSInfo(device, channelId, content, checkCgiRet(device, listener, lambda));
	}

	private void getVideoConfigurationInfoLambda(Boolean isUseSmartEncode, String smartStream, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getVideoConfigurationInfo(device, isUseSmartEncode, smartStream, checkCgiRet(device, listener, lambda));
	}

	private void getVideoLostOrVideoShelterInfoLambda(int eventType, int isShareNvr, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getVideoLostOrVideoShelterInfo(device, eventType, isShareNvr, checkCgiRet(device, listener, lambda));
	}

	private void getVoiceFileUrlLambda(QvDeviceVoiceInfo.File voiceFile, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getVoiceFileUrl(device, voiceFile, checkRet(listener, lambda));
	}

	private void getVoiceInfoLambda(LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getVoiceInfo(device, checkRet(listener, lambda));
	}

	private void getVolumeInfoLambda(LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getVolumeInfo(device, checkRet(listener, lambda));
	}

	private void getVsuNetworkConfigLambda(String cardName, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getVsuNetworkConfig(device, cardName, checkRet(listener, lambda));
	}

	private void getVsuNetworkConfigLambda(String cardName, int prefix, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getVsuNetworkConfig(device, cardName, prefix, checkRet(listener, lambda));
	}

	private void getWifiListLambda(LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getWifiList(device, checkRet(listener, lambda));
	}

	private void getfishEyeAlarmMotionDetectionVLambda(int chn, LoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		qvDeviceInterface.getfishEyeAlarmMotionDetectionV(device, chn, checkCgiRet(device, listener, lambda));
	}

	/**
	 * TextUtils.isEmpty treats both null and "" as missing, so the device always receives an
	 * account id, falling back to "0".
	 */
	private void modifyAuthCodeLambda(String oldAuthCode, String newAuthCode, SimpleLoadListener listener, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		String accountId = SDKVariates.ACCOUNT_ID;
		if (TextUtils.isEmpty(SDKVariates.ACCOUNT_ID)) {
			accountId = "0";
		}
		// For these devices the listener gets the raw result. The device object, the IP cache and
		// the stored record are not updated here.
		if (device.isLtDevice()) {
			qvDeviceInterface.modifyAuthCode(device, accountId, oldAuthCode, newAuthCode, listener);
		} else {
			qvDeviceInterface.modifyAuthCode(device, accountId, oldAuthCode, newAuthCode, checkRet((SimpleLoadListener) ret -> {
				// -24 is reported to the listener as -10010. No local state is changed in that
				// case.
				if (ret == -24) {
					ret = -10010;
				} else if (ret == 0) {
					// Local state changes only on 0, and the in-memory device is updated before
					// the listener is told of success.
					device.setAuthCode(newAuthCode);
					if (device.isLocalMode()) {
						// The cache entry is keyed by IP plus the encoded old code, so oldAuthCode
						// must be used here. Encoding the new code would miss the stale entry.
						QvCacheSpUtil.getInstance().removeAppDeviceIpDataCache(device.getIp(), QvEncrypt.EncodeDevicePassword(oldAuthCode));
						// Persists the new code so a later load of the stored device does not
						// bring back the old one.
						QvDeviceBean_Table.updateDeviceBeanInfo(device, (QvDeviceBean dev) -> dev.setAuthCode(newAuthCode));
					}
				}
				// Called exactly once per result, with the possibly remapped code.
				listener.onResult(ret);
			}, lambda));
		}
	}

	/**
	 * Same flow as the overload above, except customId is forwarded on the non-Lt path only. The
	 * Lt path ignores it.
	 */
	private void modifyAuthCodeLambda(String oldAuthCode, String newAuthCode, SimpleLoadListener listener, int customId, QvDeviceInterface qvDeviceInterface, QvDevice device, CheckCallBack.OnRetryCallBack lambda) {
		String accountId = SDKVariates.ACCOUNT_ID;
		if (TextUtils.isEmpty(SDKVariates.ACCOUNT_ID)) {
			accountId = "0";
		}
		// As above, these devices get the raw result with no local updates.
		if (device.isLtDevice()) {
			qvDeviceInterface.modifyAuthCode(device, accountId, oldAuthCode, newAuthCode, listener);
		} else {
			qvDeviceInterface.modifyAuthCode(device, accountId, oldAuthCode, newAuthCode, customId, checkRet((SimpleLoadListener) ret -> {
				// -24 is reported as -10010, matching the overload above.
				if (ret == -24) {
					ret = -10010;
				} else if (ret == 0) {
					device.setAuthCode(newAuthCode);
					if (device.isLocalMode()) {
						// Uses the old code for the cache key for the same reason as above.
						QvCacheSpUtil.getInstance().removeAppDeviceIpDataCache(device.getIp(), QvEncrypt.EncodeDevicePassword(oldAuthCode));
						QvDeviceBean_Table.updateDeviceBeanInfo(device, dev -> dev.setAuthCode(newAuthCode));
					}
				}
				listener.onResult(ret);
			}, lambda));
		}
	}
}
