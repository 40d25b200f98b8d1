/*
 * Shows one device's details and lets the user edit them, sending each change to a
 * DeviceInfoPresenter and refreshing fields when the presenter calls back through the
 * DeviceInfoContract.View methods. initView first resolves the device from the "dev_uId" intent
 * extra, from DeviceManager or else the local database, and stores it in the lateinit device field
 * that later handlers read and change. The title-bar right button switches between read-only and
 * edit mode; saving validates the form, copies the fields into device and hands it to the
 * presenter. Stream choices use a bottom list dialog, single values use MyDialog2 prompts, and the
 * port fields are capped at 65535.
 */
package com.taltalia.eye.device.manage.ui.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.taltalia.common.base.App
import com.taltalia.common.base.singleClick
import com.taltalia.core.export.service.MainService
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.databinding.DmActivityDeviceInfoBinding
import com.taltalia.eye.device.manage.ui.adapter.AddDevDialogAdapter
import com.taltalia.eye.device.manage.ui.contract.DeviceInfoContract
import com.taltalia.eye.device.manage.ui.model.DeviceInfoModel
import com.taltalia.eye.device.manage.ui.presenter.DeviceInfoPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.InputCheckHelper
import com.taltalia.eye.publico.dbHelper.DBManager
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.widget.dialog.MyDialog2

// 设备详情
class DeviceInfoActivity : TitlebarBaseActivity<DmActivityDeviceInfoBinding, DeviceInfoPresenter>(), DeviceInfoContract.View {
    companion object {
        /**
         * Request code that onActivityResult matches before it accepts a renamed device name; it
         * is the only request code handled there.
         */
        private const val REQUEST_MODIFY_DEVICE_NAME = 1
    }

    /**
     * Assigned as a side effect of reading intentDevice during initDeviceInfoView. Reading it
     * before that throws UninitializedPropertyAccessException, so click handlers and presenter
     * callbacks depend on initView having run first.
     */
    lateinit var device: Device
    /**
     * False while the fields are read-only. It flips only when the right button enters edit mode
     * or a save passes validation, so a failed validation leaves the form editable.
     */
    private var showEdit = false
    /**
     * Sub-channel id from the "index" extra, or -1 when the extra is absent. When it is not -1, a
     * rename also renames the matching entry in device.subChannelList.
     */
    private var position = -1
    /**
     * A plain public field, so the injector class can assign it directly; it stays null until that
     * assignment happens.
     */
    @JvmField
    @Autowired
    var mainService: MainService? = null
    /**
     * Labels for the preview stream choices, loaded on first use. Position i maps to the stored
     * stream value i + 1.
     */
    private val streamStrArr: Array<String> by lazy { resources.getStringArray(R.array.maliu) }
    /**
     * Labels for the playback stream choices, using the same 1-based mapping as streamStrArr.
     */
    private val playbackStreamStrArr: Array<String> by lazy { resources.getStringArray(R.array.maliu_playback) }
    /**
     * Remembers which stream TextView opened the list dialog, so the item click in setDialogList
     * knows whether to save the preview or the playback stream. setListener sets it before each
     * showDialog call.
     */
    private var mCurrentStreamTv: TextView? = null


    /**
     * Checks three things in order: the text is not empty, it has IP-or-domain format, and it does
     * not equal the cid of any device in DeviceManager. The first failure shows its own message
     * and returns false, so callers only need to stop on false.
     */
    private fun checkInputIpValid(text: String): Boolean {
        if (TextUtils.isEmpty(text)) {
            showMessage(R.string.key_ip_cannot_empty)
            return false
        }
        if (!InputCheckHelper.checkIpOrDomainFormat(text)) {
            showMessage(R.string.key_ip_format_error)
            return false
        }
        for (localDevice in DeviceManager.getDeviceList()) {
            if (text == localDevice.cid) {
                showMessage(R.string.device_exist)
                return false
            }
        }
        return true
    }

    /**
     * Returns result code 101 with the device cid under "dev_uId" so the calling screen can drop
     * that device, then closes this screen.
     */
    private fun deleteDeviceFinish() {
        val intent = Intent()
        intent.putExtra("dev_uId", device.cid)
        setResult(101, intent)
        finish()
    }

    /**
     * Each read looks the device up again and, as a side effect, stores any match in device. It
     * returns null only when there is no intent, or when neither DeviceManager nor the database
     * knows the id.
     */
    private val intentDevice: Device?
        get() {
            val intent = intent
            if (intent != null) {
                var device: Device? = DeviceManager.getDevice(intent.getStringExtra("dev_uId"))
                if (device != null) {
                    device.apply {
                        this@DeviceInfoActivity.device = this
                    }
                } else {
                    // Fallback used when DeviceManager has no entry for the id: builds a partial
                    // Device from the database row. A null extra becomes an empty id.
                    device = getLocalDevice(intent.getStringExtra("dev_uId").orEmpty())?.apply {
                        this@DeviceInfoActivity.device = this
                    }
                }
                return device
            }
            return null
        }

    /**
     * Builds a Device from the stored card that holds only cid, name and auth code; every other
     * field keeps its Device() default. Returns null when the database has no row for devId.
     */
    private fun getLocalDevice(devId: String): Device? {
        val dbHelper = DBManager.getInstance(App.instances)
        val deviceCardInfo = dbHelper.queryForUid(devId)
        return if (deviceCardInfo != null) {
            Device().also {
                it.cid = devId
                it.deviceName = deviceCardInfo.devName
                it.authCode = deviceCardInfo.outAuthCode
            }
        } else null
    }

    /**
     * Must run before anything touches device, because reading intentDevice is what assigns it. If
     * no device is found, the screen shows a message and finishes instead of rendering.
     */
    private fun initDeviceInfoView() {
        if (intentDevice == null) {
            showMessage(R.string.sdk_device_no_exist)
            finish()
            return
        }
        showDeviceInfoView()
    }

    private fun initParam() {}

    /**
     * Binds the choices with checked as the preselected row. A click marks the row, closes the
     * dialog, copies the label into mCurrentStreamTv and stores i + 1 in the field that matches
     * that view; for example, picking the second playback label stores playbackStream = 2. If
     * mCurrentStreamTv is any other view, only the label changes.
     */
    private fun setDialogList(listView: ListView, strArr: Array<String>, checked: Int, dialog: Dialog) {
        val adapter = AddDevDialogAdapter(this, strArr, checked)
        listView.adapter = adapter
        listView.setOnItemClickListener { _, _, i, _ ->
            adapter.selectedPosition = i
            adapter.notifyDataSetChanged()
            dialog.dismiss()
            mCurrentStreamTv?.run { this.text = adapter.getItem(i) }
            when (mCurrentStreamTv) {
                binding.deviceTvPreviewStream -> {
                    device.previewStream = i + 1
                    DeviceManager.modifyDevPreviewStream(device.cid, device.previewStream)
                }

                binding.deviceTvPlaybackStream -> {
                    device.playbackStream = i + 1
                    DeviceManager.modifyDevPlaybackStream(device.cid, device.playbackStream)
                }
            }
        }
    }

    /**
     * Shows the choice list as a full-width dialog pinned to the bottom of the screen. The
     * layout's tv_adddev view only closes it; a selection is saved by setDialogList.
     */
    fun showDialog(dialogTitle: String?, strArr: Array<String>, checked: Int) {
        val dialog = Dialog(this, R.style.CustomDialogTheme)
        val tvDialogContent = inflater.inflate(R.layout.dm_adddev_dialog, null) as LinearLayout
        val tvDialogDismiss = tvDialogContent.findViewById<View>(R.id.tv_adddev) as TextView
        val tvDialogTitle = tvDialogContent.findViewById<View>(R.id.tv_dialog_title) as TextView
        tvDialogTitle.text = dialogTitle
        tvDialogDismiss.setOnClickListener { dialog.dismiss() }
        this.setDialogList(tvDialogContent.findViewById(R.id.lv_adddev), strArr, checked, dialog)
        dialog.setContentView(tvDialogContent)
        // The window may be null; in that case the dialog shows with its theme's default
        // placement.
        val dialogWindow = dialog.window
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM)
            val lp = dialogWindow.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            dialogWindow.attributes = lp
        }
        dialog.show()
    }

    /**
     * Makes the seven editable fields enabled, black and clearable. The UID and channel name views
     * are not enabled here.
     */
    private fun showEditView() {
        binding.deviceTvDevName.showDeleteView(true)
        binding.deviceTvDevName.setClearIconVisible(true)
        binding.deviceTvDevName.isEnabled = true
        binding.deviceTvDevName.setTextColor(resources.getColor(R.color.black))
        binding.tvDeviceIp.showDeleteView(true)
        binding.tvDeviceIp.setClearIconVisible(true)
        binding.tvDeviceIp.isEnabled = true
        binding.tvDeviceIp.setTextColor(resources.getColor(R.color.black))
        binding.tvDeviceHttpPort.showDeleteView(true)
        binding.tvDeviceHttpPort.setClearIconVisible(true)
        binding.tvDeviceHttpPort.isEnabled = true
        binding.tvDeviceHttpPort.setTextColor(resources.getColor(R.color.black))
        binding.tvDeviceHttpsPort.showDeleteView(true)
        binding.tvDeviceHttpsPort.setClearIconVisible(true)
        binding.tvDeviceHttpsPort.isEnabled = true
        binding.tvDeviceHttpsPort.setTextColor(resources.getColor(R.color.black))
        binding.tvDevicePort.showDeleteView(true)
        binding.tvDevicePort.setClearIconVisible(true)
        binding.tvDevicePort.isEnabled = true
        binding.tvDevicePort.setTextColor(resources.getColor(R.color.black))
        binding.deviceTvUsername.showDeleteView(true)
        binding.deviceTvUsername.setClearIconVisible(true)
        binding.deviceTvUsername.isEnabled = true
        binding.deviceTvUsername.setTextColor(resources.getColor(R.color.black))
        binding.deviceTvPassword.showDeleteView(true)
        binding.deviceTvPassword.setClearIconVisible(true)
        binding.deviceTvPassword.isEnabled = true
        binding.deviceTvPassword.setTextColor(resources.getColor(R.color.black))
    }

    /**
     * Reverses showEditView for the same seven fields. It also hides the clear controls on the UID
     * and channel name views, which showEditView never enables.
     */
    private fun offEditView() {
        binding.deviceTvDevName.showDeleteView(false)
        binding.deviceTvDevName.setClearIconVisible(false)
        binding.deviceTvDevName.isEnabled = false
        binding.deviceTvDevName.setTextColor(resources.getColor(R.color.public_text))
        binding.tvDeviceIp.showDeleteView(false)
        binding.tvDeviceIp.setClearIconVisible(false)
        binding.tvDeviceIp.isEnabled = false
        binding.tvDeviceIp.setTextColor(resources.getColor(R.color.public_text))
        binding.tvDeviceHttpPort.showDeleteView(false)
        binding.tvDeviceHttpPort.setClearIconVisible(false)
        binding.tvDeviceHttpPort.isEnabled = false
        binding.tvDeviceHttpPort.setTextColor(resources.getColor(R.color.public_text))
        binding.tvDeviceHttpsPort.showDeleteView(false)
        binding.tvDeviceHttpsPort.setClearIconVisible(false)
        binding.tvDeviceHttpsPort.isEnabled = false
        binding.tvDeviceHttpsPort.setTextColor(resources.getColor(R.color.public_text))
        binding.tvDevicePort.showDeleteView(false)
        binding.tvDevicePort.setClearIconVisible(false)
        binding.tvDevicePort.isEnabled = false
        binding.tvDevicePort.setTextColor(resources.getColor(R.color.public_text))
        binding.deviceTvUsername.showDeleteView(false)
        binding.deviceTvUsername.setClearIconVisible(false)
        binding.deviceTvUsername.isEnabled = false
        binding.deviceTvUsername.setTextColor(resources.getColor(R.color.public_text))
        binding.deviceTvPassword.showDeleteView(false)
        binding.deviceTvPassword.setClearIconVisible(false)
        binding.deviceTvPassword.isEnabled = false
        binding.deviceTvPassword.setTextColor(resources.getColor(R.color.public_text))
        binding.deviceTvUid.showDeleteView(false)
        binding.deviceTvChannelName.showDeleteView(false)
        binding.deviceTvUid.setClearIconVisible(false)
        binding.deviceTvChannelName.setClearIconVisible(false)
    }

    private fun jumpToPreview() {
        val intent = Intent()
        intent.putExtra("dev_uId", device.cid)
        setResult(100, intent)
        finish()
    }

    /**
     * Prefills the current auth code with the text masked. After the dialog closes, whatever was
     * entered goes to the presenter; there is no empty check, so an empty code is passed on too.
     */
    private fun showModifyDevAuthDialog() {
        val dialog = MyDialog2(mContext)
        dialog.setMessage(R.string.key_modify_check_code)
        dialog.setEditHintText(R.string.account_verify_code)
        dialog.setEtMessage(binding.deviceTvAuthCode.text.toString())
        dialog.setEtInputMaxBytes(60)
        dialog.setEtInputFilterRegex("[<>]")
        dialog.setEditPwd(true)
        dialog.setShowOrHideEdit(true)
        dialog.setPositiveClickListener(R.string.general_confirm) {
            dialog.dismiss()
            val accessCode = dialog.editText
            p.modifyDevAuthCode(device, accessCode)
        }
        dialog.setNegativeClickListener(R.string.cancel) {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * https decides which field prefills the prompt and is forwarded so the presenter knows which
     * port to change. An empty value keeps the dialog open and shows a message; the refreshed
     * values arrive through showModifyDeviceCgiPortSucceed.
     */
    private fun showModifyDeviceCgiPortDialog(https: Boolean) {
        val dialog = MyDialog2(mContext)
        dialog.setMessage(R.string.key_modify_http_s_port)
        if (https) {
            dialog.setEditHintText(R.string.key_https_port)
            dialog.setEtMessage(binding.tvDeviceHttpsPort.text.toString())
        } else {
            dialog.setEditHintText(R.string.key_http_port)
            dialog.setEtMessage(binding.tvDeviceHttpPort.text.toString())
        }
        dialog.setEditTrim(true)
        dialog.setEditNum(true)
        dialog.setPositiveClickListener(R.string.general_confirm) {
            val port = dialog.editText
            if (TextUtils.isEmpty(port)) {
                showMessage(R.string.key_http_s_port_empty)
            } else {
                dialog.dismiss()
                p.modifyDeviceCgiPort(device, https, port)
            }
        }
        dialog.setNegativeClickListener(R.string.cancel) { dialog.dismiss() }
        dialog.show()
    }


    /**
     * Invalid input keeps the dialog open, because checkInputIpValid has already shown the reason.
     * Only an address that passes closes the dialog and goes to the presenter.
     */
    private fun showModifyDeviceIpDialog() {
        val dialog = MyDialog2(mContext)
        dialog.setMessage(R.string.key_modify_device_ip)
        dialog.setEditHintText(R.string.key_ip_address)
        dialog.setEtMessage(binding.tvDeviceIp.text.toString())
        dialog.setEditTrim(true)
        dialog.setPositiveClickListener(R.string.general_confirm) {
            val ip = dialog.editText
            if (!checkInputIpValid(ip)) {
                return@setPositiveClickListener
            } else {
                dialog.dismiss()
                p.modifyDeviceIP(device, ip)
            }
        }

        dialog.setNegativeClickListener(R.string.cancel){dialog.dismiss()}

        dialog.show()
    }

    override fun getViewBinding(): DmActivityDeviceInfoBinding =
        DmActivityDeviceInfoBinding.inflate(layoutInflater)

    /**
     * Same flow as the HTTP(S) port prompt, but for the media port; success is shown by
     * showModifyDevicePortSucceed.
     */
    private fun showModifyDevicePortDialog() {
        val dialog = MyDialog2(mContext)
        dialog.setMessage(R.string.key_modify_device_port)
        dialog.setEditHintText(R.string.key_media_port)
        dialog.setEtMessage(binding.tvDevicePort.text.toString())
        dialog.setEditTrim(true)
        dialog.setEditNum(true)
        dialog.setPositiveClickListener(R.string.general_confirm) {
            val port = dialog.editText
            if (TextUtils.isEmpty(port)) {
                showMessage(R.string.key_media_port_empty)
            } else {
                dialog.dismiss()
                p.modifyDevicePort(device, port)
            }
        }
        dialog.setNegativeClickListener(R.string.cancel) { dialog.dismiss() }
        dialog.show()
    }

    /**
     * On a press outside the focused EditText, clears focus and hides the keyboard. The event is
     * always passed on to super afterwards, so the tap still reaches the view under it. A null
     * event throws here.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev!!.action == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            val v = currentFocus
            if (v is EditText) {
                val rect = Rect()
                v.getGlobalVisibleRect(rect)
                if (!rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    v.clearFocus()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun finishActivity() = finish()

    /**
     * Resolves the device and renders it, then wires the right button, password masking and port
     * limits.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.device_info))
        position = intent.getIntExtra("index", -1)
        initDeviceInfoView()
        initParam()
        if (showEdit) showEditView() else offEditView()
        // The first press enters edit mode and swaps the icon to save; a second press validates
        // and saves. Any validation failure returns early without touching showEdit, so the user
        // stays in edit mode.
        setRightBtn(R.drawable.device_info_edit) {
            if (!showEdit) {
                showEditView()
                setTitlebarRightBtnDrawable(R.drawable.selector_devadd_save)
                showEdit = !showEdit
            } else {
                when {
                    // IP-added devices are checked in this order: address, name, both HTTP ports,
                    // media port, then username unless cloudType is 1. The first failure shows its
                    // message and stops.
                    device.isIpAdd ->
                        when {
                            !checkInputIpValid(binding.tvDeviceIp.text.toString()) -> return@setRightBtn
                            TextUtils.isEmpty(binding.deviceTvDevName.text.toString()) -> {
                                showMessage(R.string.input_device_name)
                                return@setRightBtn
                            }

                            TextUtils.isEmpty(binding.tvDeviceHttpsPort.text.toString()) || TextUtils.isEmpty(binding.tvDeviceHttpPort.text.toString()) -> {
                                showMessage(R.string.key_http_s_port_empty)
                                return@setRightBtn
                            }

                            TextUtils.isEmpty(binding.tvDevicePort.text.toString()) -> {
                                showMessage(R.string.key_media_port_empty)
                                return@setRightBtn
                            }

                            // IP devices with cloudType 1 have their user/password row hidden by
                            // showDeviceInfoView, so an empty username is accepted for them.
                            device.cloudType != 1 && TextUtils.isEmpty(binding.deviceTvUsername.text.toString()) -> {
                                showMessage(R.string.input_username)
                                return@setRightBtn
                            }

                            else -> {
                                // The ports are parsed only after the empty checks above. All
                                // values are copied into device before modifyDeviceIP, which
                                // receives the whole device together with the new address.
                                device.deviceName = binding.deviceTvDevName.text.toString()
                                device.port = binding.tvDevicePort.text.toString().toInt()
                                device.httpPort = binding.tvDeviceHttpPort.text.toString().toInt()
                                device.httpsPort = binding.tvDeviceHttpsPort.text.toString().toInt()
                                device.devUserName = binding.deviceTvUsername.text.toString()
                                device.devPassword = binding.deviceTvPassword.text.toString()
                                device.ip = binding.tvDeviceIp.text.toString()
                                p.modifyDeviceIP(device, binding.tvDeviceIp.text.toString())
                                offEditView()
                                setTitlebarRightBtnDrawable(R.drawable.device_info_edit)
                                showEdit = !showEdit
                            }
                        }

                    else -> {
                        // Other devices can only edit their name. An unchanged name reports
                        // success without calling the presenter; a changed name also renames the
                        // sub-channel whose id equals position, then asks the presenter to save.
                        val name = binding.deviceTvDevName.text.toString()
                        if (TextUtils.isEmpty(name)) {
                            showMessage(R.string.input_device_name)
                            return@setRightBtn
                        }
                        if (name == device.deviceName) {
                            showMessage(R.string.device_modify_dev_name_success)
                            offEditView()
                            setTitlebarRightBtnDrawable(R.drawable.device_info_edit)
                            showEdit = !showEdit
                        } else {
                            if (-1 != position) {
                                device.subChannelList.forEach { channel ->
                                    if (channel.id == position) {
                                        channel.name = name
                                    }
                                }
                            }
                            p.modifyDeviceName(name, device)
                            offEditView()
                            setTitlebarRightBtnDrawable(R.drawable.device_info_edit)
                            showEdit = !showEdit
                        }
                    }
                }
            }
        }

        // Masks the password field for every device type.
        binding.deviceTvPassword.inputType = (InputType.TYPE_CLASS_TEXT
                or InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Each port field rejects keystrokes that would push its value above 65535; see
        // MaxValueInputFilter.
        binding.tvDevicePort.filters = arrayOf(MaxValueInputFilter(65535, binding.tvDevicePort))
        binding.tvDeviceHttpPort.filters = arrayOf(MaxValueInputFilter(65535, binding.tvDeviceHttpPort))
        binding.tvDeviceHttpsPort.filters = arrayOf(MaxValueInputFilter(65535, binding.tvDeviceHttpsPort))
        // Backs up the filter. Text longer than five characters, such as a pasted "000001" that
        // the filter lets through as 1, is replaced with 65535. The replacement is five characters
        // long, so the setText call does not trigger the reset again.
        binding.tvDeviceHttpPort.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int,
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int,
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                if (!TextUtils.isEmpty(editable) && editable?.length!! > 5) {
                    binding.tvDeviceHttpPort.setText("65535")
                }
            }
        })

        // Same over-length reset, applied to the HTTPS port field.
        binding.tvDeviceHttpsPort.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int,
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int,
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                if (!TextUtils.isEmpty(editable) && editable?.length!! > 5) {
                    binding.tvDeviceHttpsPort.setText("65535")
                }
            }
        })

        // Same over-length reset, applied to the media port field.
        binding.tvDevicePort.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int,
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int,
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                if (!TextUtils.isEmpty(editable) && editable?.length!! > 5) {
                    binding.tvDevicePort.setText("65535")
                }
            }
        })
    }

    /**
     * Applies a renamed device name only for RESULT_OK with data and REQUEST_MODIFY_DEVICE_NAME.
     * The extra is copied unchanged into both the name field and device.deviceName.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_MODIFY_DEVICE_NAME) {
                val strDeviceName = data.getStringExtra("deviceNameModify")
                binding.deviceTvDevName.setText(strDeviceName)
                device.deviceName = strDeviceName
            }
        }
    }

    override fun processLogic() {}

    /**
     * The stream rows set mCurrentStreamTv before opening the list, so the selection is saved to
     * the right field. They pass the stored 1-based value minus one as the checked row; for
     * example, previewStream 1 preselects the first label.
     */
    override fun setListener() {
        binding.deviceTvPreviewStream.singleClick(800) {
            mCurrentStreamTv = binding.deviceTvPreviewStream
            showDialog(getString(R.string.real_preview_menu), streamStrArr, device.previewStream - 1)
        }

        binding.deviceTvPlaybackStream.singleClick(800) {
            mCurrentStreamTv = binding.deviceTvPlaybackStream
            showDialog(getString(R.string.playback_menu), playbackStreamStrArr, device.playbackStream - 1)
        }

        binding.deviceLlAuthCode.singleClick(800) { showModifyDevAuthDialog() }

        // Copies every form field into device, leaving a port unchanged when its field is empty.
        // It then saves through modifyDeviceName whether or not the device was IP-added.
        binding.deviceBtSave.singleClick(800) {
            if (binding.tvDeviceHttpPort.text.toString() != "") {
                device.httpPort = binding.tvDeviceHttpPort.text.toString().toInt()
            }
            if (binding.tvDeviceHttpsPort.text.toString() != "") {
                device.httpsPort = binding.tvDeviceHttpsPort.text.toString().toInt()
            }
            if (binding.tvDevicePort.text.toString() != "") {
                device.port = binding.tvDevicePort.text.toString().toInt()
            }
            device.ip = binding.tvDeviceIp.text.toString()
            device.deviceName = binding.deviceTvDevName.text.toString()
            device.devUserName = binding.deviceTvUsername.text.toString()
            device.devPassword = binding.deviceTvPassword.text.toString()
            p.modifyDeviceName(binding.deviceTvDevName.text.toString(), device)
        }
    }

    override fun showDeleteDeviceSuccessView() = deleteDeviceFinish()

    /**
     * Fills every view from device and decides which rows are visible. The username/password row
     * needs an HS cloud device that is not shared, or any IP-added device, because && binds
     * tighter than ||.
     */
    override fun showDeviceInfoView() {
        binding.deviceTvUid.text = device.cid
        binding.deviceTvDevName.text = device.deviceName.toString()
        binding.deviceTvChannelName.text = device.channelNum.toString()
        // Both streams must be between 1 and their array's size, or the index throws.
        binding.deviceTvPreviewStream.text = streamStrArr[device.previewStream - 1]
        binding.deviceTvPlaybackStream.text = playbackStreamStrArr[device.playbackStream - 1]
        if (device.isHsCloudDevice
            && !device.isShareDevice
            || device.isIpAdd
        ) {
            binding.deviceLlUserAndPwd.visibility = View.VISIBLE
            binding.deviceTvUsername.text = device.devUserName
            binding.deviceTvPassword.text = device.devPassword
        } else {
            binding.deviceLlUserAndPwd.visibility = View.GONE
        }
        // IP-added devices show their address and ports instead of the UID. With cloudType 1, the
        // HTTPS, media port and password rows are hidden, the auth code is shown, and the
        // user/password row set above is hidden again. The HTTP port row also requires
        // AppConfig.IP_ADD_VSU_MODE to be something other than 1.
        if (device.isIpAdd) {
            binding.llIpDevice.visibility = View.VISIBLE
            binding.tvDeviceIp.text = device.showCid
            binding.tvDevicePort.text = device.streamPort.toString()
            binding.tvDeviceHttpPort.text = device.httpPort.toString()
            binding.tvDeviceHttpsPort.text = device.httpsPort.toString()
            binding.deviceLlUid.visibility = View.GONE
            val isCloud = device.cloudType == 1
            binding.llDeviceHttpsPort.visibility = if (isCloud) View.GONE else View.VISIBLE
            binding.llDeviceHttpPort.visibility = if (!isCloud && AppConfig.IP_ADD_VSU_MODE != 1) View.VISIBLE else View.GONE
            binding.llDevicePort.visibility = if (isCloud) View.GONE else View.VISIBLE
            binding.deviceLlPassword.visibility = if (isCloud) View.GONE else View.VISIBLE
            if (isCloud) {
                binding.deviceLlAuthCode.visibility = View.VISIBLE
                binding.deviceTvAuthCode.text = device.authCode
                binding.deviceLlUserAndPwd.visibility = View.GONE
            } else {
                binding.deviceLlAuthCode.visibility = View.GONE
            }
        } else {
            // Other devices show the UID. A non-null deviceBindState replaces the channel count
            // with the default auth code.
            binding.llIpDevice.visibility = View.GONE
            binding.deviceLlUid.visibility = View.VISIBLE
            if (device.deviceBindState != null) {
                binding.deviceLlAuthCode.visibility = View.VISIBLE
                binding.deviceTvAuthCode.text = device.defaultOutAuthCode
                binding.deviceTvChannelName.visibility = View.GONE
            } else {
                binding.deviceLlAuthCode.visibility = View.GONE
                binding.deviceTvChannelName.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Shows the code exactly as the presenter passed it; a null value leaves the field empty.
     */
    override fun showModifyAuthCodeSucceed(authCode: String?) {
        binding.deviceTvAuthCode.text = authCode
    }

    /**
     * Prefills the current password with the text masked and forwards the entry with the device
     * cid. No empty check is made before the dialog closes.
     */
    override fun showModifyDevPasswordDialog() {
        val dialog = MyDialog2(mContext)
        dialog.setMessage(R.string.device_modify_dev_password)
        dialog.setEditHintText(R.string.pwd_register)
        dialog.setEtMessage(binding.deviceTvPassword.text.toString())
        dialog.setEtInputMaxBytes(60)
        dialog.setEtInputFilterRegex("[<>]")
        dialog.setEditPwd(true)
        dialog.setShowOrHideEdit(true)
        dialog.setPositiveClickListener(R.string.general_confirm) {
            dialog.dismiss()
            val pwd = dialog.editText
            p.modifyDevPassword(device.cid, pwd)
        }
        dialog.setNegativeClickListener(R.string.cancel) {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Prefills the trimmed username. The entry is sent as typed, empty included, keyed by cid.
     */
    override fun showModifyDevUsernameDialog() {
        val dialog = MyDialog2(mContext)
        dialog.setMessage(R.string.device_modify_dev_username)
        dialog.setEditHintText(R.string.username)
        dialog.setEtMessage(binding.deviceTvUsername.text.toString().trim())
        dialog.setEtInputMaxBytes(60)
        dialog.setEtInputFilterRegex("[<>]")
        dialog.setPositiveClickListener(R.string.general_confirm) {
            dialog.dismiss()
            val username = dialog.editText
            p.modifyDevUsername(device.cid, username)
        }
        dialog.setNegativeClickListener(R.string.cancel) {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * This and the success callbacks below refresh their field from the argument or from device
     * and also rewrite the channel count. They therefore show whatever device holds at the moment
     * they run.
     */
    override fun showModifyDevUsernameSucceed(username: String) {
        binding.deviceTvUsername.text = username
        binding.deviceTvChannelName.text = device.channelNum.toString()
    }

    /**
     * Reads both ports back from device rather than from the dialog, so the values shown are the
     * ones stored on that object.
     */
    override fun showModifyDeviceCgiPortSucceed() {
        binding.tvDeviceHttpPort.text = device.httpPort.toString()
        binding.tvDeviceHttpsPort.text = device.httpsPort.toString()
        binding.deviceTvChannelName.text = device.channelNum.toString()
    }

    override fun showModifyDeviceIpSucceed() {
        binding.tvDeviceIp.text = device.showCid
        binding.deviceTvChannelName.text = device.channelNum.toString()
    }

    /**
     * The entry is trimmed of leading and trailing characters up to and including space, so "
     * cam1 " becomes "cam1", and blank input keeps the dialog open. The rename rules match the
     * edit-mode save: an unchanged name only reports success, while a changed one also renames the
     * sub-channel matching position.
     */
    override fun showModifyDeviceNameDialog() {
        val dialog = MyDialog2(mContext)
        dialog.setMessage(R.string.device_modify_dev_name)
        dialog.setEditHintText(R.string.devices_alias)
        dialog.setEtMessage(binding.deviceTvDevName.text.toString())
        dialog.setEtInputMaxBytes(60)
        dialog.setEtInputFilterRegex("[<>]")
        dialog.setPositiveClickListener(R.string.general_confirm) {
            val deviceName = dialog.editText.trim { it <= ' ' }
            if (TextUtils.isEmpty(deviceName)) {
                showMessage(R.string.input_device_name)
                return@setPositiveClickListener
            } else {
                dialog.dismiss()
                if (deviceName == device.deviceName) {
                    showMessage(R.string.device_modify_dev_name_success)
                } else {
                    if (-1 != position) {
                        device.subChannelList.forEach { channel ->
                            if (channel.id == position) {
                                channel.name = deviceName
                            }
                        }
                    }
                    p.modifyDeviceName(deviceName, device)
                }
            }
        }

        dialog.setNegativeClickListener(R.string.cancel) {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Shows device.deviceName as it stands when this is called.
     */
    override fun showModifyDeviceNameSucceed() {
        binding.deviceTvDevName.text = device.deviceName
    }

    /**
     * Shows streamPort, the field this screen reads the media port from.
     */
    override fun showModifyDevicePortSucceed() {
        binding.tvDevicePort.text = device.streamPort.toString()
        binding.deviceTvChannelName.text = device.channelNum.toString()
    }

    override fun showModifyHsDevPasswordSucceed(password: String) {
        binding.deviceTvPassword.text = password
        binding.deviceTvChannelName.text = device.channelNum.toString()
    }

    /**
     * Each call builds a fresh DeviceInfoModel for the presenter.
     */
    override fun createPresenter(): DeviceInfoPresenter = DeviceInfoPresenter(DeviceInfoModel(), this)

    /**
     * Rebuilds the text the edit would produce and rejects the edit when the number exceeds
     * maxValue. Example with a limit of 65535: the field holds "6553" and the user types "6",
     * giving 65536, so the field is set to "65535" and the keystroke is dropped by returning an
     * empty string. Results that are not numbers, such as an empty field after a deletion, pass
     * unchanged.
     */
    class MaxValueInputFilter(private val maxValue: Long, private val textView: TextView) : InputFilter {
        override fun filter(sequence: CharSequence?, i: Int, i1: Int, spanned: Spanned?, i2: Int, i3: Int): CharSequence? {
            var input: Long
            try {
                // Splices the inserted slice [i, i1) of sequence into the range [i2, i3) of the
                // current text.
                val sb = StringBuilder(spanned).apply {
                    replace(i2, i3, sequence?.subSequence(i, i1).toString())
                }
                input = sb.toString().toLong()
            } catch (nfe: NumberFormatException) {
                return null
            }
            if (input > maxValue) {
                textView.text = "65535"
                return ""
            }
            return null
        }
    }
}
