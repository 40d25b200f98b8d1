/*
 * Model for channel selection that reuses the shared device-list model and adds no members.
 */
package com.taltalia.eye.play.ui.model

import com.taltalia.eye.device.manage.common.BaseDeviceListModel
import com.taltalia.eye.play.ui.contract.SelectDeviceChannelContract

class SelectDeviceChannelModel : BaseDeviceListModel(), SelectDeviceChannelContract.Model
