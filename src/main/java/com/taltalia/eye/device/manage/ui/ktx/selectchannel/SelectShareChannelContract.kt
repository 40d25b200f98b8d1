/*
 * Splits the channel-selection screen into a view model that owns the channel Group and applies
 * select-all and share-config changes, and a view that only renders the group, the select-all
 * switch and the Next button and opens the follow-up screens.
 */
package com.taltalia.eye.device.manage.ui.ktx.selectchannel

import com.taltalia.eye.publico.entity.Group
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.share.entity.ShareApplyItemBean
import com.taltalia.eye.share.entity.ShareConfigParam

class SelectShareChannelContract {
    interface ViewModel {
        fun getShareChannelGroup(): Group
        fun initChannelGroup()
        fun initApplyChannelGroup(items: ArrayList<ShareApplyItemBean>)
        fun switchSelectAllButtonState()
        /**
         * currPosition is the list position of the channel whose config screen returned.
         */
        fun setChannelShareConfigParam(currPosition: Int, param: ShareConfigParam)
        fun setAllChannelShareConfigParam(param: ShareConfigParam)
    }

    interface View {
        fun showChannelListView(data: Group)
        fun showSelectAllButtonStateView(isSelected: Boolean)
        fun showNextButtonEnableView(isSelected: Boolean)
        fun jumpToFriendDeviceShareSearchView()
        fun jumpToSetShareAllChannelConfigView()
        fun jumpToSetShareConfigView(subChannel: SubChannel)
    }
}
