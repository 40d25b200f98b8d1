/*
 * Shows one disk of the device, picked by the id passed under EXTRA_DISK, and formats it on
 * request. initData stores the id and asks the view model for the disk unless offline, where it
 * marks the load failed instead. The observers then fill the title and the status, capacity and
 * free rows. The format button checks the network, asks for confirmation, disables itself and
 * starts the format; progress text appears as updates arrive, and the result re-enables the
 * button.
 */
package com.taltalia.eye.device.config.ui.ktx.storage.detail

import android.os.Bundle
import android.view.View
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceStorageDetailBinding
import com.taltalia.eye.device.config.ui.ktx.storage.list.DeviceStorageListActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A disk's state and room; Format erases it after a confirmation and shows the progress.
 */
open class DeviceStorageDetailActivity : BaseDeviceVMActivity<DcActivityDeviceStorageDetailBinding>() {

    companion object {
        const val EXTRA_DISK = "intent_storage_disk"
    }

    private val viewModel: DeviceStorageDetailViewModel by viewModel()
    private var diskId = 1

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun getViewBinding(): DcActivityDeviceStorageDetailBinding = DcActivityDeviceStorageDetailBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.dc_storage))
        binding.btFormat.setOnClickListener {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable)
                return@setOnClickListener
            }
            MyDialog2.Builder.ShowCommonDialog(mContext, R.string.dc_storage_format_tip) {
                // Stays disabled until formatResult arrives, so a second format cannot start while
                // one runs.
                binding.btFormat.isEnabled = false
                viewModel.format()
            }
        }
    }

    override fun initData() {
        // Without the extra, disk 1 is asked for; if no disk in the reply has this id, the rows
        // stay unfilled.
        diskId = intent.getIntExtra(EXTRA_DISK, 1)
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            // Offline: no query is made and the load is marked as failed.
            viewModel.setLoadRet(false)
            return
        }
        viewModel.queryDisk(diskId)
    }

    /**
     * Sizes come in MB; for example 2048 MB passes 2.0 to the dc_storage_size format.
     */
    private fun gb(mb: Long) = getString(R.string.dc_storage_size, mb / 1024.0)

    override fun startObserve(): KtxBaseViewModel = viewModel.apply {
        diskState.observe(this@DeviceStorageDetailActivity) {
            setTitlebar(DeviceStorageListActivity.diskName(mContext, it))
            binding.ovStorageStatus.setNameEnd(DeviceStorageListActivity.statusName(mContext, it.status))
            binding.ovStorageCapacity.setNameEnd(gb(it.capacity))
            binding.ovStorageFree.setNameEnd(gb(it.free))
        }
        formatProgress.observe(this@DeviceStorageDetailActivity) {
            binding.tvFormatProgress.visibility = View.VISIBLE
            binding.tvFormatProgress.text = getString(R.string.dc_storage_format_progress, it)
        }
        formatResult.observe(this@DeviceStorageDetailActivity) {
            binding.btFormat.isEnabled = true
            binding.tvFormatProgress.setText(if (it) R.string.dc_storage_format_done else R.string.dc_storage_format_fail)
        }
    }
}
