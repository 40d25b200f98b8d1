/*
 * Lets the user mark cells of a motion-detection region grid over a live preview or a cached
 * thumbnail of one device channel, then saves the grid. The region comes from the shared
 * DeviceAlarmMotionDetection.qvAlarmMotionDetectionVInfo: initData splits its row strings into a
 * rowNum by colNum cell array for rsvMain, and the save button joins the cells back, writes the
 * rows into the same object and passes it to the view model. Playback follows onStart and onStop,
 * and observers turn playState, previewState and saveState codes into visibility, status text and
 * closing.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting.regionSetting

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ActivityDeviceAlarmRegionBinding
import com.taltalia.eye.device.config.model.DeviceAlarmMotionDetection
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.util.SDCardUtils
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

class DeviceAlarmRegionSettingActivity : BaseDeviceVMActivity<ActivityDeviceAlarmRegionBinding>() {

    private val viewModel: DeviceAlarmRegionViewModel by viewModel()
    private var uId: String? = null
    /**
     * The defaults of 18 rows by 22 columns are replaced in initData by the sizes in the shared
     * detection info.
     */
    private var rowNum = 18
    private var colNum = 22
    /**
     * Falls back to "1" when the push_channel_id extra is missing, and the same value names the
     * thumbnail file.
     */
    private var channelId = "1"

    override fun getViewBinding(): ActivityDeviceAlarmRegionBinding = ActivityDeviceAlarmRegionBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initData() {
        // The !! assumes qvAlarmMotionDetectionVInfo was filled before this screen opened, and
        // initData throws NullPointerException if it is null.
        rowNum = DeviceAlarmMotionDetection.qvAlarmMotionDetectionVInfo!!.regionRowNum
        colNum = DeviceAlarmMotionDetection.qvAlarmMotionDetectionVInfo!!.regionColNum
        val dataList = DeviceAlarmMotionDetection.qvAlarmMotionDetectionVInfo!!.regionDataList
        viewModel.initData(binding.msvMain, channelId)
        //切分成 rowNum 行， colNum 列
        val regionData = dataList.toTypedArray()
        val allData = Array(rowNum) {
            Array(colNum) { "" }
        }
        (0 until rowNum).forEach { row ->
            (0 until colNum).forEach { column ->
                allData[row][column] = regionData[row].toCharArray()[column].toString()
            }
        }
        binding.rsvMain.setData(allData)
    }

    private fun initBgcView() {
        uId = intent.getStringExtra("intent_device_uid")
        channelId = intent.getStringExtra("push_channel_id") ?: "1"
        // Looks for a thumbnail named uid_channel, such as "abc_1", and when the uid extra is
        // absent Kotlin's nullable string concatenation yields "null_1".
        val sdFilePath = SDCardUtils.getSdCardThumbnailPath(uId + "_" + channelId)
        val sdFile = File(sdFilePath)
        //判断缩略图是否存在
        if (sdFile.exists()) {
            Glide.with(mContext)
                .load(sdFilePath)
                .error(com.taltalia.core.R.color.grey)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(binding.ivImage)
        } else {
            binding.ivImage.setBackgroundColor(Color.GRAY)
            binding.ivImage.scaleType = ImageView.ScaleType.FIT_XY
        }
    }

    override fun initView(bundle: Bundle?) {
        initBgcView()
        binding.ivPlay.setOnClickListener { viewModel.play(true) }
        binding.ivBack.setOnClickListener { finish() }
        binding.ivSave.setOnClickListener {
            val sBuilder = StringBuilder()
            val list: ArrayList<String> = ArrayList()
            val data = binding.rsvMain.data
            for (datum in data.indices) {
                sBuilder.clear()
                for (d in data[datum]) {
                    // Joining reverses the split in initData, so the cells "1", "0", "1" are saved
                    // as "101", and sBuilder is cleared for each row so that rows do not run
                    // together.
                    sBuilder.append(d.toString())
                }
                list.add(sBuilder.toString())
            }
            // The edited rows are written into the shared info object first, and that same object
            // is then passed on to be saved.
            DeviceAlarmMotionDetection.qvAlarmMotionDetectionVInfo?.regionDataList = list
            DeviceAlarmMotionDetection.qvAlarmMotionDetectionVInfo?.let { viewModel.saveAlarmMotionDetectionContentSupportMutex(it) }
        }
        binding.rgGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.rb_select) {
                binding.rsvMain.setAdjustSelect(true)
            } else if (checkedId == R.id.rb_unselect) {
                binding.rsvMain.setAdjustSelect(false)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Playback starts on each onStart and stops in onStop, so the preview runs only while the
        // screen is visible.
        viewModel.play(true)
    }

    override fun onStop() {
        super.onStop()
        viewModel.play(false)
    }

    override fun startObserve(): KtxBaseViewModel {
        viewModel.run {
            playState.observe(this@DeviceAlarmRegionSettingActivity) {
                when (it) {
                    2 -> {
                        binding.pbLoad.visibility = View.GONE
                        binding.ivPlay.visibility = View.VISIBLE
                    }

                    0 -> {
                        binding.ivPlay.visibility = View.GONE
                        binding.pbLoad.visibility = View.VISIBLE
                    }

                    1 -> {
                        binding.pbLoad.visibility = View.GONE
                        binding.ivPlay.visibility = View.GONE
                        binding.ivImage.visibility = View.GONE
                    }
                }
                // The grid is hidden for states 0 and 2 and shown for 1 or any other value.
                binding.rsvMain.visibility = if (it == 0 || it == 2) View.GONE else View.VISIBLE
            }
            previewState.observe(this@DeviceAlarmRegionSettingActivity) {
                // The status line is made visible first, so only -100 and 4 hide it, while 5 and 6
                // leave it visible with its previous text.
                binding.tvStatus.visibility = View.VISIBLE
                when (it) {
                    -100 -> {
                        binding.tvStatus.text = ""
                        binding.tvStatus.visibility = View.GONE
                    }

                    4 -> binding.tvStatus.visibility = View.GONE
                    -101 -> binding.tvStatus.text = ""
                    101 -> binding.tvStatus.setText(R.string.key_device_offline)
                    -37 -> binding.tvStatus.setText(R.string.key_preview_status_camera_close)
                    3 -> binding.tvStatus.setText(R.string.connect_fail)
                    103 -> binding.tvStatus.setText(R.string.Device_connect_limit)
                    102 -> binding.tvStatus.setText(R.string.key_device_offline)
                    104 -> binding.tvStatus.text = getString(R.string.general_timeout)
                    19 -> binding.tvStatus.setText(R.string.buffering)
                    2 -> binding.tvStatus.setText(R.string.connecting)
                    5, 6 -> {

                    }
                    else -> binding.tvStatus.text = getString(R.string.connect_fail) + ": $it"
                }
            }
            saveState.observe(this@DeviceAlarmRegionSettingActivity) {
                // Only true shows the success message and closes the screen, and false or null
                // leaves the user on the grid.
                if (it == true) {
                    showMessage(R.string.operation_success)
                    finish()
                }
            }
            return this
        }
    }

}
