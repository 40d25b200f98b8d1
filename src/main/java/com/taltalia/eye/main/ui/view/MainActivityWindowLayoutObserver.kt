/*
 * Sends every MainActivity window-layout update to the collector while suspended.
 */
package com.taltalia.eye.main.ui.view

internal suspend fun MainActivity.observeWindowLayoutInfo() {
    windowInfoTracker!!.windowLayoutInfo(this).collect(
        MainActivityWindowLayoutCollector(this)
    )
}
