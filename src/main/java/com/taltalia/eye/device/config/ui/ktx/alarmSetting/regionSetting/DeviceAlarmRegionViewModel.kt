/*
 * Drives one player core for the region screen: initData creates it on the preview surface, play
 * starts or stops it, and onCleared stops it. After a start, a coroutine polls the core every 200
 * ms and maps its state onto playState and previewState. The poll stops at the first playing or
 * failure state. saveAlarmMotionDetectionContentSupportMutex sends the region settings and reports
 * success in saveState.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting.regionSetting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.taltalia.core.QvPlayerCore
import com.taltalia.eye.device.config.model.repository.DeviceConfigRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.openapi.QvOpenSDK
import com.taltalia.qvplayer.view.MyGLSurfaceView
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Live picture of the channel behind the region grid, and the save of the grid.
 */
class DeviceAlarmRegionViewModel(private val repository: DeviceConfigRepository) : BaseDeviceViewModel() {

    /**
     * 0 connecting, 1 playing, 2 stopped (the play button shows).
     */
    val playState = MutableLiveData<Int>()

    /**
     * The status line: 2 connecting, 4 playing (no text), 101 device offline, -100 nothing to say,
     * else the player's code.
     */
    val previewState = MutableLiveData<Int>()
    val saveState = MutableLiveData<Boolean>()

    private var playerCore: QvPlayerCore? = null
    private var watchJob: Job? = null

    fun initData(playView: MyGLSurfaceView, channelId: String) {
        // A channel id that isn't a number, e.g. "ch2", opens channel 1.
        val core = QvOpenSDK.getInstance().createPlayCore(uid, channelId.toIntOrNull() ?: 1)
        core.setPlayView(playView, 0)
        playerCore = core
    }

    fun play(start: Boolean) {
        // Does nothing before initData. Each call cancels any running poll, so only one poll
        // watches the core.
        val core = playerCore ?: return
        watchJob?.cancel()
        if (!start) {
            core.stop()
            playState.postValue(2)
            previewState.postValue(-100)
            return
        }
        playState.postValue(0)
        previewState.postValue(QvPlayerCore.STATE_CONNECTING)
        core.startPreviewPlay()
        watchJob = viewModelScope.launch {
            while (isActive) {
                delay(200)
                when (val state = core.playerState) {
                    // Connecting and ready keep the poll going. It ends only on playing, any other
                    // state, a later play call, or the view model being cleared.
                    QvPlayerCore.STATE_CONNECTING, QvPlayerCore.STATE_READY -> continue
                    QvPlayerCore.STATE_PLAYING -> {
                        playState.postValue(1)
                        previewState.postValue(QvPlayerCore.STATE_PLAYING)
                        return@launch
                    }
                    else -> {
                        playState.postValue(2)
                        // Offline becomes 101 for the status line. Any other state is passed on as
                        // is.
                        previewState.postValue(if (state == QvPlayerCore.RESULT_DEVICE_OFFLINE) 101 else state)
                        return@launch
                    }
                }
            }
        }
    }

    fun saveAlarmMotionDetectionContentSupportMutex(info: QvAlarmMotionDetectionVInfo) {
        launch {
            val ret = repository.setAlarmMotionDetectionContentSupportMutex(uid, info)
            // A failure leaves saveState untouched and shows the code instead.
            if (ret == 0) saveState.postValue(true) else showResult(ret)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The poll runs in viewModelScope, which is cancelled on clear. Stopping the core here
        // ends the preview as well.
        playerCore?.stop()
    }
}
