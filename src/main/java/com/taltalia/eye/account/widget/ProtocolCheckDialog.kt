package com.taltalia.eye.account.widget

import android.app.Activity
import android.app.Dialog
import android.os.Build
import android.text.Html
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.taltalia.core.R as CoreR
import com.taltalia.eye.account.R

/**
 * Shows an agreement (its HTML text) with a box to tick: agreeing needs the box ticked, declining
 * does not.
 */
class ProtocolCheckDialog(activity: Activity) : Dialog(activity, CoreR.style.MyDialog) {

    private val titleView: TextView
    private val messageView: TextView
    private val confirmCheck: CheckBox
    private val positiveButton: Button
    private val negativeButton: Button

    init {
        setContentView(R.layout.account_dialog_protocol_check)
        titleView = findViewById(R.id.account_tv_protocol_title)
        messageView = findViewById(R.id.account_tv_protocol_message)
        confirmCheck = findViewById(R.id.account_cb_protocol_confirm)
        positiveButton = findViewById(R.id.account_bt_protocol_agree)
        negativeButton = findViewById(R.id.account_bt_protocol_disagree)
        confirmCheck.setOnCheckedChangeListener { _, isChecked -> positiveButton.isEnabled = isChecked }
        positiveButton.isEnabled = confirmCheck.isChecked
    }

    override fun setTitle(titleId: Int) {
        titleView.setText(titleId)
    }

    /** The agreement's text, HTML; nothing when it could not be read. */
    fun setMessage(html: String?) {
        val text = html ?: ""
        messageView.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(text)
        }
    }

    /** Whether the box starts ticked: ticked when the user agreed before. */
    fun setConfirmCheck(checked: Boolean) {
        confirmCheck.isChecked = checked
        positiveButton.isEnabled = checked
    }

    fun setPositiveClickListener(listener: () -> Unit) {
        positiveButton.setOnClickListener { listener() }
    }

    fun setNegativeClickListener(listener: () -> Unit) {
        negativeButton.setOnClickListener { listener() }
    }
}
