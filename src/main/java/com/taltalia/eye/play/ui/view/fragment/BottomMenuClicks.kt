/*
 * Routes one click of the live view's bottom menu, or of one of its popups, to a click handler.
 * Each function builds the handler for its menu from that menu's view binding and the
 * BottomMenuPanel, then invokes it once with the clicked view. A new handler is built for every
 * click.
 */
package com.taltalia.eye.play.ui.view.fragment

import android.view.View
import com.taltalia.core.QvPlayerCore
import com.taltalia.eye.play.databinding.PlayBottomMenuBinding
import com.taltalia.eye.play.databinding.PlayPreviewViewFishEyeMenuBinding
import com.taltalia.eye.play.databinding.PlayPreviewViewRedBlueLightMenuBinding
import com.taltalia.eye.play.databinding.PlayPtzViewBinding
import com.taltalia.eye.play.databinding.PlaySecondDropDownMenuBinding
import com.taltalia.eye.play.databinding.StreamPopViewBinding
import com.taltalia.eye.play.databinding.SwitchWindowPopViewBinding
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import kotlin.jvm.internal.Ref

/*
 * The clicks of the live view's bottom panel and its popups, each handed to the handler of its
 * menu.
 */

internal fun bottomMenuClick(binding: PlayBottomMenuBinding, panel: BottomMenuPanel, view: View) =
    MenuClickHandler(binding, panel).invoke(view)

/**
 * The clicks of the second drop-down menu go to BottomMenuClickListener.
 */
internal fun dropDownMenuClick(binding: PlaySecondDropDownMenuBinding, panel: BottomMenuPanel, view: View) =
    BottomMenuClickListener(binding, panel).invoke(view)

/**
 * The PTZ view's clicks go to their own handler with the same panel.
 */
internal fun ptzMenuClick(binding: PlayPtzViewBinding, panel: BottomMenuPanel, view: View) =
    PtzMenuClickHandler(binding, panel).invoke(view)

/** The light handler reads the channel through a reference, as the popup's channel may change. */
internal fun lightVoiceClick(
    binding: PlayPreviewViewRedBlueLightMenuBinding, panel: BottomMenuPanel,
    currentPc: QvPlayerCore?, channel: SubChannel?, view: View
) = LightAndVoiceViewClickListener(binding, panel, currentPc, Ref.ObjectRef<SubChannel>().also { it.element = channel })
    .invoke(view)

/**
 * The handler receives two bindings of the stream popup, as binding and popBinding; the caller
 * decides which object is passed as each.
 */
internal fun streamPopClick(binding: StreamPopViewBinding, panel: BottomMenuPanel, popBinding: StreamPopViewBinding, view: View) =
    StreamPopClickHandler(binding, panel, popBinding).invoke(view)

/**
 * As with the stream popup, two switch-window bindings are passed, as binding and popBinding.
 */
internal fun switchWindowClick(binding: SwitchWindowPopViewBinding, panel: BottomMenuPanel, popBinding: SwitchWindowPopViewBinding, view: View) =
    SwitchWindowViewClickListener(binding, panel, popBinding).invoke(view)

/**
 * The fish-eye menu's clicks go to their handler with the same panel.
 */
internal fun fishEyeClick(binding: PlayPreviewViewFishEyeMenuBinding, panel: BottomMenuPanel, view: View) =
    FishEyeMenuClickHandler(binding, panel).invoke(view)
