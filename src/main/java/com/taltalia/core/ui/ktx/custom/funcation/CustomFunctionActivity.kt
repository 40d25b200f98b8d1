package com.taltalia.core.ui.ktx.custom.funcation

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.taltalia.core.R
import com.wuhenzhizao.titlebar.widget.CommonTitleBar

/**
 * Custom functions of the debug menu, for builds that add their own; this build has none, so the
 * screen only says so.
 */
class CustomFunctionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.core_activity_custom_function)
        findViewById<CommonTitleBar>(R.id.publico_titlebar).apply {
            centerTextView.setText(R.string.core_custom_function)
            leftImageButton.setOnClickListener { finish() }
        }
        findViewById<TextView>(R.id.tv_custom_function_empty).setText(R.string.core_custom_function_none)
    }
}
