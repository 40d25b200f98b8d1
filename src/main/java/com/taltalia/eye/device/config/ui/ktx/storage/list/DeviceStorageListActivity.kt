/*
 * Lists the device's disks, each row showing its name and state, and opens the detail screen for
 * the tapped disk. Every resume queries the storage again unless offline, so a change made on the
 * detail screen shows on return. The observer rebuilds the adapter from each new list and shows
 * the empty text when there are no disks. The companion's name helpers are shared with the detail
 * screen.
 */
package com.taltalia.eye.device.config.ui.ktx.storage.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceStorageListBinding
import com.taltalia.eye.device.config.ui.ktx.storage.detail.DeviceStorageDetailActivity
import com.taltalia.eye.device.config.ui.ktx.videoConfiguration.DeviceSelectChannelListAdapter
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.entity.QvDeviceStorageInfo
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The device's memory cards or hard disks with their state; a tap opens the disk.
 */
@Route(path = "/deviceConfig/DeviceStorageListActivity")
class DeviceStorageListActivity : BaseDeviceVMActivity<DcActivityDeviceStorageListBinding>() {

    private val viewModel: DeviceStorageListViewModel by viewModel()

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun getViewBinding(): DcActivityDeviceStorageListBinding = DcActivityDeviceStorageListBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.dc_storage))
        binding.rvStorage.layoutManager = LinearLayoutManager(mContext)
        binding.tvEmpty.setText(R.string.dc_storage_none)
    }

    /**
     * Loading is left to onResume, which also runs on first start.
     */
    override fun initData() {
    }

    /**
     * Read again on each return, so a format shows.
     */
    override fun onResume() {
        super.onResume()
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            viewModel.setLoadRet(false)
            return
        }
        viewModel.queryStorage()
    }

    override fun startObserve(): KtxBaseViewModel = viewModel.apply {
        storageList.observe(this@DeviceStorageListActivity) { disks ->
            binding.tvEmpty.visibility = if (disks.isEmpty()) View.VISIBLE else View.GONE
            val rows = disks.map { "${diskName(mContext, it)}  ${statusName(mContext, it.status)}" }
            // A fresh adapter per list; -1 selects no row, so no tick is drawn. The tap indexes
            // the same disks list the rows were built from.
            binding.rvStorage.adapter = DeviceSelectChannelListAdapter(-1, rows, "") { _, position ->
                val intent = Intent(this@DeviceStorageListActivity, DeviceStorageDetailActivity::class.java)
                initIntent(intent)
                // The disk id, not the position, goes to the detail screen, which looks the disk
                // up by id.
                intent.putExtra(DeviceStorageDetailActivity.EXTRA_DISK, disks[position].id)
                startActivity(intent)
            }
        }
    }

    companion object {
        /**
         * Type "hdd" picks the hard disk string and any other type the card string; both are
         * formatted with the disk id.
         */
        fun diskName(context: Context, disk: QvDeviceStorageInfo.Disk): String =
            context.getString(if (disk.type == "hdd") R.string.dc_storage_hdd else R.string.dc_storage_sd, disk.id)

        /**
         * Maps the device's state text to a label; null and any unknown text fall to the error
         * label.
         */
        fun statusName(context: Context, status: String?): String = context.getString(
            when (status) {
                "normal" -> R.string.dc_storage_normal
                "formatting" -> R.string.dc_storage_formatting
                "unformatted" -> R.string.dc_storage_unformatted
                else -> R.string.dc_storage_error
            }
        )
    }
}
