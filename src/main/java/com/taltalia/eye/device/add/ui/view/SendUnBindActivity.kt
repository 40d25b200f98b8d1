/*
 * Runs a screen where the user enters the device password and an on-screen verification code, then
 * asks the presenter to unbind the device and polls until the binding clears. The unbind button
 * checks the code and builds a request whose password is encrypted with a fresh 32-character
 * nonce. sendUnBindResult and bindState are the presenter's callbacks. A handler drives polling:
 * QUERY_BIND asks for the binding status, and BIND_STATE counts down one second at a time between
 * queries. The click handler, the callbacks and the handler share the flags and counters, and
 * every error path clears isUnBinding so the user can try again.
 */
package com.taltalia.eye.device.add.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.InputType
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.annotation.DrawableRes
import com.taltalia.common.base.singleClick
import com.taltalia.eye.device.add.R
import com.taltalia.eye.device.add.databinding.DaActivitySendUnbindBinding
import com.taltalia.eye.device.add.entity.BindStateResultBean
import com.taltalia.eye.device.add.entity.DeviceAddInfo
import com.taltalia.eye.device.add.ui.contract.SendUnBindContract
import com.taltalia.eye.device.add.ui.model.SendUnbindModel
import com.taltalia.eye.device.add.ui.presenter.SendUnBingPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.qvplayer.jni.QvJniFunc
import com.taltalia.qvweb.device.bean.requset.DeviceUnBindRequest
import com.taltalia.qvweb.publico.utils.DataUtil

class SendUnBindActivity : TitlebarBaseActivity<DaActivitySendUnbindBinding, SendUnBingPresenter>(), SendUnBindContract.View {

    private var isHsDev: Boolean = false
    private var isShowPassword: Boolean = false
    /**
     * Once true, the unbind button just closes the screen instead of sending another request.
     */
    private var isUnBindSuccess: Boolean = false
    /**
     * Set when a request is sent; while true, further button taps only show a progress message.
     */
    private var isUnBinding: Boolean = false
    val BIND_STATE = 100
    val QUERY_BIND = 101
    /**
     * Status queries allowed per attempt; the first one comes straight after the unbind call
     * reports success.
     */
    val MAX_QUERY_COUNT = 5

    var currentQuery = 0
    /**
     * Seconds left in the countdown. Suppose each reply says the device is still bound: queries
     * fire at 20, 15, 10 and 5, and the tick to 0 ends the attempt because five queries have then
     * been sent.
     */
    var downTime = 25
    private var uid: String? = ""

    private var deviceIP: String? = ""
    private var password = ""
    private var code = ""

    /**
     * Built while the activity is created, so it uses the main looper and its messages can update
     * views.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == BIND_STATE){
                downTime--
                binding.tvTime.text = "(${downTime}s)${getString(R.string.unbind_ing)}"
                binding.tvTime.visibility = View.VISIBLE
                // Example: starting from 25, the ticks show 24, 23, 22 and 21, and at 20 the
                // countdown stops and a query is sent.
                if (downTime % 5 == 0) {
                    binding.tvTip.text = getString((R.string.unbind_ing))
                    // Clears the pending tick so the countdown pauses until bindState restarts it.
                    removeCallbacksAndMessages(null)
                    this.sendEmptyMessage(QUERY_BIND)
                } else {
                    this.sendEmptyMessageDelayed(BIND_STATE, 1000)
                }
            } else if (msg.what == QUERY_BIND) {
                // Reached after five queries without success; resets the counters and the code so
                // a later attempt starts fresh.
                if (MAX_QUERY_COUNT == currentQuery) {
                    binding.tvTime.visibility = View.GONE
                    showMessage(getString(R.string.unbind_error))
                    binding.tvTip.text = ""
                    currentQuery = 0
                    isUnBinding = false
                    downTime = 25
                    hideLoading()
                    refreshCode()
                    return
                }
                val info = DeviceAddInfo().apply {
                    uid = this@SendUnBindActivity.uid
                    // cloudType is set to 2 only when the intent flagged the device type;
                    // otherwise DeviceAddInfo keeps its default.
                    if (isHsDev) cloudType = 2
                }
                p.queryStatus(info)
                // Counted after the call, so the check above compares against queries already
                // sent.
                currentQuery++
            }
        }
    }

    /**
     * Clearing the input and regenerating the code makes the user read a new code after each
     * failure.
     */
    private fun refreshCode() {
        binding.etInputCode.setText("")
        binding.vcCodeView.refresh()
    }

    private fun setEndIcon(@DrawableRes resId: Int) {
        binding.ivEye.visibility = View.VISIBLE
        binding.ivEye.setImageResource(resId)
    }

    private fun setPasswordVisible(visible: Boolean) {
        if (visible) {
            binding.etInputPwd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        } else {
            binding.etInputPwd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        // EditText 的光标位置设置到最后
        binding.etInputPwd.setSelection(binding.etInputPwd.text.length)
    }

    private fun showDialog() {
        val dialog = MyDialog2(mContext)
        dialog.setMessage(R.string.unbind_success)
        dialog.setPositiveClickListener(R.string.general_confirm) {
            dialog.dismiss()
            finish()
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Presenter callback with the binding status. Code 0 ends in success, and 1 means another
     * account still holds the device, so the countdown runs until the next query. -1 shows the
     * server message, and any other code ends the attempt silently.
     */
    @SuppressLint("SetTextI18n")
    override fun bindState(bindBean: BindStateResultBean) {
        when (bindBean.bingCode) {
            // 解除绑定成功
            0 -> {
                binding.tvTip.visibility = View.GONE
                isUnBinding = false
                // 此处不直接进行 finish, 因为需要对用户进行提示
                isUnBindSuccess = true
                binding.btnUnbind.text = getString(R.string.general_finish)
                hideLoading()
                showDialog()
            }
            // 已经被其他用户绑定，需要进行解绑
            1 -> {
                // Names the other account when the reply carries one; otherwise uses a generic
                // text.
                val bindTip = if (!TextUtils.isEmpty(bindBean.account)) String.format(context.getString(R.string.key_sdk_device_bind_by_others), bindBean.account) else getString(R.string.key_sdk_device_bind_by_null_name)
                binding.tvTip.visibility = View.GONE
                // 设置提示信息
                binding.tvTip.text = bindTip + "," + getString(R.string.unbind_ing)
                // Starts the one-second countdown; after five ticks the handler sends the next
                // query.
                handler.sendEmptyMessage(BIND_STATE)
            }
            -1 -> {
                // Unlike the other failure paths, the verification code is not refreshed here.
                showMessage(bindBean.msg)
                currentQuery = 0
                downTime = 25
                isUnBinding = false
                hideLoading()
            }
            else -> {
                currentQuery = 0
                downTime = 25
                isUnBinding = false
                hideLoading()
            }
        }
    }

    /**
     * Runs the check only on ACTION_DOWN and never consumes the touch, so the tapped view still
     * receives it.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event!!.action == MotionEvent.ACTION_DOWN) {
            val currentFocus = currentFocus
            if (currentFocus is EditText) {
                val outRect = Rect()
                currentFocus.getGlobalVisibleRect(outRect)
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    // 点击不在EditText内，取消焦点
                    currentFocus.clearFocus()

                    // 隐藏键盘
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(currentFocus.windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    @SuppressLint("ResourceType")
    override fun initView(savedInstanceState: Bundle?) {

        setTitlebar(getString(R.string.unbind_device))
        setTitlebarLeftBtn(R.drawable.publico_selector_btn_back) { finish() }

        // getStringExtra returns null when an extra is missing, so uid and deviceIP may be null
        // here.
        uid = intent.getStringExtra("intent_device_uid")
        isHsDev = intent.getBooleanExtra("device_type", false)
        deviceIP = intent.getStringExtra("device_ip")
    }

    override fun onDestroy() {
        // Drops pending ticks and queries so the handler does not update views after the screen is
        // gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Called with the SDK result of the unbind request. 0 starts polling at once. Any other value
     * shows its error text and gives a new code for a retry.
     */
    @SuppressLint("SetTextI18n")
    override fun sendUnBindResult(result: Int) {
        if (result == 0) {
            // This text is set while the tip view is hidden.
            binding.tvTip.text = QvSdkErrorUtil.getSdkResult(result) + "," + getString(R.string.unbind_ing)
            handler.sendEmptyMessage(QUERY_BIND)
            binding.tvTip.visibility = View.GONE
        } else {
            showMessage(QvSdkErrorUtil.getSdkResult(result))
            isUnBinding = false
            refreshCode()
            hideLoading()
        }
    }

    override fun setListener() {
        binding.apply {
            btnUnbind.singleClick(800) {
                if (isUnBindSuccess) {
                    finish()
                    return@singleClick
                }
                if (isUnBinding) {
                    showMessage(getString(R.string.unbind_ing))
                    return@singleClick
                }
                password = etInputPwd.text.toString()
                code = etInputCode.text.toString()

                if (TextUtils.isEmpty(code)) {
                    showMessage(getString(R.string.key_account_input_code))
                    refreshCode()
                    return@singleClick
                }

                // TextUtils.equals needs an exact match with the code that vcCodeView shows.
                if (!TextUtils.equals(vcCodeView.getCode(), code)) {
                    showMessage(getString(R.string.key_account_info_delete_code_failed))
                    refreshCode()
                    return@singleClick
                }

                // Set before the request goes out so taps during the call are refused.
                isUnBinding = true
                val request = DeviceUnBindRequest()
                // A new nonce per attempt; it is sent in the request along with the password
                // encrypted with it.
                val nc = DataUtil.getRandomString(32)
                request.unbinding = DeviceUnBindRequest.Unbinding()
                request.unbinding.ip = deviceIP
                request.unbinding.username = "admin"
                // An empty password is sent as an empty string instead of being encrypted.
                if (TextUtils.isEmpty(password)) {
                    request.unbinding.password = ""
                } else {
                    request.unbinding.password = QvJniFunc.getEncryptPassword("admin", password, nc)
                }

                request.unbinding.nc = nc
                p.sendUnBindState(uid, request)
            }

            ivEye.singleClick(800) {
                // Toggles the mask and swaps the eye icon to match the new state.
                isShowPassword = !isShowPassword
                setPasswordVisible(isShowPassword)
                setEndIcon(if(isShowPassword) R.drawable.publico_btn_show_password_pre else R.drawable.publico_btn_show_password)
            }

            ivRefresh.singleClick(800) { refreshCode() }
        }
    }

    override fun createPresenter(): SendUnBingPresenter {
        return SendUnBingPresenter(SendUnbindModel(), this)
    }

    override fun getViewBinding(): DaActivitySendUnbindBinding {
        return DaActivitySendUnbindBinding.inflate(layoutInflater)
    }
}
