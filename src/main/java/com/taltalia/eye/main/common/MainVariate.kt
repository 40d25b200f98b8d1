package com.taltalia.eye.main.common

import com.taltalia.eye.main.ui.view.MainActivity

/**
 * State of the main module shared with its service.
 */
object MainVariate {
    /** The main screen last resumed; null once it is destroyed. */
    var mainActivity: MainActivity? = null
}
