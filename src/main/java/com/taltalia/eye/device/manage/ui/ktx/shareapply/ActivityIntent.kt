package com.taltalia.eye.device.manage.ui.ktx.shareapply

import android.app.Activity
import android.content.Intent

/**
 * Starts the next screen's intent with this screen's extras (the device, the favorite...), which
 * the caller then adds to or overrides.
 */
internal fun Activity.initIntent(intent: Intent) {
    this.intent?.extras?.let { intent.putExtras(it) }
}
