/*
 * Builds a selectable group of the device's sub-channels for sharing and publishes it through
 * LiveData. Each sub-channel gets the repository's default share settings (powers, periods,
 * weekdays), which saved apply items can override. The setters change sub-channels in place and
 * then reassign the same group so observers refresh. One of the init methods must run first,
 * because every other method reads the group from channelGroupState.
 */
package com.taltalia.eye.device.manage.ui.ktx.selectchannel

import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.entity.Child
import com.taltalia.eye.publico.entity.Group
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.listener.OnChannelSelectListener
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.share.entity.ShareApplyItemBean
import com.taltalia.eye.share.entity.ShareConfigParam
import com.taltalia.eye.share.ktx.model.repository.DeviceShareRepository

class SelectShareChannelViewModel(
    private val repository: DeviceShareRepository,
) : BaseDeviceViewModel(),
    SelectShareChannelContract.ViewModel, OnChannelSelectListener {

    /**
     * Holds the group built by an init method; the later methods change this same object rather
     * than replacing it.
     */
    var channelGroupState = MutableLiveData<Group>()

    override fun getShareChannelGroup(): Group {
        // Before any init call this returns a new empty Group, not a stored one.
        return channelGroupState.value ?: Group()
    }

    /**
     * Sets defaults on each sub-channel, then overrides them from the item beans whose subcode
     * equals its code.
     */
    override fun initApplyChannelGroup(itemBeans: ArrayList<ShareApplyItemBean>) {
        val defaultShareConfigParam = repository.getDefaultShareConfigParam(device.isHsCloudDevice)
        val group = Group(device)
        val channelList = DeviceManager.getSubChannelList(uid)
        for (subDevice in channelList) {
            subDevice.powers = defaultShareConfigParam.powers
            subDevice.periods = defaultShareConfigParam.periods
            subDevice.weekdays = defaultShareConfigParam.weekdays
            // Every item bean is checked, so if two share a subcode the later one wins.
            for (i in itemBeans.indices) {
                val itemBean = itemBeans[i]
                if (subDevice.code == itemBean.subcode) {
                    subDevice.powers = itemBean.powers
                    subDevice.periods = itemBean.periods
                    subDevice.weekdays = itemBean.weekdays
                }
            }
            val child = Child(subDevice)
            // Registers this view model as the listener, and onChannelSelected returns true, so
            // every selection is accepted.
            child.channelSelectListener = this
            child.addParent(group)
            group.addChildItem(child)
        }
        // Runs after all children are added, because it looks up children by index.
        dealSwitchChildListSelectStateApply(group, channelList, itemBeans)
        channelGroupState.value = group
    }

    override fun initChannelGroup() {
        val defaultShareConfigParam = repository.getDefaultShareConfigParam(device.isHsCloudDevice)
        val channelList = DeviceManager.getSubChannelList(uid)
        val group = Group(device)
        for (subDevice in channelList) {
            subDevice.powers = defaultShareConfigParam.powers
            subDevice.periods = defaultShareConfigParam.periods
            subDevice.weekdays = defaultShareConfigParam.weekdays

            val child = Child(subDevice)
            child.channelSelectListener = this
            child.addParent(group)
            group.addChildItem(child)
        }
        // A fresh group starts with every channel checked.
        dealSwitchChildListSelectState(group, true)
        channelGroupState.value = group
    }

    override fun setAllChannelShareConfigParam(configParam: ShareConfigParam) {
        for (i in 0 until (channelGroupState.value?.childList?.size!!)) {
            val child = channelGroupState.value?.getChildItem(i)?.subChannel
            if (child != null) {
                child.powers = configParam.powers
                child.periods = configParam.periods
                child.weekdays = configParam.weekdays
                // Reassigning the same instance makes LiveData notify observers of the in-place
                // change.
                channelGroupState.value = channelGroupState.value
            }

        }
    }

    override fun onChannelSelected(channel: SubChannel?): Boolean {
        return true
    }

    override fun onChannelUnselected(channel: SubChannel) {
    }

    override fun setChannelShareConfigParam(position: Int, configParam: ShareConfigParam) {
        // A position with no child, or no group yet, leaves everything unchanged.
        val child = channelGroupState.value?.getChildItem(position)?.subChannel
        if (child != null) {
            child.powers = configParam.powers
            child.periods = configParam.periods
            child.weekdays = configParam.weekdays
            channelGroupState.value = channelGroupState.value
        }
    }

    override fun switchSelectAllButtonState() {
        val group = channelGroupState.value
        // If selectState equals 2, all children are unchecked; any other value, including a null
        // group, checks them all.
        dealSwitchChildListSelectState(group, !(group?.selectState == 2))
        channelGroupState.value = group
    }

    private fun dealSwitchChildListSelectState(group: Group?, isCheck: Boolean) {
        if (group != null) {
            for (child in group.childList) {
                child.setChecked(isCheck, true)
            }
        }
    }

    private fun dealSwitchChildListSelectStateApply(group: Group?, channelList: List<SubChannel>, arrayList: java.util.ArrayList<ShareApplyItemBean>) {
        if (group != null) {
            val size = group.childList.size
            // The apply list is paired with the children by position, not by subcode: entry i sets
            // child i. It must have at least as many entries as there are children, or indexing
            // throws.
            for (i in 0 until size) {
                val isCheck = arrayList[i].isCheck
                group.childList[i].setChecked(isCheck, isCheck)
            }
        }
    }

}
