package com.taltalia.eye.device.manage.ui.ktx.modifyFavorite

import android.app.Activity
import android.content.Intent
import android.view.View
import com.taltalia.eye.publico.ktx.mvvm.BaseVMActivity
import com.taltalia.qvlib.util.QvToastUtil

/**
 * Starts the next screen's intent with this screen's extras (the device, the favorite...), which
 * the caller then adds to or overrides.
 */
internal fun Activity.initIntent(intent: Intent) {
    this.intent?.extras?.let { intent.putExtras(it) }
}

/** The views' clicks, repeated taps filtered, go to listener. */
internal fun BaseVMActivity<*>.setClickEvent(vararg views: View, listener: (View) -> Unit) {
    setClickEvent(arrayOf(*views), true, listener)
}

internal fun Int.showMessage() = QvToastUtil.showS(this)

internal fun String.showMessage() = QvToastUtil.showS(this)
