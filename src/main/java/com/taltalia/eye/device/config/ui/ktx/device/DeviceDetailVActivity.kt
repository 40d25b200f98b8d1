/*
 * Shows a device's system details and its firmware upgrade state. onResume asks the view model for
 * system info and upgrade status, and startObserve sends the two observed results into
 * showSystemInfo and showUpgradeStatus. Tapping the version row either starts a cloud upgrade
 * check or opens DeviceUpgradeActivity, depending on the label that showUpgradeStatus last set.
 * The isCheckUpgradeStatus flag links the click handler to the next status result, and it is
 * cleared once that result is handled.
 */
package com.taltalia.eye.device.config.ui.ktx.device

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.annotation.RequiresApi
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceDetailVBinding
import com.taltalia.eye.device.config.ui.view.DeviceUpgradeActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvlib.util.QvToastUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvnet.device.entity.QvSystemInfo
import com.taltalia.qvplayer.publico.entity.QvDateTime
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/deviceConfig/DeviceDetailVActivity")
class DeviceDetailVActivity : BaseDeviceVMActivity<DcActivityDeviceDetailVBinding>() {

    /**
     * Local keys that only tell showOrHideView which row to toggle.
     */
    companion object {
        const val TYPE_MODEL : Int = 0
        const val TYPE_VIDEO_CHANNEL : Int = 1
        const val TYPE_ANALOG_CHANNEL : Int = 2
        const val TYPE_DIGITAL_CHANNEL : Int = 3
    }
    private val viewModel : DeviceDetailVViewModel by viewModel()

    /**
     * A type outside the four keys changes nothing, and GONE rows take no layout space.
     */
    private fun showOrHideView(type : Int, present : Boolean) {
        val is_show = if (present) View.VISIBLE else View.GONE
        when (type) {
            TYPE_MODEL -> binding.ovDeviceModel.visibility = is_show
            TYPE_VIDEO_CHANNEL -> binding.ovVideoChannel.visibility = is_show
            TYPE_ANALOG_CHANNEL -> binding.ovAnalogChannel.visibility = is_show
            TYPE_DIGITAL_CHANNEL -> binding.ovDigitalChannel.visibility = is_show
        }
    }

    /**
     * TextUtils.isEmpty also treats a null model as empty and hides the row. A UVR device shows
     * analog and digital counts in place of the single video channel count.
     */
    private fun showSystemInfo(value : QvSystemInfo) {
        val hasModel = !TextUtils.isEmpty(value.model)
        showOrHideView(TYPE_MODEL, hasModel)
        if (hasModel)
            binding.ovDeviceModel.subName = value.model
        showOrHideView(TYPE_VIDEO_CHANNEL, !value.isUVR)
        showOrHideView(TYPE_ANALOG_CHANNEL, value.isUVR)
        showOrHideView(TYPE_DIGITAL_CHANNEL, value.isUVR)
        if (value.isUVR) {
            binding.ovAnalogChannel.subName = value.analogNum.toString()
            binding.ovDigitalChannel.subName = value.digitalNum.toString()
        } else
            binding.ovVideoChannel.subName = value.channelNum.toString()
        // Counts are shown as in/out, so 2 inputs and 1 output read "2/1".
        binding.ovAudioPort.subName = "${value.audioInPortNum}/${value.audioOutPortNum}"
        binding.ovAlarmPort.subName = "${value.alarmInPortNum}/${value.alarmOutPortNum}"
        binding.ovVersion.subName = value.version
        binding.ovReleaseDate.subName = QvDateTime(value.releaseDate).toStandardFormat()
        binding.ovMac.subName = value.mac
    }

    /**
     * Set only by a version-row click that starts a cloud check. It makes the next status result
     * open the upgrade screen or report the latest version, while results from onResume with the
     * flag false only update the label.
     */
    private var isCheckUpgradeStatus: Boolean = false
    private fun showUpgradeStatus(status : Int) {
        var endName: Int? = null
        var endIcon: Int? = null
        // The else branch below sets clickable to true again, so the row ends up clickable for
        // every status.
        binding.ovVersion.setClickable(status == 4 || status == 2 || status == 7)
        // 4: a new version is available; 2 and 7: shown as upgrading; anything else offers a cloud upgrade check
        when (status) {
            4 -> {
                endIcon = R.drawable.publico_icon_new_version
                if (isCheckUpgradeStatus) {
                    val intent = Intent(this, DeviceUpgradeActivity::class.java)
                    initIntent(intent)
                    // A failed launch is logged and shown as a toast instead of ending the
                    // activity.
                    try {
                        startActivity(intent)
                    } catch (e: Exception) {
                        LogUtil.printStackTrace(e)
                        QvToastUtil.showS(e.toString())
                    }
                    // Cleared so later status refreshes, such as the one on resume, do not reopen
                    // the screen.
                    isCheckUpgradeStatus = false
                }
            }
            2, 7 -> {
                endName = R.string.key_upgrading
                if (isCheckUpgradeStatus) {
                    val intent = Intent(this, DeviceUpgradeActivity::class.java)
                    initIntent(intent)
                    try {
                        startActivity(intent)
                    } catch (e: Exception) {
                        LogUtil.printStackTrace(e)
                        QvToastUtil.showS(e.toString())
                    }
                    isCheckUpgradeStatus = false
                }
            }
            else -> {
                // The click handler compares against this exact string to choose between checking
                // and opening the upgrade screen.
                endName = R.string.key_cloud_upgreade
                binding.ovVersion.setClickable(true)
                if (isCheckUpgradeStatus) {
                    // The up-to-date message appears only for a check the user asked for.
                    showMessage(R.string.key_device_latest_version)
                    isCheckUpgradeStatus = false
                }
            }
        }
        // Only the parts a branch set are applied, so status 4 changes the icon but leaves the end
        // text as it was.
        endName?.let { binding.ovVersion.setNameEnd(it) }
        endIcon?.let { binding.ovVersion.setEndIcon(it) }
    }

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initData() {
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun initView(savedInstanceState : Bundle?) {
        setTitlebar(getString(R.string.device_device_detail))
        // Lets a long version string wrap instead of being cut to one line.
        binding.ovVersion.subTextView.setSingleLine(false)
        binding.ovVersion.setOnClickListener {
            val versionStr = binding.ovVersion.subName
            // An empty version means system info has not been shown yet, so the tap is ignored.
            if (versionStr.isNotEmpty()) {
                if (binding.ovVersion.nameEnd == getString(R.string.key_cloud_upgreade)) {
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable)
                    } else {
                        // The flag is set before the request so that the result can act on it.
                        isCheckUpgradeStatus = true
                        viewModel.getUpgradeStatusInfo()
                    }
                } else {
                    val intent = Intent(this, DeviceUpgradeActivity::class.java)
                    initIntent(intent)
                    try {
                        startActivity(intent)
                    } catch (e: Exception) {
                        LogUtil.printStackTrace(e)
                        QvToastUtil.showS(e.toString())
                    }
                }
            }
        }
    }

    /**
     * Runs on every resume, which also refreshes the data after returning from the upgrade screen.
     * When offline, the activity reports a failed load and sends no requests.
     */
    override fun onResume() {
        super.onResume()
        if (!QvNetUtil.isNetworkConnected(mContext))
            viewModel.setLoadRet(false) else {
            viewModel.getSystemInfo()
            viewModel.getUpgradeStatusInfo()
        }
    }

    /**
     * The observers use this activity as lifecycle owner, and the view model itself is returned.
     */
    override fun startObserve(): KtxBaseViewModel = viewModel.apply {
        systemInfoState.observe(this@DeviceDetailVActivity) { showSystemInfo(it) }
        upgradeStatusInfoState.observe(this@DeviceDetailVActivity) { showUpgradeStatus(it.status) }
    }

    override fun getViewBinding(): DcActivityDeviceDetailVBinding = DcActivityDeviceDetailVBinding.inflate(layoutInflater)
}
