package com.taltalia.eye.device.config.iot.ui.view

import com.taltalia.eye.device.config.ui.ktx.storage.detail.DeviceStorageDetailActivity

/**
 * The camera's memory card: its one disk (1), shown and formatted as on the storage screen.
 */
class DeviceTfCardConfigActivity : DeviceStorageDetailActivity()
