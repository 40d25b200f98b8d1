/*
 * Runs the alarm-voice screen for one device. It loads a channel's alarm voice list, applies set
 * or delete commands through the repository, and downloads and plays a chosen clip. A clip arrives
 * as base64 text and is written under the app files directory as uid plus item name. Names ending
 * in .pcm are streamed as 8000 Hz mono 16-bit PCM through an AudioTrack, and all other files go to
 * MediaPlayer. Progress is posted to playState as one of the STATUS_ values. The lifecycle
 * callbacks record ON_RESUME or ON_STOP in state, which the download callbacks check before they
 * start playback.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmVoice

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.AudioTrack
import android.media.MediaPlayer
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.taltalia.common.base.App
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.util.ConvertUtils
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvToastUtil
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import kotlinx.coroutines.launch

class DeviceAlarmVoiceControlViewModel(private val repository: DeviceConfigVRepository) : BaseDeviceViewModel(), LifecycleObserver {
    /**
     * Values posted to playState: DOWNLOAD while a clip is fetched, PLAYING while audio runs,
     * COMPLETE after finishing, stopping or failing, and INIT from init().
     */
    companion object {
        const val STATUS_INIT: Int = 0
        const val STATUS_COMPLETE: Int = 1
        const val STATUS_PLAYING: Int = 2
        const val STATUS_DOWNLOAD: Int = 3
    }

    /**
     * Holds only ON_RESUME or ON_STOP once a callback has run, and stays null until then.
     */
    var state: Lifecycle.Event? = null
    var alarmVoiceInfo: MutableLiveData<QvDeviceAlarmVoiceInfo> = MutableLiveData()
    val statusState: MutableLiveData<Boolean> = MutableLiveData()
    val notifySelectItem: MutableLiveData<String> = MutableLiveData()
    /**
     * Name of the clip most recently requested or set. A finished download plays only if it still
     * matches.
     */
    val playItem: MutableLiveData<String> = MutableLiveData()
    private val channelNumber: MutableLiveData<Int> = MutableLiveData()
    /**
     * Written with setValue, so retry can read it at once. channelNumber uses postValue and may
     * lag behind it.
     */
    var channelNo1: MutableLiveData<Int> = MutableLiveData()
    internal val playState: MutableLiveData<Int> = MutableLiveData()
    /**
     * Replaced with a fresh instance after each completed playback, because the completion
     * listener releases the old one.
     */
    var mediaPlayer: MediaPlayer = MediaPlayer()
    /**
     * Smallest buffer the track accepts for this format. It is used both as the track buffer and
     * as the chunk size for each file read.
     */
    private var bufferSize = AudioTrack.getMinBufferSize(
        8000,
        AudioFormat.CHANNEL_CONFIGURATION_MONO,
        AudioFormat.ENCODING_PCM_16BIT
    )
    private var audioPlayer: AudioTrack
    private val disposablePlay = CompositeDisposable()
    /**
     * Set only in onCleared, so release() never calls isPlaying on a released player, which would
     * throw.
     */
    private var mediaPlayerReleased = false
    val mPath = App.instances.filesDir.toString() + File.separator

    init {
        audioPlayer = AudioTrack(
            AudioManager.STREAM_MUSIC,
            8000,
            AudioFormat.CHANNEL_CONFIGURATION_MONO,
            AudioFormat.ENCODING_PCM_16BIT,
            bufferSize,
            AudioTrack.MODE_STREAM
        )

    }

    /**
     * Uses the same uid plus name scheme as the download. A file that is absent is ignored.
     */
    private fun deleteVoiceFile(fileName: String) {
        var file = File(mPath + "/" + fileName)
        if (file.exists()) {
            file.delete()
        }
    }

    @SuppressLint("MissingPermission")
    private fun initTrack() {
    }

    /**
     * Streams the file on an io thread, writing bufferSize chunks into the track until end of file
     * or until disposablePlay is cleared. Success calls recordPause on the main thread. Any
     * exception shows the play error message.
     */
    private fun play(file: File) {
        setStatus(STATUS_PLAYING)
        disposablePlay.add(Observable.create<Int> { emitter ->
            val fis = FileInputStream(file)
            val dis = DataInputStream(fis)
            try {
                if (audioPlayer.state != AudioRecord.STATE_INITIALIZED) {
                    initTrack()
                }
                audioPlayer.play()
                var buffer = ByteArray(bufferSize)
                var count = 0
                // The last chunk may be shorter than the buffer, so only count bytes are written.
                while (!emitter.isDisposed && dis.read(buffer).also { count = it } != -1) {
                    audioPlayer.write(buffer, 0, count)
                }
                // The emitted value is never read. It only triggers the success callback.
                emitter.onNext(0)
                emitter.onComplete()
            } catch (e: Exception) {
                e.printStackTrace()
                emitter.onError(e)
            } finally {
                // Closing here covers success, error and a loop left early by disposal.
                dis.close()
                fis.close()
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                recordPause()
            }, {
                showMessage(R.string.key_play_audio_error)
                LogUtil.e("audio", "Error playing audio: $it")
            }))
    }

    /**
     * prepare() blocks the calling thread. An IOException posts COMPLETE and shows the play error
     * before start is reached.
     */
    private fun playVideo(url: String) {
        try {
            mediaPlayer.reset()
            mediaPlayer.setDataSource(url)
            mediaPlayer.prepare()
        } catch (e: IOException) {
            e.printStackTrace()
            setStatus(STATUS_COMPLETE)
            showMessage(R.string.key_play_audio_error)
            return
        }
        mediaPlayer.start()
        setStatus(STATUS_PLAYING)
        // Releasing the finished player and swapping in a new one keeps the next reset() call
        // valid.
        mediaPlayer.setOnCompletionListener { mp ->
            mp.release()
            mediaPlayer = MediaPlayer()
            setStatus(STATUS_COMPLETE)
        }
    }

    /**
     * Called from onDestroy and onCleared. After release the track is no longer initialized, so a
     * second call skips it.
     */
    private fun release() {
        setStatus(STATUS_COMPLETE)
        if (audioPlayer.state == AudioRecord.STATE_INITIALIZED) {
            audioPlayer.stop()
            audioPlayer.release()
        }

        if (!mediaPlayerReleased && mediaPlayer.isPlaying) {
            mediaPlayer.stop()
            mediaPlayer.reset()
        }
    }


    /**
     * postValue allows calls from background threads. Several posts made before the main thread
     * runs leave only the last value.
     */
    private fun setStatus(status: Int) {
        playState.postValue(status)
    }

    /**
     * For example, uid A1 and name door.pcm produce file A1door.pcm, played by play(). The name
     * door.mp3 goes through playVideo(). The conversion runs only on Android 8.0 and later.
     */
    fun getAlarmVoiceFile(info: QvAlarmVoiceInfo) {
        playItem.postValue(info.name)
        setStatus(STATUS_DOWNLOAD)
        viewModelScope.launch {
            val resp = repository.getAlarmVoiceFile(uid, info)
            // Each nested field is checked so the later !! operators cannot fail.
            if (resp.retSuccess()
                && resp.result != null
                && resp.result!!.body.content.channel != null
                && resp.result!!.body.content.channel.whistlelist != null
            ) {
                val whistlelist = resp.result!!.body.content.channel.whistlelist
                // Playback is skipped once the screen has stopped or another item was selected
                if (info.name.endsWith(".pcm")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ConvertUtils.base64ToPcmFile(
                            whistlelist.whistle,
                            uid + info.name,
                            mPath
                        ) { result ->
                            if (state != null && state == Lifecycle.Event.ON_STOP) return@base64ToPcmFile
                            if ( playItem.value == info.name) play(File(result.result!!))
                        }
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ConvertUtils.base64ToFile(
                            whistlelist.whistle,
                            uid + info.name,
                            mPath
                        ) { result ->
                            if (state != null && state == Lifecycle.Event.ON_STOP) return@base64ToFile
                            if ( playItem.value == info.name) playVideo(result.result!!)
                        }
                    }
                }

            } else {
                // A failed response or a missing payload ends the download state and shows the
                // download error.
                setStatus(STATUS_COMPLETE)
                showMessage(R.string.key_download_audio_error)
            }
        }
    }

    fun init() {
        setStatus(STATUS_INIT)
        initTrack()
    }

    /**
     * Clearing disposablePlay first makes a running PCM loop exit at its next chunk. The
     * MediaPlayer is then released for good.
     */
    override fun onCleared() {
        super.onCleared()
        disposablePlay.clear()
        release()
        mediaPlayer.release()
        mediaPlayerReleased = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        release()
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        state = Lifecycle.Event.ON_RESUME
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop(){
        state = Lifecycle.Event.ON_STOP
    }

    /**
     * Plays a file already on disk without downloading it, choosing the player by the same .pcm
     * suffix rule.
     */
    fun playAlarmVoice(file: File) {
        if (file.name.endsWith(".pcm")) play(file) else {
            var uri = file.path
            playVideo(uri)
        }
    }

    fun queryAlarmVoiceList(channelNo: Int) {
        // setValue must run on the main thread, so this method must be called from there.
        channelNo1.value = channelNo
        channelNumber.postValue(channelNo)
        launch {
            val alarmVoiceInfoResult = repository.queryAlarmVoiceInfo(uid, channelNo)
            // Code 0 posts the list. -10007 passes false to setLoadRet, any other failure passes
            // true, and both failure cases toast the SDK's message for the code.
            if (alarmVoiceInfoResult.code == 0) {
                val result = alarmVoiceInfoResult.result
                alarmVoiceInfo.postValue(result)
                setLoadRet(true)
            } else {
                if (alarmVoiceInfoResult.code == -10007){
                    setLoadRet(false)
                }else{
                    setLoadRet(true)
                }
                QvToastUtil.showS(QvSdkErrorUtil.getSdkResult(alarmVoiceInfoResult.code))
            }
        }
    }

    /**
     * Only stops the track and keeps it, so the next play() can reuse it.
     */
    fun recordPause() {
        setStatus(STATUS_COMPLETE)
        if (audioPlayer.state == AudioRecord.STATE_INITIALIZED) {
            audioPlayer.stop()
        }
    }

    /**
     * Does nothing if no channel has been queried yet.
     */
    override fun retry() {
        super.retry()
        channelNo1.value?.let { queryAlarmVoiceList(it) }
    }

    fun setAlarmVoiceList(info: QvAlarmVoiceInfo) {
        // ctrl 3 takes the delete path. It shows the loading indicator, refreshes the list and
        // removes the local copy on success.
        if(info.ctrl==3){
            viewModelScope.launch {
                showOrHideLoading(true)
                val result = repository.setAlarmVoiceInfo(uid, info)
                if (result == 0) {
                    channelNumber.value?.let { queryAlarmVoiceList(it) }
                    showMessage(R.string.delete_succeed)
                    // Same uid plus name scheme as the downloaded file.
                    deleteVoiceFile(uid+info.name)
                }else{
                    showOrHideLoading(false)
                    showMessage(R.string.delete_failed)
                }
            }
        }else {

            launch {
                val result = repository.setAlarmVoiceInfo(uid, info)
                if (result == 0) {
                    notifySelectItem.postValue(info.name)
                    statusState.postValue(true)
                    playItem.postValue(info.name)
                    // ctrl 5 picks the operation messages. Other values pick the setup messages.
                    if (info.ctrl == 5){
                        showMessage(R.string.operation_success)
                    }else{
                        showMessage(R.string.general_setup_succeed)
                    }
                } else {
                    if (info.ctrl == 5){
                        showMessage(R.string.operation_fail)
                    }else{
                        showMessage(R.string.alarm_output_setting_fail)
                    }
                }
            }
        }
    }

    /**
     * Disposing the stream ends the PCM loop. MediaPlayer is stopped but not reset here, and
     * playVideo resets it before its next use.
     */
    fun stopAlarmVoice() {
        setStatus(STATUS_COMPLETE)
        disposablePlay.clear()
        if (audioPlayer.state == AudioRecord.STATE_INITIALIZED) {
            audioPlayer.stop()
        }
        if (mediaPlayer.isPlaying) {
            mediaPlayer.stop()
        }
    }
}
