package com.taltalia.eye.main.ui.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.taltalia.eye.main.R
import com.taltalia.eye.publico.util.SpUtil

/**
 * The guide shown once on the main screen: a tap closes it and marks the guide as seen.
 */
class HelloActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_activity_hello)
        findViewById<android.view.View>(R.id.hello_root).setOnClickListener {
            SpUtil.getInstance().setSkipGuide(true)
            finish()
        }
    }
}
