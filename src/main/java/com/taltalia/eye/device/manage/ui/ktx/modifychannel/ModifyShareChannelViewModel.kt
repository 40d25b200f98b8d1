/*
 * Loads how a device is currently shared with one user and turns it into a checkable channel group
 * for editing. queryShareChannelGroup asks the repository for the share records matching the
 * device's cid and mSharedUser's id. For each sub-channel it copies permissions, periods and
 * weekdays from the first record, or from stored defaults. It marks the shared channels checked
 * and posts the group to channelGroupState, which getShareChannelGroup and checkHasSharedChannel
 * then read. mSharedUser should therefore be set before the query runs.
 */
package com.taltalia.eye.device.manage.ui.ktx.modifychannel

import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.entity.Child
import com.taltalia.eye.publico.entity.Group
import com.taltalia.eye.publico.entity.User
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.listener.OnChannelSelectListener
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.share.ktx.model.repository.DeviceShareRepository
import com.taltalia.qvlib.util.LogUtil

class ModifyShareChannelViewModel(private val repository: DeviceShareRepository) :
    BaseDeviceViewModel(), ModifyShareChannelContract.ViewModel, OnChannelSelectListener {

    /**
     * Stays empty until queryShareChannelGroup gets a successful response.
     */
    var channelGroupState = MutableLiveData<Group>()

    /**
     * Its id, possibly null, is sent with the device cid to choose which share records are
     * fetched.
     */
    var mSharedUser: User? = null

    /**
     * 判断是否选择了要分享的设备
     */
    override fun checkHasSharedChannel(group: Group): Boolean {
        // The list only serves to count: the result is true when at least one child is checked,
        // and false for a group with no children.
        val chosenDeviceList = ArrayList<SubChannel>()
        for (mChild in group.childList) {
            if (mChild.isChecked) {
                chosenDeviceList.add(mChild.subChannel)
            }
        }
        return chosenDeviceList.size > 0
    }

    override fun getShareChannelGroup(): Group {
        // Before any group has been posted, this returns a new empty Group, which is not stored in
        // channelGroupState.
        return channelGroupState.value ?: Group()
    }

    /**
     * 编辑已经分享按的设备
     */
    override fun queryShareChannelGroup() {
        launch {
            LogUtil.i("queryShareChannelGroup")
            val result = repository.getDeviceShareTo(
                device.cid,
                mSharedUser?.id
            )
            if (result.retSuccess()) {
                val group = Group(device)
                if (result.result.isNotEmpty()) {
                    // Only the first share record is read; any further records are ignored.
                    val shareInfo = result.result[0]
                    val subChannelList = DeviceManager.getSubChannelList(uid)
                    for (subChannel in subChannelList) {
                        var isTargetChannel = false
                        // In channel mode a sub-channel matches by id, and in subdev mode by code.
                        // The first match copies its powers, periods and weekdays and marks the
                        // channel shared.
                        if ("whole" != shareInfo.user.shareMode) {
                            for (element in shareInfo.user.subDeviceList) {
                                if (("channel" == shareInfo.user.shareMode && subChannel.id == element.id)
                                    || ("subdev" == shareInfo.user.shareMode && subChannel.code == element.code)
                                ) {
                                    subChannel.powers = element.powers
                                    subChannel.periods = element.periods
                                    subChannel.weekdays = element.weekdays
                                    isTargetChannel = true
                                    break
                                }
                            }
                        }
                        // Whole-device sharing copies the device-level password, permission,
                        // periods and weekdays onto every sub-channel and checks all of them.
                        if ("whole" == shareInfo.user.shareMode) {
                            subChannel.password = shareInfo.device.devPassword
                            subChannel.powers = shareInfo.device.permission
                            subChannel.periods = shareInfo.device.periods
                            subChannel.weekdays = shareInfo.device.weekdays
                            isTargetChannel = true
                        }

                        // Channels left out of a partial share stay unchecked but carry the stored
                        // default permission, periods and weekdays.
                        if (!isTargetChannel && "whole" != shareInfo.user.shareMode) {
                            subChannel.powers = SpUtil.getInstance().deviceDefaultSharePermission
                            subChannel.periods = SpUtil.getInstance()
                                .deviceDefaultSharePeriods
                            subChannel.weekdays = SpUtil.getInstance()
                                .deviceDefaultShareWeekdays
                        }

                        val child = Child(subChannel)
                        child.setChannelSelectListener(this@ModifyShareChannelViewModel)
                        child.setChecked(isTargetChannel, true)
                        child.addParent(group)
                        group.addChildItem(child)
                    }

                    // postValue delivers the group to observers on the main thread whatever thread
                    // the coroutine runs on. An empty result still posts the device's group, with
                    // no children.
                    channelGroupState.postValue(group)
                }else{
                    channelGroupState.postValue(group)
                }
            } else {
                // On failure no group is posted, and the error code goes to showResult.
                showResult(result.code)

            }
            // This is true for an empty result as well as a filled one.
            loadRet = result.retSuccess()
        }
    }

    /**
     * Every selection is accepted, and unselecting needs no bookkeeping here.
     */
    override fun onChannelSelected(channel: SubChannel): Boolean {
        return true
    }

    override fun onChannelUnselected(channel: SubChannel) {
    }
}
