/*
 * Shows the list of incoming device share applications and lets the user accept or reject each
 * one, or adjust which channels and permissions a share grants. The view model loads the list; the
 * list observer builds default per-channel permission beans for every application, hands them back
 * to the view model and builds the adapter, whose click callbacks open confirmation dialogs or the
 * config screens. The config screens return through onActivityResult, which passes their result
 * and the application's row index back to the view model. Removals arrive through the positions
 * observer, so the adapter and the view model's list must stay aligned by index.
 */
package com.taltalia.eye.device.manage.ui.ktx.shareapply

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.databinding.DmActivityDeviceShareApplyBinding
import com.taltalia.eye.device.manage.ui.ktx.selectchannel.SelectShareChannelActivity
import com.taltalia.eye.device.manage.ui.view.DeviceShareConfigActivity
import com.taltalia.eye.publico.common.AppConst
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.entity.subDevices.SubDevice
import com.taltalia.eye.publico.ktx.mvvm.BaseVMActivity
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.share.entity.ShareApplyItemBean
import com.taltalia.eye.share.entity.ShareConfigParam
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvToastUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/deviceManage/DeviceShareApplyActivity")
class DeviceShareApplyActivity: BaseVMActivity<DmActivityDeviceShareApplyBinding>() {
    /**
     * Resolved through Koin and scoped to this activity, so the observers below and the result
     * handlers all talk to the same instance.
     */
    private val viewModel: DeviceShareApplyViewModel by viewModel()
    /**
     * Stays null until the first non-null application list arrives, and is replaced by a new
     * adapter on every later emission.
     */
    private var mAdapter: ShareApplyAdapter? = null

    /**
     * Sets the share-apply result code before finishing, so the launching screen gets the same
     * result as from the title bar back button.
     */
    override fun backToMain() {
        val intent = Intent()
        setResult(AppConst.RESULT_CODE_DEVICE_TO_SHARE_APPLY, intent)
        finish()
        super.backToMain()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The back action here sets the same result and finishes directly, without going through
        // backToMain.
        setTitlebar(
            getString(R.string.key_apply_list),
            R.drawable.publico_selector_btn_back
        ) {
            val intent = Intent()
            setResult(AppConst.RESULT_CODE_DEVICE_TO_SHARE_APPLY, intent)
            finish()
        }
    }

    override fun initData() {
        viewModel.loadShareApplyList()
    }

    /**
     * Observers are registered against this activity's lifecycle, and the view model is returned
     * so the base class can use it.
     */
    override fun startObserve(): KtxBaseViewModel =
        viewModel.apply {
            // positions carries the row index that was removed, so the adapter is told about that
            // row and then refreshed as a whole.
            positions.observe(this@DeviceShareApplyActivity, Observer {
                mAdapter?.notifyItemRemoved(it)
                mAdapter?.notifyDataSetChanged()
            })
            shareApplyList.observe(this@DeviceShareApplyActivity, Observer {
                // A null list skips the whole block, and the elvis branch at its end shows the
                // empty-list view instead.
                it?.run {
                    val itemsBeans = ArrayList<ArrayList<ShareApplyItemBean>>()
                    // Builds one bean list per application, in the same order as the application
                    // list, so index i here matches row i in the adapter.
                    for (i in indices) {
                        // If any application's device is not known locally, the whole callback
                        // returns: nothing is posted, no adapter is built and the empty view is
                        // left as it was.
                        val device = DeviceManager.getDevice(this[i].duid) ?: return@Observer
                        val itemsBeanList = ArrayList<ShareApplyItemBean>()
                        // One bean per sub-channel of the device; for example, an application for
                        // a device with three sub-channels yields three beans.
                        for (j in 0 until device.subChannelList.size) {
                            val bean = ShareApplyItemBean()
                            // Each bean starts with the same fixed period, power and weekday
                            // strings and is pre-checked, so every channel is offered in full
                            // until the user edits it.
                            bean.periods = "00:00:00-23:59:59"
                            bean.powers = "0,1,2,3,4,5,9999"
                            bean.weekdays = "0,1,2,3,4,5,6"
                            bean.submemo = (device.subChannelList[j] as SubChannel).name
                            bean.subcode =
                                (device.subChannelList[j] as SubChannel).code
                            bean.isCheck = true
                            itemsBeanList.add(bean)
                        }
                        itemsBeans.add(itemsBeanList)
                    }
                    // postValue delivers on the main thread later, so readers of itemsBeansList do
                    // not see the new lists during this callback.
                    viewModel.itemsBeansList.postValue(itemsBeans)

                    binding.noShareList.root.visibility = View.GONE
                    mAdapter = ShareApplyAdapter(mContext, it, itemsBeans).apply {
                        // i is the application's row index, used to find the requesting account
                        // for the dialog text.
                        setOnOnItemAcceptClickListener { item, i ->
                            val myDialog2 = MyDialog2(mContext)

                            val message = String.format(getString(R.string.key_apply_accept), shareApplyList.value?.get(i)?.fromaccount)
                            myDialog2.setMessage(message)

                            myDialog2.setPositiveClickListener(R.string.ok){
                                myDialog2.dismiss()
                                // The view model acts only after the user confirms; cancelling
                                // just closes the dialog.
                                viewModel.isAccept(item, i)
                            }
                            myDialog2.setNegativeClickListener(R.string.key_no){
                                myDialog2.dismiss()
                            }
                            myDialog2.show()
                        }
                        // Same dialog flow as accept, with the reject message text.
                        setOnOnItemRejectClickListener { item, i ->
                            val myDialog2 = MyDialog2(mContext)

                            val message = String.format(getString(R.string.key_apply_reject), shareApplyList.value?.get(i)?.fromaccount)
                            myDialog2.setMessage(message)

                            myDialog2.setPositiveClickListener(R.string.ok){
                                myDialog2.dismiss()
                                viewModel.isAccept(item, i)
                            }
                            myDialog2.setNegativeClickListener(R.string.key_no){
                                myDialog2.dismiss()
                            }
                            myDialog2.show()
                        }
                        // index selects both the application row and its bean list, and it is sent
                        // out and returned so the result lands on the right row.
                        setOnItemSelectChannelClickListener { item, itemsBeanList, index ->
                            val duid = shareApplyList.value?.get(index)?.duid
                            val device = DeviceManager.getDevice(duid)
                            val channelNum = device.channelNum
                            // The fish-device check comes before the channel count, and both of
                            // these cases open the same single-channel config screen with request
                            // code 0.
                            if (device.isFishDevice){
                                val intent = Intent(this@DeviceShareApplyActivity, DeviceShareConfigActivity::class.java)
                                    .apply {
                                        initIntent(this)
                                        putExtra("intent_device_uid",item.duid)
                                        putExtra("isApply", true)
                                        putExtra("editMode", 0)
                                        putExtra("shareMode", "whole")
                                        putExtra("intent_device_channel_num", 1)
                                        putExtra("items", itemsBeanList)
                                        putExtra("index", index)
                                        // Reads sub-channel 0, so this path needs the device to
                                        // have at least one sub-channel.
                                        putExtra("shareConfigParam", ShareConfigParam(device.subChannelList[0] as SubDevice))
                                    }
                                // A failed launch, such as a missing activity, is logged and shown
                                // as a toast instead of crashing the screen.
                                try {
                                    startActivityForResult(intent, 0)
                                } catch (e: Exception) {
                                    LogUtil.printStackTrace(e)
                                    QvToastUtil.showS(e.toString())
                                }
                            }else if (channelNum <= 1){
                                val intent = Intent(this@DeviceShareApplyActivity, DeviceShareConfigActivity::class.java)
                                    .apply {
                                        initIntent(this)
                                        putExtra("intent_device_uid",item.duid)
                                        putExtra("isApply", true)
                                        putExtra("editMode", 0)
                                        putExtra("shareMode", "whole")
                                        putExtra("intent_device_channel_num", 1)
                                        putExtra("items", itemsBeanList)
                                        putExtra("index", index)
                                        putExtra("shareConfigParam", ShareConfigParam(device.subChannelList[0] as SubDevice))
                                    }
                                try {
                                    startActivityForResult(intent, 0)
                                } catch (e: Exception) {
                                    LogUtil.printStackTrace(e)
                                    QvToastUtil.showS(e.toString())
                                }
                            }else {
                                // Devices with more than one channel that are not fish devices go
                                // to the channel picker instead; for example, channelNum 4 leads
                                // here with request code 1.
                                val intent = Intent(
                                    this@DeviceShareApplyActivity,
                                    SelectShareChannelActivity::class.java
                                )
                                    .apply {
                                        initIntent(this)
                                        putExtra("intent_device_uid", item.duid)
                                        putExtra(
                                            "isApplyMoreChannel",
                                            true
                                        )
                                        putExtra("items", itemsBeanList)
                                        putExtra("index", index)
                                        putExtra(
                                            "shareMode",
                                            "subdev"
                                        )
                                    }
                                try {
                                    startActivityForResult(
                                        intent,
                                        1
                                    )
                                } catch (e: Exception) {
                                    LogUtil.printStackTrace(e)
                                    QvToastUtil.showS(e.toString())
                                }
                            }
                        }
                    }

                    binding.rvList.layoutManager = LinearLayoutManager(mContext)
                    binding.rvList.adapter = mAdapter
                } ?: binding.noShareList.root.setVisibility(View.VISIBLE)
            })
        }

    override fun getViewBinding() = DmActivityDeviceShareApplyBinding.inflate(layoutInflater)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed return leaves the view model's data unchanged.
        if (resultCode != RESULT_OK) {
            return
        }
        when(requestCode) {
            // Result of the single-channel config screen.
            0 -> {
                data?.run {
                    val extra = getParcelableExtra<ShareConfigParam>("shareConfigParam")
                    // Without a returned ShareConfigParam, nothing is applied.
                    extra ?: return
                    // Falls back to row 0 if the index extra is missing.
                    val index = getIntExtra("index",0)
                    viewModel.setChannelShareConfigParam(extra,index)
                }
            }
            1 -> {
                data?.run {
                    //从多选通道回来
                    val items = getSerializableExtra("items")
                    // Without the returned bean list, the view model is not updated.
                    items ?: return
                    val index = getIntExtra("index",0)
                    viewModel.setMoreChannelShareConfigParam(items,index)
                }
            }
        }
    }
}
