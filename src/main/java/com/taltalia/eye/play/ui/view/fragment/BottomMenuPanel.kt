/*
 * Drives the bottom control panel of a live preview screen hosted inside a PreviewFragmentQv. It
 * inflates the panel and its sub-bindings, sends taps to handler functions such as
 * bottomMenuClick, and shows one bottom popup at a time for stream choice, window count, red/blue
 * light and siren, or fish-eye mode. State comes in from the host through a
 * SimpleOperationListener that onCreateView builds and registers; its callbacks swap icons,
 * visibility and enabled flags. Commands go out through parentP for stream switching, PTZ moves
 * and presets, light control and fish-eye settings. PTZ tabs and focus buttons are enabled from a
 * per-channel list in DeviceManager's deviceEnablePtzStateMap, keyed "cId:channelNo", where an
 * entry equal to 1 disables its control.
 */
package com.taltalia.eye.play.ui.view.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup

import androidx.annotation.IntDef
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.taltalia.common.base.setClickEvent
import com.taltalia.eye.alarm.entity.AlarmInfo
import com.taltalia.eye.play.R
import com.taltalia.eye.play.databinding.PlayBottomMenuBinding
import com.taltalia.eye.play.databinding.PlayPreviewViewFishEyeMenuBinding
import com.taltalia.eye.play.databinding.PlayPreviewViewRedBlueLightMenuBinding
import com.taltalia.eye.play.databinding.PlayPtzViewBinding
import com.taltalia.eye.play.databinding.PlaySecondDropDownMenuBinding
import com.taltalia.eye.play.databinding.PreviewBottomHorizontalViewBinding
import com.taltalia.eye.play.databinding.StreamPopViewBinding
import com.taltalia.eye.play.databinding.SwitchWindowPopViewBinding
import com.taltalia.eye.play.entity.FishEyeBean
import com.taltalia.eye.play.entity.PlayWindow
import com.taltalia.eye.play.helper.PlayWindowHelper
import com.taltalia.eye.play.listener.impl.SimpleOperationListener
import com.taltalia.eye.play.publico.widget.PresetPicker
import com.taltalia.eye.play.ui.adapter.AlarmInfoAdapter
import com.taltalia.eye.play.ui.adapter.FishEyeSupportTypeAdapter
import com.taltalia.eye.play.ui.contract.BottomMenuContract
import com.taltalia.eye.play.ui.presenter.PreviewPresenterQv
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.entity.Mode
import com.taltalia.eye.publico.listener.OnMenuScrollListener
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.ConvertUtils
import com.taltalia.eye.publico.util.ScreenUtils
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.publico.widget.picker.PresetNumberPicker
import com.taltalia.qvnet.device.entity.QvAlarmOut
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp

import java.util.ArrayList
import java.util.HashMap

import kotlin.jvm.JvmField

/**
 * Acts as the view for BottomMenuContract and as a listener for clicks, touches, menu scrolling
 * and preset picker scrolling. Its own onClick and onTouch only forward to the host fragment. The
 * panel buttons use lambdas registered in initListener instead.
 */
class BottomMenuPanel : Fragment(), BottomMenuContract.View, View.OnClickListener, View.OnTouchListener, OnMenuScrollListener, PresetNumberPicker.OnScrollListener {

    /**
     * Cached host fragment. While it is null, the parent getter falls back to getParentFragment()
     * on every read, so the host is still found before this field is filled.
     */
    private var parentFragment: PreviewFragmentQv? = null
    /**
     * The one popup this panel owns. initPopupWindow replaces it only when it is not showing, and
     * onStop and dismissPopWindows close it.
     */
    private var mPopWindow: BaseBottomPopupWindow? = null
    /**
     * Content for the next popup, assigned by initPopupWindow before the window is created. The
     * anonymous windows return it with !!, so it must be non-null when the window asks for its
     * content.
     */
    private var popView : View? = null
    private var parentPresenter: PreviewPresenterQv? = null
    /**
     * onScrollCompleted reads this with !!, so it must be assigned before the preset picker
     * reports a finished scroll.
     */
    private var presetPicker: PresetPicker? = null
    /**
     * Preset number taken from presetPicker each time a scroll settles.
     */
    private var presetPos = 0
    /**
     * Last stream type drawn on the stream button. -1 matches no type, so the first
     * operateStreamType call always sets an icon. Later calls with the same type only re-enable
     * the button and return.
     */
    private var currentShowStreamType = -1
    /**
     * Backing list for the fish-eye grid, cleared and refilled by every switchFishEyeModel call.
     * The grid's item click reads it by adapter position, so its order must match what the adapter
     * shows.
     */
    private var fishEyeBeanList: MutableList<FishEyeBean> = ArrayList<FishEyeBean>()
    /**
     * Created on the first switchFishEyeModel call and reused afterwards, even though the grid's
     * binding is re-inflated each time the fish-eye popup opens.
     */
    private var fishEyeBeanAdapter: FishEyeSupportTypeAdapter? = null
    /**
     * Set by showFishEyeView before the fish-eye popup opens, and read by updateFishEyeView and
     * initSwitchFishEyeViewWindowView. Reading it before the first assignment throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var fishEyeData: DeviceFishEyeSettingResp.Body.Content.Channel
    @JvmField
    var cId = ""
    /**
     * Built on the first non-empty alarm list and refreshed with setData on later ones.
     */
    private var alarmInfoAdapter: AlarmInfoAdapter? = null
    /**
     * Which popup type was last opened, one of the POPUP_WINDOW_ values. dismissPopWindows resets
     * it to POPUP_WINDOW_NO, and changeMenuState picks the stream and window button icons from it.
     */
    private var currentShowPopwindow = POPUP_WINDOW_NO
    /**
     * Root binding of the panel. menuBinding and playPtzViewBinding are bound onto its root in
     * onCreateView, so they point into the same view tree. The red/blue light and fish-eye
     * bindings are inflated on their own and replaced each time their popup opens.
     */
    lateinit var binding: PlayBottomMenuBinding
    lateinit var menuBinding: PlaySecondDropDownMenuBinding
    lateinit var playPtzViewBinding: PlayPtzViewBinding
    lateinit var playRedBlueVoiceViewBinding: PlayPreviewViewRedBlueLightMenuBinding
    lateinit var playPreviewViewFishEyeMenuBinding: PlayPreviewViewFishEyeMenuBinding

    /**
     * Only dismissDialog clears this, and only while the dialog is showing.
     */
    var streamDialog: MyDialog2? = null
    lateinit var previewBottomHorizontalViewBinding: PreviewBottomHorizontalViewBinding
    /**
     * Callback object built in onCreateView and registered with the host. The host pushes stream,
     * sound, record, light and fish-eye state into the panel through it.
     */
    private var operationListener: SimpleOperationListener? = null
    /**
     * Second gate for the light/voice and fish-eye buttons. enableLightAndVoice and
     * showFishEyeEnable show them only when this flag and their own enable flag are both true.
     */
    internal var lnTwoVisible = false
    /**
     * Each focus-tab click sets exactly one of isfocal, isfarfocus and isaperture. That flag
     * decides which command the add and reduce buttons send. Focal length is the starting choice.
     */
    internal var isfocal = true
    internal var isfarfocus = false
    internal var isaperture = false
    /**
     * isOpenLight and isOpenAlarmVoice are set by enableRedBlueLight. Each is true when the status
     * value chosen for that icon is 0.
     */
    internal var isOpenLight = false
    internal var isOpenAlarmVoice = false
    internal var isOpenFillLight = false
    /**
     * The MENU_TYPE_ values are the allowed arguments of showSecondMenuView. The POPUP_WINDOW_
     * values are stored in currentShowPopwindow.
     */
    companion object {
        private const val STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN"
        const val MENU_TYPE_WINDOW = 0
        const val MENU_TYPE_STREAM = 1
        const val MENU_TYPE_PTZ = 2
        const val MENU_TYPE_SMART_LIGHT = 3

        const val POPUP_WINDOW_NO = 0
        const val POPUP_WINDOW_STREAM = 1
        const val POPUP_WINDOW_WINDOW = 2
        const val POPUP_WINDOW_FINISH = 3
        const val POPUP_WINDOW_RED_LIGHT = 4
        private const val PTZ_CMD_SET_PRESET = 8
        private const val PTZ_CMD_DELETE_PRESET = 9
        private const val PTZ_CMD_GOTO_PRESET = 39
        private const val MENU_ITEM_DEFAULT_COUNT = 11
        /**
         * Held in the companion object, so one value is shared by every panel instance in the
         * process and outlives any single fragment. It starts at 4.
         */
        var lastWndNum = 4
    }

    @IntDef(
        MENU_TYPE_WINDOW,
        MENU_TYPE_STREAM,
        MENU_TYPE_PTZ,
        MENU_TYPE_SMART_LIGHT
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class MenuType

    /**
     * Resolves the host and hands it the current operationListener. onCreateView calls this before
     * operationListener is built, then registers the listener again itself with parent!!.
     */
    private fun addListener() {
        if (parent == null) parentFragment = getParentFragment() as PreviewFragmentQv?
        parent?.setOperationListener(operationListener)
    }

    /**
     * Prefers the cached parentFragment and otherwise casts getParentFragment(). An absent parent
     * gives null, but a parent of another fragment type makes the cast throw ClassCastException.
     */
    internal val parent: PreviewFragmentQv?
        get() {
            return if (parentFragment != null) {
                parentFragment
            } else {
                getParentFragment() as PreviewFragmentQv?
            }
        }

    /**
     * Returns parentPresenter when set, else the host's p property, and null when there is no
     * host. Every command the panel sends goes through this getter.
     */
    internal val parentP: PreviewPresenterQv?
        get() {
            if (parentPresenter != null) return parentPresenter
            return parent?.p
        }

    /**
     * Wires every panel control, so it runs last in onCreateView, after all lateinit bindings are
     * set. Each group of views shares one lambda that forwards the binding, this panel and the
     * tapped view to a handler function. The focus and preset controls read parentP and
     * DeviceManager when tapped, not when wired.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initListener() {
        binding.apply {
            this@BottomMenuPanel.setClickEvent(
                menuPause, menuSound, menuStream, menuSwitchWindow, menuScreenRotate
            ) { view -> bottomMenuClick(this, this@BottomMenuPanel, view) }
        }

        menuBinding.apply {
            this@BottomMenuPanel.setClickEvent(
                imgDropDown, menuCapture, menuMic, menuRecord, menuAllClose, menuAllPlay, menuLightVoice,
                menuFishEye, menuPtz1, menuAlarmOutput, menuRealtimeOrFluent, menuCorridorMode, previewBtnMenuJumpPlayback,
                menuSelectChannel, previewIvMenuCollect
            ) { view -> dropDownMenuClick(this, this@BottomMenuPanel, view) }
        }

        playPtzViewBinding.apply {
            this@BottomMenuPanel.setClickEvent(
                menuCapture1, menuRecord1, menuPtz, menuClose
            ) { view -> ptzMenuClick(this, this@BottomMenuPanel, view) }
            // Switching between the pan, preset and more tabs goes through checkedChangeListener.
            // It shows one sub-panel and re-checks which tabs stay enabled.
            rgView.setOnCheckedChangeListener(checkedChangeListener)
            //屏蔽接触事件
            binding.flView.setOnTouchListener { v: View?, event: MotionEvent? -> true }

            // Selects focal length as what add and reduce drive, then re-reads this channel's
            // enable list. Entry 3 governs the aperture button and entry 5 the near-focus button.
            // An entry equal to 1 disables its button, and null or any other value enables it. A
            // list too short to hold the entry disables the button, and no list at all enables
            // both. Example: [0, 0, 0, 1, 0, 0] disables aperture and enables near-focus.
            nearfocusView.ivFocallLength.setOnClickListener {
                // This local key shadows the cId field. When the presenter or current channel is
                // null, the string template inserts the text null as the channel number.
                val cId =  "$cId:" + parentP?.currentPc?.channelNo
                val enablePtzCmdArr: List<Int?>? =
                    DeviceManager.getInstance().deviceEnablePtzStateMap[cId]
                // Only one mode flag stays true, so each press of add or reduce sends a single
                // command.
                isfarfocus = false
                isfocal = true
                isaperture = false
                // Add and reduce switch to the selected mode's icons, and the label names that
                // mode.
                nearfocusView.add.setImageResource(R.drawable.play_focal_length_bottom)
                nearfocusView.reduce.setImageResource(R.drawable.play_focal_length)
                nearfocusView.text.text = getString(R.string.focal_length)
                if (enablePtzCmdArr != null) {
                    if (enablePtzCmdArr.size > 3) {
                        if (enablePtzCmdArr[3] == null || enablePtzCmdArr[3] != 1) {
                            nearfocusView.ivPerture.isEnabled = true
                            nearfocusView.ivPerture.setImageResource(R.drawable.play_aperture_large)
                            nearfocusView.ivPerture.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent_gray))
                        } else {
                            nearfocusView.ivPerture.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.public_text_hint_white))
                            nearfocusView.ivPerture.isEnabled = false
                            nearfocusView.ivPerture.setImageResource(R.drawable.live_btn_largaperture_d)
                        }
                    } else {
                        nearfocusView.ivPerture.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.public_text_hint_white))
                        nearfocusView.ivPerture.isEnabled = false
                        nearfocusView.ivPerture.setImageResource(R.drawable.live_btn_largaperture_d)
                    }
                } else {
                    nearfocusView.ivPerture.isEnabled = true
                    nearfocusView.ivPerture.setImageResource(R.drawable.play_aperture_large)
                    nearfocusView.ivPerture.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent_gray))
                }
                if (enablePtzCmdArr != null) {
                    if (enablePtzCmdArr.size > 5) {
                        if (enablePtzCmdArr[5] == null || enablePtzCmdArr[5] != 1) {
                            nearfocusView.ivNearfocus.background = ContextCompat.getDrawable(requireContext(), R.drawable.pop_window_btn_right_radius)
                            nearfocusView.ivNearfocus.isEnabled = true
                            nearfocusView.ivNearfocus.setImageResource(R.drawable.play_farfocus_large)
                        } else {
                            nearfocusView.ivNearfocus.background = ContextCompat.getDrawable(requireContext(), R.drawable.pop_window_btn_right_unpress_radius)
                            nearfocusView.ivNearfocus.isEnabled = false
                            nearfocusView.ivNearfocus.setImageResource(R.drawable.live_btn_farfocus_d)
                        }
                    } else {
                        nearfocusView.ivNearfocus.background = ContextCompat.getDrawable(requireContext(), R.drawable.pop_window_btn_right_unpress_radius)
                        nearfocusView.ivNearfocus.isEnabled = false
                        nearfocusView.ivNearfocus.setImageResource(R.drawable.live_btn_farfocus_d)
                    }
                } else {
                    nearfocusView.ivNearfocus.background = ContextCompat.getDrawable(requireContext(), R.drawable.pop_window_btn_right_radius)
                    nearfocusView.ivNearfocus.isEnabled = true
                    nearfocusView.ivNearfocus.setImageResource(R.drawable.play_farfocus_large)
                }
                // The selected tab always gets its pressed image, whatever the enable list says.
                nearfocusView.ivFocallLength.setImageResource(R.drawable.live_btn_largefocallength_pre)
                nearfocusView.ivFocallLength.background = ContextCompat.getDrawable(requireContext(), R.drawable.pop_window_btn_left_radius)
            }
            // Selects aperture. Entry 4 of the enable list governs the focal-length button and
            // entry 5 the near-focus button. The rules match the focal-length click: 1 disables,
            // null or other values enable, a short list disables, and no list enables. Example: a
            // list of size 5 disables near-focus because it has no entry 5.
            nearfocusView.ivPerture.setOnClickListener {
                val cId =  "$cId:" + parentP?.currentPc?.channelNo
                val enablePtzCmdArr: List<Int?>? =
                    DeviceManager.getInstance().deviceEnablePtzStateMap[cId]
                isfarfocus = false
                isfocal = false
                isaperture = true
                nearfocusView.add.setImageResource(R.drawable.play_aperture_large)
                nearfocusView.reduce.setImageResource(R.drawable.play_aperture_small)
                nearfocusView.text.text = getString(R.string.aperture)
                if (enablePtzCmdArr != null) {
                    if (enablePtzCmdArr.size > 4) {
                        if (enablePtzCmdArr[4] == null || enablePtzCmdArr[4] != 1) {
                            nearfocusView.ivFocallLength.isEnabled = true
                            nearfocusView.ivFocallLength.setImageResource(R.drawable.play_focal_length_bottom)
                            nearfocusView.ivFocallLength.background = ContextCompat.getDrawable(requireContext(), R.drawable.pop_window_btn_left_radius)
                        } else {
                            nearfocusView.ivFocallLength.isEnabled = false
                            nearfocusView.ivFocallLength.setImageResource(R.drawable.live_btn_largefocallength_d)
                            nearfocusView.ivFocallLength.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.public_text_hint_white))
                        }
                    } else {
                        nearfocusView.ivFocallLength.isEnabled = false
                        nearfocusView.ivFocallLength.setImageResource(R.drawable.live_btn_largefocallength_d)
                        nearfocusView.ivFocallLength.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.public_text_hint_white))
                    }
                } else {
                    nearfocusView.ivFocallLength.isEnabled = true
                    nearfocusView.ivFocallLength.setImageResource(R.drawable.play_focal_length_bottom)
                    nearfocusView.ivFocallLength.background = ContextCompat.getDrawable(requireContext(), R.drawable.pop_window_btn_left_radius)
                }
                if (enablePtzCmdArr != null) {
                    if (enablePtzCmdArr.size > 5) {
                        if (enablePtzCmdArr[5] == null || enablePtzCmdArr[5] != 1) {
                            nearfocusView.ivNearfocus.background = ContextCompat.getDrawable(requireContext(), R.drawable.pop_window_btn_right_radius)
                            nearfocusView.ivNearfocus.isEnabled = true
                            nearfocusView.ivNearfocus.setImageResource(R.drawable.play_farfocus_large)
                        } else {
                            nearfocusView.ivNearfocus.background = ContextCompat.getDrawable(requireContext(), R.drawable.pop_window_btn_right_unpress_radius)
                            nearfocusView.ivNearfocus.isEnabled = false
                            nearfocusView.ivNearfocus.setImageResource(R.drawable.live_btn_farfocus_d)
                        }
                    } else {
                        nearfocusView.ivNearfocus.background = ContextCompat.getDrawable(requireContext(), R.drawable.pop_window_btn_right_unpress_radius)
                        nearfocusView.ivNearfocus.isEnabled = false
                        nearfocusView.ivNearfocus.setImageResource(R.drawable.live_btn_farfocus_d)
                    }
                } else {
                    nearfocusView.ivNearfocus.background = ContextCompat.getDrawable(requireContext(), R.drawable.pop_window_btn_right_radius)
                    nearfocusView.ivNearfocus.isEnabled = true
                    nearfocusView.ivNearfocus.setImageResource(R.drawable.play_farfocus_large)
                }
                // The tapped aperture button is drawn pressed, with a transparent gray background,
                // after the other buttons are settled.
                nearfocusView.ivPerture.setImageResource(R.drawable.live_btn_largaperture_pre)
                nearfocusView.ivPerture.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent_gray))
            }
            // Selects near focus. Entry 3 governs the aperture button and entry 4 the focal-length
            // button. The last two statements overwrite the near-focus background chosen in the
            // entry-3 branches, so only the aperture state and icon survive from that branch.
            // Example: [0, 0, 0, 0, 1] enables aperture and disables focal length with the
            // unpressed left background.
            nearfocusView.ivNearfocus.setOnClickListener {
                val cId =  "$cId:" + parentP?.currentPc?.channelNo
                var enablePtzCmdArr: List<Int?>? = null
                enablePtzCmdArr = DeviceManager.getInstance().deviceEnablePtzStateMap[cId]
                isfarfocus = true
                isfocal = false
                isaperture = false
                nearfocusView.add.setImageResource(R.drawable.play_farfocus_large)
                nearfocusView.reduce.setImageResource(R.drawable.play_farfocus_small)
                nearfocusView.text.text=getString(R.string.nearfocus)
                if (enablePtzCmdArr!=null) {
                    if (enablePtzCmdArr.size > 3) {
                        if (enablePtzCmdArr[3] == null || enablePtzCmdArr[3] != 1) {
                            nearfocusView.ivNearfocus.background = ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.pop_window_btn_right_radius
                            )
                            nearfocusView.ivPerture.isEnabled = true
                            nearfocusView.ivPerture.setImageResource(R.drawable.play_aperture_large)
                        } else {
                            nearfocusView.ivNearfocus.background = ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.pop_window_btn_right_unpress_radius
                            )
                            nearfocusView.ivPerture.isEnabled = false
                            nearfocusView.ivPerture.setImageResource(R.drawable.live_btn_largaperture_d)
                        }
                    } else {
                        nearfocusView.ivNearfocus.background = ContextCompat.getDrawable(requireContext(), R.drawable.pop_window_btn_right_unpress_radius)
                        nearfocusView.ivPerture.isEnabled = false
                        nearfocusView.ivPerture.setImageResource(R.drawable.live_btn_largaperture_d)
                    }
                } else {
                    nearfocusView.ivNearfocus.background = ContextCompat.getDrawable(requireContext(), R.drawable.pop_window_btn_right_radius)
                    nearfocusView.ivPerture.isEnabled = true
                    nearfocusView.ivPerture.setImageResource(R.drawable.play_aperture_large)
                }

                if (enablePtzCmdArr!=null) {
                    if (enablePtzCmdArr.size > 4) {
                        if (enablePtzCmdArr[4] == null || enablePtzCmdArr[4] != 1) {
                            nearfocusView.ivFocallLength.background = ContextCompat.getDrawable(requireContext(), R.drawable.pop_window_btn_left_radius)
                            nearfocusView.ivFocallLength.isEnabled = true
                            nearfocusView.ivFocallLength.setImageResource(R.drawable.play_focal_length_bottom)
                        } else {
                            nearfocusView.ivFocallLength.isEnabled = false
                            nearfocusView.ivFocallLength.setImageResource(R.drawable.live_btn_largefocallength_d)
                            nearfocusView.ivFocallLength.background = ContextCompat.getDrawable(requireContext(), R.drawable.pop_window_btn_left_unpress_radius)
                        }
                    } else {
                        nearfocusView.ivFocallLength.isEnabled = false
                        nearfocusView.ivFocallLength.setImageResource(R.drawable.live_btn_largefocallength_d)
                        nearfocusView.ivFocallLength.background = ContextCompat.getDrawable(requireContext(), R.drawable.pop_window_btn_left_unpress_radius)
                    }
                } else {
                    nearfocusView.ivFocallLength.background = ContextCompat.getDrawable(requireContext(), R.drawable.pop_window_btn_left_radius)
                    nearfocusView.ivFocallLength.isEnabled = true
                    nearfocusView.ivFocallLength.setImageResource(R.drawable.play_focal_length_bottom)
                }
                nearfocusView.ivNearfocus.setImageResource(R.drawable.live_btn_farfocus_pre)
                nearfocusView.ivNearfocus.background = ContextCompat.getDrawable(requireContext(), R.drawable.pop_window_btn_right_radius)
            }
            // Press-and-hold control. ACTION_DOWN sends 15, 13 or 17 for the isfarfocus, isfocal
            // or isaperture mode. ACTION_UP or ACTION_CANCEL sends 4 whatever the mode. Handling
            // CANCEL as well as UP means a gesture taken over by a parent view still sends the
            // release byte. The pressed state is set by hand because the listener consumes the
            // events.
            nearfocusView.reduce.setOnTouchListener(View.OnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        nearfocusView.reduce.isPressed = true
                        if (isfarfocus) {
                            parentP?.executeCloudCommand(15.toByte())
                        }
                        if (isfocal) {
                            parentP?.executeCloudCommand(13.toByte())
                        }
                        if (isaperture) {
                            parentP?.executeCloudCommand(17.toByte())
                        }
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        nearfocusView.reduce.isPressed = false
                        if (isfarfocus) {
                            parentP?.executeCloudCommand(4.toByte())
                        }
                        if (isfocal) {
                            parentP?.executeCloudCommand(4.toByte())
                        }
                        if (isaperture) {
                            parentP?.executeCloudCommand(4.toByte())
                        }
                    }
                }
                // Consuming ACTION_DOWN is what lets the view receive the later UP or CANCEL.
                // Returning false would mean the release byte 4 is never sent.
                true
            })
            // Mirror of the reduce button. ACTION_DOWN sends 14, 12 or 16 for the isfarfocus,
            // isfocal or isaperture mode, and release or cancel sends 4.
            nearfocusView.add.setOnTouchListener(View.OnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        nearfocusView.add.isPressed = true
                        if (isfarfocus) {
                            parentP?.executeCloudCommand(14.toByte())
                        }
                        if (isfocal) {
                            parentP?.executeCloudCommand(12.toByte())
                        }
                        if (isaperture) {
                            parentP?.executeCloudCommand(16.toByte())
                        }
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        nearfocusView.add.isPressed = false
                        if (isfarfocus) {
                            parentP?.executeCloudCommand(4.toByte())
                        }
                        if (isfocal) {
                            parentP?.executeCloudCommand(4.toByte())
                        }
                        if (isaperture) {
                            parentP?.executeCloudCommand(4.toByte())
                        }
                    }
                }
                true
            })
            // Set, delete and go-to each pass the picker's current number with their own byte: 9,
            // 10 and 11. The success message appears as soon as the call is made.
            presetView.btnPresetSet.setOnClickListener {
                parentP?.execPtzPresetCmd(
                    9.toByte(),
                    presetView.presetPicker.number.toInt()
                )
                parent?.showMessage(R.string.general_setup_succeed)
            }
            presetView.btnPresetDete.setOnClickListener {
                parentP?.execPtzPresetCmd(
                    10.toByte(),
                    presetView.presetPicker.number.toInt()
                )
                parent?.showMessage(R.string.delete_succeed)
            }
            presetView.btnPresetGoto.setOnClickListener {
                parentP?.execPtzPresetCmd(
                    11.toByte(),
                    presetView.presetPicker.number.toInt()
                )
                parent?.showMessage(R.string.key_operation_success)
            }
        }
    }

    /**
     * Runs when a PTZ tab is chosen. It shows one of mpcView, the preset view and the focus view,
     * hides the other two, draws the chosen tab's text white and the rest dark, then re-checks tab
     * availability. That check runs only for a VSU device whose presenter has a current channel
     * with playerState 4. Entry 6 of the enable list governs the pan tab and entry 7 the preset
     * tab. A value of 1, or a list too short to hold the entry, disables the tab and greys its
     * text.
     */
    private val checkedChangeListener = RadioGroup.OnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
        if (checkedId == R.id.rb_pan) {
            playPtzViewBinding.apply {
                mpcView.visibility = View.VISIBLE
                // -0x1 is the ARGB int 0xFFFFFFFF, opaque white.
                rbPan.setTextColor(-0x1)
                rbPreset.setTextColor(ContextCompat.getColor(requireContext(), R.color.public_text_dark))
                rbMore.setTextColor(ContextCompat.getColor(requireContext(), R.color.public_text_dark))
                presetView.playPopPreset.visibility = View.GONE
                nearfocusView.playPopNearfocus.visibility = View.GONE
                // If no device is found for the current channel's cid, the availability check is
                // skipped and the tab states stay as they were.
                var device = DeviceManager.getDevice(parentP?.currentPc?.cid)
                val enablePtzCmdArr : List<Int?>?
                val cId =  "$cId:" + parentP?.currentPc?.channelNo
                val iPlayWindowBasePresenter = parentP

                if (device != null) {
                    enablePtzCmdArr = DeviceManager.getInstance().deviceEnablePtzStateMap[cId]
                    if (device.isVsuDevice()) {
                        // The is-check on a nullable presenter is false for null, so it also acts
                        // as the null test.
                        if (iPlayWindowBasePresenter is PreviewPresenterQv && iPlayWindowBasePresenter!!.currentPc != null) {
                            if (iPlayWindowBasePresenter!!.currentPc.playerState == 4) {
                                if (enablePtzCmdArr != null) {
                                    if (enablePtzCmdArr.size > 7) {
                                        // Example: in a list of size 8, entry 7 equal to 1
                                        // disables and greys the preset tab. Entry 7 equal to 0
                                        // enables it without changing its text colour, which stays
                                        // dark from above.
                                        if ((enablePtzCmdArr!![7] != null && enablePtzCmdArr!![7] == 1)) {
                                            rbPreset.isEnabled = false
                                            rbPreset.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
                                        } else {
                                            rbPreset.isEnabled = true
                                        }
                                    } else {
                                        rbPreset.isEnabled = false
                                        rbPreset.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
                                    }
                                    if (enablePtzCmdArr.size > 6) {
                                        if (enablePtzCmdArr!![6] == null || enablePtzCmdArr!![6] != 1) {
                                            rbPan.isEnabled = true
                                        } else {
                                            rbPan.isEnabled = false
                                            rbPan.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
                                        }
                                    } else {
                                        rbPan.isEnabled = false
                                        rbPan.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
                                    }
                                } else {
                                    if (rbPreset.isEnabled) {
                                        rbPreset.setTextColor(ContextCompat.getColor(requireContext(), R.color.public_text_dark))
                                    }
                                    rbMore.setTextColor(ContextCompat.getColor(requireContext(), R.color.public_text_dark))
                                }
                            }
                        }
                    }
                }
            }
        } else if (checkedId == R.id.rb_preset) {
            // Preset tab: same show/hide and availability rules as the pan tab, with the preset
            // view visible instead.
            playPtzViewBinding.apply {
                mpcView.visibility = View.GONE
                presetView.playPopPreset.visibility = View.VISIBLE
                nearfocusView.playPopNearfocus.visibility = View.GONE
                rbPreset.setTextColor(-0x1)
                rbPan.setTextColor(ContextCompat.getColor(requireContext(), R.color.public_text_dark))
                rbMore.setTextColor(ContextCompat.getColor(requireContext(), R.color.public_text_dark))
                val cId =  "$cId:" + parentP?.currentPc?.channelNo
                val device = DeviceManager.getDevice(parentP?.currentPc?.cid)
                val enablePtzCmdArr: List<Int?>? = DeviceManager.getInstance().deviceEnablePtzStateMap.get(cId)
                val iPlayWindowBasePresenter = parentP

                if (device != null) {
                    if (device.isVsuDevice) {
                        if (iPlayWindowBasePresenter is PreviewPresenterQv && iPlayWindowBasePresenter!!.currentPc != null) {
                            if (iPlayWindowBasePresenter.currentPc.playerState == 4) {
                                if (enablePtzCmdArr != null) {
                                    if (enablePtzCmdArr.size > 7) {
                                        if (enablePtzCmdArr[7] != null && enablePtzCmdArr[7] == 1) {
                                            rbPreset.isEnabled = false
                                            rbPreset.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
                                        } else {
                                            rbPreset.isEnabled = true
                                        }
                                    } else {
                                        rbPreset.isEnabled = false
                                        rbPreset.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
                                    }
                                    if (enablePtzCmdArr.size > 6) {
                                        if (enablePtzCmdArr[6] == null || enablePtzCmdArr[6] != 1) {
                                            rbPan.isEnabled = true
                                        } else {
                                            rbPan.isEnabled = false
                                            rbPan.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
                                        }
                                    } else {
                                        rbPan.isEnabled = false
                                        rbPan.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
                                    }
                                } else {
                                    rbPan.setTextColor(ContextCompat.getColor(requireContext(), R.color.public_text_dark))
                                    rbMore.setTextColor(ContextCompat.getColor(requireContext(), R.color.public_text_dark))
                                }
                            }
                        }
                    }
                }
            }
        } else if (checkedId == R.id.rb_more) {
            // The more tab shows the focus controls. Its entry-6 condition is written the other
            // way round, but it gives the same result as the other tabs.
            playPtzViewBinding.apply {
                mpcView.visibility = View.GONE
                presetView.playPopPreset.visibility = View.GONE
                nearfocusView.playPopNearfocus.visibility = View.VISIBLE
                rbMore.setTextColor(-0x1)
                rbPan.setTextColor(ContextCompat.getColor(requireContext(), R.color.public_text_dark))
                rbPreset.setTextColor(ContextCompat.getColor(requireContext(), R.color.public_text_dark))
                val cId =  "$cId:" + parentP?.currentPc?.channelNo
                val device = DeviceManager.getDevice(parentP?.currentPc?.cid)
                val enablePtzCmdArr: List<Int?>? =
                    DeviceManager.getInstance().deviceEnablePtzStateMap[cId]
                val iPlayWindowBasePresenter = parentP
                if (device != null) {
                    if (device.isVsuDevice) {
                        if (iPlayWindowBasePresenter is PreviewPresenterQv && iPlayWindowBasePresenter!!.currentPc != null) {
                            if (iPlayWindowBasePresenter!!.currentPc.playerState == 4) {
                                if (enablePtzCmdArr != null) {
                                    if (enablePtzCmdArr.size > 7) {
                                        if ((enablePtzCmdArr!![7] != null && enablePtzCmdArr!![7] == 1)) {
                                            rbPreset.isEnabled = false
                                            rbPreset.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
                                        } else {
                                            rbPreset.isEnabled = true
                                        }
                                    } else {
                                        rbPreset.isEnabled = false
                                        rbPreset.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
                                    }
                                    if (enablePtzCmdArr.size > 6) {
                                        if ((enablePtzCmdArr!![6] != null && enablePtzCmdArr!![6] == 1)) {
                                            rbPan.isEnabled = false
                                            rbPan.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
                                        } else {
                                            rbPan.isEnabled = true
                                        }
                                    } else {
                                        rbPan.isEnabled = false
                                        rbPan.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
                                    }
                                } else {
                                    rbPan.setTextColor(ContextCompat.getColor(requireContext(), R.color.public_text_dark))
                                    if (rbPreset.isEnabled) {
                                        rbPreset.setTextColor(ContextCompat.getColor(requireContext(), R.color.public_text_dark))
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    var windowNumChangeListener = RadioGroup.OnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
    }

    /**
     * Maps the main, sub and third stream radio buttons to stream types 1, 2 and 3 and asks the
     * presenter to switch.
     */
    var streamChangeListener = RadioGroup.OnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
        if (checkedId == R.id.preview_rb_main_stream) {
            setRbStatusColor(1)
            parentP?.streamSwitch(1)
        } else if (checkedId == R.id.preview_rb_sub_stream) {
            setRbStatusColor(2)
            parentP?.streamSwitch(2)
        } else if (checkedId == R.id.preview_rb_third_stream) {
            setRbStatusColor(3)
            parentP?.streamSwitch(3)
        }
    }

    /**
     * Maps the close, open and auto light radio buttons to 0, 1 and 2 for smartLightSwitch. Any
     * other id sends nothing.
     */
    var lightChangeListener = RadioGroup.OnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
        if (checkedId == R.id.preview_rb_close_light) {
            parentP?.smartLightSwitch(0)
        } else if (checkedId == R.id.preview_rb_open_light) {
            parentP?.smartLightSwitch(1)
        } else if (checkedId == R.id.preview_rb_auto_light) {
            parentP?.smartLightSwitch(2)
        }
    }

    private fun setRbStatusColor(wndCount: Int) {
    }

    /**
     * Highlights the selected window count in the switch-window popup. Counts 1, 4, 9 and 16
     * select the One, Four, Nine and All options. The chosen option gets the primary colour and a
     * gray corner background, and the others turn black with no background. Example: windowNum 9
     * marks Nine. Any other count changes nothing, so the options keep their layout styling.
     */
    internal fun modifyTextColor(previewSwitchBinding: SwitchWindowPopViewBinding, wndCount: Int) {
        when (wndCount) {
            1 -> {
                previewSwitchBinding.selectNumberOne.setTextColor(resources.getColor(R.color.colorPrimary))
                previewSwitchBinding.selectNumberFour.setTextColor(Color.BLACK)
                previewSwitchBinding.selectNumberNine.setTextColor(Color.BLACK)
                previewSwitchBinding.selectNumberAll.setTextColor(Color.BLACK)
                previewSwitchBinding.selectNumberOne.setBackgroundResource(R.drawable.corner_line_gray_d1)
                previewSwitchBinding.selectNumberFour.background = null
                previewSwitchBinding.selectNumberNine.background = null
                previewSwitchBinding.selectNumberAll.background = null
            }
            4 -> {
                previewSwitchBinding.selectNumberOne.setTextColor(Color.BLACK)
                previewSwitchBinding.selectNumberFour.setTextColor(resources.getColor(R.color.colorPrimary))
                previewSwitchBinding.selectNumberNine.setTextColor(Color.BLACK)
                previewSwitchBinding.selectNumberAll.setTextColor(Color.BLACK)
                previewSwitchBinding.selectNumberFour.setBackgroundResource(R.drawable.corner_line_gray_d1)
                previewSwitchBinding.selectNumberOne.background = null
                previewSwitchBinding.selectNumberNine.background = null
                previewSwitchBinding.selectNumberAll.background = null
            }
            9 -> {
                previewSwitchBinding.selectNumberOne.setTextColor(Color.BLACK)
                previewSwitchBinding.selectNumberFour.setTextColor(Color.BLACK)
                previewSwitchBinding.selectNumberNine.setTextColor(resources.getColor(R.color.colorPrimary))
                previewSwitchBinding.selectNumberAll.setTextColor(Color.BLACK)
                previewSwitchBinding.selectNumberNine.setBackgroundResource(R.drawable.corner_line_gray_d1)
                previewSwitchBinding.selectNumberFour.background = null
                previewSwitchBinding.selectNumberOne.background = null
                previewSwitchBinding.selectNumberAll.background = null
            }
            16 -> {
                previewSwitchBinding.selectNumberOne.setTextColor(Color.BLACK)
                previewSwitchBinding.selectNumberFour.setTextColor(Color.BLACK)
                previewSwitchBinding.selectNumberNine.setTextColor(Color.BLACK)
                previewSwitchBinding.selectNumberAll.setTextColor(resources.getColor(R.color.colorPrimary))
                previewSwitchBinding.selectNumberAll.setBackgroundResource(R.drawable.corner_line_gray_d1)
                previewSwitchBinding.selectNumberFour.background = null
                previewSwitchBinding.selectNumberOne.background = null
                previewSwitchBinding.selectNumberNine.background = null
            }
            else -> {}
        }
    }

    override fun showSecondMenuView(@MenuType menuType: Int) {
    }

    /**
     * Shows the pressed icon when on and the normal icon when off. It writes to the current
     * playRedBlueVoiceViewBinding, which is replaced each time the light popup opens.
     */
    fun setRedBlueLightEnableShow(isOpen: Boolean) {
        if (isOpen) {
            playRedBlueVoiceViewBinding.ivRedBlueLight.setImageResource(R.drawable.play_red_blue_pre)
        } else {
            playRedBlueVoiceViewBinding.ivRedBlueLight.setImageResource(R.drawable.play_red_blue_n)
        }
    }

    /**
     * The siren icon shows its unpressed image whenever the host, the host's p or the current
     * channel is absent, or when that channel is talking. Only otherwise does isOpen pick the
     * pressed or normal image. Example: isOpen true while talking gives the unpressed image.
     */
    fun setAlarmVoiceEnableShow(isOpen: Boolean) {
        val parent = parent
        val p = parent?.p
        val currentPc = p?.currentPc
        val canSet = parent != null && p != null && currentPc != null && !currentPc.isTalking
        if (isOpen) {
            if (canSet) {
                playRedBlueVoiceViewBinding.ivAlarmVoice.setImageResource(R.drawable.play_voice_pre)
            } else {
                playRedBlueVoiceViewBinding.ivAlarmVoice.setImageResource(R.drawable.play_voice_unpress)
            }
        } else {
            if (canSet) {
                playRedBlueVoiceViewBinding.ivAlarmVoice.setImageResource(R.drawable.play_voice_n)
            } else {
                playRedBlueVoiceViewBinding.ivAlarmVoice.setImageResource(R.drawable.play_voice_unpress)
            }
        }
    }

    /**
     * Shows the pressed or normal fill-light icon according to isOpen.
     */
    fun setFillLightMode(isOpen: Boolean) {
        if (isOpen) {
            playRedBlueVoiceViewBinding.ivFillLightMode.setImageResource(R.drawable.play_light_pre)
        } else {
            playRedBlueVoiceViewBinding.ivFillLightMode.setImageResource(R.drawable.play_light_n)
        }
    }

    /**
     * Writes the unread count into the message title using a format string. This happens only for
     * a device found by the current channel's cid whose isIpAdd is false; otherwise the title
     * keeps its previous text.
     */
    @SuppressLint("StringFormatInvalid")
    fun refreshUnreadCound(count: Int) {
        val cId =  parentP?.currentPc?.cid
        val device = DeviceManager.getDevice(cId)
        if (device != null && !device.isIpAdd) {
            binding.tvMessageName.text =
                String.format(getString(R.string.key_alarm_event_message_unread), count)
        }
    }

    /**
     * Returns the host's play window through its p property, or null with no host. The !! relies
     * on isParentAttached having just found a host through the same getter.
     */
    fun getPlayWindow(): PlayWindow? {
        return if (isParentAttached) parent!!.p.playWindow else null
    }

    /**
     * Only tests that a host fragment can be found, not the Fragment's own attachment state.
     */
    private val isParentAttached: Boolean
        get() = parent != null

    fun resetPtzButtonState() {

    }
    fun refreshWndNum(wndNum: Int) {
    }

    override fun changeFluentMode(realtimeOrFluent: Boolean) {
    }

    /**
     * Builds and shows a popup for one of four layouts and records its type in
     * currentShowPopwindow. While a popup is still showing, the call returns at once, so a second
     * request is dropped rather than replacing the open one. An unrecognised layout id keeps
     * popView and the recorded type from the previous call.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initPopupWindow(layoutId: Int) {
        val isPopWindowShowing = mPopWindow != null && mPopWindow!!.isShowing
        if (isPopWindowShowing) {
            return
        }
        when (layoutId) {
            R.layout.stream_pop_view -> {
                currentShowPopwindow = POPUP_WINDOW_STREAM
                popView = initStreamPopView()
            }
            R.layout.switch_window_pop_view -> {
                currentShowPopwindow = POPUP_WINDOW_WINDOW
                popView = initSwitchWindowView()
            }
            R.layout.play_preview_view_red_blue_light_menu -> {
                currentShowPopwindow = POPUP_WINDOW_RED_LIGHT
                popView = initSwitchLightAndVoiceWindowView()
            }
            R.layout.play_preview_view_fish_eye_menu -> {
                currentShowPopwindow = POPUP_WINDOW_FINISH
                popView = initSwitchFishEyeViewWindowView()
            }
        }
        // In landscape the popup is content-wide and full-height. In portrait the light and siren
        // popup spans the width, and its height is the sum of the menu view, whichever of the
        // empty-alarm background or alarm list is visible, the message title and dp2px of 15 dp.
        // Other portrait popups use BaseBottomPopupWindow's default size. Example: 200 px menu,
        // 600 px list, 60 px title and a 30 px margin give 890 px. These are measured heights, so
        // they are 0 before the panel is laid out.
        mPopWindow = if (ScreenUtils.isLandscape(context)) {
            object : BaseBottomPopupWindow(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT) {
                override fun onCreateContentView(): View {
                    return popView!!
                }
            }
        } else {
            if (layoutId == R.layout.play_preview_view_red_blue_light_menu && !ScreenUtils.isLandscape(context)) {
                if (binding.rlBgcView.visibility == View.VISIBLE) {
                    object :
                        BaseBottomPopupWindow(
                            context,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            (binding.menuLayout.previewMenuView.height + binding.rlBgcView.height + binding.tvMessageName.height + ConvertUtils.dp2px(context, 15f))
                        ) {
                        override fun onCreateContentView(): View {
                            return popView!!
                        }
                    }
                } else {
                    object :
                        BaseBottomPopupWindow(
                            context,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            (binding.menuLayout.previewMenuView.height + binding.lvAlarm.height + binding.tvMessageName.height + ConvertUtils.dp2px(context, 15f))
                        ) {
                        override fun onCreateContentView(): View {
                            return popView!!
                        }
                    }
                }
            } else {
                object : BaseBottomPopupWindow(context) {
                    override fun onCreateContentView(): View {
                        return popView!!
                    }
                }
            }
        }
        // The popup is anchored to the bottom, and setOutSideDismiss(false) keeps outside taps
        // from closing it. It closes through its own close control, dismissPopWindows or onStop.
        mPopWindow?.setPopupGravity(Gravity.BOTTOM)
        mPopWindow?.setOutSideDismiss(false)
        mPopWindow?.setOutSideTouchable(false)
        mPopWindow?.show()
    }

    private fun isShowPopWindow(): Boolean {
        return mPopWindow != null && mPopWindow!!.isShowing
    }

    /**
     * Highlights the current stream in the stream popup. Type 1 marks streamHight, 2 marks
     * streamMiddle and 3 marks streamLow with the primary colour and corner background. The other
     * two options go black with no background, and other values change nothing. Example:
     * previewStream 2 marks streamMiddle.
     */
    internal fun modifyStreamTextColor(streamBinding: StreamPopViewBinding, streamType: Int) {
        when (streamType) {
            1 -> {
                streamBinding.streamHight.setTextColor(resources.getColor(R.color.colorPrimary))
                streamBinding.streamLow.setTextColor(Color.BLACK)
                streamBinding.streamMiddle.setTextColor(Color.BLACK)
                streamBinding.streamHight.setBackgroundResource(R.drawable.corner_line_gray_d1)
                streamBinding.streamMiddle.background = null
                streamBinding.streamLow.background = null
            }
            2 -> {
                streamBinding.streamHight.setTextColor(Color.BLACK)
                streamBinding.streamMiddle.setTextColor(resources.getColor(R.color.colorPrimary))
                streamBinding.streamLow.setTextColor(Color.BLACK)
                streamBinding.streamMiddle.setBackgroundResource(R.drawable.corner_line_gray_d1)
                streamBinding.streamHight.background = null
                streamBinding.streamLow.background = null
            }
            3 -> {
                streamBinding.streamHight.setTextColor(Color.BLACK)
                streamBinding.streamMiddle.setTextColor(Color.BLACK)
                streamBinding.streamLow.setTextColor(resources.getColor(R.color.colorPrimary))
                streamBinding.streamLow.setBackgroundResource(R.drawable.corner_line_gray_d1)
                streamBinding.streamMiddle.background = null
                streamBinding.streamHight.background = null
            }
            else -> {}
        }
    }

    /**
     * False without a host; otherwise PlayWindowHelper decides from the host's current play
     * window.
     */
    fun isPtzMode(): Boolean {
        return isParentAttached && PlayWindowHelper.isPtzMode(getPlayWindow())
    }

    val isDigitalZoomMode: Boolean
        get() = isParentAttached && PlayWindowHelper.isDigitalZoomMode(getPlayWindow())

    /**
     * commit() is asynchronous, so the hide is applied on a later pass of the fragment manager
     * rather than inside onCreate.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored instance starts hidden
        if (savedInstanceState != null) {
            val transaction = parentFragmentManager.beginTransaction()
            transaction.hide(this)
            transaction.commit()
        }
    }

    /**
     * Order matters: bindings first, then initView, the host listener, initMenu, the PTZ
     * controller and finally initListener, because each later step reads bindings or the host set
     * up earlier. The red/blue light and fish-eye bindings are inflated standalone here so their
     * setters work before those popups first open. parent!! throws when the panel is not hosted in
     * a fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PlayBottomMenuBinding.inflate(inflater, container, false)
        menuBinding = PlaySecondDropDownMenuBinding.bind(binding.root)
        playPtzViewBinding = PlayPtzViewBinding.bind(binding.root)
        playRedBlueVoiceViewBinding = PlayPreviewViewRedBlueLightMenuBinding.inflate(layoutInflater)
        playPreviewViewFishEyeMenuBinding = PlayPreviewViewFishEyeMenuBinding.inflate(layoutInflater)

        initView()
        addListener()
        // Callbacks the host uses to push state into the panel. Every one touches lateinit
        // bindings, which are all assigned above before this object exists.
        operationListener = object : SimpleOperationListener() {
            // Re-enables the stream button on every call, then returns early when the type is
            // already drawn. Types 1, 2 and 3 pick the stream, sub-stream and third-stream icons.
            // Other values are remembered but leave the icon unchanged. Example: calling with 2
            // twice sets the sub-stream icon once; the second call only re-enables the button.
            override fun operateStreamType(streamType: Int) {
                binding.menuStream.isEnabled=true
                if (currentShowStreamType == streamType) {
                    return
                }
                currentShowStreamType = streamType
                when (streamType) {
                    1 -> binding.menuStream.setImageResource(R.drawable.play_selector_playback_btn_stream)
                    2 -> binding.menuStream.setImageResource(R.drawable.play_selector_playback_btn_sub_stream)
                    3 -> binding.menuStream.setImageResource(R.drawable.play_selector_playback_btn_third_stream)
                    else -> {}
                }
            }

            override fun onStreamTypeChangeAble(enable: Boolean) {
                binding.menuStream.isEnabled = enable
            }

            override fun operateLight(smartLightStatus: Int) {
            }

            // The light and siren button shows only when the host enables it and lnTwoVisible is
            // true. If either is false, it is hidden with GONE.
            override fun enableLightAndVoice(enable: Boolean) {
                if (enable && lnTwoVisible) {
                    menuBinding.menuLightVoice.visibility = View.VISIBLE
                } else {
                    menuBinding.menuLightVoice.visibility = View.GONE
                }
            }

            override fun enableAlarmOpenSwitch(enable: Boolean) {
                super.enableAlarmOpenSwitch(enable)
                menuBinding.menuAlarmOutput.isEnabled = enable
            }

            override fun enablePtz(enable: Boolean) {
            }

            // Rebuilds the fish-eye grid from the stored fishEyeData, so showFishEyeView must have
            // run at least once before.
            override fun updateFishEyeView() {
                super.updateFishEyeView()
                switchFishEyeModel(fishEyeData)
            }

            // Stores the data before opening the popup, because building the popup reads
            // fishEyeData.
            override fun showFishEyeView(fisheyeInfo: DeviceFishEyeSettingResp.Body.Content.Channel) {
                super.showFishEyeView(fisheyeInfo)
                fishEyeData = fisheyeInfo
                showPopupWindow(R.layout.play_preview_view_fish_eye_menu)
            }

            // When shown, the fish-eye button's end is constrained to the parent if the light and
            // siren button is visible, otherwise to the end of menuAllClose. Assigning
            // layoutParams back makes the view request a new layout, so the constraint takes
            // effect. The button stays GONE unless both the flag and lnTwoVisible are true.
            override fun showFishEyeEnable(enableFishFye: Boolean) {
                if (enableFishFye && lnTwoVisible) {
                    if (menuBinding.menuLightVoice.visibility == View.VISIBLE) {
                        val layoutParams: ViewGroup.LayoutParams = menuBinding.menuFishEye.layoutParams
                        (layoutParams as ConstraintLayout.LayoutParams).endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        menuBinding.menuFishEye.layoutParams = layoutParams
                    } else {
                        val layoutParams: ViewGroup.LayoutParams = menuBinding.menuFishEye.layoutParams
                        (layoutParams as ConstraintLayout.LayoutParams).endToEnd = menuBinding.menuAllClose.id
                        menuBinding.menuFishEye.layoutParams = layoutParams
                    }
                    menuBinding.menuFishEye.visibility = View.VISIBLE
                } else {
                    menuBinding.menuFishEye.visibility = View.GONE
                }
            }

            override fun enableSmartLight(enable: Boolean) {
            }

            override fun enableRecord(enable: Boolean) {
            }

            // Reads status values keyed 2 and 4 for the red/blue light icon and key 3 for the
            // siren icon. The light uses key 2 when key 4 equals 3, or key 4 when key 2 equals 3,
            // and is INVISIBLE otherwise. For the chosen key, 0 marks the light open and 3 hides
            // it with GONE. Example: {2: 0, 4: 3} shows the pressed light icon, while {2: 1, 4: 1}
            // leaves it INVISIBLE. A null map makes all three icons INVISIBLE but keeps their
            // space.
            override fun enableRedBlueLight(wayBak: HashMap<Int, Int>?) {
                if (wayBak == null) {
                    playRedBlueVoiceViewBinding.ivRedBlueLight.visibility = View.INVISIBLE
                    playRedBlueVoiceViewBinding.ivAlarmVoice.visibility = View.INVISIBLE
                    playRedBlueVoiceViewBinding.ivFillLightMode.visibility = View.INVISIBLE
                    return
                }
                if (wayBak.containsKey(2) && wayBak[2] != null && wayBak[4] != null && wayBak[4] == 3) {
                    isOpenLight = wayBak[2] != null && wayBak[2] == 0
                    setRedBlueLightEnableShow(isOpenLight)
                    if (wayBak[2] != null && wayBak[2] == 3) {
                        playRedBlueVoiceViewBinding.ivRedBlueLight.visibility = View.GONE
                    } else {
                        playRedBlueVoiceViewBinding.ivRedBlueLight.visibility = View.VISIBLE
                    }
                } else if (wayBak.containsKey(4) && wayBak[4] != null && wayBak[2] != null && wayBak[2] == 3) {
                    isOpenLight = wayBak[4] != null && wayBak[4] == 0
                    setRedBlueLightEnableShow(isOpenLight)
                    if (wayBak[4] != null && wayBak[4] == 3) {
                        playRedBlueVoiceViewBinding.ivRedBlueLight.visibility = View.GONE
                    } else {
                        playRedBlueVoiceViewBinding.ivRedBlueLight.visibility = View.VISIBLE
                    }
                } else {
                    playRedBlueVoiceViewBinding.ivRedBlueLight.visibility = View.INVISIBLE
                }
                //设置alarm警笛
                if (wayBak.containsKey(3) && wayBak[3] != null) {
                    // For the siren, 0 marks it open. setAlarmVoiceEnableShow may still draw the
                    // unpressed image if the current channel is talking.
                    isOpenAlarmVoice = wayBak[3] != null && wayBak[3] == 0
                    setAlarmVoiceEnableShow(isOpenAlarmVoice)
                    if (wayBak[3] != null && wayBak[3] == 3) {
                        playRedBlueVoiceViewBinding.ivAlarmVoice.visibility = View.GONE
                    } else {
                        playRedBlueVoiceViewBinding.ivAlarmVoice.visibility = View.VISIBLE
                    }
                } else {
                    // Without a key 3 status, the siren icon is INVISIBLE, unlike the GONE used
                    // when its status is 3.
                    playRedBlueVoiceViewBinding.ivAlarmVoice.visibility = View.INVISIBLE
                }
            }

            override fun enableTalkSwitch(enable: Boolean) {
                super.enableAlarmOpenSwitch(enable)
                menuBinding.menuMic.isEnabled = enable
            }

            override fun enableivMic(enable: Boolean) {
            }

            override fun operateWhichCheck(isChecked: Int) {
            }

            // Exactly one of the close-all and play-all items is visible; playing shows close-all.
            override fun operateCloseOrPlay(isPlay: Boolean) {
                if (isPlay) {
                    menuBinding.menuAllClose.visibility = View.VISIBLE
                    menuBinding.menuAllPlay.visibility = View.GONE
                } else {
                    menuBinding.menuAllPlay.visibility = View.VISIBLE
                    menuBinding.menuAllClose.visibility = View.GONE
                }
            }

            // Mute swaps the sound button to the pressed listen image; otherwise it returns to its
            // selector.
            override fun operateSound(mute: Boolean) {
                if (mute) {
                    binding.menuSound.setImageResource(R.drawable.live_btn_listen_pre)
                } else {
                    binding.menuSound.setImageResource(R.drawable.play_selector_bottom_sound)
                }
            }

            override fun operateMic(isTalking: Boolean) {
                if (isTalking) {
                    menuBinding.menuMic.setImageResource(R.drawable.live_btn_talk_pre)
                } else {
                    menuBinding.menuMic.setImageResource(R.drawable.play_selector_playback_btn_talk)
                }
            }

            // Forwards the chosen alarm output setting straight to the presenter.
            override fun operateSetAlarmOutMode(qvAlarmOut: QvAlarmOut) {
                parentP?.setAlarmOutConfig(qvAlarmOut)
            }

            override fun operatePauseOrResume(isPause: Boolean) {
                if (isPause) {
                    binding.menuPause.setImageResource(R.drawable.play_playback_selector_btn_pause_bottom)
                } else {
                    binding.menuPause.setImageResource(R.drawable.btn_preview_play_bottom)
                }
            }

            // Keeps the record buttons of the drop-down menu and the PTZ panel in step.
            override fun operateRecord(isRecord: Boolean) {
                if (isRecord) {
                    menuBinding.menuRecord.setImageResource(R.drawable.live_btn_record_pre)
                    playPtzViewBinding.menuRecord1.setImageResource(R.drawable.live_btn_record_pre)
                } else {
                    menuBinding.menuRecord.setImageResource(R.drawable.play_selector_playback_btn_record)
                    playPtzViewBinding.menuRecord1.setImageResource(R.drawable.play_selector_playback_btn_record)
                }
            }

            override fun operateCloudMode(isCloudMode: Boolean) {
                if (isCloudMode) {
                    menuBinding.menuPtz1.setImageResource(R.drawable.live_btn_zoom_pre)
                } else {
                    menuBinding.menuPtz1.setImageResource(R.drawable.play_selector_bottom_cloud)
                }
            }

            override fun operateCorridorMode(isCorridorMode: Boolean) {
                if (isCorridorMode) {
                    menuBinding.menuCorridorMode.setImageResource(R.drawable.play_selector_bottom_corridormode)
                } else {
                    menuBinding.menuCorridorMode.setImageResource(R.drawable.play_selector_bottom_tilemode)
                }
            }

            // Posted to the main looper, so it may be called from any thread. The enabled state
            // changes on a later main-loop pass, not before this returns.
            override fun enableFluent(enable: Boolean) {
                Handler(Looper.getMainLooper()).post { menuBinding.menuRealtimeOrFluent.isEnabled = enable }
            }

            override fun enableAlarmOut(enable: Boolean) {}
        }
        // Registers the now-built listener. It throws NullPointerException when no host fragment
        // can be found.
        parent!!.setOperationListener(operationListener)
        // initMenu asks the presenter for its secondMenuType and does nothing without a presenter.
        initMenu()
        // This must follow the binding setup, because mpcView comes from playPtzViewBinding.
        parent?.initPtzController(playPtzViewBinding.mpcView)
        initListener()
        return binding.root
    }

    private fun initMenu() {
        parentP?.let { showSecondMenuView(it.secondMenuType) }
    }


    /**
     * Closes any popup when the panel stops. Unlike dismissPopWindows, it leaves
     * currentShowPopwindow as it was, so changeMenuState still sees the last popup type.
     */
    override fun onStop() {
        super.onStop()
        if (mPopWindow != null) {
            mPopWindow!!.dismiss()
        }
    }

    /**
     * The face-recognition item is always hidden, and menuPtz1 follows
     * AppConfig.IS_MOVE_PTZ_BTN_TO_BOTTOM.
     */
    private fun initView() {
        menuBinding.apply {
            val face = previewIvMenuFaceRecognition
            face.visibility = View.GONE
            menuPtz1.visibility = if (AppConfig.IS_MOVE_PTZ_BTN_TO_BOTTOM) View.VISIBLE else View.GONE
        }
    }

    override fun refreshSecondMenuStream(streamType: Int) {

    }

    override fun refreshSecondMenuLight(smartLightType: Int, ability: BooleanArray) {
    }

    /**
     * Any view that uses this fragment as its click listener only makes the host refresh its
     * delay. parent!! throws without a host.
     */
    override fun onClick(v: View) {
        parent!!.refreshDelay()
    }

    /**
     * Down calls executeCommand(view, false), and up or cancel calls executeCommand(view, true).
     * Returning true consumes every event, so moves are swallowed and the release always reaches
     * this listener.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (parent == null) parentFragment = getParentFragment() as PreviewFragmentQv?
        when (event.action) {
            MotionEvent.ACTION_DOWN -> parent!!.executeCommand(v, false)
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> parent!!.executeCommand(v, true)
        }
        return true
    }

    override fun onScrollStateChange(view: PresetNumberPicker, scrollState: Int) {

    }

    override fun onScroll(currentValue: Int) {

    }

    /**
     * Stores the picker's number once a scroll settles. presetPicker must be assigned first, since
     * it is read with !!.
     */
    override fun onScrollCompleted() {
        presetPos = Integer.valueOf(presetPicker!!.number)
    }

    /**
     * An empty list shows the empty background, hides the list, restores the default title and
     * returns before touching the adapter, which keeps its old data. A non-empty list shows the
     * list and either creates the adapter once, without dividers, or passes it the new data. The
     * item listener is set again on each call. A tap opens playback for that alarm and then marks
     * it read.
     */
    fun initAlarmList(alarmInfoList: List<AlarmInfo>) {
        if (alarmInfoList.isEmpty()) {
            binding.run {
                rlBgcView.visibility = View.VISIBLE
                lvAlarm.visibility = View.GONE
                tvMessageName.text = getString(R.string.key_alarm_event_message)
            }
            return
        } else {
            binding.run {
                rlBgcView.visibility = View.GONE
                lvAlarm.visibility = View.VISIBLE
            }
        }
        if (alarmInfoAdapter == null) {
            alarmInfoAdapter = AlarmInfoAdapter(context, alarmInfoList, Mode.Normal).also {
                binding.run {
                    lvAlarm.divider = null
                    lvAlarm.adapter = it
                }
            }
        } else {
            alarmInfoAdapter?.setData(alarmInfoList)
        }

        alarmInfoAdapter?.setOnItemSelectorListener { _: Int, alarmInfo: AlarmInfo ->
            parent?.showAlarmJumpPlayback(alarmInfo)
            parent?.setReadMessage(alarmInfo)
        }
    }

    fun showPopupWindow(layoutId: Int) {
        initPopupWindow(layoutId)
    }

    /**
     * Resets the recorded popup type even when no popup was open.
     */
    fun dismissPopWindows() {
        mPopWindow?.dismiss()
        currentShowPopwindow = POPUP_WINDOW_NO
    }

    fun dismissPopupWindow() {}

    /**
     * Only a showing dialog is dismissed and released; a dialog that is not showing keeps its
     * reference.
     */
    fun dismissDialog() {
        if (streamDialog != null && streamDialog!!.isShowing) {
            streamDialog?.dismiss()
            streamDialog = null
        }
    }

    /**
     * Inflates a fresh light and siren view on every opening. If the current window position has a
     * sub-channel, its red/blue light, siren and fill-light states go to the host under keys 2, 3
     * and 4, the same keys enableRedBlueLight reads. The player core and sub-channel are captured
     * now and handed to lightVoiceClick. Taps therefore act on the channel that was current when
     * the popup opened, even if either value is null.
     */
    private fun initSwitchLightAndVoiceWindowView(): View {
        playRedBlueVoiceViewBinding = PlayPreviewViewRedBlueLightMenuBinding.inflate(layoutInflater)
        val statusMap = HashMap<Int, Int>()
        val parent = parent
        val qvPlayerCore = parent?.videoPlayer?.qvPcMap?.get(parent.playWindow.currentPosition)
        var subChannel = parent?.videoPlayer?.channelMap?.get(parent.playWindow.currentPosition)
        if (subChannel != null) {
            statusMap[2] = subChannel.redAndBuleLightState
            statusMap[3] = subChannel.sirenState
            statusMap[4] = subChannel.fillLightMode
            this.parent?.setRedBlueLightStatus(statusMap)
        }

        playRedBlueVoiceViewBinding.let { binding ->
            binding.menuClose.visibility = View.VISIBLE
            this@BottomMenuPanel.setClickEvent(
                binding.ivAlarmVoice, binding.ivFillLightMode, binding.menuClose, binding.ivRedBlueLight
            ) { view -> lightVoiceClick(binding, this@BottomMenuPanel, qvPlayerCore, subChannel, view) }
        }
        return playRedBlueVoiceViewBinding.root
    }

    /**
     * Inflates a fresh stream popup, highlights the stream in use, and wires the three stream
     * options and the close button to streamPopClick.
     */
    private fun initStreamPopView(): View {
        val streamPopViewBinding= StreamPopViewBinding.inflate(layoutInflater)
        initStreamTextColor(streamPopViewBinding)
        // 添加点击事件
        streamPopViewBinding.apply {
            this@BottomMenuPanel.setClickEvent(
                streamHight,streamMiddle,
                streamLow,tvClose
            ) { view -> streamPopClick(streamPopViewBinding,this@BottomMenuPanel, streamPopViewBinding, view) }
        }

        return streamPopViewBinding.root
    }

    /**
     * Looks up the channel at the play window's current position. With no presenter or channel,
     * type 1 (streamHight) is highlighted.
     */
    private fun initStreamTextColor(streamPopViewBinding: StreamPopViewBinding) {
        // 初始化码流显示
        val currentPosition = parentP?.playWindow?.currentPosition
        val channel = parentP?.videoPlayer?.channelMap?.get(currentPosition)
        val stream = channel?.previewStream ?: 1
        modifyStreamTextColor(streamPopViewBinding, stream)
    }

    /**
     * Highlights the current window count when the presenter has a play window; otherwise no
     * option is highlighted here.
     */
    private fun initSwitchWindowView(): View {
        val previewSwitchBinding= SwitchWindowPopViewBinding.inflate(layoutInflater)
        parentP?.playWindow?.also {
            modifyTextColor(previewSwitchBinding, it.windowNum)
        }
        previewSwitchBinding.apply {
            this@BottomMenuPanel.setClickEvent(
                selectNumberOne,selectNumberFour,
                selectNumberNine,selectNumberAll,
                tvClose
            ) { view -> switchWindowClick(previewSwitchBinding,this@BottomMenuPanel,previewSwitchBinding, view) }
        }
        return previewSwitchBinding.root
    }

    /**
     * Inflates a fresh fish-eye view and fills its grid from fishEyeData, which must already be
     * set. The close control is hidden in landscape and shown in portrait.
     */
    private fun initSwitchFishEyeViewWindowView(): View {
        playPreviewViewFishEyeMenuBinding = PlayPreviewViewFishEyeMenuBinding.inflate(
            layoutInflater
        )
        switchFishEyeModel(fishEyeData)
        if (ScreenUtils.isLandscape(context)) {
            playPreviewViewFishEyeMenuBinding.menuClose.visibility = View.GONE
        } else {
            playPreviewViewFishEyeMenuBinding.menuClose.visibility = View.VISIBLE
        }
        playPreviewViewFishEyeMenuBinding.apply{
            this@BottomMenuPanel.setClickEvent(
                menuClose, ivPreviewFisheyeMountMode1,
                ivPreviewFisheyeMountMode2,
                ivPreviewFisheyeMountMode3
            ) { view -> fishEyeClick(playPreviewViewFishEyeMenuBinding ,this@BottomMenuPanel, view) }
        }
        return playPreviewViewFishEyeMenuBinding.root
    }



    /**
     * Rebuilds the fish-eye mode grid as a three-column vertical staggered grid. Its items come
     * from support0 to support5 in that order, skipping nulls. Each item gets its slot's pressed
     * image when its mode equals the current value, compared with TextUtils.equals, and the normal
     * image otherwise. Example: with only support0, support2 and support3 set and the value equal
     * to support2, the grid has three items and position 1 carries the fisheye3 pressed image.
     * Images follow the support slot, not the list position.
     */
    fun switchFishEyeModel(fishEyeData: DeviceFishEyeSettingResp.Body.Content.Channel) {
        playPreviewViewFishEyeMenuBinding.rvFishView.layoutManager =
            StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        if (fishEyeBeanAdapter == null) {
            fishEyeBeanAdapter = FishEyeSupportTypeAdapter()
        }
        playPreviewViewFishEyeMenuBinding.rvFishView.adapter = fishEyeBeanAdapter
        // Cleared before refilling, because the same list instance is kept and handed to the
        // adapter each time.
        fishEyeBeanList.clear()
        if (fishEyeData.fishEye.fisheyeMode.support0 != null) {
            val fishEyeBean = FishEyeBean()
            val fishEyeModeValue = fishEyeData.fishEye.fisheyeMode.support0
            fishEyeBean.fisheyeMode = fishEyeModeValue
            if (TextUtils.equals(fishEyeData.fishEye.fisheyeMode.value, fishEyeBean.fisheyeMode)) {
                fishEyeBean.imageViewId = R.drawable.btn_preview_fisheye1_pre
            } else {
                fishEyeBean.imageViewId = R.drawable.btn_preview_fisheye1_n
            }
            fishEyeBeanList.add(fishEyeBean)
        }
        if (fishEyeData.fishEye.fisheyeMode.support1 != null) {
            val modeSupport1 = fishEyeData.fishEye.fisheyeMode.support1
            val fishEyeBean = FishEyeBean()
            fishEyeBean.fisheyeMode = modeSupport1
            if (TextUtils.equals(fishEyeData.fishEye.fisheyeMode.value, fishEyeBean.fisheyeMode)) {
                fishEyeBean.imageViewId = R.drawable.btn_preview_fisheye2_pre
            } else {
                fishEyeBean.imageViewId = R.drawable.btn_preview_fisheye2_n
            }
            fishEyeBeanList.add(fishEyeBean)
        }
        if (fishEyeData.fishEye.fisheyeMode.support2 != null) {
            val modeSupport2 = fishEyeData.fishEye.fisheyeMode.support2
            val fishEyeBean = FishEyeBean()
            fishEyeBean.fisheyeMode = modeSupport2
            if (TextUtils.equals(fishEyeData.fishEye.fisheyeMode.value, fishEyeBean.fisheyeMode)) {
                fishEyeBean.imageViewId = R.drawable.btn_preview_fisheye3_pre
            } else {
                fishEyeBean.imageViewId = R.drawable.btn_preview_fisheye3_n
            }
            fishEyeBeanList.add(fishEyeBean)
        }
        if (fishEyeData.fishEye.fisheyeMode.support3 != null) {
            val modeSupport3 = fishEyeData.fishEye.fisheyeMode.support3
            val fishEyeBean = FishEyeBean()
            fishEyeBean.fisheyeMode = modeSupport3
            if (TextUtils.equals(fishEyeData.fishEye.fisheyeMode.value, fishEyeBean.fisheyeMode)) {
                fishEyeBean.imageViewId = R.drawable.btn_preview_fisheye4_pre
            } else {
                fishEyeBean.imageViewId = R.drawable.btn_preview_fisheye4_n
            }
            fishEyeBeanList.add(fishEyeBean)
        }
        if (fishEyeData.fishEye.fisheyeMode.support4 != null) {
            val modeSupport4 = fishEyeData.fishEye.fisheyeMode.support4
            val fishEyeBean = FishEyeBean()
            fishEyeBean.fisheyeMode = modeSupport4
            if (TextUtils.equals(fishEyeData.fishEye.fisheyeMode.value, fishEyeBean.fisheyeMode)) {
                fishEyeBean.imageViewId = R.drawable.btn_preview_fisheye5_pre
            } else {
                fishEyeBean.imageViewId = R.drawable.btn_preview_fisheye5_n
            }
            fishEyeBeanList.add(fishEyeBean)
        }
        if (fishEyeData.fishEye.fisheyeMode.support5 != null) {
            val modeSupport5 = fishEyeData.fishEye.fisheyeMode.support5
            val fishEyeBean = FishEyeBean()
            fishEyeBean.fisheyeMode = modeSupport5
            if (TextUtils.equals(fishEyeData.fishEye.fisheyeMode.value, fishEyeBean.fisheyeMode)) {
                fishEyeBean.imageViewId = R.drawable.btn_preview_fisheye6_pre
            } else {
                fishEyeBean.imageViewId = R.drawable.btn_preview_fisheye6_n
            }
            fishEyeBeanList.add(fishEyeBean)
        }
        fishEyeBeanAdapter?.setNewData(fishEyeBeanList)
        // When FEMReboot is 1, a confirmation dialog appears first. Only OK sends the new mode and
        // closes the popup; Cancel just closes the dialog. Otherwise the mode is sent right away.
        // The request carries cId, the channel id, the mount mode value as text and the tapped
        // item's mode, read from fishEyeBeanList at tap time.
        fishEyeBeanAdapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
            if (fishEyeData.fishEye.fisheyeMode.FEMReboot == 1) {
                // getContext() is null when the fragment is not attached. myDialog2 is then null,
                // every following ?. call including show is skipped, and nothing is sent.
                val myDialog2: MyDialog2? =context?.let { context -> MyDialog2(context) }
                myDialog2?.setMessage(R.string.key_fish_eye_message)
                myDialog2?.setPositiveClickListener(R.string.ok) {
                    myDialog2.dismiss()
                    parentP?.setDeviceFisheyeState(cId, fishEyeData.id, fishEyeData.fishEye.mountMode.value.toString(), fishEyeBeanList[position].fisheyeMode)
                    dismissPopWindows()
                }
                myDialog2?.setNegativeClickListener(R.string.cancel) { myDialog2.dismiss() }
                myDialog2?.show()
            } else{
                parentP?.setDeviceFisheyeState(cId, fishEyeData.id, fishEyeData.fishEye.mountMode.value.toString(), fishEyeBeanList[position].fisheyeMode)
                dismissPopWindows()
            }
        }
        // Mount mode 1, 2 or 3 draws the matching mount button pressed and the other two normal.
        // Other values leave the images from the layout.
        when (fishEyeData.fishEye.mountMode.value) {
            1 -> {
                playPreviewViewFishEyeMenuBinding.ivPreviewFisheyeMountMode1.setImageResource(R.drawable.btn_preview_fisheye_mount_mode1_pre)
                playPreviewViewFishEyeMenuBinding.ivPreviewFisheyeMountMode2.setImageResource(R.drawable.btn_preview_fisheye_mount_mode2_n)
                playPreviewViewFishEyeMenuBinding.ivPreviewFisheyeMountMode3.setImageResource(R.drawable.btn_preview_fisheye_mount_mode3_n)
            }
            2 -> {
                playPreviewViewFishEyeMenuBinding.ivPreviewFisheyeMountMode1.setImageResource(R.drawable.btn_preview_fisheye_mount_mode1_n)
                playPreviewViewFishEyeMenuBinding.ivPreviewFisheyeMountMode2.setImageResource(R.drawable.btn_preview_fisheye_mount_mode2_pre)
                playPreviewViewFishEyeMenuBinding.ivPreviewFisheyeMountMode3.setImageResource(R.drawable.btn_preview_fisheye_mount_mode3_n)
            }
            3 -> {
                playPreviewViewFishEyeMenuBinding.ivPreviewFisheyeMountMode1.setImageResource(R.drawable.btn_preview_fisheye_mount_mode1_n)
                playPreviewViewFishEyeMenuBinding.ivPreviewFisheyeMountMode2.setImageResource(R.drawable.btn_preview_fisheye_mount_mode2_n)
                playPreviewViewFishEyeMenuBinding.ivPreviewFisheyeMountMode3.setImageResource(R.drawable.btn_preview_fisheye_mount_mode3_pre)
            }
            else -> {}
        }
    }

    /**
     * Picks the stream and window button icons from the recorded popup type. With no popup, both
     * are drawn normal. The window popup marks the window button and the stream popup marks the
     * stream button. The light and fish-eye types leave both icons as they are.
     */
    fun changeMenuState() {
        when (currentShowPopwindow) {
            POPUP_WINDOW_NO -> {
                binding.menuStream.setImageResource(R.drawable.live_btn_sub_stream_n)
                binding.menuSwitchWindow.setImageResource(R.drawable.live_btn_window_n)
            }
            POPUP_WINDOW_WINDOW -> {
                binding.menuStream.setImageResource(R.drawable.live_btn_sub_stream_n)
                binding.menuSwitchWindow.setImageResource(R.drawable.live_btn_window_pre)
            }
            POPUP_WINDOW_STREAM -> {
                binding.menuStream.setImageResource(R.drawable.live_btn_sub_stream_press_pre)
                binding.menuSwitchWindow.setImageResource(R.drawable.live_btn_window_n)
            }
            POPUP_WINDOW_RED_LIGHT, POPUP_WINDOW_FINISH -> {}
        }
    }
    override fun showSecondAlarmView() {
    }

}
