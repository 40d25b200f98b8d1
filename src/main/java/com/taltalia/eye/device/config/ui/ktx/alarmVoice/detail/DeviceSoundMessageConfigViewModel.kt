/*
 * Records mono 16-bit PCM at 8000 Hz from the microphone into a cache file, plays that file back,
 * and posts the recording status and a running time string through LiveData. recordStart starts
 * the timer and recordSwitch(true), which reads the AudioRecord into the file on an io thread
 * until disposeRecord is cleared. recordStop ends that loop and rejects short takes. recordPlay
 * streams recordFile into an AudioTrack on an io thread, and recordPause runs when playback ends
 * or fails. init must run first, because recordPause, recordPlay and onCleared use the lateinit
 * audioPlayer.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmVoice.detail

import android.annotation.SuppressLint
import android.media.AudioFormat.CHANNEL_CONFIGURATION_MONO
import android.media.AudioFormat.CHANNEL_IN_MONO
import android.media.AudioFormat.ENCODING_PCM_16BIT
import android.media.AudioManager.STREAM_MUSIC
import android.media.AudioRecord
import android.media.AudioTrack
import android.media.AudioTrack.MODE_STREAM
import android.media.MediaRecorder
import androidx.lifecycle.MutableLiveData
import com.taltalia.common.base.App
import com.taltalia.common.base.logE
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.publico.utils.LogUtil
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.BufferedOutputStream
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DeviceSoundMessageConfigViewModel : BaseDeviceViewModel() {

    /**
     * Values posted to statusState: init, then recording, then complete, which alternates with
     * playing until reset returns to init.
     */
    companion object {
        const val STATUS_RECORD_INIT = 0
        const val STATUS_RECORDING = 1
        const val STATUS_RECORD_COMPLETE = 2
        const val STATUS_RECORD_PLAYING = 3
    }

    /**
     * Holds one read chunk and is allocated by audioRecordDelegate the first time audioRecord is
     * accessed.
     */
    private lateinit var recordData: ByteArray
    /**
     * Lets recordSwitch ignore a request that repeats the current state.
     */
    private var isRecord = false
    /**
     * Set by initTrack; play reads the file in chunks of this many bytes.
     */
    private var bufferSize = 0

    private lateinit var audioPlayer: AudioTrack

    private var file: File? = null

    /**
     * Assigned on the io thread when a recording starts and stays null until then, so recordPlay
     * does nothing before the first recording.
     */
    internal var recordFile: File? = null
    internal val statusState = MutableLiveData<Int>()
    internal val notifyTimeState = MutableLiveData<String>()
    /**
     * Read by the timer coroutine on every pass; cancleTime clears it to end the loop.
     */
    internal var isTimerLoop = false

    /**
     * The delegate is kept as its own field so onCleared can call isInitialized and skip creating
     * an AudioRecord only to release it.
     */
    @SuppressLint("MissingPermission")
    private val audioRecordDelegate = lazy {
        val recordBuffer = AudioRecord.getMinBufferSize(8000, CHANNEL_IN_MONO, ENCODING_PCM_16BIT)
        recordData = ByteArray(recordBuffer)
        AudioRecord(MediaRecorder.AudioSource.MIC, 8000, CHANNEL_IN_MONO, ENCODING_PCM_16BIT, recordBuffer)
    }

    /**
     * "SS" is the millisecond field padded to at least two digits, so a time whose millisecond
     * part is 7 formats as ":07".
     */
    @SuppressLint("SimpleDateFormat")
    private val simpleDateFormat = SimpleDateFormat(":SS")

    /**
     * Posts the current clock value about every 10 ms on a background dispatcher, so it uses
     * postValue; the loop stops only when isTimerLoop becomes false.
     */
    private fun countDownTime() {
        isTimerLoop = true
        CoroutineScope(Dispatchers.Default).launch {
            while (isTimerLoop) {
                delay(10)
                notifyTimeState.postValue(stampToTime(System.currentTimeMillis()))
            }
        }
    }

    private fun cancleTime() {
        isTimerLoop = false
    }

    @SuppressLint("SimpleDateFormat")
    fun stampToTime(time:Long):String{
        return simpleDateFormat.format(Date(time))
    }

    private val disposeRecord = CompositeDisposable()
    private val disposablePlay = CompositeDisposable()

    private val audioRecord by audioRecordDelegate

    private fun recordSwitch(isRecord: Boolean) {
        // Same state as now: nothing to start or stop.
        if (this.isRecord == isRecord) return
        this.isRecord = isRecord

        if (isRecord) {
            setStatus(STATUS_RECORDING)
            // If the recorder failed to initialise, the code reports -10016 and returns before
            // writing any file.
            if (audioRecord.state != AudioRecord.STATE_INITIALIZED) {
                logE("audio record state error, current state: ${audioRecord.state}")
                showResult(-10016)
                return
            }
            if (recordFile?.exists() == true) recordFile?.delete()
            audioRecord.startRecording()
            Observable
                .create<Int> {
                    //将录音内容存到文件中（在androidQ之后，应该是存入到APP内部存储）
                    //先判断cache文件夹中是否有这个音频文件
                    val recordSaveFilePath = App.instances.cacheDir.toString() + File.separator + "voiceRecordCache.pcm";
                    val saveFile = File(recordSaveFilePath)
                    recordFile = saveFile
                    if (saveFile.exists()) saveFile.delete()
                    saveFile.createNewFile()

                    val fileOutputStream = FileOutputStream(saveFile)
                    val outputStream = BufferedOutputStream(fileOutputStream)

                    // Blocking reads continue until disposeRecord.clear() disposes the emitter;
                    // the flush and close after the loop push buffered bytes into the file.
                    while (!it.isDisposed) {
                        val size = audioRecord.read(recordData, 0, recordData.size)
                        if (size > 0) outputStream.write(recordData, 0, size)
                    }
                    outputStream.flush()
                    outputStream.close()
                    fileOutputStream.close()
                }
                .subscribeOn(Schedulers.io())
                .subscribe(object : Observer<Int> {
                    override fun onSubscribe(d: Disposable) {
                        disposeRecord.add(d)
                    }

                    override fun onNext(t: Int) {
                    }

                    override fun onError(e: Throwable) {
                        logE(e)
                    }

                    override fun onComplete() {
                    }
                })
        } else {
            // Clearing disposeRecord ends the read loop; stop runs only on an initialised
            // recorder.
            cancleTime()
            disposeRecord.clear()
            if (audioRecord.state == AudioRecord.STATE_INITIALIZED) {
                audioRecord.stop()
            }
            setStatus(STATUS_RECORD_COMPLETE)
        }
    }

    private fun initTrack() {
        bufferSize = AudioTrack.getMinBufferSize(8000, CHANNEL_CONFIGURATION_MONO, ENCODING_PCM_16BIT)
        audioPlayer = AudioTrack(STREAM_MUSIC, 8000, CHANNEL_CONFIGURATION_MONO, ENCODING_PCM_16BIT, bufferSize, MODE_STREAM)
    }

    private fun play() {
        Observable
            .create<Int> { emitter ->
                val fileInputStream = FileInputStream(recordFile)
                val dataInputStream = DataInputStream(fileInputStream)
                // Rebuilds the track if construction failed or it was released.
                if (audioPlayer.state != AudioTrack.STATE_INITIALIZED) initTrack()
                audioPlayer.play()
                val readBuffer = ByteArray(bufferSize)
                var readLength = bufferSize

                try {
                    while (!emitter.isDisposed) {
                        try {
                            var index = 0
                            // Fills readBuffer byte by byte until it is full or the stream is
                            // empty. If bufferSize were 640 and 1000 bytes remained, the first
                            // pass writes 640 bytes and the second writes 360. Because 360 is not
                            // 640, the loop breaks at end of file.
                            while (dataInputStream.available() > 0 && index < readBuffer.size) {
                                readBuffer[index] = dataInputStream.readByte()
                                ++index
                            }
                            audioPlayer.write(readBuffer, 0, index)
                            readLength = bufferSize
                            if (index != readLength) break
                        } catch (e: Exception) {
                            LogUtil.printStackTrace(e)
                            break
                        }
                    }
                } finally {
                    dataInputStream.close()
                    fileInputStream.close()
                }

                // A pause that already cleared disposablePlay does not receive a second onNext, so
                // recordPause is not called again.
                if (!emitter.isDisposed) {
                    emitter.onNext(0)
                    emitter.onComplete()
                }
            }
            .subscribeOn(Schedulers.io())
            .subscribe(
                object : Observer<Int> {
                    override fun onSubscribe(d: Disposable) {
                        disposablePlay.add(d)
                    }

                    // Playback reached the end: return to the complete status and stop the track.
                    override fun onNext(t: Int) {
                        recordPause()
                    }

                    override fun onError(e: Throwable) {
                        logE(e)
                        recordPause()
                    }

                    override fun onComplete() {
                    }
                }
            )
    }

    /**
     * postValue lets this be called from io and coroutine threads.
     */
    private fun setStatus(status: Int) {
        statusState.postValue(status)
    }

    private fun release() {
        audioPlayer.stop()
        audioPlayer.release()
    }

    /**
     * Must be called before any playback, pause or clearing, because it creates audioPlayer.
     */
    fun init() {
        setStatus(STATUS_RECORD_INIT)
        initTrack()
    }

    /**
     * Stops playback, returns to the init status and deletes the recorded file; recordFile keeps
     * pointing at the deleted path.
     */
    fun reset() {
        recordPause()
        setStatus(STATUS_RECORD_INIT)
        recordFile?.delete()
    }

    fun recordStart() {
        countDownTime()
        recordSwitch(true)
    }

    /**
     * Returns false for time below 200 and resets the status to init. For example, 150 gives false
     * and the init status; 200 gives true and leaves the status at complete.
     */
    fun recordStop(time: Int): Boolean {
        var complete = false
        recordSwitch(false)
        if (time < 200) {
            setStatus(STATUS_RECORD_INIT)
            cancleTime()
            complete = false
        } else {
            complete = true
        }

        return complete
    }

    /**
     * Without a recording file this does nothing and the status does not change.
     */
    fun recordPlay() {
        recordFile?.let {
            setStatus(STATUS_RECORD_PLAYING)
            play()
        }
    }

    /**
     * Clearing disposablePlay disposes the emitter, so the play loop exits on its next check.
     */
    fun recordPause() {
        setStatus(STATUS_RECORD_COMPLETE)
        disposablePlay.clear()
        if (audioPlayer.state == AudioTrack.STATE_INITIALIZED) audioPlayer.stop()
    }

    /**
     * Disposes both streams before releasing the native recorder and player.
     */
    override fun onCleared() {
        super.onCleared()
        disposablePlay.clear()
        disposeRecord.clear()
        if (audioRecordDelegate.isInitialized()) audioRecord.release()
        release()
    }

    override fun retry() {

    }
}
