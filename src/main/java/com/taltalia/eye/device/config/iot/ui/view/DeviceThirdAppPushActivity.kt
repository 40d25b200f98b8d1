/*
 * Shows and edits a device's third-party push settings, keeping one QvAlarmQueryThirdPushInfo
 * object as the shared state behind every control. Each resume fetches the info through the
 * presenter, and refreshPushData stores it and fills the switch, picture checkbox, account label
 * and device name. User edits write fields on that same object and then send the whole object back
 * with p.updatePushMessage. Event types and alarm time are edited in other screens, which receive
 * a JSON copy of it. Most actions check the network first and only show a message when offline.
 */
package com.taltalia.eye.device.config.iot.ui.view

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.taltalia.common.helper.RouterCenter
import com.taltalia.eye.device.config.iot.R
import com.taltalia.eye.device.config.iot.databinding.DciActivityDevicePushConfigBinding
import com.taltalia.eye.device.config.iot.databinding.DciItemModifyDevicenameViewBinding
import com.taltalia.eye.device.config.iot.ui.contract.DevicePushContract
import com.taltalia.eye.device.config.iot.ui.model.DevicePushModel
import com.taltalia.eye.device.config.iot.ui.presenter.DevicePushPresenter
import com.taltalia.eye.device.manage.common.BaseDeviceActivity
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.common.InputCheckHelper
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.qvlib.util.QvGsonUtil
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo

class DeviceThirdAppPushActivity : BaseDeviceActivity<DciActivityDevicePushConfigBinding, DevicePushContract.Presenter>(),
    DevicePushContract.View {
    private lateinit var uId: String
    /**
     * Null until the first refreshPushData. While it is null, the ?. writes in the listeners
     * change nothing.
     */
    private var qvAlarmQueryThirdPushInfo: QvAlarmQueryThirdPushInfo? = null
    /**
     * Copied from the fetched info in refreshPushData and passed unchanged to the event type
     * screen. Null before the first load.
     */
    private var eventArr: ArrayList<Int>? = null
    private var supporteventArr: ArrayList<Int>? = null
    private var picIsSelect = false

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_third_push_setting))
        // A missing extra becomes the text "null" here, because toString is called on a nullable
        // String.
        uId = intent.getStringExtra("intent_device_uid").toString()
    }

    override fun processLogic() {
    }

    override fun onResume() {
        super.onResume()
        // Fetching in onResume means the info is requested again each time the event type or alarm
        // time screen closes. Offline, the content view is hidden instead.
        if (QvNetUtil.isNetworkConnected(mContext)) {
            binding.clView.visibility = View.VISIBLE
            p.requestThirdPush(uId)
        } else {
            showMessage(R.string.key_network_unavailable)
            binding.clView.visibility = View.GONE
        }
    }

    override fun setListener() {
        binding.tvEventType.setOnClickListener {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable)
            } else {
                // The event type screen gets a JSON snapshot of the current info, plus the
                // supported and selected event type lists from the last load.
                val ss = QvGsonUtil.getInstance().toJson(qvAlarmQueryThirdPushInfo)
                val intent = Intent(activity, DeviceEventTypeActivity::class.java)
                intent.putExtra("intent_device_uid", uId)
                intent.putExtra("intent_device_support_event_type", supporteventArr)
                intent.putExtra("intent_device_event_type", eventArr)
                intent.putExtra("intent_device_event_push_info", ss)

                startActivity(intent)
            }
        }

        binding.cbPushSwitch.setOnCheckedChangeListener { _, isChecked ->//推送开关
            if (!binding.cbPushSwitch.isPressed) {
                return@setOnCheckedChangeListener
            }
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                // Offline, the switch goes back to the last fetched state. With no info loaded, it
                // goes unchecked.
                binding.cbPushSwitch.isChecked =
                    qvAlarmQueryThirdPushInfo != null && qvAlarmQueryThirdPushInfo!!.pushenable == 1
                showMessage(R.string.key_network_unavailable)
            } else {
                if (isChecked) qvAlarmQueryThirdPushInfo?.pushenable = 1
                else qvAlarmQueryThirdPushInfo?.pushenable = 0
                updatePushMessage()
            }
        }

        binding.cbPic.setOnCheckedChangeListener { _, isChecked ->
            if (!binding.cbPic.isPressed) {
                return@setOnCheckedChangeListener
            }

            if (!QvNetUtil.isNetworkConnected(mContext)) {
                // Reverts to checked only when the stored uploadtype is 3.
                binding.cbPic.isChecked =
                    qvAlarmQueryThirdPushInfo != null && qvAlarmQueryThirdPushInfo!!.uploadtype == 3
                showMessage(R.string.key_network_unavailable)
            } else {
                // Checked maps to uploadtype 3 and unchecked to 1, the same two values
                // refreshPushData reads back.
                if (isChecked) qvAlarmQueryThirdPushInfo?.uploadtype = 3
                else qvAlarmQueryThirdPushInfo?.uploadtype = 1
                updatePushMessage()
            }
        }

        binding.ovNumberDropdown.setOnClickListener {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable)
            } else {
                // The current label text, prefix included, is offered as the hint.
                showInputDialog(binding.ovNumberDropdown.text.toString()) {
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable)
                    } else {
                        var newIt = it
                        // A leading "98" is dropped so it is not doubled by the fixed "+98"
                        // prefix. Typing 98123 shows +98123, and typing 123 shows +98123 too.
                        if (newIt.startsWith("98")) {
                            newIt = newIt.substring(2, newIt.length)
                        }
                        binding.ovNumberDropdown.text =
                            Html.fromHtml("<font color='#A2A3A3'>+98</font><font color='#ffffff'>$newIt</font>")
                        // The account takes the label's plain text, so the tags are gone and the
                        // stored value starts with "+98". refreshPushData strips that prefix again
                        // when it displays the account.
                        qvAlarmQueryThirdPushInfo?.account = binding.ovNumberDropdown.text.toString()
                        // An input of just "98" leaves nothing after stripping. The label and
                        // local account then read "+98", but no update is sent.
                        if (newIt == "") return@showInputDialog
                        updatePushMessage()
                    }
                }
            }
        }

        binding.tvAlarmTimeConfig.setOnClickListener {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable)
            } else {
                // The alarm time screen also gets the device uid and a JSON snapshot of the
                // current info.
                val ss = QvGsonUtil.getInstance().toJson(qvAlarmQueryThirdPushInfo)
                RouterCenter.navigationActivityForAlarmTimeConfig(
                    activity,
                    "/alarmPush/timeConfig",
                    uId,
                    ss,
                    true
                )
            }
        }

        binding.tvDeviceName.setOnClickListener {
            showDeviceNameDialog()
        }
    }

    private fun showDeviceNameDialog() {
        // This local binding shadows the activity's own binding. That is why initDialogView and
        // its listeners reach the screen through this@DeviceThirdAppPushActivity.
        val binding = DciItemModifyDevicenameViewBinding.inflate(inflater)
        val dialog = Dialog(mContext, R.style.CustomDialogTheme)
        initDialogView(binding, dialog)
        dialog.setContentView(binding.root)

        val dialogWindow: Window? = dialog.window
        dialogWindow?.setGravity(Gravity.CENTER)
        val lp: WindowManager.LayoutParams? = dialogWindow?.attributes
        // Sizes are integer fractions of the screen. On a 1080 by 1920 screen the dialog is 810
        // wide (1080*3/4) and 640 high (1920/3).
        lp?.width = AppVariate.getScreenWidth() * 3 / 4
        lp?.height = AppVariate.getScreenHeight() / 3
        dialogWindow?.attributes = lp
        dialog.show()
    }

    private fun initDialogView(
        binding: DciItemModifyDevicenameViewBinding,
        dialog: Dialog
    ) {
        binding.apply {
            tvDialigConfirm.setOnClickListener {
                // Blank input changes nothing. Otherwise the trimmed name updates both the label
                // and the info and is sent at once. The dialog closes either way.
                if (etTextModifyName.text.isNotBlank()) {
                    this@DeviceThirdAppPushActivity.binding.tvDeviceName.text =
                        etTextModifyName.text.trim()
                    qvAlarmQueryThirdPushInfo?.pushdevicename = etTextModifyName.text.trim().toString()
                    p.updatePushMessage(uId, qvAlarmQueryThirdPushInfo, 0)
                }
                dialog.dismiss()
            }

            tvDialogRestoreDefault.setOnClickListener {
                // Restores the name that DeviceManager holds for this uid. If the map has no
                // entry, the label and pushdevicename become null and are still sent.
                this@DeviceThirdAppPushActivity.binding.tvDeviceName.text =
                    DeviceManager.getDeviceMap()[uId]?.deviceName
                qvAlarmQueryThirdPushInfo?.pushdevicename =
                    DeviceManager.getDeviceMap()[uId]?.deviceName
                p.updatePushMessage(uId, qvAlarmQueryThirdPushInfo, 0)
                dialog.dismiss()
            }

            tvDialogCancel.setOnClickListener {
                dialog.dismiss()
            }

            InputCheckHelper.setEditTextInputFilter(etTextModifyName, "[<>]", 60)
        }
    }

    private fun showInputDialog(hint: String, block: (String) -> Unit) {
        MyDialog2(mContext)
            .apply {
                setTitle(getString(R.string.key_third_app_account))
                setEditHintText(hint)
                setEditNum(true)
                setPositiveClickListener(R.string.general_confirm) {
                    // An empty entry closes the dialog without calling block, so no update
                    // happens.
                    if (editText.isEmpty()) {
                        hide()
                        return@setPositiveClickListener
                    }
                    block(this.getEditText())
                    hide()
                }
                setNegativeClickListener(R.string.pickerview_cancel) {
                    hide()
                }
                show()
            }
    }

    /**
     * View callback that replaces the shared info and redraws the controls from it.
     */
    override fun refreshPushData(qvAlarmQueryThirdPushInfo: QvAlarmQueryThirdPushInfo?) {
        this.qvAlarmQueryThirdPushInfo = qvAlarmQueryThirdPushInfo
        val binding = this.binding
        val account = qvAlarmQueryThirdPushInfo?.account
        if (account != null) {
            // An account saved with the "+98" prefix has it cut off so the prefix is not shown
            // twice. "+98123" displays as +98 then 123, the same as a stored "123".
            val html = if (account.startsWith("+98")) {
                val number = account.substring(3, account.length)
                "<font color='#A2A3A3'>+98</font><font color='#ffffff'>$number</font>"
            } else {
                "<font color='#A2A3A3'>+98</font><font color='#ffffff'>$account</font>"
            }
            binding.ovNumberDropdown.text = Html.fromHtml(html)
        }
        // Null info, or any pushenable other than 1, leaves the switch unchecked.
        binding.cbPushSwitch.isChecked = qvAlarmQueryThirdPushInfo?.pushenable == 1
        supporteventArr = qvAlarmQueryThirdPushInfo?.supporteventtype
        eventArr = qvAlarmQueryThirdPushInfo?.eventtype

        qvAlarmQueryThirdPushInfo?.pushdevicename?.let {
            binding.tvDeviceName.text = it
        }

        // Only uploadtype 1 or 3 changes the picture checkbox. Any other value, or null, leaves it
        // as it was.
        val uploadType = qvAlarmQueryThirdPushInfo?.uploadtype
        if (uploadType == 1) {
            picIsSelect = false
            binding.cbPic.isChecked = picIsSelect
        } else if (uploadType == 3) {
            picIsSelect = true
            binding.cbPic.isChecked = picIsSelect
        }
    }

    /**
     * Sends the whole current info object, not just the field that changed.
     */
    fun updatePushMessage() {
        p.updatePushMessage(uId, qvAlarmQueryThirdPushInfo, 0)
    }

    override fun notifyAdapter(pos: Int) {

    }

    override fun createPresenter(): DevicePushContract.Presenter {
        return DevicePushPresenter(DevicePushModel(), this)
    }

    override fun getViewBinding(): DciActivityDevicePushConfigBinding {
        return DciActivityDevicePushConfigBinding.inflate(inflater)
    }

}
