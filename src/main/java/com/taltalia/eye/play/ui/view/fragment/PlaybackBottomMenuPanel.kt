/*
 * Fragment for the bottom menu of playback. It turns player state, which the parent
 * PlaybackFragmentQv reports through a SimpleOperationListener, into button icons, and it passes
 * button clicks on to the parent or to the parent's PlaybackPresenterQv. The listener is built in
 * onCreateView and handed to the parent before the click handlers are wired. The presenter is read
 * from the parent's p once and cached, so most calls need the parent fragment to be attached.
 * Picture zoom state is kept in the companion flag mIsPicZoomMode, which every instance shares.
 * setPicZoomMode sets the flag, and exitZoomMode and the all-close button clear it.
 */
package com.taltalia.eye.play.ui.view.fragment

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import com.taltalia.common.base.setClickEvent
import com.taltalia.eye.play.R
import com.taltalia.eye.play.databinding.PlayPlaybackBottomMenuBinding
import com.taltalia.eye.play.databinding.PlaySecondDropDownPlaybackMenuBinding
import com.taltalia.eye.play.databinding.SwitchWindowPopViewBinding
import com.taltalia.eye.play.entity.PlayWindow
import com.taltalia.eye.play.entity.SpeedCtrl
import com.taltalia.eye.play.helper.PlayWindowHelper
import com.taltalia.eye.play.listener.impl.SimpleOperationListener
import com.taltalia.eye.play.ui.presenter.PlaybackPresenterQv
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.listener.CallBackListener
import com.taltalia.eye.publico.util.ScreenUtils
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.publico.widget.photoview.PhotoViewAttacher
import com.taltalia.qvweb.publico.utils.RxJavaUtils

class PlaybackBottomMenuPanel : Fragment() {
    /**
     * Cache filled by parentP on first read. Code that uses it directly depends on parentP having
     * been read earlier.
     */
    private var parentPresenter: PlaybackPresenterQv? = null

    /**
     * Set from parentFragment in onCreateView. Until then getParent falls back to reading
     * parentFragment itself.
     */
    private var parent: PlaybackFragmentQv? = null
    var popView: View? = null

    private var mPopWindow: PopupWindow? = null

    /**
     * True while the second menu row (all-close and corridor mode) is shown. imgDropDown flips it.
     */
    var lnTwoVisible = false
    /**
     * Built in onCreateView and registered with the parent, which calls it to push playback state
     * into the icons.
     */
    var operationListener: SimpleOperationListener? = null

    /**
     * Passed to snapshotSwitch and recordSwitch. While it is null, the capture button does
     * nothing.
     */
    @JvmField
    var cId: String? = null

    /**
     * Starts at -1 so the first operateStreamType call always sets an icon, whatever the type.
     */
    private var currentShowStreamType = -1
    /**
     * Lazily casts the parent's p and caches it. The !! throws if there is no parent fragment, and
     * a p of another type fails the cast.
     */
    private val parentP: PlaybackPresenterQv?
        get() {
            if (parentPresenter == null) {
                parentPresenter = getParent()!!.p as PlaybackPresenterQv?
            }
            return parentPresenter
        }

    /**
     * Prefers the cached parent. The cast throws if the parent fragment is not a
     * PlaybackFragmentQv.
     */
    private fun getParent(): PlaybackFragmentQv? {
        return parent ?: parentFragment as PlaybackFragmentQv?
    }

    lateinit var binding: PlayPlaybackBottomMenuBinding

    /**
     * Bound to the same root as binding, so the second-row buttons must sit inside the inflated
     * bottom-menu layout.
     */
    lateinit var menuBinding: PlaySecondDropDownPlaybackMenuBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PlayPlaybackBottomMenuBinding.inflate(layoutInflater, container, false)
        menuBinding = PlaySecondDropDownPlaybackMenuBinding.bind(binding.root)
        // Must be set before the listener is registered below and before any click handler runs.
        parent = parentFragment as PlaybackFragmentQv?
        operationListener = object : SimpleOperationListener() {
            // Enables or disables the stream button, so it cannot be tapped while a switch is not
            // allowed.
            override fun onStreamTypeChangeAble(isChange: Boolean) {
                super.onStreamTypeChangeAble(isChange)
                binding.menuStream.isEnabled = isChange
            }

            override fun operateStreamType(streamType: Int) {
                super.operateStreamType(streamType)
                // Repeated reports are ignored. A type outside 1..3 is still stored, but the icon
                // keeps its last image.
                if (currentShowStreamType == streamType) return
                currentShowStreamType = streamType
                when (currentShowStreamType) {
                    1 -> binding.menuStream.setImageResource(R.drawable.play_selector_playback_btn_stream)
                    2 -> binding.menuStream.setImageResource(R.drawable.play_selector_playback_btn_sub_stream)
                    3 -> binding.menuStream.setImageResource(R.drawable.play_selector_playback_btn_third_stream)
                }
            }

            override fun enableFluent(enable: Boolean) {

            }

            override fun operateCloseOrPlay(isClose: Boolean) {

            }

            override fun enableRewindSpeed(enable: Boolean) {
                menuBinding.playbackIvMenuRewindSpeed.isEnabled = enable
            }

            override fun enableForwardSpeed(enable: Boolean) {
                menuBinding.playbackIvMenuForwardSpeed.isEnabled = enable
            }

            // A paused player shows the pause image, and a running one shows the play image.
            override fun operatePauseOrResume(isPause: Boolean) {
                if (isPause) {
                    binding.menuPause.setImageResource(R.drawable.play_playback_selector_btn_pause_bottom)
                } else {
                    binding.menuPause.setImageResource(R.drawable.btn_preview_play_bottom)
                }
            }

            override fun operateSound(isOpen: Boolean) {
                if (isOpen) {
                    binding.menuSound.setImageResource(R.drawable.live_btn_listen_pre)
                } else {
                    binding.menuSound.setImageResource(R.drawable.play_selector_bottom_sound)
                }
            }

            override fun operateRecord(isRecording: Boolean) {
                if (isRecording) {
                    menuBinding.menuRecord.setImageResource(R.drawable.live_btn_record_pre)
                } else {
                    menuBinding.menuRecord.setImageResource(R.drawable.play_selector_playback_btn_record)
                }
            }

            override fun operateCloudMode(isPause: Boolean) {
                exitZoomMode(isPause)
            }

            // Only a rewind state (ctrlType -1) picks a speed icon. For example, ctrlType -1 with
            // "x4" shows the x4 rewind image, while ctrlType 1 gives "" and the default rewind
            // selector.
            override fun operateRewindSpeed(speedCtrl: SpeedCtrl) {
                val des = if (speedCtrl.ctrlType == -1) speedCtrl.speedTimesDes else ""
                when (des) {
                    "x16" -> menuBinding.playbackIvMenuRewindSpeed.setImageResource(R.drawable.playback_ff_bottom_x16)
                    "x8" -> menuBinding.playbackIvMenuRewindSpeed.setImageResource(R.drawable.playback_ff_bottom_x8)
                    "x4" -> menuBinding.playbackIvMenuRewindSpeed.setImageResource(R.drawable.playback_ff_bottom_x4)
                    "x2" -> menuBinding.playbackIvMenuRewindSpeed.setImageResource(R.drawable.playback_ff_bottom_x2)
                    "x1" -> menuBinding.playbackIvMenuRewindSpeed.setImageResource(R.drawable.playback_ff_bottom_x1)
                    "x\u00bd" -> menuBinding.playbackIvMenuRewindSpeed.setImageResource(R.drawable.playback_ff_bottom_x1_2)
                    "x\u00bc" -> menuBinding.playbackIvMenuRewindSpeed.setImageResource(R.drawable.playback_ff_bottom_x1_4)
                    else -> menuBinding.playbackIvMenuRewindSpeed.setImageResource(R.drawable.play_selector_playback_btn_rewind_speed)
                }
            }

            override fun operateForwardSpeed(speedCtrl: SpeedCtrl) {
                // Forward icons need ctrlType 1 and a speedTimes other than 1. A speedTimes of 1
                // falls to the default selector, the same image the "x1" branch uses.
                val des = if (speedCtrl.ctrlType == 1 && speedCtrl.speedTimes != 1) speedCtrl.speedTimesDes else ""
                when (des) {
                    "x16" -> menuBinding.playbackIvMenuForwardSpeed.setImageResource(R.drawable.playback_bf_bottom_x16)
                    "x8" -> menuBinding.playbackIvMenuForwardSpeed.setImageResource(R.drawable.playback_bf_bottom_x8)
                    "x4" -> menuBinding.playbackIvMenuForwardSpeed.setImageResource(R.drawable.playback_bf_bottom_x4)
                    "x2" -> menuBinding.playbackIvMenuForwardSpeed.setImageResource(R.drawable.playback_bf_bottom_x2)
                    "x1" -> menuBinding.playbackIvMenuForwardSpeed.setImageResource(R.drawable.play_selector_playback_btn_forward_speed)
                    "x\u00bd" -> menuBinding.playbackIvMenuForwardSpeed.setImageResource(R.drawable.playback_bf_bottom_x1_2)
                    "x\u00bc" -> menuBinding.playbackIvMenuForwardSpeed.setImageResource(R.drawable.playback_bf_bottom_x1_4)
                    else -> menuBinding.playbackIvMenuForwardSpeed.setImageResource(R.drawable.play_selector_playback_btn_forward_speed)
                }
            }

            // The icon follows the corridor flag: one image when corridor mode is on, the
            // tile-mode image when it is off.
            override fun operateCorridorMode(isCorridor: Boolean) {
                if (isCorridor) {
                    menuBinding.menuCorridorMode.setImageResource(R.drawable.play_selector_bottom_corridormode)
                } else {
                    menuBinding.menuCorridorMode.setImageResource(R.drawable.play_selector_bottom_tilemode)
                }
            }
        }

        // If there is no parent, the listener is never registered and the icons won't follow
        // playback state.
        parent?.setOperationListener(operationListener)
        // Runs after both bindings exist, because the handlers refer to their views.
        initListener()
        return binding.root
    }

    /**
     * After recreation the fragment manager restores this fragment, so the saved hidden flag is
     * applied again in a committed transaction to keep it hidden or shown as before.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            val isHidden = it.getBoolean(STATE_SAVE_IS_HIDDEN)
            parentFragmentManager.beginTransaction().apply {
                when (isHidden) {
                    true -> hide(this@PlaybackBottomMenuPanel)
                    else -> show(this@PlaybackBottomMenuPanel)
                }
                commit()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so that onCreate can restore visibility after recreation.
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden)
    }

    /**
     * Enters picture zoom on the current window: it sets the shared flag, shows the scale panel,
     * attaches a PhotoViewAttacher to that window's image view and shrinks the grid to one window.
     */
    fun setPicZoomMode() {
        mIsPicZoomMode = true

        parent!!.showScalePanel(true)
        parent!!.pagedGrid.notifyDataSetChanged(false)
        // Read before changeWindowNum(1) so the position still refers to the window the user was
        // on.
        val currentWindowPosition = getPlayWindow()!!.currentPosition

        val iv = parentP!!.playWindow.getIvPlayView(currentWindowPosition)

        // With no image view in that window, no attacher is made, but the grid still switches to
        // one window.
        if (iv != null) {
            parent!!.mZoomAttacher = PhotoViewAttacher(iv)
            parent!!.mZoomAttacher.setPlaybackFragmentQv(parent)
        }
        parent!!.changeWindowNum(1)
        parent!!.refreshRlList()

        // parentPresenter is non-null here only because parentP was read above. State bar code 4
        // goes with "playing" and 6 with "pause". A window that is not playing back is passed to
        // dealStopState.
        if (parentPresenter!!.picturePlayer.getPicIsPlaybacking(currentWindowPosition)) {
            if (!parentPresenter!!.picturePlayer.getPicIsPause(currentWindowPosition)) {
                parent!!.showPlayWindowStateBar(currentWindowPosition, R.string.playing, 4)
            } else {
                parent!!.showPlayWindowStateBar(currentWindowPosition, R.string.pause, 6)
            }
        } else {
            parentP!!.dealStopState(currentWindowPosition)
        }
    }

    /**
     * Leaves zoom and goes back to the grid. Four windows are restored only when the config does
     * not already default to four.
     */
    fun exitPicZoomMode() {
        exitZoomMode(false)
        if (!AppConfig.IS_PLAYBACK_DEFAULT_FOUR_WINDOW) {
            getParent()!!.changeWindowNum(4)
        }
        parent!!.refreshRlList()

        // Covers the four grid windows (0 to 3) and refreshes the state bar of each one that is
        // playing back. Idle windows are left alone.
        for (currentWindowPosition in 0..3) {
            if (parent!!.picturePlayer.getPicIsPlaybacking(currentWindowPosition)) {
                if (!parent!!.picturePlayer.getPicIsPause(currentWindowPosition)) {
                    getParent()!!.showPlayWindowStateBar(currentWindowPosition, R.string.playing, 4)
                } else {
                    getParent()!!.showPlayWindowStateBar(currentWindowPosition, R.string.pause, 6)
                }
            }
        }
        // The pause icon follows the paused state of the window that is current after the grid
        // change.
        if (parent!!.picturePlayer.getPicIsPause(getPlayWindow()!!.currentPosition)) {
            binding.menuPause.setImageResource(R.drawable.play_playback_selector_btn_pause)
        } else {
            binding.menuPause.setImageResource(R.drawable.play_playback_selector_btn_play)
        }
    }

    fun switchToPictureMode() {

    }

    /**
     * windowNum stays 4 when the config defaults to four windows; otherwise the play window's own
     * count is used. Outside picture mode, the count changes only if switchPlayMode(2) reports
     * success. In picture mode, the zoom is left only when the shared flag is set; otherwise
     * nothing happens.
     */
    fun exitZoomMode(isPause: Boolean) {
        var windowNum = 4
        if (!parentP!!.isPictureMode()) {
            if (parentP!!.switchPlayMode(2)) {
                if (!AppConfig.IS_PLAYBACK_DEFAULT_FOUR_WINDOW) {
                    windowNum = getPlayWindow()!!.windowNum
                }
                parent!!.changeWindowNum(windowNum)
                // The scale panel is shown again only in portrait.
                if (ScreenUtils.isPortrait(activity)) {
                    parent!!.showScalePanel(true)
                }
            }
        } else if (mIsPicZoomMode) {
            // The flag is cleared before the attacher is removed, so later calls see zoom as
            // already left.
            mIsPicZoomMode = false
            parent!!.removePhotoViewAttacher()
            if (!AppConfig.IS_PLAYBACK_DEFAULT_FOUR_WINDOW) {
                windowNum = getPlayWindow()!!.windowNum
            }
            parent!!.changeWindowNum(windowNum)
            if (ScreenUtils.isPortrait(activity)) {
                parent!!.showScalePanel(true)
            }
        }
    }

    /**
     * Wires two click groups, one for each binding. Each tapped view is matched by identity in a
     * when.
     */
    private fun initListener() {
        setClickEvent(binding.run {
            arrayOf(menuPause, menuSound, menuStream, menuSwitchWindow, menuScreenRotate)
        }) {
            binding.apply {
                when (it) {
                    // Pauses or resumes the current window. Nothing happens if the parent, its
                    // play window or the presenter is missing.
                    menuPause -> parent?.playWindow?.currentPosition?.let { currentPosition -> parentP?.pauseOrResumePlay(currentPosition) }
                    menuSound -> parentP?.audioSwitch()
                    menuScreenRotate -> {
                        // Forces landscape, then asks the parent to stop orientation from changing
                        // on its own.
                        ScreenUtils.setLandscape(activity)
                        getParent()?.setOrientationDisable()
                    }
                    menuSwitchWindow -> showPopupWindow()
                    menuStream -> {
                        parentP?.streamSwitch { type ->
                            // re-apply the current speed once the stream has switched
                            parent?.speedCtrl?.let { ctrl ->
                                RxJavaUtils.WaitEx2(1000L) {
                                    // ctrlType -1 means rewind, the same test operateRewindSpeed
                                    // uses. Any other type is sent back as forward speed, with
                                    // true as the second argument.
                                    if (ctrl.ctrlType == -1) {
                                        parentP?.rewindSpeedCtrl(ctrl, true)
                                    } else {
                                        parentP?.forwardSpeedCtrl(ctrl, true)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        setClickEvent(menuBinding.run {
            arrayOf(
                menuCapture,
                playbackIvMenuRewindSpeed,
                playbackIvMenuForwardSpeed,
                menuRecord,
                menuDown,
                imgDropDown,
                playbackIvMenuJumpPreview,
                menuAllClose,
                menuCorridorMode,
            )
        }) {
            menuBinding.apply {
                when (it) {
                    // The snapshot path returned by the presenter is handed to the parent to show
                    // the picture.
                    menuCapture -> cId?.let { id -> parentP?.snapshotSwitch(id, object : CallBackListener<String> {
                        override fun onResult(libPath: String) {
                            getParent()!!.showVideoPicture(libPath)
                        }
                    }) }
                    playbackIvMenuRewindSpeed -> {
                        // A missing enable state counts as unsupported and shows the toast instead
                        // of the speed menu.
                        if (parentP?.bottomMenuEnableState?.isRewindSpeedEnable == true) parentP?.rewindSpeedMenuSwitch()
                        else ToastUtils.showS(R.string.playback_no_support_speed_ctrl)
                    }
                    playbackIvMenuForwardSpeed -> {
                        if (parentP?.bottomMenuEnableState?.isForwardSpeedEnable == true) parentP?.forwardSpeedMenuSwitch()
                        else ToastUtils.showS(R.string.playback_no_support_speed_ctrl)
                    }
                    menuRecord -> parentP?.recordSwitch(cId)
                    menuDown -> getParent()?.downLoadVideoFile()
                    // Shows or hides the second row and swaps the arrow to match. lnTwoVisible
                    // holds the current state.
                    imgDropDown -> {
                        lnTwoVisible = !lnTwoVisible
                        if (lnTwoVisible) {
                            menuAllClose.visibility = View.VISIBLE
                            menuCorridorMode.visibility = View.VISIBLE
                            imgDropDown.setImageResource(R.drawable.preview_menu_drop_top)
                        } else {
                            menuAllClose.visibility = View.GONE
                            menuCorridorMode.visibility = View.GONE
                            imgDropDown.setImageResource(R.drawable.preview_menu_drop_down)
                        }
                    }
                    playbackIvMenuJumpPreview -> parent?.playbackJumpPreviewSwitchChannel()
                    // Closes everything. It first leaves digital zoom and picture zoom and
                    // restores the grid count, then clears the timeline markers and stops all
                    // players. The presenter flag is raised before stopAll runs.
                    menuAllClose -> {
                        if (parentP!!.isDigitalZoomMode()) exitZoomMode(false)
                        if(parentP!!.isPictureMode()) {
                            mIsPicZoomMode = false
                            parent?.mZoomAttacher?.cleanup()
                            // With no play window the count is null and the grid is left
                            // unchanged.
                            val windowNum: Int? = if (AppConfig.IS_PLAYBACK_DEFAULT_FOUR_WINDOW) 4
                            else getPlayWindow()?.windowNum
                            windowNum?.let { parent?.changeWindowNum(it) }
                        }

                        operationListener?.operateCloseOrPlay(false)
                        parentP?.mIsClickAllCloseOrDelete = true
                        parent?.apply {
                            clearTimeLineMarker()
                            stopAll(false, true)
                        }
                    }
                    menuCorridorMode -> parentP?.corridorModeSwitch()
                }
            }
        }
    }

    /**
     * Builds a new popup each time it opens, so the highlight matches the current window count.
     * Nine and all are made INVISIBLE rather than GONE, so they keep their layout space.
     */
    private fun initSwitchWindowView() {
        val windowMenuView: SwitchWindowPopViewBinding = SwitchWindowPopViewBinding.inflate(layoutInflater).apply {
            selectNumberNine.visibility = View.INVISIBLE
            selectNumberAll.visibility = View.INVISIBLE
        }
        // Falls back to 1 when the presenter or its play window is missing, so the one-window
        // option is highlighted.
        val index = parentP?.playWindow?.windowNum?: 1
        modifyTextColor(windowMenuView, index)
        setClickEvent(arrayOf(windowMenuView.selectNumberOne, windowMenuView.selectNumberFour, windowMenuView.tvClose)) {
            windowMenuView.apply {
                when (it) {
                    selectNumberOne -> {
                        parent?.windowNumChangeSwitch(1)
                        modifyTextColor(this, 1)
                        dimissPopView()
                    }
                    selectNumberFour -> {
                        parent?.windowNumChangeSwitch(4)
                        modifyTextColor(this, 4)
                        dimissPopView()
                    }
                    tvClose -> dimissPopView()
                }
            }
        }
        // isOutsideTouchable together with a background drawable lets a touch outside the popup
        // close it.
        mPopWindow = PopupWindow(windowMenuView.root, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT).apply {
            isFocusable = true
            isOutsideTouchable = true
            setBackgroundDrawable(BitmapDrawable())
        }
    }

    /**
     * Only counts 1 and 4 change the highlight. Any other count, for example 9, leaves the colors
     * as the layout set them.
     */
    fun modifyTextColor(windowMenuView: SwitchWindowPopViewBinding, index: Int) {
        when (index) {
            1 -> {
                windowMenuView.selectNumberOne.setTextColor(resources.getColor(R.color.colorPrimary))
                windowMenuView.selectNumberFour.setTextColor(Color.BLACK)
                windowMenuView.selectNumberOne.setBackgroundResource(R.drawable.corner_line_gray_d1)
                windowMenuView.selectNumberFour.background = null
            }
            4 -> {
                windowMenuView.selectNumberOne.setTextColor(Color.BLACK)
                windowMenuView.selectNumberFour.setTextColor(resources.getColor(R.color.colorPrimary))
                windowMenuView.selectNumberFour.setBackgroundResource(R.drawable.corner_line_gray_d1)
                windowMenuView.selectNumberOne.background = null
            }
        }
    }

    /**
     * Returns early while the popup is open, so a second tap does not rebuild it. The popup is
     * shown at the bottom of the activity's decor view.
     */
    fun showPopupWindow() {
        if (mPopWindow?.isShowing == true) return
        initSwitchWindowView()
        mPopWindow?.showAtLocation(requireActivity().window.decorView, Gravity.BOTTOM, 0, 0)
    }

    /**
     * Safe to call when no popup was ever built, because a null or hidden window is skipped.
     */
    fun dimissPopView() {
        if (mPopWindow?.isShowing == true) mPopWindow!!.dismiss()
    }

    /**
     * Returns null with no parent fragment. A p of another type fails the cast.
     */
    fun getPlayWindow(): PlayWindow? {
        return if (getParent() == null) null
        else (getParent()!!.p as PlaybackPresenterQv).playWindow
    }

    /**
     * False with no parent. Otherwise the check is made by PlayWindowHelper on the play window.
     */
    fun isDigitalZoomMode(): Boolean {
        return getParent() != null && PlayWindowHelper.isDigitalZoomMode(getPlayWindow())
    }

    companion object {
        private const val STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN"
        private const val PLAYBACK_RECORD_MENU_ITEM_DEFAULT_COUNT = 11
        private const val PLAYBACK_PHOTO_MENU_ITEM_DEFAULT_COUNT = 8
        /**
         * Lives in the companion, so all instances share it and it outlives a single fragment.
         * setPicZoomMode sets it, and exitZoomMode and all-close clear it.
         */
        var mIsPicZoomMode = false
    }
}
