/*
 * Handles each window-layout update for MainActivity. It records whether the display reports a
 * fold feature, sets the shared folding flag, and appends the state to a history string. When the
 * screen counts as folded open, it recalculates the side layout after hiding the navigation bar.
 * In preview, or in playback after the fold state changed, it posts MessageFoldingScreen after a
 * delay unless a rotate click has claimed this update.
 */
package com.taltalia.eye.main.ui.view

import androidx.window.layout.WindowLayoutInfo
import com.taltalia.eye.publico.common.Constants
import com.taltalia.eye.publico.event.MessageFoldingScreen
import com.taltalia.eye.publico.util.RxJavaUtils
import com.taltalia.eye.publico.util.Utils
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.flow.FlowCollector

internal class MainActivityWindowLayoutCollector(
    private val activity: MainActivity
) : FlowCollector<WindowLayoutInfo> {
    override suspend fun emit(info: WindowLayoutInfo) {
        activity.foldNum += 1
        if (info.displayFeatures.isNotEmpty()) {
            activity.foldStatus = "FOLD_OPEN"
            Constants.isFoldingScreen = true
        } else {
            Constants.isFoldingScreen = false
            activity.foldStatus = "FOLD_CLOSE"
        }

        activity.foldBuilder.append(activity.foldStatus).append(",")
        // Keyed by parity so the two most recent fold states can be compared
        activity.foldMap[activity.foldNum % 2] = activity.foldStatus
        if (Constants.isFoldingScreen) {
            // post queues this work on the view's message queue rather than running it inside
            // emit.
            activity.binding!!.rlMainView.post {
                activity.hideNavigationBar {
                    Utils.calculateScreenSideOpen(activity.binding!!.rlMainView)
                }
            }
        }
        // Example: updates 3 and 4 write foldMap[1] and foldMap[0]. Different values mean the fold
        // state changed between those two updates.
        if (activity.mCurrentFragmentTag == activity.FRAGMENT_TAG_PREVIEW
            || (activity.mCurrentFragmentTag == activity.FRAGMENT_TAG_PLAYBACK && activity.foldMap[0] != activity.foldMap[1])
        ) {
            if (Constants.clickRotate) {
                // A rotate click absorbs exactly one update and is cleared here, so the next
                // update posts the event again.
                Constants.clickRotate = false
            } else {
                RxJavaUtils.Wait(500L) {
                    EventBus.getDefault().post(MessageFoldingScreen())
                }
            }
        }
    }
}
