/*
 * Lists the alarm sounds of one device channel and lets the user select, delete and preview them,
 * and record a new one when the screen is opened with index 1. initData reads the device uid and
 * channel from the intent and asks the view model for the sound list. The observers in
 * startObserve copy free space, the count limit and the name length into fields, then build or
 * refresh the adapter. Adapter callbacks lead to checkFile, saveAlarmVoice and a delete dialog,
 * which all go through the view model. Play-state updates reach showStatus so the adapter can mark
 * the row named by currentPlay.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmVoice

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DeviceActivityAlarmConfigVBinding
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.detail.DeviceSoundMessageConfigActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvlib.util.QvPermissionUtils
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

class DeviceAlarmVoiceControlActivity :
    BaseDeviceVMActivity<DeviceActivityAlarmConfigVBinding>() {

    private val viewModel: DeviceAlarmVoiceControlViewModel by viewModel()

    /**
     * Read from the "index" extra; only the value 1 adds the record button.
     */
    private var channelAlarmVoice = 0
    private var channelNo = 0
    private var maxSize = 0
    private var freespace: Long = 0
    private var fileList: MutableList<QvDeviceAlarmVoiceInfo.File>? = null 
    private var alarmVoiceAdapter: DeviceAlarmVoiceAdapter? = null
    /**
     * Recomputed on each alarmVoiceInfo update as filenum >= filemax; while true, the record
     * button only shows a toast.
     */
    private var fileCountFull = false
    /**
     * Sound name the adapter marks with the play state; set when the list loads, from playItem,
     * and when a local file is played.
     */
    private var currentPlay: String = ""

    /**
     * Last play state from the view model, -1 until the first update; checkFile treats 2 as
     * playing.
     */
    private var currentState = -1
    /**
     * Set in initData, which must run before checkFile, initAdapter or the record button read it.
     */
    private lateinit var uId: String

    override fun getViewBinding(): DeviceActivityAlarmConfigVBinding {
        return DeviceActivityAlarmConfigVBinding.inflate(layoutInflater)
    }

    override fun getBaseViewModel(): BaseDeviceViewModel {
        return viewModel
    }

    override fun initData() {
        uId = intent.getStringExtra("intent_device_uid").toString()
        channelNo = intent.getIntExtra("DevChNo", 1)
        viewModel.channelNo1.value = channelNo
        viewModel.init()
        lifecycle.addObserver(viewModel)
        // Offline: report a failed load to the view model and skip the query, so no list arrives.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            viewModel.apply { setLoadRet(false) }
            return
        }
        viewModel.queryAlarmVoiceList(channelNo)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_alarm_voice_setting))
        channelAlarmVoice = intent.getIntExtra("index", 0) ?: 0
        if (channelAlarmVoice == 1) {
            setRightBtn(R.drawable.selector_add_dev) {
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    showMessage(R.string.key_network_unavailable)
                    return@setRightBtn
                }
                // Inside the recordAudio callback the checks run in order: count limit, then
                // Android 8.0 (O) or newer, then free space.
                QvPermissionUtils.recordAudio(mContext) {
                    if (fileCountFull) {
                        ToastUtils.showL(getString(R.string.key_record_sound_file_max_count))
                        return@recordAudio
                    }
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        // this feature is not supported in this version of the Android system
                        ToastUtils.showL(getString(R.string.key_record_not_support))
                        return@recordAudio
                    }
                    // freespace is compared after toInt; for example 200000 passes and 160000 is
                    // refused.
                    if (freespace.toInt() <= 160000) {
                        // insufficient space
                        ToastUtils.showL(getString(R.string.key_record_message_file_no_space))
                        return@recordAudio
                    }
                    val intent = Intent(mContext, DeviceSoundMessageConfigActivity::class.java)
                    intent.putExtra("intent_device_uid", uId)
                    intent.putExtra("alarm_sound_max_capacity", freespace)
                    intent.putExtra("DevChNo", channelNo)
                    intent.putExtra("maxNameSize", maxSize)
                    // Request code 0; onActivityResult does not check the code and reloads on any
                    // RESULT_OK.
                    startActivityForResult(intent, 0)
                }
            }
        }
    }

    override fun startObserve(): KtxBaseViewModel {
        // Example: filenum 5 and filemax 5 set fileCountFull. The adapter is built or refreshed
        // only when fileList is non-null.
        viewModel.alarmVoiceInfo.observe(this) {
            freespace = it.freespace
            fileCountFull = it.filenum >= it.filemax
            maxSize = it.namemax
            it.fileList?.let { list ->
                fileList = list
                currentPlay = it.alarmlink
                initAdapter(it.alarmlink, list)
            }
        }
        viewModel.notifySelectItem.observe(this) {
            // Passes the new alarm link together with the cached list, so rows are redrawn without
            // a new query.
            alarmVoiceAdapter?.setData(it, fileList)
        }
        viewModel.playItem.observe(this) {
            currentPlay = it
        }
        viewModel.playState.observe(this) {
            showStatus(it)
        }
        return viewModel
    }

    /**
     * The local path joins uId and name with no separator, e.g. mPath "/p", uId "A1", name "x.wav"
     * gives "/p/A1x.wav". An existing file toggles: state 2 stops, any other state plays. A
     * missing file is downloaded when online.
     */
    private fun checkFile(name: String, isSelect: Boolean?) {
        val path = viewModel.mPath
        val file = File("$path/$uId$name")
        if (file.exists()) {
            currentPlay = name
            // state 2: currently playing
            if (currentState == 2) {
                stopAlarmVoice()
            } else {
                playAlarmVoice(file)
            }
        } else {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable)
                return
            }
            downLoadAlarmVoice(name, isSelect)
        }
    }

    private fun downLoadAlarmVoice(name: String, isSelect: Boolean?) {
        // Ctrl 1 request for the named file on this channel, with isSelect passed to setReadOnly.
        viewModel.getAlarmVoiceFile(QvAlarmVoiceInfo().apply {
            setId(channelNo)
            setCtrl(1)
            setName(name)
            setReadOnly(isSelect)
        })
    }

    private fun initAdapter(alarmlink: String, list: MutableList<QvDeviceAlarmVoiceInfo.File>) {
        // Built only once; later loads call setData so the same RecyclerView adapter is kept.
        if (alarmVoiceAdapter == null) {
            val dev = DeviceManager.getDevice(uId)
            // The first callback stops playback before selecting, so a preview does not keep
            // running after the choice changes.
            alarmVoiceAdapter = DeviceAlarmVoiceAdapter(dev, list, { name ->
                stopAlarmVoice()
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    showMessage(R.string.key_network_unavailable)
                    return@DeviceAlarmVoiceAdapter
                }
                // ctrl 6: select
                saveAlarmVoice(6, name)
            }, { name, _ ->
                MyDialog2(mContext).apply {
                    setMessage(getString(R.string.key_record_delete_alarm_sound))
                    setPositiveClickListener(R.string.ok) {
                        // ctrl 3: delete
                        saveAlarmVoice(3, name)
                        dismiss()
                    }
                    setNegativeClickListener(R.string.key_cancel) {
                        dismiss()
                    }
                    show()
                }
            }) { name, isSelect ->
                checkFile(name, isSelect)
            }
            // The layout manager and adapter are attached only when setAlarmlink returns non-null,
            // because of the safe-call chain.
            alarmVoiceAdapter?.setAlarmlink(alarmlink)
                ?.also { binding.rvList.layoutManager = LinearLayoutManager(mContext) }
                ?.also { binding.rvList.adapter = alarmVoiceAdapter }
        }else {
            alarmVoiceAdapter?.setData(alarmlink, list)
        }
    }

    private fun playAlarmVoice(file: File) {
        viewModel.playAlarmVoice(file)
    }

    private fun saveAlarmVoice(ctrl: Int, mFileName: String) {
        viewModel.setAlarmVoiceList(QvAlarmVoiceInfo().apply {
            setId(channelNo)
            setCtrl(ctrl)
            setName(mFileName)
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun showStatus(state: Int) {
        // Stored so the next checkFile tap can decide between stopping and playing.
        currentState = state
        alarmVoiceAdapter?.setPlayStateUi(currentPlay, fileList, currentState)
    }

    private fun stopAlarmVoice() {
        viewModel.stopAlarmVoice()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A sound saved in the recording screen shows up only after this reload; when offline, a
        // failed load is reported instead.
        if (resultCode == RESULT_OK) {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                viewModel.apply { setLoadRet(false) }
                return
            }
            viewModel.queryAlarmVoiceList(channelNo)
        }
    }

    override fun onStop() {
        super.onStop()
        // Playback is stopped whenever the screen leaves the foreground, not only when it is
        // destroyed.
        stopAlarmVoice()
    }

}
