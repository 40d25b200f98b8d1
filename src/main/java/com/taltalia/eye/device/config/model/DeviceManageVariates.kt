package com.taltalia.eye.device.config.model

/**
 * State the device screens share with the main screen.
 */
object DeviceManageVariates {
    /**
     * Set while the weak-bind prompt of the device list is up: the next login change then leaves
     * the page as it is.
     */
    var showWeakPop = false
}
