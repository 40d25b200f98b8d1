/*
 * Shows devices and their channels as one flat RecyclerView list: a Device parent row followed by
 * its SubChannel rows, which are inserted or removed when the parent is expanded or collapsed.
 * Selection lives on the model objects, whose isOpenStatus flags are flipped by clicks, and the
 * parent checkbox icon is derived from how many of the device's channels are open. Devices with
 * isFishDevice use showSubChannelList and others use subChannelList, and every helper makes that
 * same choice. In SINGLE mode a channel tap goes to subBlock instead of toggling; otherwise
 * selection is capped at 4 channels for playback and 64 for preview.
 */
package com.taltalia.eye.play.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.taltalia.common.base.App
import com.taltalia.eye.play.R
import com.taltalia.eye.play.databinding.DeviceSubchannelViewBinding
import com.taltalia.eye.play.databinding.PlayDeviceSelectChannelViewBinding
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.IType
import com.taltalia.eye.publico.entity.TypeEnum
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.enumerate.ChoiceMode
import com.taltalia.eye.publico.helper.DeviceHelper
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.ToastUtils

/**
 * dataList is the live row list; expanding and collapsing mutate it in place, so the list passed
 * in here or to setData is changed by the adapter. subBlock receives the tapped channel only in
 * SINGLE mode.
 */
class DeviceSelectChannelAdapter(
    private var dataList: MutableList<IType>,
    private val choiceMode: ChoiceMode,
    private val isPlayBack: Boolean,
    private val subBlock: (SubChannel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Parent row index recorded by childToUpdateParentSwitch and read right after that call to
     * redraw the parent row; it is only written when the parent's status follows the child.
     */
    private var currentParentPosition = 0
    /**
     * Result flag of childToUpdateParentSwitch, kept as a field so the recursive walk up to the
     * parent can return it. It is not reset at the start of a call, so a device with no channels
     * returns whatever the previous call left.
     */
    private var notifyParentSwitch = false
    /**
     * Row of the parent last expanded or collapsed.
     */
    var position1 = 0
    /**
     * View-type codes returned by getItemViewType; these are the adapter's own values, mapped from
     * TypeEnum.
     */
    private val TYPE_PARENT = 1
    private val TYPE_CHILD = 2
    /**
     * Parent checkbox states computed by checkData: none open, all open, or some open.
     */
    private val STATE_NORMAL = 1
    private val STATE_ALL = 2
    private val STATE_CHECK = 3
    /**
     * Checkbox view of each device's parent row, keyed by cid, so a child click can redraw its
     * parent's checkbox without rebinding the parent row. Holders are recycled, so an entry can
     * point to a view that now shows another device; the tag set in onBindViewHolder confirms the
     * match.
     */
    private var imageViewMap: MutableMap<String, ImageView> = mutableMapOf()
    /**
     * Last state that refreshCheckBoxUi computed for each cid; the parent checkbox click reads it
     * to skip the selection limits when the device is already fully selected.
     */
    private var currentStateMap: MutableMap<String, Int> = mutableMapOf()

    /**
     * Exposes the private view-type codes to callers outside the adapter.
     */
    fun getTYPE_PARENT(): Int {
        return TYPE_PARENT
    }

    fun getTYPE_CHILD(): Int {
        return TYPE_CHILD
    }

    /**
     * Replaces the list reference without copying it, then redraws every row.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(deviceList: MutableList<IType>) {
        dataList = deviceList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = dataList.size

    /**
     * A row whose itemType is neither parent nor child falls back to the base value 0, which
     * onCreateViewHolder turns into a child holder.
     */
    override fun getItemViewType(position: Int): Int {
        val type = dataList[position].itemType
        return when (type) {
            TypeEnum.TYPE_PARENT -> TYPE_PARENT
            TypeEnum.TYPE_CHILD -> TYPE_CHILD
            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_PARENT -> loadDeviceSelectParentViewHolder(parent)
            else -> loadDeviceChildViewHolder(parent)
        }
    }

    /**
     * Parent rows handle two taps: the row toggles expansion and the checkbox toggles selection of
     * all channels. Child rows toggle one channel, or pick it in SINGLE mode.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DeviceSelectParentViewHolder -> {
                val device = dataList[position] as Device
                val binding = holder.binding
                binding.ivDeviceType.setImageResource(
                    DeviceHelper.getInstance().getCategoryImageRes(device)
                )
                binding.tvDeviceName.text = device.deviceName
                // The tag records which device this checkbox currently shows; a child click
                // compares it with the cid before using the cached view.
                binding.ivItemDevice.tag = device.cid
                imageViewMap[device.cid] = binding.ivItemDevice
                refreshCheckBoxUi(device, binding.ivItemDevice)

                if (device.isExpand) {
                    binding.ivRightArrow.setImageResource(R.drawable.icon_arrowlistdown)
                    binding.deviceParent.setBackgroundResource(R.drawable.corner_white_top_right_d10)
                } else {
                    binding.ivRightArrow.setImageResource(R.drawable.icon_arrowlistright)
                    binding.deviceParent.setBackgroundResource(R.drawable.corner_white_d10)
                }

                // openItem and closeItem test the old isExpand, and the flag is flipped after the
                // list has changed. The full refresh they request runs on a later layout pass,
                // when the flag already holds the new value, so the arrow and background match the
                // new state.
                holder.itemView.setOnClickListener {
                    if (device.isExpand) {
                        closeItem(position)
                    } else {
                        openItem(position)
                    }
                    device.isExpand = !device.isExpand
                }

                holder.binding.ivItemDevice.setOnClickListener {
                    val stateMap = currentStateMap[device.cid]
                    // Limits are only checked when the device is not already fully selected
                    if (stateMap == null || stateMap != STATE_ALL) {
                        if (isPlayBack) {
                            // This is the device's total channel count, not how many are selected.
                            // choiceSize counts selected channels on the other parent rows. With a
                            // limit of 4, a 3-channel device while 2 channels are selected
                            // elsewhere gives 3 + 2 = 5, so it is refused.
                            val subChoiceSize = getSubChoiceSize(position)
                            // Counts channels already selected on other devices: the total minus
                            // this device's own open channels, so a partially selected device is
                            // not counted twice.
                            val choiceSize = getChoiceSize() - getOpenSize(device)
                            // checkSubChoicePermission shows its own toast when any channel lacks
                            // playback permission, so only the return is needed here.
                            if (checkSubChoicePermission(position)) return@setOnClickListener
                            if (subChoiceSize > 4) {
                                ToastUtils.showS(App.context.resources.getText(R.string.key_max_channel))
                                return@setOnClickListener
                            } else if (subChoiceSize + choiceSize > 4) {
                                ToastUtils.showS(App.context.resources.getText(R.string.key_max_channel))
                                return@setOnClickListener
                            } else if (choiceSize >= 4 && !device.isOpenStatus) {
                                ToastUtils.showS(App.context.resources.getText(R.string.key_max_channel))
                                return@setOnClickListener
                            }
                        } else {
                            // In preview mode choiceSize includes this device's own open channels.
                            // A 4-channel device with 2 open, while 60 are open overall, gives 4 +
                            // 60 = 64 and is allowed.
                            val subChoiceSize = getSubChoiceSize(position)
                            val choiceSize = getChoiceSize()
                            val deviceTemp = dataList[position] as Device
                            // getSubChannelEnable is true when any channel has isFishEyeEnable
                            // false; such a device cannot be selected as a whole here.
                            if (getSubChannelEnable(deviceTemp)) {
                                ToastUtils.showS(App.context.resources.getText(R.string.key_channel_enabled_no_all_select))
                                return@setOnClickListener
                            } else if (subChoiceSize > 64) {
                                ToastUtils.showS(App.context.resources.getText(R.string.key_preview_max_channel))
                                return@setOnClickListener
                            } else if (subChoiceSize + choiceSize > 64) {
                                ToastUtils.showS(App.context.resources.getText(R.string.key_preview_max_channel))
                                return@setOnClickListener
                            } else if (choiceSize >= 64 && !device.isOpenStatus) {
                                ToastUtils.showS(App.context.resources.getText(R.string.key_preview_max_channel))
                                return@setOnClickListener
                            }
                        }
                    }
                    // Flips the device flag, then openParentSwitch copies the new value to every
                    // channel and redraws the rows.
                    device.isOpenStatus = !device.isOpenStatus
                    openParentSwitch(position)
                }
            }

            is DeviceChildViewHolder -> {
                // For child rows the device is looked up from the manager by the channel's cid,
                // not from the list; its cid is the key into imageViewMap.
                val subChannel = dataList[position] as SubChannel
                val device = DeviceManager.getDevice(subChannel.cid)
                val binding = holder.binding
                // Gives the rounded bottom corner to the last child row of a block, the one
                // followed by a parent row or the end of the list.
                if (position == dataList.size - 1 || dataList[position + 1] !is SubChannel) {
                    binding.clDataView.setBackgroundResource(R.drawable.corner_white_bottom_right_d10)
                } else {
                    binding.clDataView.setBackgroundResource(R.color.white)
                }
                binding.tvChannelName.text = subChannel.bean.name
                if (subChannel.isOpenStatus) {
                    binding.ivChannel.setImageResource(R.drawable.btn_checkbox_pre)
                } else {
                    binding.ivChannel.setImageResource(R.drawable.btn_checkbox_n)
                }
                holder.itemView.setOnClickListener {
                    // In SINGLE mode the channel is not toggled. After the fisheye and
                    // playback-permission checks it is handed to subBlock, in preview as well as
                    // in playback.
                    if (choiceMode == ChoiceMode.SINGLE) {
                        val deviceTemp = dataList[position] as SubChannel
                        if (!deviceTemp.isFishEyeEnable) {
                            ToastUtils.showS(App.context.resources.getText(R.string.key_channel_enabled))
                            return@setOnClickListener
                        } else if (!deviceTemp.subDevicePermissionInfo.allowPlayback()) {
                            ToastUtils.showS(R.string.sdk_err_share_no_permission)
                            return@setOnClickListener
                        }
                        subBlock(deviceTemp)
                    } else {
                        // Limits apply only when adding a channel, so turning one off always
                        // passes. In playback the permission check runs before the limit.
                        if (isPlayBack) {
                            val deviceTemp = dataList[position] as SubChannel
                            if (!deviceTemp.subDevicePermissionInfo.allowPlayback()) {
                                ToastUtils.showS(R.string.sdk_err_share_no_permission)
                                return@setOnClickListener
                            } else if (getChoiceSize() >= 4 && !subChannel.isOpenStatus) {
                                ToastUtils.showS(App.context.resources.getText(R.string.key_max_channel))
                                return@setOnClickListener
                            }
                        } else {
                            if (getChoiceSize() >= 64 && !subChannel.isOpenStatus) {
                                ToastUtils.showS(App.context.resources.getText(R.string.key_preview_max_channel))
                                return@setOnClickListener
                            }
                        }
                        // The fisheye check runs after the limit checks, so a channel that fails
                        // both shows the limit message.
                        val deviceTemp = dataList[position] as SubChannel
                        if (!deviceTemp.isFishEyeEnable) {
                            ToastUtils.showS(App.context.resources.getText(R.string.key_channel_enabled))
                            return@setOnClickListener
                        }
                        subChannel.isOpenStatus = !subChannel.isOpenStatus
                        notifyItemChanged(position)
                        // position - 1 is the row above; childToUpdateParentSwitch walks up
                        // through sibling rows until it reaches the Device row. When checking, the
                        // parent opens only if every channel is now open. When unchecking, it
                        // closes as soon as a still-open sibling is found, or right away if the
                        // device has one channel.
                        if (childToUpdateParentSwitch(position - 1, subChannel.isOpenStatus)) {
                            notifyItemChanged(currentParentPosition)
                        }
                        // Only refresh the parent checkbox if the cached view still belongs to this device
                        if (imageViewMap[device.cid] != null) {
                            var sign = false
                            val imageView = imageViewMap[device.cid]
                            val imageTag = imageView?.tag
                            if (imageView != null && imageTag != null && imageTag == device.cid) {
                                sign = true
                            }
                            if (sign) {
                                imageViewMap[device.cid]?.let { refreshCheckBoxUi(device, it) }
                            }
                        }
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Stores the computed state for the parent checkbox click and picks the matching icon: an
     * empty box, a checked box or a dotted box.
     */
    private fun refreshCheckBoxUi(device: Device, view: ImageView) {
        val sign = checkData(device)
        currentStateMap[device.cid] = sign
        if (sign == STATE_NORMAL) {
            view.setImageResource(R.drawable.btn_checkbox_n)
        } else if (sign == STATE_ALL) {
            view.setImageResource(R.drawable.btn_checkbox_pre)
        } else if (sign == STATE_CHECK) {
            view.setImageResource(R.drawable.btn_checkbox_dots)
        }
    }

    /**
     * Counts open channels: none gives STATE_NORMAL, all gives STATE_ALL, and anything in between
     * gives STATE_CHECK. With 4 channels and 2 open the result is STATE_CHECK, and a device with
     * no channels gives STATE_NORMAL.
     */
    private fun checkData(device: Device): Int {
        var state = STATE_NORMAL
        val showSubChannelList = if (device.isFishDevice) {
            device.showSubChannelList
        } else {
            device.subChannelList
        }
        val mList = ArrayList<SubChannel?>()
        var sign = STATE_NORMAL
        for (i in showSubChannelList.indices) {
            val b = showSubChannelList[i].isOpenStatus
            if (b) {
                mList.add(showSubChannelList[i])
            }
        }
        if (mList.isEmpty()) {
            sign = STATE_NORMAL
        } else if (mList.size == showSubChannelList.size) {
            sign = STATE_ALL
        }
        if (!mList.isEmpty() && mList.size != showSubChannelList.size) {
            sign = STATE_CHECK
        }
        state = sign
        return state
    }

    /**
     * The child checkbox is hidden in SINGLE mode, where rows are picked by tapping rather than
     * toggled.
     */
    private fun loadDeviceChildViewHolder(parent: ViewGroup): DeviceChildViewHolder {
        val inflate = DeviceSubchannelViewBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        val holder = DeviceChildViewHolder(inflate)
        if (choiceMode == ChoiceMode.SINGLE) {
            holder.binding.ivChannel.visibility = View.GONE
        } else {
            holder.binding.ivChannel.visibility = View.VISIBLE
        }
        return holder
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun closeItem(position: Int) {
        this.position1 = position
        val device = dataList[position] as Device
        val showSubChannelList: MutableList<SubChannel> = if (device.isFishDevice) {
            device.showSubChannelList
        } else {
            device.subChannelList
        }
        // removeAll drops every row equal to one of the device's channels, wherever it appears,
        // and changes nothing if they were not shown.
        dataList.removeAll(showSubChannelList)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun openItem(position: Int) {
        this.position1 = position
        val device = dataList[position] as Device
        val showSubChannelList: MutableList<SubChannel> = if (device.isFishDevice) {
            device.showSubChannelList
        } else {
            device.subChannelList
        }
        // The device's channels are inserted right after its row, in list order. The rows are the
        // same objects the device holds, so toggling a row changes the device's data.
        dataList.addAll(position + 1, showSubChannelList)
        notifyDataSetChanged()
    }

    /**
     * Copies the device flag to each of its channels, then redraws the parent row, which
     * recomputes its checkbox. The range pos + 1 to pos + size covers the child rows when the
     * device is expanded.
     */
    private fun openParentSwitch(pos: Int) {
        val device = dataList[pos] as Device
        val showSubChannelList: List<SubChannel> = if (device.isFishDevice) {
            device.showSubChannelList
        } else {
            device.subChannelList
        }
        notifyChildSwitch(showSubChannelList, device.isOpenStatus)
        notifyItemChanged(pos)
        notifyItemRangeChanged(pos + 1, showSubChannelList.size)
    }

    /**
     * Returns how many channels the device at pos has, open or not; a row that is not a Device
     * gives 0.
     */
    private fun getSubChoiceSize(pos: Int): Int {
        var num = 0
        if (dataList[pos] is Device) {
            val device = dataList[pos] as Device
            val subList: List<SubChannel?> = if (device.isFishDevice) {
                device.showSubChannelList
            } else {
                device.subChannelList
            }
            num = subList.size
        }
        return num
    }

    /**
     * Sums open channels over every Device row. A collapsed device's channels are not rows but
     * still count, because they are read from the device; devices with 2 and 1 open channels give
     * 3.
     */
    private fun getChoiceSize(): Int {
        var size = 0
        for (i in 0..<dataList.size) {
            if (dataList[i] is Device) {
                size += getOpenSize(dataList[i] as Device)
            }
        }
        return size
    }

    /**
     * Counts only the channels whose isOpenStatus is set, out of the list the device shows.
     */
    private fun getOpenSize(device: Device): Int {
        val subList: List<SubChannel> = if (device.isFishDevice) {
            device.showSubChannelList
        } else {
            device.subChannelList
        }
        return subList.count { it.isOpenStatus }
    }

    /**
     * True as soon as one channel has isFishEyeEnable false; an empty list gives false.
     */
    private fun getSubChannelEnable(device: Device): Boolean {
        var isEnable = false
        val subChannelList: List<SubChannel>
        if (device.isFishDevice) {
            subChannelList = device.showSubChannelList
            for (subChannel in subChannelList) {
                if (!subChannel.isFishEyeEnable) {
                    isEnable = true
                    break
                }
            }
        } else {
            subChannelList = device.subChannelList
            for (subChannel in subChannelList) {
                if (!subChannel.isFishEyeEnable) {
                    isEnable = true
                    break
                }
            }
        }
        return isEnable
    }

    /**
     * Sets every channel to the same status without notifying, so the caller must redraw.
     */
    private fun notifyChildSwitch(list: List<SubChannel>, status: Boolean) {
        for (i in list.indices) {
            list[i].isOpenStatus = status
        }
    }

    // Walks back from a child position to its parent device and syncs the parent's open status
    private fun childToUpdateParentSwitch(pos: Int, status: Boolean): Boolean {
        if (dataList[pos] is Device) {
            val device = dataList[pos] as Device
            if (device.isFishDevice) {
                val subChannels = device.showSubChannelList
                // The loop stops at the first channel that settles the result.
                for (j in subChannels.indices) {
                    val subChannel = device.showSubChannelList[j]
                    if (status) {
                        if (subChannel.isOpenStatus == status) {
                            this.currentParentPosition = pos
                            notifyParentSwitch = true
                        } else {
                            notifyParentSwitch = false
                            break
                        }
                    } else {
                        // With a single channel, unchecking it always marks the parent closed.
                        if (device.showSubChannelList.size == 1) {
                            this.currentParentPosition = pos
                            notifyParentSwitch = true
                        } else {
                            if (subChannel.isOpenStatus == status) {
                                notifyParentSwitch = false
                            } else {
                                this.currentParentPosition = pos
                                notifyParentSwitch = true
                                break
                            }
                        }
                    }
                }
            } else {
                val subChannelList = device.subChannelList
                for (i in subChannelList.indices) {
                    if (status) {
                        if (device.subChannelList[i].isOpenStatus == status) {
                            this.currentParentPosition = pos
                            notifyParentSwitch = true
                        } else {
                            notifyParentSwitch = false
                            break
                        }
                    } else {
                        if (device.subChannelList.size == 1) {
                            this.currentParentPosition = pos
                            notifyParentSwitch = true
                        } else {
                            if (device.subChannelList[i].isOpenStatus == status) {
                                notifyParentSwitch = false
                            } else {
                                this.currentParentPosition = pos
                                notifyParentSwitch = true
                                break
                            }
                        }
                    }
                }
            }
            // The device flag is written only when the walk decided that the parent's status
            // should follow the child.
            if (notifyParentSwitch) {
                device.isOpenStatus = status
            }
        } else if (dataList[pos] is SubChannel) {
            // A SubChannel row means the parent is further up, so the walk steps back one row;
            // this call returns the flag set by the deeper call.
            childToUpdateParentSwitch(pos - 1, status)
        }
        return notifyParentSwitch
    }

    /**
     * Returns true and shows a toast at the first channel without playback permission; rows that
     * are not devices, and devices with no channels, give false.
     */
    private fun checkSubChoicePermission(pos: Int): Boolean {
        if (dataList[pos] is Device) {
            val device = dataList[pos] as Device
            if (device.isFishDevice) {
                val showSubChannelList = device.showSubChannelList
                for (channel in showSubChannelList) {
                    if (!channel.subDevicePermissionInfo.allowPlayback()) {
                        ToastUtils.showS(R.string.sdk_err_share_no_permission)
                        return true
                    }
                }
            } else {
                val subChannelList = device.subChannelList
                for (channel in subChannelList) {
                    if (!channel.subDevicePermissionInfo.allowPlayback()) {
                        ToastUtils.showS(R.string.sdk_err_share_no_permission)
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * The parent checkbox is hidden in SINGLE mode, where a device cannot be selected as a whole.
     */
    private fun loadDeviceSelectParentViewHolder(parent: ViewGroup): DeviceSelectParentViewHolder {
        val inflate = PlayDeviceSelectChannelViewBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        val holder = DeviceSelectParentViewHolder(inflate)
        if (choiceMode == ChoiceMode.SINGLE) {
            holder.binding.ivItemDevice.visibility = View.GONE
        } else {
            holder.binding.ivItemDevice.visibility = View.VISIBLE
        }
        return holder
    }

    /**
     * Holders only carry their view binding; all binding and click logic lives in
     * onBindViewHolder.
     */
    data class DeviceSelectParentViewHolder(
        val binding: PlayDeviceSelectChannelViewBinding
    ) : RecyclerView.ViewHolder(binding.root)

    data class DeviceChildViewHolder(
        val binding: DeviceSubchannelViewBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
