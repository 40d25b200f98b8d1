/*
 * Declares the view and presenter roles for choosing a device channel on top of the shared
 * device-list contract. The view adds search-type, stream, type-dialog and date displays, and the
 * presenter adds moves to preview and playback.
 */
package com.taltalia.eye.play.ui.contract

import com.taltalia.eye.device.manage.common.BaseDeviceListContract

interface SelectDeviceChannelContract {
    interface Model : BaseDeviceListContract.Model

    interface View : BaseDeviceListContract.View {
        fun showSearchTypeView(isCamera: Boolean, isShowSearch: Boolean, searchType: Int)

        fun showSearchStreamView(streamMain: Boolean, streamType: Int)

        fun showSelectTypeDialog(isCamera: Boolean, searchType: Int)

        fun showSelectedDateView(date: String)
    }

    interface Presenter : BaseDeviceListContract.Presenter {
        fun toPreView()

        fun toPlayback()
    }
}
