package com.taltalia.eye.device.manage.common

import com.taltalia.eye.device.manage.entity.card.ChannelCard
import com.taltalia.eye.publico.entity.subDevices.SubChannel

/**
 * Conversions between the device list's channels and the cards the play screens take.
 */
object DeviceManagerHelper {
    /** One card a channel, in the same order. */
    @JvmStatic
    fun convertToChanelCardList(channels: List<SubChannel>): ArrayList<ChannelCard> {
        val cards = ArrayList<ChannelCard>(channels.size)
        for (channel in channels) {
            cards.add(ChannelCard(channel))
        }
        return cards
    }
}
