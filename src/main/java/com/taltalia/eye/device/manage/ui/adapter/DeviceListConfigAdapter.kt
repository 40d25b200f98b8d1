/*
 * Shows a filterable list of devices, each row with a name, category icon, share or local label,
 * alarm icon and a horizontal strip of fisheye channel thumbnails. The adapter keeps the full list
 * passed to appendList or refreshData and a separate list of rows on screen. setFilterInfo runs
 * the full list through DeviceHelper and swaps in the displayed list when its callback fires.
 * Binding sends every row action out through OnItemClickListener, and the inner
 * DeviceVideoPicAdapter reports single-channel previews back through the same listener. The
 * Context used for dp sizes is captured in onCreateViewHolder, so binding relies on a holder
 * having been created first.
 */
package com.taltalia.eye.device.manage.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.databinding.DmItemDevicemanagerDevlistBinding
import com.taltalia.eye.device.manage.entity.card.ChannelCard
import com.taltalia.eye.publico.entity.Channel
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.User
import com.taltalia.eye.publico.helper.DeviceHelper
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.ConvertUtils
import com.taltalia.openapi.QvShareSDK

class DeviceListConfigAdapter : RecyclerView.Adapter<DeviceListConfigAdapter.DeviceViewHolder>() {

    /**
     * Taken from the parent in onCreateViewHolder; onBindViewHolder uses it for dp conversion and
     * the inner layout manager, so it must not be read before a holder exists.
     */
    private lateinit var mContext : Context

    /**
     * Unfiltered source that every setFilterInfo call starts from; appendList replaces it by
     * reference rather than copying into it.
     */
    private var mAllData: List<Device> = emptyList<Device>().toMutableList()
    /**
     * Rows actually shown: getItemCount and onBindViewHolder index this list, never mAllData.
     */
    private val mFilterData = mutableListOf<Device>()

    private var onItemClickListener: OnItemClickListener? = null
    private var onFilterDeviceListener: OnFilterDeviceListener? = null

    /**
     * Builds a new list holding only channels whose isFishEyeEnable is false, the opposite of the
     * filter used for the thumbnail strip in onBindViewHolder.
     */
    private fun compareDeviceChannel(list: List<Channel>): List<Channel>{
        val mutableList = mutableListOf<Channel>()
        list.forEach { channel ->
            if (!channel.isFishEyeEnable){
                mutableList.add(channel)
            }
        }
        return mutableList
    }

    /**
     * Replaces both lists and redraws every row, so any active filter is dropped until
     * setFilterInfo runs again.
     */
    fun appendList(list: List<Device>) {
        mAllData = list
        mFilterData.run {
            clear()
            addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mFilterData.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshData(devList: List<Device>) {
        appendList(devList)
    }

    /**
     * Filters mAllData rather than the rows on screen, so narrowing the text and then widening it
     * again both work from the full list; the identity getDevice lets the helper test each Device
     * directly.
     */
    fun setFilterInfo(filterInfo: String) {
        DeviceHelper.getInstance().filterDevice(
            mAllData,
            filterInfo,
            object : DeviceHelper.FilterCallback<Device> {
                override fun getDevice(device: Device): Device? {
                    return device
                }

                @SuppressLint("NotifyDataSetChanged")
                override fun onFilterComplete(list: MutableList<Device>) {
                    // The result is copied into the existing list so the adapter keeps one list
                    // instance; only after the redraw is the filter listener told.
                    mFilterData.run {
                        clear()
                        addAll(list)
                    }
                    notifyDataSetChanged()
                    onFilterDeviceListener?.onFilter()
                }
            })
    }

    fun setOnFilterDeviceListener(onFilterDeviceListener: OnFilterDeviceListener) {
        this.onFilterDeviceListener = onFilterDeviceListener
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        val device = mFilterData[position]
        holder.binding.run {
            tvDevName.text = device.deviceName
            tvDevName.setTextColor(DeviceHelper.getInstance().getDeviceNameColor(device))

            ivIcon.tag = device.cid
            if (ivIcon.tag == device.cid) {
                ivIcon.setImageResource(
                    DeviceHelper.getInstance().getCategoryImageRes(device)
                )
            }
            ivLocal.visibility = View.GONE
            // The tag records which device this row is bound to; the asynchronous share query
            // below compares it so that a reply arriving after the row was recycled for another
            // device leaves the label alone.
            ivLocal.tag = device.cid

            // Own devices get the share button; shared or IP-added devices hide it and show the
            // text label instead.
            if (!device.isShareDevice && !device.isIpAdd) {
                ivShare.visibility = View.VISIBLE
            } else {
                ivShare.visibility = View.GONE
                ivLocal.visibility = View.VISIBLE
            }

            if (device.isIpAdd) {
                if (ivLocal.tag == device.cid) {
                    ivLocal.setText(R.string.key_device_local)
                }
            } else if (device.isShareDevice) {
                if (ivLocal.tag == device.cid) {
                    ivLocal.setText(R.string.key_device_shared)
                }
            } else {
                // For own devices the label depends on whether anyone has been given access, and
                // it stays hidden until the query answers. Example: a result map with this cid
                // mapped to two users adds two entries to list, so the label reads sharing; no
                // matching entry or a failed call keeps it hidden.
                QvShareSDK.getInstance().getAllDeviceShareTo(device.cid, null) { result ->
                    val list: MutableList<User> = ArrayList()
                    if (result.retSuccess()) {
                        val map = result.result
                        for ((key, value) in map) {
                            if (device.cid == key) {
                                for (user in value) {
                                    list.add(User(user, DeviceManager.getDevice(device.cid)))
                                }
                            }
                        }
                        if (list.size > 0) {
                            if (ivLocal.tag == device.cid) {
                                ivLocal.setText(R.string.key_device_sharing)
                                ivLocal.visibility = View.VISIBLE
                            }
                        } else {
                            if (ivLocal.tag == device.cid) ivLocal.visibility = View.GONE
                        }
                    } else {
                        if (ivLocal.tag == device.cid) ivLocal.visibility = View.GONE
                    }
                }
            }

            // IP-added devices get no alarm control; the pressed icon shows when the alarm switch
            // is on.
            if (device.isIpAdd) ivAlarm.visibility = View.GONE else ivAlarm.visibility =
                View.VISIBLE
            if (device.isAlarmOpenSwitch) ivAlarm.setImageResource(R.drawable.icon_device_alarm_press)
            else ivAlarm.setImageResource(R.drawable.icon_device_alarm)

            // Each listener captures the device and position of this bind and is replaced on the
            // next bind of the recycled row.
            ivShare.setOnClickListener {
                onItemClickListener?.shareItem(device)
            }
            ivSetting.setOnClickListener {
                onItemClickListener?.settingItem(device, position)
            }
            ivCollect.setOnClickListener {
                onItemClickListener?.collectItem(device)
            }
            ivPreview.setOnClickListener {
                //预览
                onItemClickListener?.previewItem(device)
            }
            ivAlarm.setOnClickListener {
                onItemClickListener?.alarmItem(device, position)
            }
            clView.setOnClickListener {
                // 预览
                onItemClickListener?.previewItem(device)
            }

            // Only fisheye-enabled channels get a thumbnail in the strip
            val channelList = device.channelList.filter { it.isFishEyeEnable }
            // A single thumbnail gets a tall strip to match the full-width 185dp picture in
            // DeviceVideoPicAdapter; a device with, say, three fisheye channels gets a 120dp strip
            // instead.
            if (channelList.size == 1) {
                rvView.layoutParams.height = ConvertUtils.dp2px(mContext, 185f)
            } else {
                rvView.layoutParams.height = ConvertUtils.dp2px(mContext, 120f)
            }
            // A fresh inner adapter is built on every bind, so the strip always reflects this
            // device's current channel list.
            val videoPicAdapter = DeviceVideoPicAdapter(channelList)
            rvView.adapter = videoPicAdapter
            rvView.itemAnimator = DefaultItemAnimator()
            rvView.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)

            videoPicAdapter.setOnItemClickListener(object :
                DeviceVideoPicAdapter.OnItemClickListener {
                override fun previewItemSingleChannel(cardList: ArrayList<ChannelCard>) {
                    onItemClickListener?.previewItemSingleChannel(cardList)
                }
            })

            // Without clearing, a recycled row would collect scroll listeners from earlier binds
            // and report each state change several times.
            this.rvView.clearOnScrollListeners()
            this.rvView.addOnScrollListener(object : RecyclerView.OnScrollListener(){
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                }

                // The host is told true when the strip comes to rest and false once a drag starts;
                // the settling state produces no call.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                        when(newState){
                            RecyclerView.SCROLL_STATE_IDLE -> {
                                onItemClickListener?.setRvViewState(true)
                            }
                            RecyclerView.SCROLL_STATE_DRAGGING -> {
                                onItemClickListener?.setRvViewState(false)


                            }
                        }

                }
            })

            rvView.setOnClickListener{

            }

            // Reset on every bind so a recycled row starts from the same enabled, white-cornered
            // look.
            this.clView.isEnabled = true
                this.rlContent.visibility = View.VISIBLE
                this.viewBottom.visibility = View.GONE
                this.clView.setBackgroundResource(R.drawable.corner_white_d10)


        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        mContext = parent.context
        return DeviceViewHolder(
            DmItemDevicemanagerDevlistBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    data class DeviceViewHolder(val binding: DmItemDevicemanagerDevlistBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * All row actions go through this interface; with no listener set, taps on the row do nothing.
     */
    interface OnItemClickListener {
        fun shareItem(dev: Device)
        fun settingItem(device: Device, position: Int)
        fun collectItem(dev: Device)
        fun previewItem(dev: Device)
        fun previewItemSingleChannel(cardList: ArrayList<ChannelCard>)
        fun alarmItem(dev: Device, position: Int)
        fun lastPreviewItem(dev: Device)
        fun setRvViewState(visibility: Boolean)
    }

    interface OnFilterDeviceListener {
        fun onFilter()
    }
}
