/*
 * Launches an Android share chooser carrying the activity's mUrl as plain text when the bound view
 * is clicked. It throttles repeated clicks with a timestamp stored as a view tag. Both share
 * branches build the same ACTION_SEND intent and titled chooser; they differ only in which side of
 * the throttle reaches them.
 */
package com.taltalia.eye.device.manage.ui.view

import android.content.Intent
import android.view.View
import android.widget.Checkable
import android.widget.RelativeLayout
import com.taltalia.common.R
import com.taltalia.common.base.logD

// Opens the share chooser for the URL, ignoring repeated clicks within [time] ms unless the view is checkable
class ShareClickFilterListener(
    private var singleClick: View, private var time: Long,
    private var activity: ShareMoreActivity
) :
    View.OnClickListener {
    override fun onClick(v: View) {

        // The last accepted click time is stored on singleClick's tag, not on v. A missing or
        // non-Long tag counts as 0, so the first click passes unless time is at least the current
        // epoch milliseconds.
        val value = singleClick.getTag(R.id.common_record_time)
        val lastTime = if (value is Long) {
            value
        } else {
            0L
        }
        val now = System.currentTimeMillis()
        val value1 = now - lastTime
        // Example: time 500 and last 1000 with now 1300 gives 300, which is inside the window. At
        // now 1600 the gap is 600 and the click is accepted.
        if (value1 <= time) {
            if(singleClick is Checkable){
                // Checkable views still share inside the window, and they refresh the stored time
                // like an accepted click.
                singleClick.setTag(R.id.common_record_time, now)
                val item = singleClick as RelativeLayout
                val it: Intent = Intent(Intent.ACTION_SEND)
                it.type = "text/plain"
                it.putExtra(Intent.EXTRA_TEXT, activity.mUrl)
                val chooser = Intent.createChooser(
                    it, activity.getString(
                        com.taltalia.eye.device.manage.R.string.key_device_share
                    )
                )
                activity.startActivity(chooser)
            }else{
                // Non-checkable clicks inside the window only log and leave the stored time
                // unchanged, so the window is measured from the last accepted click.
                logD("click filter, time: $time, current: $now, last: $lastTime, value: $value1")
            }



        } else {
            singleClick.setTag(R.id.common_record_time, now)
            val item = singleClick as RelativeLayout
            val it: Intent = Intent(Intent.ACTION_SEND)
            it.type = "text/plain"
            it.putExtra(Intent.EXTRA_TEXT, activity.mUrl)
            val chooser = Intent.createChooser(
                it, activity.getString(
                    com.taltalia.eye.device.manage.R.string.key_device_share
                )
            )
            activity.startActivity(chooser)
        }
    }

}
