package com.taltalia.eye.device.config.ui.ktx.modifyChannel.info

/**
 * A row of the channel name list: the name, the channel number as text and the path of its
 * thumbnail.
 */
data class ModifyDataInfo(val channelName: String, val channelNo: String, val filePath: String)
