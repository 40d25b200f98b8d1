/*
 * Presenter for choosing a device channel. It hands the channel-selection model and view to the
 * shared device-list presenter, which supplies the list behaviour, and it implements the
 * contract's preview and playback entry points.
 */
package com.taltalia.eye.play.ui.presenter

import com.taltalia.eye.device.manage.common.BaseDeviceListPresenter
import com.taltalia.eye.play.ui.contract.SelectDeviceChannelContract

class SelectDeviceChannelPresenter(model: SelectDeviceChannelContract.Model,view: SelectDeviceChannelContract.View):
    BaseDeviceListPresenter<SelectDeviceChannelContract.Model?, SelectDeviceChannelContract.View?>(model, view),
    SelectDeviceChannelContract.Presenter {
    override fun toPreView() {

    }

    override fun toPlayback() {

    }

}
