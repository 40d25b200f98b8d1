/*
 * Handles clicks in the red-blue light menu popup. It matches the clicked view against the
 * binding's views, flips the matching on/off flag kept on BottomMenuPanel and sends
 * setLightAlarmState to currentPc. Channel fields are read through the shared Ref.ObjectRef at
 * click time, so they reflect whatever SubChannel the reference holds then. Opening a feature
 * always passes 0 as the second argument, and closing passes 1.
 */
package com.taltalia.eye.play.ui.view.fragment

import android.view.View
import com.taltalia.core.QvPlayerCore
import com.taltalia.eye.play.databinding.PlayPreviewViewRedBlueLightMenuBinding
import com.taltalia.eye.play.ui.presenter.PreviewPresenterQv
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import kotlin.jvm.internal.Ref

class LightAndVoiceViewClickListener(
        private val binding: PlayPreviewViewRedBlueLightMenuBinding,
        private val panel: BottomMenuPanel,
        private val currentPc: QvPlayerCore?,
        private val channel: Ref.ObjectRef<SubChannel>) : (View) -> Unit {
    override fun invoke(it: View) {
        if (it == binding.ivAlarmVoice) {
            // The flag flips before any check, so it changes even when no command is sent.
            panel.isOpenAlarmVoice = !panel.isOpenAlarmVoice

            panel.parent?.let { parent ->
                (parent.p as PreviewPresenterQv?)?.let { presenter ->
                    presenter.currentPc?.let { pc ->
                        if (!pc.isTalking) {
                            if (panel.isOpenAlarmVoice) {
                                currentPc?.setLightAlarmState(
                                    3,
                                    0
                                )
                            } else {
                                currentPc?.setLightAlarmState(
                                    3,
                                    1
                                )
                            }
                        }
                    }
                }
            }
        } else if (it == binding.ivRedBlueLight) {
            panel.isOpenLight = !panel.isOpenLight
            if (panel.isOpenLight) {
                // With fillLightMode 3 and redAndBuleLightState not 3, the first argument is 2.
                // With fillLightMode not 3 and redAndBuleLightState 3, it is 4. Any other pair,
                // such as both being 3, sends nothing, and so does a null element.
                if (channel.element?.redAndBuleLightState != 3 && channel.element?.fillLightMode == 3) {
                    currentPc?.setLightAlarmState(2, 0)
                } else if (channel.element?.fillLightMode != 3) {
                    if (channel.element?.redAndBuleLightState == 3) {
                        currentPc?.setLightAlarmState(4, 0)
                    }
                }
            } else {
                if (channel.element?.redAndBuleLightState != 3 && channel.element?.fillLightMode == 3) {
                    currentPc?.setLightAlarmState(2, 1)
                } else if (channel.element?.fillLightMode != 3) {
                    if (channel.element?.redAndBuleLightState == 3) {
                        currentPc?.setLightAlarmState(4, 1)
                    }
                }
            }
        } else if (it == binding.ivFillLightMode) {
            panel.isOpenFillLight = !panel.isOpenFillLight
            if (panel.isOpenFillLight) {
                currentPc?.setLightAlarmState(4, 0)
            } else {
                currentPc?.setLightAlarmState(4, 1)
            }
        } else if (it == binding.menuClose) {
            panel.dismissPopWindows()
        }
    }
}
