package com.taltalia.eye.device.manage.ui.ktx.modifychannel

import com.taltalia.eye.publico.entity.Group

/**
 * Contract of the screen that changes which channels a user is shared, and their rules.
 */
class ModifyShareChannelContract {
    interface ViewModel {
        /** Loads the device's channels, those of the user's share checked with its rules. */
        fun queryShareChannelGroup()

        fun getShareChannelGroup(): Group

        /** Whether any channel of the group is checked (shared). */
        fun checkHasSharedChannel(group: Group): Boolean
    }
}
