/*
 * Handles every click in the bottom second-level drop-down menu: a single function object is
 * shared by all the menu's child views, and the call works out which one was clicked by comparing
 * it against the binding's views. Most branches only forward to an action on panel.parentP,
 * sometimes after looking up the device for panel.cId. The drop-down arrow is the one branch with
 * its own state: it flips panel.lnTwoVisible and shows or hides the second row to match. The PTZ
 * branch is the longest: it reads a per-channel list of enable flags from DeviceManager and uses
 * it to set the panel's aperture, zoom and focus buttons and its preset and direction tabs. It
 * also writes the panel's shared isfarfocus, isfocal and isaperture flags and the visibility of
 * panel.binding.flView.
 */
package com.taltalia.eye.play.ui.view.fragment

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.taltalia.eye.play.R
import com.taltalia.eye.play.databinding.PlaySecondDropDownMenuBinding
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.enumerate.ChoiceMode
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.ToastUtils

/** 底部二级菜单子控件统一点击监听 */
internal class BottomMenuClickListener(
    private val menuBinding: PlaySecondDropDownMenuBinding,
    private val panel: BottomMenuPanel,
) : (View) -> Unit {

    /**
     * The when compares the clicked view with each binding view by equality, which for a plain
     * View means identity. A view that matches no branch is ignored, so a new menu item does
     * nothing until a branch is added here.
     */
    override fun invoke(view: View) {
        when (view) {
            menuBinding.imgDropDown -> {
                // lnTwoVisible is the only record of whether the second row is open. It is flipped
                // before it is read, so the branch below already sees the new state: a click while
                // the row is closed opens it.
                panel.lnTwoVisible = !panel.lnTwoVisible
                if (panel.lnTwoVisible) {
                    menuBinding.imgDropDown.setImageResource(R.drawable.preview_menu_drop_top)
                    menuBinding.menuAlarmOutput.visibility = View.VISIBLE
                    menuBinding.menuRealtimeOrFluent.visibility = View.VISIBLE
                    // Inside a safe-call chain the argument is only evaluated when the receiver is
                    // non-null, so panel.parent!! here and below runs only after panel.parent has
                    // been found non-null. The light/voice check happens only when the current
                    // window position has an entry in qvPcMap.
                    val currentPc = panel.parent?.videoPlayer?.qvPcMap?.get(panel.parent!!.playWindow.getCurrentPosition())
                    if (currentPc != null) {
                        // 红蓝灯、警笛、补光灯任一状态存在且不为 3 时显示声光菜单
                        var face = panel.parent
                            ?.videoPlayer?.channelMap?.get(panel.parent!!.playWindow.getCurrentPosition())
                            ?.redAndBuleLightState
                        // The three states are tried in order: red/blue light, then siren, then
                        // fill light. The first one that is non-null and not 3 shows the menu. For
                        // example, red/blue null, siren 3 and fill light 1 show it through the
                        // fill-light test. If all three fail, nothing is set here, so the item
                        // stays GONE from the last collapse.
                        if (face != null && face != 3) {
                            menuBinding.menuLightVoice.visibility = View.VISIBLE
                        } else {
                            face = panel.parent
                                ?.videoPlayer?.channelMap?.get(panel.parent!!.playWindow.getCurrentPosition())
                                ?.sirenState
                            if (face != null && face != 3) {
                                menuBinding.menuLightVoice.visibility = View.VISIBLE
                            } else {
                                val fillLightMode = panel.parent
                                    ?.videoPlayer?.channelMap?.get(panel.parent!!.playWindow.getCurrentPosition())
                                    ?.fillLightMode
                                if (fillLightMode != null && fillLightMode != 3) {
                                    menuBinding.menuLightVoice.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                    // Corridor mode is shown on every expand, whether or not the window has a
                    // qvPcMap entry.
                    menuBinding.menuCorridorMode.visibility = View.VISIBLE
                } else {
                    // The collapse path hides every item the expand path can show, plus the
                    // fish-eye item. This handler only ever hides the fish-eye item and never
                    // makes it visible.
                    menuBinding.imgDropDown.setImageResource(R.drawable.preview_menu_drop_down)
                    menuBinding.menuAlarmOutput.visibility = View.GONE
                    menuBinding.menuRealtimeOrFluent.visibility = View.GONE
                    menuBinding.menuLightVoice.visibility = View.GONE
                    menuBinding.menuCorridorMode.visibility = View.GONE
                    menuBinding.menuFishEye.visibility = View.GONE
                }
            }
            menuBinding.menuCapture -> {
                // A snapshot is only requested when panel.cId resolves to a known device. The
                // callback gets the panel so the result can be reported back to it.
                val deviceByCid: Device? = DeviceManager.getDevice(panel.cId)
                if (deviceByCid != null) {
                    panel.parentP?.snapshotSwitch(deviceByCid.cid, SnapshotSwitchCallback(panel))
                }
            }
            // The talk toggle does not check the device first, unlike capture and record.
            menuBinding.menuMic -> panel.parentP?.talkSwitch()
            menuBinding.menuRecord -> {
                val deviceByCid = DeviceManager.getDevice(panel.cId)
                if (deviceByCid != null) {
                    // The current window's entry is read through parentP's getters, and any null
                    // along the chain gives a null qvPcCore.
                    val qvPcCore = panel.parentP
                        ?.videoPlayer?.getQvPcMap()?.get(panel.parentP?.getPlayWindow()?.getCurrentPosition()
                        )
                    val aVi = qvPcCore?.isAvi
                    // A null isAvi counts as false, so recording is only refused when the flag is
                    // present and true.
                    if (aVi != null && aVi) {
                        ToastUtils.showS(panel.getString(R.string.key_device_video_not_support))
                    } else {
                        panel.parentP?.recordSwitch(deviceByCid.cid)
                    }
                }
            }
            // Both boolean arguments are fixed for this menu item.
            menuBinding.menuAllClose -> panel.parentP?.allStopSwitch(true, false)
            menuBinding.menuAllPlay -> panel.parentP?.allPlaySwitch()
            menuBinding.menuPtz1 -> {
                // The PTZ device comes from the current Pc's cid, not from panel.cId, although the
                // enable-flag key below uses panel.cId. With no device the click does nothing.
                val device =
                    DeviceManager.getDevice(panel.parentP?.getCurrentPc()?.cid)
                if (device == null) {
                    return
                }
                // The key is panel.cId and the current channel number joined by a colon, for
                // example cId 12 and channel 3 give "12:3". A null channel number becomes the text
                // "null". The list is null when the map has no entry for the key.
                val list =
                    DeviceManager.getInstance().getDeviceEnablePtzStateMap().get(
                        (panel.cId).toString() + ":" + panel.parentP?.getCurrentPc()?.channelNo
                    ) as List<Int?>?
                if (device.isVsuDevice && panel.parentP?.getCurrentPc()?.playerState == 4) {
                    // This path is only taken for a VSU device whose current Pc is in player state
                    // 4. Every other device goes to the IoT check at the end. With no flag list,
                    // the view switches to one window, shows the PTZ panel and resets every
                    // control to enabled with focal length selected, without the per-control
                    // checks below.
                    if (list == null) {
                        panel.parentP?.windowNumChangeSwitch(1)
                        panel.binding.flView.visibility = View.VISIBLE
                        panel.parentP?.ptzModeSwitch()
                        panel.isfarfocus = false
                        panel.isfocal = true
                        panel.isaperture = false
                        panel.playPtzViewBinding.nearfocusView.add.setImageResource(R.drawable.play_focal_length_bottom)
                        panel.playPtzViewBinding.nearfocusView.reduce.setImageResource(R.drawable.play_focal_length)
                        panel.playPtzViewBinding.nearfocusView.text.text =
                            panel.getString(R.string.focal_length)
                        panel.playPtzViewBinding.nearfocusView.ivPerture.isEnabled = true
                        panel.playPtzViewBinding.nearfocusView.ivPerture
                            .setImageResource(R.drawable.play_aperture_large)
                        panel.playPtzViewBinding.nearfocusView.ivNearfocus.isEnabled = true
                        panel.playPtzViewBinding.nearfocusView.ivNearfocus
                            .setImageResource(R.drawable.play_farfocus_large)
                        panel.playPtzViewBinding.nearfocusView.ivFocallLength
                            .setImageResource(R.drawable.live_btn_largefocallength_pre)
                        panel.playPtzViewBinding.nearfocusView.ivNearfocus.setBackground(
                            ContextCompat.getDrawable(panel.requireContext(),R.drawable.pop_window_btn_right_radius)
                        )
                        panel.playPtzViewBinding.nearfocusView.ivFocallLength.setBackground(
                            ContextCompat.getDrawable(panel.requireContext(),R.drawable.pop_window_btn_left_radius)
                        )
                        panel.playPtzViewBinding.nearfocusView.ivPerture.setBackgroundColor(
                            ContextCompat.getColor(panel.requireContext(), R.color.transparent_gray)
                        )
                        panel.playPtzViewBinding.mpcView.visibility = View.GONE
                        panel.playPtzViewBinding.presetView.playPopPreset.visibility = View.GONE
                        panel.playPtzViewBinding.nearfocusView.playPopNearfocus.visibility = View.VISIBLE
                        panel.playPtzViewBinding.rbMore.setTextColor(Color.WHITE)
                        panel.playPtzViewBinding.rbPreset.isEnabled = true
                        panel.playPtzViewBinding.rbMore.isEnabled = true
                        panel.playPtzViewBinding.rbPan.isEnabled = true
                        panel.playPtzViewBinding.rbMore.isChecked = true
                        panel.playPtzViewBinding.rbPan.setTextColor(
                            ContextCompat.getColor(panel.requireContext(), R.color.public_text_dark)
                        )
                        panel.playPtzViewBinding.rbPreset.setTextColor(
                            ContextCompat.getColor(panel.requireContext(), R.color.public_text_dark)
                        )
                        return
                    }
                    // The same reset as the no-list case runs before the flags are read, so each
                    // control starts enabled and only the flags below can disable it. Focal length
                    // becomes the selected function, and the "more" tab is checked at the end.
                    panel.isfarfocus = false
                    panel.isfocal = true
                    panel.isaperture = false
                    panel.playPtzViewBinding.nearfocusView.add.setImageResource(R.drawable.play_focal_length_bottom)
                    panel.playPtzViewBinding.nearfocusView.reduce.setImageResource(R.drawable.play_focal_length)
                    panel.playPtzViewBinding.nearfocusView.text.text =
                        panel.getString(R.string.focal_length)
                    panel.playPtzViewBinding.nearfocusView.ivPerture.isEnabled = true
                    panel.playPtzViewBinding.nearfocusView.ivPerture
                        .setImageResource(R.drawable.play_aperture_large)
                    panel.playPtzViewBinding.nearfocusView.ivNearfocus.isEnabled = true
                    panel.playPtzViewBinding.nearfocusView.ivNearfocus
                        .setImageResource(R.drawable.play_farfocus_large)
                    panel.playPtzViewBinding.nearfocusView.ivFocallLength
                        .setImageResource(R.drawable.live_btn_largefocallength_pre)
                    panel.playPtzViewBinding.mpcView.visibility = View.GONE
                    panel.playPtzViewBinding.presetView.playPopPreset.visibility = View.GONE
                    panel.playPtzViewBinding.nearfocusView.playPopNearfocus.visibility = View.VISIBLE
                    panel.playPtzViewBinding.rbMore.setTextColor(Color.WHITE)
                    panel.playPtzViewBinding.nearfocusView.ivNearfocus.setBackground(
                        ContextCompat.getDrawable(panel.requireContext(),R.drawable.pop_window_btn_right_radius)
                    )
                    panel.playPtzViewBinding.nearfocusView.ivFocallLength.setBackground(
                        ContextCompat.getDrawable(panel.requireContext(),R.drawable.pop_window_btn_left_radius)
                    )
                    panel.playPtzViewBinding.nearfocusView.ivPerture.setBackgroundColor(
                        ContextCompat.getColor(panel.requireContext(), R.color.transparent_gray)
                    )
                    panel.playPtzViewBinding.rbPreset.isEnabled = true
                    panel.playPtzViewBinding.rbMore.isEnabled = true
                    panel.playPtzViewBinding.rbPan.isEnabled = true
                    panel.playPtzViewBinding.rbPan.setTextColor(
                        ContextCompat.getColor(panel.requireContext(), R.color.public_text_dark)
                    )
                    panel.playPtzViewBinding.rbPreset.setTextColor(
                        ContextCompat.getColor(panel.requireContext(), R.color.public_text_dark)
                    )
                    panel.playPtzViewBinding.rbMore.isChecked = true
                    // 下标 2 为云台总开关，3~7 分别对应光圈、变倍、聚焦、方向、预置点的禁用标记
                    if (list.size > 2 && (list[2] ?: 0) == 1) {
                        // The window count is read through panel.parent but changed through
                        // panel.parentP. The change is skipped when exactly one window is already
                        // shown.
                        if (panel.parent?.playWindow?.getWindowNum() != 1) {
                            panel.parentP?.windowNumChangeSwitch(1)
                        }
                        panel.binding.flView.visibility = View.VISIBLE
                        panel.parentP?.ptzModeSwitch()
                        // A missing index 3 is treated like a disabling flag: only an entry that
                        // is present and not 1 keeps aperture enabled. The disabled state changes
                        // the image and the background and turns off clicks.
                        if (list.size > 3) {
                            if ((list[3] ?: 0) != 1) {
                                panel.playPtzViewBinding.nearfocusView.ivPerture.setBackgroundColor(
                                    ContextCompat.getColor(panel.requireContext(), R.color.transparent_gray)
                                )
                                panel.playPtzViewBinding.nearfocusView.ivPerture.isEnabled = true
                                panel.playPtzViewBinding.nearfocusView.ivPerture
                                    .setImageResource(R.drawable.play_aperture_large)
                            } else {
                                panel.playPtzViewBinding.nearfocusView.ivPerture.isEnabled = false
                                panel.playPtzViewBinding.nearfocusView.ivPerture
                                    .setImageResource(R.drawable.live_btn_largaperture_d)
                                panel.playPtzViewBinding.nearfocusView.ivPerture.setBackgroundColor(
                                    ContextCompat.getColor(panel.requireContext(), R.color.public_text_hint_white)
                                )
                            }
                        } else {
                            panel.playPtzViewBinding.nearfocusView.ivPerture.isEnabled = false
                            panel.playPtzViewBinding.nearfocusView.ivPerture
                                .setImageResource(R.drawable.live_btn_largaperture_d)
                            panel.playPtzViewBinding.nearfocusView.ivPerture.setBackgroundColor(
                                ContextCompat.getColor(panel.requireContext(), R.color.public_text_hint_white)
                            )
                        }
                        // Index 4 controls zoom the same way. Disabling it also swaps the
                        // left-rounded background for its unpressed form.
                        if (list.size > 4) {
                            if ((list[4] ?: 0) != 1) {
                                panel.playPtzViewBinding.nearfocusView.ivFocallLength.setBackground(
                                    ContextCompat.getDrawable(panel.requireContext(),R.drawable.pop_window_btn_left_radius)
                                )
                                panel.playPtzViewBinding.nearfocusView.ivFocallLength.isEnabled = true
                                panel.playPtzViewBinding.nearfocusView.ivFocallLength
                                    .setImageResource(R.drawable.live_btn_largefocallength_pre)
                            } else {
                                panel.playPtzViewBinding.nearfocusView.ivFocallLength.setBackground(
                                    ContextCompat.getDrawable(panel.requireContext(),R
                                    .drawable.pop_window_btn_left_unpress_radius)
                                )
                                panel.playPtzViewBinding.nearfocusView.ivFocallLength.isEnabled = false
                                panel.playPtzViewBinding.nearfocusView.ivFocallLength
                                    .setImageResource(R.drawable.live_btn_largefocallength_d)
                            }
                        } else {
                            panel.playPtzViewBinding.nearfocusView.ivFocallLength.setBackground(
                                ContextCompat.getDrawable(panel.requireContext(),R
                                    .drawable.pop_window_btn_left_unpress_radius)
                            )
                            panel.playPtzViewBinding.nearfocusView.ivFocallLength.isEnabled = false
                            panel.playPtzViewBinding.nearfocusView.ivFocallLength
                                .setImageResource(R.drawable.live_btn_largefocallength_d)
                        }
                        // Index 5 controls the focus button, with the right-rounded background and
                        // its unpressed form.
                        if (list.size > 5) {
                            if ((list[5] ?: 0) != 1) {
                                panel.playPtzViewBinding.nearfocusView.ivNearfocus.setBackground(
                                    ContextCompat.getDrawable(panel.requireContext(),R.drawable.pop_window_btn_right_radius)
                                )
                                panel.playPtzViewBinding.nearfocusView.ivNearfocus.isEnabled = true
                                panel.playPtzViewBinding.nearfocusView.ivNearfocus
                                    .setImageResource(R.drawable.play_farfocus_large)
                            } else {
                                panel.playPtzViewBinding.nearfocusView.ivNearfocus.setBackground(
                                    ContextCompat.getDrawable(panel.requireContext(),R.drawable
                                        .pop_window_btn_right_unpress_radius)
                                )
                                panel.playPtzViewBinding.nearfocusView.ivNearfocus.isEnabled = false
                                panel.playPtzViewBinding.nearfocusView.ivNearfocus
                                    .setImageResource(R.drawable.live_btn_farfocus_d)
                            }
                        } else {
                            panel.playPtzViewBinding.nearfocusView.ivNearfocus.setBackground(
                                ContextCompat.getDrawable(panel.requireContext(),R.drawable
                                    .pop_window_btn_right_unpress_radius)
                            )
                            panel.playPtzViewBinding.nearfocusView.ivNearfocus.isEnabled = false
                            panel.playPtzViewBinding.nearfocusView.ivNearfocus
                                .setImageResource(R.drawable.live_btn_farfocus_d)
                        }
                        // Index 7 is checked before index 6 and controls the preset tab. Enabled
                        // tabs get black text and disabled ones get grey, unlike the reset above,
                        // which uses the dark public text colour.
                        if (list.size > 7) {
                            if ((list[7] ?: 0) != 1) {
                                panel.playPtzViewBinding.rbPreset.isEnabled = true
                                panel.playPtzViewBinding.rbPreset.setTextColor(
                                    ContextCompat.getColor(panel.requireContext(), R.color.black)
                                )
                            } else {
                                panel.playPtzViewBinding.rbPreset.isEnabled = false
                                panel.playPtzViewBinding.rbPreset.setTextColor(
                                    ContextCompat.getColor(panel.requireContext(), R.color.grey)
                                )
                            }
                        } else {
                            panel.playPtzViewBinding.rbPreset.isEnabled = false
                            panel.playPtzViewBinding.rbPreset.setTextColor(
                                ContextCompat.getColor(panel.requireContext(), R.color.grey)
                            )
                        }
                        // Index 6 controls the direction tab. The "more" tab was checked earlier
                        // and is never disabled in this block.
                        if (list.size > 6) {
                            if ((list[6] ?: 0) != 1) {
                                panel.playPtzViewBinding.rbPan.isEnabled = true
                                panel.playPtzViewBinding.rbPan.setTextColor(
                                    ContextCompat.getColor(panel.requireContext(), R.color.black)
                                )
                            } else {
                                panel.playPtzViewBinding.rbPan.isEnabled = false
                                panel.playPtzViewBinding.rbPan.setTextColor(
                                    ContextCompat.getColor(panel.requireContext(), R.color.grey)
                                )
                            }
                        } else {
                            panel.playPtzViewBinding.rbPan.isEnabled = false
                            panel.playPtzViewBinding.rbPan.setTextColor(
                                ContextCompat.getColor(panel.requireContext(), R.color.grey)
                            )
                        }
                        // Returning here keeps the IoT check below from running for VSU devices.
                        return
                    }
                    // This is reached when the list is too short or its master flag is not 1. The
                    // PTZ panel is hidden, but PTZ mode is not toggled on this path, unlike the
                    // unsupported case at the end.
                    ToastUtils.showS(R.string.key_unsupport_ptz)
                    panel.binding.flView.visibility = View.GONE
                    return
                }
                // Besides IoT devices, this also handles a VSU device that is not in player state
                // 4. It needs both the IoT type and PTZ ability to open the panel. No flag list is
                // consulted, and the focus controls keep whatever state they had.
                if (device.isIotDevice && device.deviceAbility.isSupportPtz) {
                    if (panel.parent?.playWindow?.getWindowNum() != 1) {
                        panel.parentP?.windowNumChangeSwitch(1)
                    }
                    panel.binding.flView.visibility = View.VISIBLE
                    panel.parentP?.ptzModeSwitch()
                } else {
                    // Unsupported devices get a toast and the panel hidden, but ptzModeSwitch is
                    // still called, just as on the supported path.
                    ToastUtils.showS(R.string.key_unsupport_ptz)
                    panel.binding.flView.visibility = View.GONE
                    panel.parentP?.ptzModeSwitch()
                }
            }
            menuBinding.menuAlarmOutput -> panel.parentP?.alarmOutputSwitch()
            // The current Pc is taken from panel.parent, while the call goes through
            // panel.parentP. A null is passed on as it is.
            menuBinding.menuRealtimeOrFluent -> panel.parentP?.switchPlaybackMode(panel.parent?.currentPc)
            menuBinding.menuCorridorMode -> panel.parentP?.corridorModeSwitch()
            menuBinding.previewBtnMenuJumpPlayback -> panel.parentP?.previewJumpPlaybackSwitchChannel()
            menuBinding.menuLightVoice -> {
                // The red/blue light menu opens as a popup from the panel instead of being
                // forwarded to parentP.
                panel.showPopupWindow(R.layout.play_preview_view_red_blue_light_menu)
            }
            // Only the query is made here. This handler does not change the fish-eye item's
            // visibility on this path.
            menuBinding.menuFishEye -> panel.parentP?.queryDeviceFisheyeState(panel.cId)
            // The channels of the windows are picked anew, as from the title bar's first icon.
            menuBinding.menuSelectChannel -> panel.parent?.jumpToSelectChannelView(ChoiceMode.MULTIPLE)
            // Collecting is a plain forward with no device lookup.
            menuBinding.previewIvMenuCollect -> panel.parentP?.collectSwitch()
        }
    }
}
