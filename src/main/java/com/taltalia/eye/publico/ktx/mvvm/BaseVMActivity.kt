/*
 * Base activity for view-binding screens that drives a shared title bar found by id in the bound
 * layout, adds transition animations, and shows a spinner dialog while loading. All the shorter
 * setTitlebar overloads call one of two full versions, which set the title, the background and the
 * left button. setTitlebarBg chooses the text colour and the status bar mode from how light the
 * background colour is. Every startActivity call and every finish plays a transition animation.
 * Loading reuses one progress dialog that is created lazily, and cancelling that dialog closes the
 * activity.
 */
package com.taltalia.eye.publico.ktx.mvvm

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.viewbinding.ViewBinding
import com.taltalia.common.helper.RouterCenter
import com.taltalia.core.R
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.util.SnackBarUtil
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.qvlib.util.ClickFilter
import com.taltalia.qvlib.util.QvSystemUtil
import com.taltalia.qvmvvm.core.base.activity.KtxBaseVMActivity
import com.wuhenzhizao.titlebar.widget.CommonTitleBar

abstract class BaseVMActivity<T : ViewBinding> : KtxBaseVMActivity<T>() {
    /**
     * The bar is looked up lazily on first use, so binding must already be inflated and its layout
     * is expected to contain publico_titlebar.
     */
    protected val mTitleBar: CommonTitleBar by lazy { binding.root.findViewById(R.id.publico_titlebar) }
    protected var mProgressDialog: ProgressDialog? = null

    override fun getStatusBarColor(): Int = R.color.colorPrimary

    /**
     * Reading gives the trimmed centre text; assigning null or an empty string leaves the current
     * title and its visibility as they are instead of clearing them.
     */
    open var titleName: String?
        get() = mTitleBar.centerTextView.text.toString().trim()
        set(name) {
            if (!TextUtils.isEmpty(name)) {
                val view: TextView = mTitleBar.centerTextView
                view.visibility = View.VISIBLE
                view.text = name
                // Long titles are cut at the end with an ellipsis rather than wrapping.
                view.ellipsize = TextUtils.TruncateAt.END
            }
        }

    open fun setTitleNameColor(color: Int) {
        mTitleBar.centerTextView.setTextColor(resources.getColor(color))
    }

    override fun finish() {
        super.finish()
        // The close animation is set after super.finish so that it replaces the default exit
        // transition.
        overridePendingTransition(R.anim.activity_close_in_anim, R.anim.activity_close_out_anim)
    }

    fun setLeftImageButtonVisible(visible: Boolean) {
        // Returns without doing anything when the title bar has no left button.
        val imageButton = mTitleBar.leftImageButton ?: return
        imageButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setRightImageButtonVisible(visible: Boolean) {
        val imageButton = mTitleBar.rightImageButton ?: return
        imageButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    protected open fun initActivityOrientation() {
        // Called from onPreStart, before the base class does its pre-start work, so subclasses can
        // override it to choose another orientation.
        AppConfig.configDefaultActivityOrientation(this@BaseVMActivity)
    }

    open fun addAnim() {
        overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim)
    }

    protected open fun backToMain() {
        RouterCenter.navigationActivity(this, "/main/MainActivity")
        // Opens the main screen by its route and then closes this activity.
        finish()
    }

    protected open fun initProgressDialog() {
        // The dialog is built once and then reused by every later showOrHideLoading(true); outside
        // touches never dismiss it.
        if (mProgressDialog == null) {
            val dialog = ProgressDialog(mContext, R.style.CustomDialog)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            mProgressDialog = dialog
        }
    }

    override fun onPreStart(): Boolean {
        initActivityOrientation()
        return super.onPreStart()
    }

    open fun setRightBackBtn() {
        // The right button gets the cancel icon and takes the user back to the main screen.
        setRightBtn(R.drawable.publico_selector_btn_cancel1, View.OnClickListener {
            backToMain()
        })
    }

    open fun setRightBtn(imgId: Int, listener: View.OnClickListener?) {
        val imageButton = mTitleBar.rightImageButton ?: return
        imageButton.setImageResource(imgId)
        imageButton.setOnClickListener(listener)
    }

    fun setTitlebarLeftBtn(@DrawableRes id: Int, listener: View.OnClickListener?) {
        if (mTitleBar == null) return
        val imageButton = mTitleBar.leftImageButton ?: return
        imageButton.setImageResource(id)
        imageButton.setOnClickListener(listener)
    }

    protected open fun setTitlebar(title: String?) {
        setTitlebar(title, R.color.white, true)
    }

    protected open fun setTransparentTitleBar(showBackView: Boolean) {
        setTitlebar("", R.color.transparent, showBackView)
    }

    protected open fun setTitlebar(title: String?, color: Int) {
        setTitlebar(title, color, true)
    }

    protected open fun setTitlebar(title: String?, showBackView: Boolean) {
        setTitlebar(title, R.color.white, showBackView)
    }

    protected open fun setTitlebar(title: String?, bgId: Int, showBackView: Boolean) {
        titleName = title
        setTitlebarBg(bgId)
        if (showBackView) {
            val imageView: ImageView = mTitleBar.leftImageButton
            // The black arrow is used only when AppConfig.IS_WHITE_BG is true and the bar is
            // transparent, as with setTransparentTitleBar(true); any other background keeps the
            // default arrow.
            val backId = if (AppConfig.IS_WHITE_BG && bgId == R.color.transparent) {
                R.drawable.publico_selector_btn_back_black
            } else {
                R.drawable.publico_selector_btn_back
            }
            imageView.setImageResource(backId)
            // This replaces the title bar's listener, and only the left-button action is handled
            // here, by closing the activity.
            mTitleBar.setListener { _: View?, action: Int, _: String? ->
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish()
                }
            }
        } else {
            // INVISIBLE keeps the button's space in the layout, whereas
            // setLeftImageButtonVisible(false) uses GONE.
            mTitleBar.leftImageButton.visibility = View.INVISIBLE
        }
    }

    protected open fun setTitlebar(title: String?, Id: Int, listener: View.OnClickListener?) {
        setTitlebar(title, R.color.white, Id, listener)
    }

    protected open fun setTitlebar(title: String?, bgId: Int, Id: Int, listener: View.OnClickListener?) {
        titleName = title
        setTitlebarBg(bgId)
        // The custom icon and click listener are set on the button itself, and the title bar
        // listener is left unchanged.
        val backBtn: ImageButton = mTitleBar.leftImageButton
        backBtn.setImageResource(Id)
        backBtn.setOnClickListener(listener)
    }

    fun setTitlebarBg(@ColorRes bgId: Int) {
        mTitleBar.setBackgroundColor(resources.getColor(bgId))
        mTitleBar.setStatusBarColor(resources.getColor(bgId))
        val centerView = mTitleBar.centerTextView
        // Light backgrounds get dark grey #333333 text and status bar mode 0; all other
        // backgrounds get white text and mode 1.
        if (QvSystemUtil.isLightColor(resources.getColor(bgId))) {
            centerView.setTextColor(Color.parseColor("#333333"))
            mTitleBar.changeStatusBarMode(0)
        } else {
            mTitleBar.changeStatusBarMode(1)
            centerView.setTextColor(Color.WHITE)
        }
    }

    /**
     * When filterClick is true, ClickFilter.filter on the view id decides whether a click is
     * dropped; the lambda always receives the view that the listener was set on.
     */
    fun setClickEvent(views: Array<View>, filterClick: Boolean = true, listener: (versw: View) -> Unit) {
        views.forEach {
            it.setOnClickListener { v ->
                if (filterClick) {
                    if (ClickFilter.filter(v.id)) return@setOnClickListener
                }
                listener(it)
            }
        }
    }

    override fun startActivity(intent: Intent?) {
        super.startActivity(intent)
        // Both startActivity overloads play the open animation after every launch.
        addAnim()
    }

    override fun startActivity(intent: Intent?, options: Bundle?) {
        super.startActivity(intent, options)
        addAnim()
    }

    fun showSnackBar(text: String?) {
        // The snackbar is attached to the title bar view.
        SnackBarUtil.Show(mTitleBar, text)
    }

    fun showSnackBar(resId: Int) {
        SnackBarUtil.Show(mTitleBar, getString(resId))
    }

    override fun showOrHideLoading(show: Boolean) {
        if (show) {
            initProgressDialog()
            mProgressDialog?.let {
                // The dialog is only shown when it is not already showing, so repeated calls while
                // loading do nothing.
                if (!it.isShowing) {
                    // Cancelling, for example with back, finishes the whole activity and not just
                    // the dialog.
                    it.setOnCancelListener { finish() }
                    it.show()
                    // The custom layout is set after show because the dialog builds its default
                    // content when it is first shown.
                    it.setContentView(R.layout.publico_custom_progress_dlg)
                }
            }
        } else {
            mProgressDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
        }
    }

    override fun showResult(ret: Int) {
        // The SDK return code is turned into a message string and shown through showMessage.
        val strRes = QvSdkErrorUtil.getSdkResult(ret)
        showMessage(strRes)
    }
}
