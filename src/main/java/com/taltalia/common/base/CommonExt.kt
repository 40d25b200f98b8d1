package com.taltalia.common.base

import android.util.Log
import android.view.View
import android.widget.Checkable
import com.taltalia.common.R

/**
 * Logs under the caller's simple class name.
 */
fun Any.logI(msg: String) {
    Log.i(javaClass.simpleName, msg)
}

fun Any.logD(msg: String) {
    Log.d(javaClass.simpleName, msg)
}

fun Any.logE(msg: String) {
    Log.e(javaClass.simpleName, msg)
}

fun Any.logE(e: Throwable) {
    Log.e(javaClass.simpleName, e.toString(), e)
}

/**
 * Result codes of the SDK and the app: 0 is success.
 */
fun Int.retSuccess(): Boolean = this == 0

@JvmName("isRetSuccess")
fun retSuccess(code: Int): Boolean = code == 0

/**
 * Ignores clicks arriving within [interval] ms of the last accepted one; checkable views always
 * take the click.
 */
fun <T : View> T.singleClick(interval: Long = 500L, block: (T) -> Unit) {
    setOnClickListener {
        val lastTime = getTag(R.id.common_record_time) as? Long ?: 0L
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastTime <= interval && this !is Checkable) {
            logD("click filter, interval: $interval, current: $currentTime, last: $lastTime")
        } else {
            setTag(R.id.common_record_time, currentTime)
            block(this)
        }
    }
}

fun <T : View> T.singleClick(interval: Int, block: (T) -> Unit) = singleClick(interval.toLong(), block)

/**
 * One listener for several views; fast repeated clicks are filtered as in singleClick.
 */
fun Any.setClickEvent(vararg views: View, listener: (View) -> Unit) {
    views.forEach { view -> view.singleClick { listener(it) } }
}

/**
 * The same for views given as an array.
 */
@JvmName("setClickEventOfArray")
fun Any.setClickEvent(views: Array<out View>, listener: (View) -> Unit) {
    views.forEach { view -> view.singleClick { listener(it) } }
}
