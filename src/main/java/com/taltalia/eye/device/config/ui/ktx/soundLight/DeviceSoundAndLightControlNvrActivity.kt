/*
 * Lists the NVR channels that support one-key sound and light control and opens the per-channel
 * control screen for the one tapped. initData starts a query through
 * DeviceSoundLightControlViewModel, and the answer arrives in soundLightControlState. The observer
 * set up in startObserve keeps only the supported channels, builds Channel rows from the cached
 * Device, and hands them to NvrSelectChannelAdapter. A row click starts
 * DeviceSoundAndLightControlActivity with that channel's cid and numbers.
 */
package com.taltalia.eye.device.config.ui.ktx.soundLight

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ActivityDeviceNvrSoundLightControlVBinding
import com.taltalia.eye.device.config.databinding.ItemNvrSelectChannelBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.entity.Channel
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceSoundAndLightControlNvrActivity :
    BaseDeviceVMActivity<ActivityDeviceNvrSoundLightControlVBinding>() {
    /**
     * Also returned as the base view model, so the base activity and this screen share one
     * instance.
     */
    private val viewModel: DeviceSoundLightControlViewModel by viewModel()

    private var linearManager: LinearLayoutManager? = null
    private lateinit var selectChannelAdapter: NvrSelectChannelAdapter
    private var uId: String? = null

    override fun getViewBinding(): ActivityDeviceNvrSoundLightControlVBinding =
        ActivityDeviceNvrSoundLightControlVBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initData() {
        // The same extra is read again in initView; the observer looks the device up by this key
        // in DeviceManager's map.
        uId = intent.getStringExtra("intent_device_uid").toString()
        // Stored before the query so that retry replays it with the same position; -2 becomes -1
        // once the view model adds one.
        viewModel.positionRetry.value = -2
        // When offline, the query is skipped and the load is marked failed.
        if (QvNetUtil.isNetworkConnected(mContext))
            viewModel.showQuerySoundLightResult(-2)
        else viewModel.setLoadRet(false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_device_sound_light_alarm))
        uId = intent.getStringExtra("intent_device_uid").toString()
        setRightBackBtn()
        linearManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
    }

    override fun startObserve(): KtxBaseViewModel? {
        return viewModel.also { v ->
            v.soundLightControlState.observe(this) {
                // If the device is not in the map, or the response has no channel list, no list is
                // shown.
                val device: Device? = DeviceManager.getDeviceMap().get(uId)
                val list: MutableList<Channel> = ArrayList()

                if (it?.channelList != null && device != null) {
                    val size: Int = it.channelList!!.size
                    if (size > 0) {
                        for (i in 0 until size) {
                            // -1: the channel has no sound and light control
                            if ((it.channelList?.get(i)?.soundAndLightOneKeyCtrl?.ctrlState ?: -1) != -1) {
                                val channel = Channel()
                                // The channel id becomes channelNo, which starts at 1 on the NVR.
                                channel.channelNo = it.channelList!!.get(i).id.toInt()
                                // Every row carries the device name, so rows differ only by
                                // channel number.
                                channel.chanName = device.deviceName
                                channel.cid = device.cid
                                list.add(channel)
                            }
                        }
                        selectChannelAdapter = NvrSelectChannelAdapter(list) {}
                        // No channel reported a control state other than -1, so the screen closes
                        // after showing the not-supported message.
                        if (list.size == 0) {
                            v.showMessage(R.string.common_no_support)
                            this.finish()
                        }
                        binding.deviceElvChannelList.layoutManager = linearManager
                        binding.deviceElvChannelList.adapter = selectChannelAdapter
                    }
                }
            }

        }
    }

    /**
     * Each row is bound from a Channel that the observer built; the listener passed in is stored
     * but not called by this class.
     */
    class NvrSelectChannelAdapter(private val myData: List<Channel>, private val listener: (Channel) -> Unit) : RecyclerView.Adapter<NvrSelectChannelAdapter.ViewHolder>() {

        data class ViewHolder(val binding: ItemNvrSelectChannelBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun getItemCount(): Int {
            return myData.size
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val binding = holder.binding
            // Shows the row as name and number, for example "Front:3".
            binding.tvItemDevice.text = myData[position].chanName.toString() + ":" + myData[position].channelNo.toString()
            binding.llMain.setOnClickListener { view ->
                val intent = Intent(view.context, DeviceSoundAndLightControlActivity::class.java)
                intent.putExtra("intent_device_uid", myData[position].cid)
                // The one-based channel number minus one; channel 3 gives index 2 and DevChNo 3.
                intent.putExtra("index", myData[position].channelNo - 1)
                intent.putExtra("DevChNo", myData[position].channelNo) // nvr每个通道从1开始
                intent.putExtra("type", "NVR")
                intent.putExtra("title", myData[position].chanName + ":" + myData[position].channelNo)
                view.context.startActivity(intent)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(ItemNvrSelectChannelBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }
}
