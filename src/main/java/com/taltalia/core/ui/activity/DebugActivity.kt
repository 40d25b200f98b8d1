/*
 * Hosts a debug screen whose presenter loads the current settings and pushes them back through the
 * view callbacks, which fill the rows for server address, id, push mode and state, debug mode and
 * alarm-picture switch. Row clicks open dialogs or popups that send the user's choice to the
 * presenter, which may then restart the app or turn server testing on or off. Server testing shows
 * a full-screen overlay, and its output builds up in a shared text buffer. Closing the overlay,
 * pressing back while it shows, or destroying the activity each tell the presenter to stop the
 * test.
 */
package com.taltalia.core.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.taltalia.common.base.App
import com.taltalia.common.base.singleClick
import com.taltalia.core.R
import com.taltalia.core.databinding.CoreActivityDebugBinding
import com.taltalia.core.ui.contract.DebugContract
import com.taltalia.core.ui.ktx.custom.funcation.CustomFunctionActivity
import com.taltalia.core.ui.model.DebugModel
import com.taltalia.core.ui.presenter.DebugPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.common.InputCheckHelper
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.dialog.item.BottomItemPopupWindow
import com.taltalia.eye.publico.dialog.item.PopItemAction
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.util.SystemUtil
import com.taltalia.eye.publico.widget.dialog.MyDialog2

class DebugActivity : TitlebarBaseActivity<CoreActivityDebugBinding, DebugContract.Presenter>(), DebugContract.View {

    /**
     * Holds all server-test output shown so far, so each new line is added below the earlier ones
     * until a call asks for the buffer to be cleared.
     */
    private val stringBuilderServiceInfo: StringBuilder = StringBuilder()

    override fun createPresenter(): DebugContract.Presenter {
        return DebugPresenter(DebugModel(), this)
    }

    override fun getViewBinding(): CoreActivityDebugBinding {
        return CoreActivityDebugBinding.inflate(layoutInflater)
    }

    override fun initView(bundle: Bundle?) {
        setTitlebar(getString(R.string.debug))
    }

    override fun onBackPressed() {
        // While the test overlay is visible, back only stops the test and hides the overlay, and
        // the activity stays open.
        if (binding.flBackground.visibility == View.VISIBLE) {
            stopTest()
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Stops server testing here so the presenter does not keep testing after the screen is
        // gone.
        getP().serverTest(false)
        super.onDestroy()
    }

    override fun processLogic() {
        getP().getDebugInfo()
        // The custom-function row is shown only when the app's id equals one fixed application id
        // and is hidden in every other build.
        binding.ovCustomFunction.visibility = if (App.instances.applicationId == "com.taltalia.eyepro") {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun restartApp() {
        hideSoftInput()
        SystemUtil.restartApp(this)
    }

    override fun sendLog(intent: Intent) {
        startActivity(Intent.createChooser(intent, "Send log"))
    }

    override fun setListener() {
        binding.run {
            movService.singleClick(800) {
                // Switching servers is blocked while logged in unless visitor-mode merging is
                // supported.
                if (checkLoginState()) {
                    this@DebugActivity.showServerOperateOptionDialog()
                }
            }

            movSendAppLog.singleClick(800) {
                startActivity(Intent(this@DebugActivity, AppReportActivity::class.java))
            }

            movId.singleClick(800) {
                showIdSwitch()
            }

            movDebugMode.singleClick(800) {
                // The current flag is read at click time, and the confirm button sends its
                // inverse, so on means turn off and off means turn on.
                val isDebug = SpUtil.getInstance().debugMode
                val debugModeDesc = if (isDebug) "close" else "open"
                val dialog = MyDialog2(mContext)
                dialog.apply {
                    setEtMessage(debugModeDesc)
                    setBtnNegative(getString(R.string.general_confirm))
                    // Confirm sits on the negative button and the positive button is hidden, so
                    // the dialog has one action.
                    setNegativeClickListener(R.string.general_confirm) {
                        dismiss()
                        showLoading()
                        getP().changeDebugModeSwitchStatus(!isDebug)
                    }
                    setShowPositiveBtn(false)
                    show()
                }
            }

            movCloseAlarmPic.singleClick(800) {
                getP().closeAlarmPicture()
            }

            ivClose.singleClick(800) {
                stopTest()
            }

            movSendSystemLog.singleClick(800) {
                getP().sendSystemLog()
            }

            ovCustomFunction.singleClick(800) {
                startActivity(CustomFunctionActivity::class.java)
            }
        }
    }

    override fun showCloseAlarmPictureModeSwitchView(isOn: Boolean) {
        binding.movCloseAlarmPic.setSwitchStatus(isOn)
    }

    override fun showDebugModeSwitchView(isOn: Boolean) {
        binding.movDebugMode.setSwitchStatus(isOn)
    }

    override fun showId(id: String?, isEditable: Boolean) {
        binding.movId.apply {
            setNameEnd(id)
            // When the id cannot be edited, the row ignores clicks and shows no arrow.
            setClickable(isEditable)
            setShowArrow(isEditable)
        }
    }

    override fun showPushMode(pushType: Int) {
        // Maps the numeric push type to a label: 0 and 1 get names and any other value shows
        // "unknown".
        val log = when (pushType) {
            0 -> {
                "GT"
            }
            1 -> {
                "FCM"
            }
            else -> {
                "unknown"
            }
        }
        binding.movPushMode.setNameEnd(log)
    }

    override fun showPushState(state: String?) {
        // Only shows whether a push state is present: both null and an empty string show "null".
        val lodStr = if (TextUtils.isEmpty(state)) {
            "null"
        } else {
            "available"
        }
        binding.movPushState.setNameEnd(lodStr)
    }

    override fun showServerAddressView(serverAddress: String) {
        binding.movService.setNameEnd(serverAddress)
    }

    override fun showServerOperateOptionDialog() {
        val popupWindow = BottomItemPopupWindow(mContext)
        popupWindow.apply {
            addItemAction(PopItemAction(R.string.debug_switch) {
                // The login check runs again when this item is chosen, as well as when the row is
                // clicked.
                if (checkLoginState()) {
                    showSwitchServerDialog()
                }
            })
                .addItemAction(PopItemAction(R.string.debug_test) {
                    // Shows the overlay before starting the test so the output has somewhere to
                    // appear, and stopTest hides it again.
                    binding.flBackground.visibility = View.VISIBLE
                    getP().serverTest(true)
                })
            show()
        }
    }

    override fun showServiceTestInfo(info: String, isClear: Boolean) {
        // When isClear is true, the buffer is emptied before the new line is added, so a fresh run
        // starts with a blank log.
        if (isClear) {
            stringBuilderServiceInfo.delete(0, stringBuilderServiceInfo.length)
        }
        stringBuilderServiceInfo.append(info).append("\n")
        binding.run {
            debugTvInfo.text = stringBuilderServiceInfo.toString()
            // Scrolling is posted so it runs after layout, when the text view's height includes
            // the line just added.
            debugTvInfo.post {
                debugSvInfo.smoothScrollTo(0, debugTvInfo.height)
            }
        }
    }

    override fun showSwitchServerDialog() {
        val layout = inflater.inflate(R.layout.alertdialog2, null) as LinearLayout
        val etAddressAlert2 = layout.findViewById(R.id.et_address_alert2) as EditText
        val hsAddressEditText = layout.findViewById<EditText>(R.id.et_hs_address)
        InputCheckHelper.setDebugPageInputFilter(etAddressAlert2)
        InputCheckHelper.setDebugPageInputFilter(hsAddressEditText)
        val okButton = layout.findViewById(R.id.bt_ok_alert2) as Button
        val cancelBtn = layout.findViewById(R.id.bt_cancel_alert2) as Button
        // Both fields start with the stored addresses so the user can edit them instead of
        // retyping.
        etAddressAlert2.setText(SpUtil.getInstance().appServiceIp)
        hsAddressEditText.setText(SpUtil.getInstance().hsServerAddress)
        val pw = object : BaseBottomPopupWindow(layout, mContext) {}
        cancelBtn.setOnClickListener { pw.dismiss() }
        okButton.setOnClickListener {
            val address = etAddressAlert2.text.toString().trim()
            val hsAddress = hsAddressEditText.text.toString().trim()
            // Passes trimmed text, which may be empty, straight to the presenter, which decides
            // whether to switch and restart.
            getP().switchServerAndRestart(address, hsAddress)
            pw.dismiss()
        }
        pw.show()
    }

    private fun checkLoginState(): Boolean {
        // Returns false and shows a hint only when a login has succeeded and visitor-mode merging
        // is unsupported, and returns true in every other case.
        if (AppVariate.isLoginSuccess() &&
            !AppConfig.IS_SUPPORT_MERGE_VISITORMODE
        ) {
            showMessage(R.string.key_switch_service_hint)
            return false
        }
        return true
    }

    private fun showIdSwitch() {
        val dialog = MyDialog2(mContext)
        dialog.setEditHintText(getString(R.string.debug_id))
        dialog.setEtMessage(SpUtil.getInstance().serviceId)
        dialog.setPositiveClickListener(R.string.general_confirm) {
            dialog.dismiss()
            // Reads the typed id from the dialog after it is dismissed and hands it to the
            // presenter to apply.
            getP().switchServerId(dialog.editText)
        }
        dialog.show()
    }

    private fun stopTest() {
        binding.flBackground.visibility = View.GONE
        getP().serverTest(false)
    }
}
