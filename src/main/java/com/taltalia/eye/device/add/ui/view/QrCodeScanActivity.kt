/*
 * Runs a QR scan screen and routes each decoded string by the add type passed in at launch. Type 5
 * sends the text to pwdRetrieve, which decrypts it, Base64-decodes it and parses JSON. It then
 * either opens a password retrieval route or asks the server to mail a code. Other types hand the
 * text to DeviceHelper.dealQrCodeInfo, whose callbacks store a DeviceAddInfo or DeviceShareInfo
 * and continue to addDevice or addShare. If the login check holds the add back, onActivityResult
 * resumes it from the stored info after a cloud check. Gallery pictures return under request code
 * 2 and reach onDecode through scanResult, which holds its result while the screen is paused.
 */
package com.taltalia.eye.device.add.ui.view

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.common.base.logD
import com.taltalia.common.base.singleClick
import com.taltalia.common.helper.RouterCenter
import com.taltalia.core.export.RouterService
import com.taltalia.core.ui.activity.BaseScanQrActivity
import com.taltalia.eye.device.add.R
import com.taltalia.eye.device.add.common.DeviceAddHelper
import com.taltalia.eye.device.add.databinding.DaActivityQrCodeScanBinding
import com.taltalia.eye.device.add.entity.DeviceAddInfo
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.helper.DeviceHelper
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.Base64
import com.taltalia.eye.publico.util.DeviceTypeUtil
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.eye.publico.util.QrCodeUtil
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.publico.util.Utils
import com.taltalia.eye.publico.widget.dialog.TipDialog
import com.taltalia.eye.share.entity.DeviceShareInfo
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.openapi2.email.QvDeviceOpenManager
import com.taltalia.openapi2.email.entity.request.QvDeviceEmailPasswordRecoveryInfo
import com.taltalia.publico.common.SDKVariates
import com.taltalia.publico.entity.QvObservable
import com.taltalia.publico.utils.QvEncrypt
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvToastUtil
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.Locale
import org.json.JSONObject

/**
 * Launchers may pass support_qr_type and intent_device_add_type extras, which initView reads.
 */
@Route(path = "/qvcode/scan")
class QrCodeScanActivity: BaseScanQrActivity<DaActivityQrCodeScanBinding, SimpleIPresenter>() {

    private var addType: Int = 0 //0:二维码扫码系统默认, 2:配置WiFi
    /**
     * Handed unchanged to dealQrCodeInfo; initView sets it to 0xffff when the launcher omits
     * support_qr_type.
     */
    private var mSupportQrType = 0
    /**
     * Stored by findDeviceBindInfo so addDevice and the REQUEST_CODE_ADD branch of
     * onActivityResult can use it after a login screen returns.
     */
    private var deviceAddInfo: DeviceAddInfo? = null
    /**
     * Stored by findDeviceShareInfo for addShare and the REQUEST_CODE_SHARE branch of
     * onActivityResult.
     */
    private var deviceShareInfo: DeviceShareInfo? = null
    /**
     * Kept so the OK button built in createDeviceOperationView can dismiss the popup that holds
     * it; each showHelpPopWindow call replaces it.
     */
    private var pwMoreOperation: BaseBottomPopupWindow? = null
    /**
     * Handle of the latest cloud add check, stopped when a new bind or share result arrives and in
     * onDestroy.
     */
    private var qvObservable: QvObservable? = null
    /**
     * True from onPause until onResume; scanResult reads it to decide whether a picture decode may
     * be handled now.
     */
    private var isPausing = false
    /**
     * Picture whose decode finished while paused; onResume clears it before scanning it again, so
     * it is processed once.
     */
    private var pausedScan: Uri? = null
    /**
     * Subscription of the recovery mail request, disposed in onDestroy.
     */
    private var mDisposable: Disposable? = null

    companion object {
        /**
         * onActivityResult branches on the request code alone, so these must differ from each
         * other and from the literal 2 used for the gallery pick.
         */
        private const val REQUEST_CODE_ADD = 100
        private const val REQUEST_CODE_SHARE = 101
        /**
         * Passed as the key argument of decryptForVSURetrieve in pwdRetrieve.
         */
        private const val PASSWORD_RECOVERY_TOKEN = "YOUR_VSU_RETRIEVE_KEY"
    }

    /**
     * Every onward intent carries the current addType, so later screens run in the same add mode;
     * addDevice sets the target class on it afterwards.
     */
    override fun createIntent(): Intent {
        return Intent().also {
            it.putExtra("intent_device_add_type", addType)
        }
    }

    override fun createIntent(aClass: Class<*>): Intent {
        return Intent(this, aClass).also {
            it.putExtra("intent_device_add_type", addType)
        }
    }

    override fun getFrameLayout(): FrameLayout = binding.flBackground

    override fun getTargetView(): View = binding.ivTarget

    override fun initView(bundle: Bundle?) {
        // The 0xffff default applies only when the extra is absent; addType defaults to 0, the
        // plain scan mode.
        mSupportQrType = intent.getIntExtra("support_qr_type", 0xffff)
        addType = intent.getIntExtra("intent_device_add_type", 0)
        // The refresh result is only logged here; manualAddition reads config info from the same
        // DeviceTypeUtil instance later.
        DeviceTypeUtil.getInstance().getDeviceConfigListInfo { result ->
            LogUtil.i("update ret: ${result.code}")
        }
        with(binding) {
            with(publicoTitlebar.publicoTitlebar) {
                setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent))
                with(centerTextView) {
                    setTextColor(ContextCompat.getColor(mContext, R.color.white))
                    setText(R.string.key_scan_qr_code)
                }
                with(leftImageButton) {
                    setImageResource(R.drawable.publico_selector_btn_back_white)
                    setOnClickListener{finish()}
                }
                with(rightImageButton) {
                    setImageResource(R.drawable.da_selector_btn_manual)
                    setOnClickListener{manualAddition()}
                }
            }
            tvToGetCloudId.let {
                it.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                it.singleClick(800) {
                    showHelpPopWindow()
                }
            }
            // Toggles first and then redraws, so the icon shows the state after the switch.
            ivLight.setOnClickListener {
                switchLightShow()
                showLightStatus()
            }
            ivPicture.singleClick(800) {
                choosePhoto()
            }
            with(publicoTitlebar.publicoTitlebar.centerTextView) {
                // Mode 0 shows the manual-add button, 2 hides the cloud id link, and 5 is the
                // password retrieval mode, which also shows the tip text and hides manual add.
                // Other values only set the default title.
                when(addType) {
                    0 -> {
                        setText(R.string.key_scan_qr_code)
                        binding.publicoTitlebar.publicoTitlebar.rightImageButton.visibility = View.VISIBLE
                    }
                    2 -> {
                        setText(com.taltalia.eye.device.add.R.string.key_config_device_wifi)
                        tvToGetCloudId.visibility = View.GONE
                    }
                    5 -> {
                        setText(R.string.device_password_retrieve)
                        tvToGetCloudId.visibility = View.GONE
                        tvTipMessage.visibility = View.VISIBLE
                        publicoTitlebar.publicoTitlebar.rightImageButton.visibility = View.GONE
                    }
                    else -> { setText(R.string.key_scan_qr_code) }
                }
                ellipsize = TextUtils.TruncateAt.END
            }
        }
    }

    /**
     * Icon follows isLightShow; onPause calls this too, so the icon is redrawn at pause time.
     */
    private fun showLightStatus() {
        binding.ivLight.apply {
            if (isLightShow()) {
                setImageResource(R.drawable.icon_light_open)
            } else {
                setImageResource(R.drawable.icon_light_close)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, ahead of whatever the base class does there.
        AppConfig.configDefaultActivityOrientation(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * Receives text from the camera scanner and from scanResult for gallery pictures, so both
     * sources take the same path.
     */
    override fun onDecode(info: String) {
        LogUtil.i("onDecode: $info")
        // Empty input shows a failure toast and calls restartPreviewAfterDelay with 1000 before
        // returning.
        if (TextUtils.isEmpty(info)) {
            QvToastUtil.showS(R.string.device_qr_scan_failure)
            restartPreviewAfterDelay(1000)
            return
        }
        if (addType == 5) {
            pwdRetrieve(info)
        } else {
            DeviceHelper.getInstance().dealQrCodeInfo(info, mSupportQrType, object : DeviceHelper.QrCodeInfoCallBack {
                override fun findDeviceBindInfo(deviceAddInfo: DeviceAddInfo) {
                    // Without a network the result is dropped and restartPreviewAfterDelay is
                    // called with 100, before the info is stored.
                    if (!NetworkUtils.isNetworkAvailable(this@QrCodeScanActivity)) {
                        ToastUtils.showS(R.string.net_error)
                        restartPreviewAfterDelay(100)
                        return
                    }
                    this@QrCodeScanActivity.deviceAddInfo = deviceAddInfo
                    // Stops any cloud check still running from an earlier result before starting a
                    // new add.
                    qvObservable?.stop()
                    // The add continues here only when checkAccountLoginStatus returns true. The
                    // REQUEST_CODE_ADD it receives is the code that onActivityResult matches to
                    // resume the add from the stored deviceAddInfo.
                    if (DeviceAddHelper.getInstance().checkAccountLoginStatus(this@QrCodeScanActivity,
                            REQUEST_CODE_ADD) { restartPreviewAfterDelay(1000) }) {
                        addDevice()
                    }
                }

                override fun findDeviceShareInfo(deviceShareInfo: DeviceShareInfo) {
                    if (!NetworkUtils.isNetworkAvailable(this@QrCodeScanActivity)) {
                        ToastUtils.showS(R.string.net_error)
                        restartPreviewAfterDelay(100)
                        return
                    }
                    this@QrCodeScanActivity.deviceShareInfo = deviceShareInfo
                    qvObservable?.stop()
                    // Same flow as binding, but with REQUEST_CODE_SHARE, so a return resumes
                    // through addShare.
                    if (DeviceAddHelper.getInstance().checkAccountLoginStatus(this@QrCodeScanActivity,
                            false, REQUEST_CODE_SHARE) { restartPreviewAfterDelay(1000) }) {
                        addShare()
                    }
                }

                override fun onFail(code: Int) {
                    // Codes -3, -4 and -1 show a dialog and restart scanning after 1000 ms. Code
                    // -2 ends the screen with result code -2 once the dialog callback runs.
                    when (code) {
                        -3 -> TipDialog.ShowSimpleInfo(mContext, R.string.device_exist)
                        {
                            restartPreviewAfterDelay(1000)
                        }
                        -2 -> TipDialog.ShowSimpleInfo(mContext, R.string.device_qr_error_no_support)
                        {
                            setResult(-2)
                            finish()
                        }
                        -4 -> TipDialog.ShowSimpleInfo(mContext, R.string.device_share_exist)
                        {
                            restartPreviewAfterDelay(1000)
                        }
                        -1 -> TipDialog.ShowSimpleInfo(mContext, R.string.device_qr_error_prompt)
                        {
                            restartPreviewAfterDelay(1000)
                        }
                    }
                }
            })
        }
    }

    //设备恢复二维码,判断采用哪种找回方式
    private fun pwdRetrieve(scanResult: String) {
        // Drops the first character before decrypting and passes the remaining length; for example
        // "Xabc" becomes "abc" with length 3.
        val encryptId = scanResult.substring(1)
        val result = QvDeviceSDK.getInstance().decryptForVSURetrieve(encryptId, encryptId.length, PASSWORD_RECOVERY_TOKEN)
        // Kotlin's String(ByteArray) reads the decoded bytes as UTF-8.
        val convertStr = String(Base64.decode(result))
        if (Utils.isJSON(convertStr)) {
            try {
                val `object` = JSONObject(convertStr)
                // Missing integer keys default to 0 and missing string keys to null, so later
                // checks treat them as absent.
                val cValue = if (`object`.has("c")) `object`.getInt("c") else 0
                val tValue = if (`object`.has("t")) `object`.getInt("t") else 0
                val uValue = if (`object`.has("u")) `object`.getString("u") else null
                val vValue = if (`object`.has("v")) `object`.getString("v") else null
                val oValue = if (`object`.has("o")) `object`.getString("o") else null
                val eValue = if (`object`.has("e")) `object`.getString("e") else null
                logD("cValue:$cValue---tValue:$tValue---uValue:$uValue---vValue:$vValue---oValue:$oValue")
                // Without an o entry the method returns without a dialog.
                oValue ?: return
                // Pads o to four digits behind C: "7" gives "C0007", "42" gives "C0042" and "123"
                // gives "C0123"; other lengths fall to the else branch.
                val oemId = when(oValue.length) {
                    1 -> "C000".plus(oValue)
                    2 -> "C00".plus(oValue)
                    3 -> "C0".plus(oValue)
                    else -> ""
                }
                // When t is 1, a signed-in account that already holds the device is required;
                // other t values skip these checks.
                if (tValue == 1) {
                    // Not logged in, no-login mode and visitor login all stop with the same login
                    // tip.
                    if (!AppVariate.isLoginSuccess() || AppVariate.isNoLoginMode() || SpUtil.getInstance().isVisitorLogin) {
                        tipMessageDialog(R.string.device_no_account_login_tip)
                        return
                    }
                    if (AppVariate.isUserLoginMode() && AppVariate.isLoginSuccess()) {
                        val device = DeviceManager.getDeviceMap()[uValue]
                        // A device present in the map but marked shared is refused with the
                        // no-permission tip.
                        if (device != null && device.isShareDevice) {
                            tipMessageDialog(R.string.sdk_err_share_no_permission)
                            return
                        }
                        // A uid absent from this account's device map is refused.
                        if (DeviceManager.getDeviceMap()[uValue] == null) {
                            tipMessageDialog(R.string.device_no_account_no_device_tip)
                            return
                        }
                        uValue?.let { securityRetrieve(it, cValue, tValue, eValue, oemId) }
                    } else {
                        tipMessageDialog(R.string.device_no_account_login_tip)
                    }
                } else {
                    // Without a u value nothing runs and no dialog is shown.
                    uValue?.let {
                        securityRetrieve(it, cValue, tValue, eValue, oemId)
                    }
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                tipMessageDialog(R.string.device_qr_code_invalid)
            }
        } else {
            tipMessageDialog(R.string.device_qr_code_invalid)
        }
    }

    private fun securityRetrieve(uValue: String, cValue: Int, tValue: Int, eValue: String?, oemId: String) {
        // QV_OEM_IDS is treated as a comma list when it contains a comma, otherwise as a single
        // id. With "C0001,C0002", oemId "C0002" passes; with "C0001", only an exact match passes.
        if(AppConfig.QV_OEM_IDS.contains(",") && AppConfig.QV_OEM_IDS.split(",").contains(oemId)) {
            makeSecurityCod(cValue, oemId, uValue, tValue, eValue)
        } else if (AppConfig.QV_OEM_IDS == oemId) {
            makeSecurityCod(cValue, oemId, uValue, tValue, eValue)
        } else {
            tipMessageDialog(R.string.device_qr_code_invalid)
        }
    }

    private fun makeSecurityCod(cValue: Int, oemId: String, uValue: String, tValue: Int, eValue: String?) {
        // When t is 1, the code is sent to the retrieval route and this screen closes. Otherwise
        // the code is mailed to e, and with no e nothing further happens.
        val securityCode = QvDeviceSDK.getInstance().makeSecurityCode(cValue, oemId, uValue)
        if (tValue == 1) {
            RouterCenter.navigationActivity(
                getActivity(),
                "/qrcode/passwordRetrieval",
                securityCode
            )
            finish()
        } else if (eValue != null){
            deviceRecoverPasswordSignFunc(eValue, securityCode)
        }
    }

    private fun deviceRecoverPasswordSignFunc(receiver: String, code: String) {
        // The same timestamp value goes into both the signed string and the request object, so the
        // two agree.
        val timestamp = System.currentTimeMillis().toString()
        val clientId = SDKVariates.ALARM_CLIENT_ID
        val appId = SDKVariates.getP2PManager().appId
        val oemId = SDKVariates.getP2PManager().oem
        val language = Locale.getDefault().language
        val type = "recover-password"
        val platform = "mail"
        // Keys appear in alphabetical order: appId, clientId, code, language, oemId, platform,
        // receiver, timestamp, type.
        val token = "appId=${appId}&clientId=${clientId}&code=${code}&language=${language}&oemId=${oemId}&platform=${platform}&receiver=${receiver}&timestamp=${timestamp}&type=$type"
        // The whole query string is passed to HmacSHA1Encrypt with clientId as the second
        // argument, and the result travels as sign in the request.
        val sign = QvEncrypt.HmacSHA1Encrypt(token, clientId)
        val devicePasswordRecoveryInfo =
            QvDeviceEmailPasswordRecoveryInfo(platform, type, receiver, code, clientId, oemId, appId, language, timestamp, sign)
        requestDeviceRecoveryInfo(devicePasswordRecoveryInfo)
    }

    private fun requestDeviceRecoveryInfo(devicePasswordRecoveryInfo: QvDeviceEmailPasswordRecoveryInfo) {
        // Every outcome ends in tipMessageDialog, so scanning restarts after the user dismisses
        // it.
        QvDeviceOpenManager.getInstance().sendDeviceVerifiInfo(devicePasswordRecoveryInfo).subscribe(
                object : Observer<Int> {
                    override fun onSubscribe(d: Disposable) {
                        // Kept so onDestroy can dispose of a request still in flight when the
                        // screen closes.
                        mDisposable = d
                    }
                    override fun onNext(o: Int) {
                        val recoverReceiver = devicePasswordRecoveryInfo.receiver
                        var sendTip = getString(R.string.account_register_verify_code_email)
                        // Fills the resource string's format placeholder with the receiver address
                        // the mail went to.
                        sendTip = String.format(sendTip, recoverReceiver)
                        tipMessageDialog(sendTip)
                    }
                    override fun onError(e: Throwable) {
                        tipMessageDialog(R.string.device_sent_verification_mailbox_error)
                    }
                    override fun onComplete() {
                    }
                }
            )
    }

    /**
     * Used for the password retrieval outcomes; the dialog callback calls restartPreviewAfterDelay
     * with 1000.
     */
    private fun tipMessageDialog(msgId: Int) {
        TipDialog.ShowSimpleInfo(mContext, msgId) {
            restartPreviewAfterDelay(1000)
        }
    }

    private fun tipMessageDialog(message: String) {
        TipDialog.ShowSimpleInfo(mContext, message) {
            restartPreviewAfterDelay(1000)
        }
    }

    private fun createDeviceOperationView(): View {
        // Inflated without a parent because the popup supplies its own container.
        val view = layoutInflater.inflate(R.layout.scan_qr_code_dialog_view, null)
        view.findViewById<Button>(R.id.bt_ok).setOnClickListener { pwMoreOperation?.dismiss() }
        return view
    }

    /**
     * Each call builds a new popup and replaces the stored reference, which the OK button handler
     * reads at click time.
     */
    private fun showHelpPopWindow() {
        pwMoreOperation = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View {
                return createDeviceOperationView()
            }

        }
        pwMoreOperation?.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtil.i("onActivityResult: requestCode = $requestCode ,resultCode = $resultCode")
        when(requestCode) {
            REQUEST_CODE_ADD -> {
                // For REQUEST_CODE_ADD the main screen switches to the device list whatever the
                // result code is.
                RouterService.Main {
                    it.switchFunction(AppVariate.fragmentTagDeviceList)
                }
                // The add resumes only with stored info and RESULT_OK. The cloud check runs behind
                // the loading view, its handle is kept for stopping, and only code 0 continues to
                // addDevice.
                deviceAddInfo?.let { addInfo ->
                    if (resultCode == Activity.RESULT_OK) {
                        showLoading()
                        qvObservable = DeviceAddHelper.getInstance().checkDeviceCloudAddAble(
                            this, addInfo.uid) { code ->
                            hideLoading()
                            if (code == 0) {
                                addDevice()
                            }
                        }
                    }
                }
            }
            REQUEST_CODE_SHARE -> {
                // Same resume path for shares, ending in addShare when the check returns 0.
                deviceShareInfo?.let { shareInfo ->
                    if (resultCode == Activity.RESULT_OK) {
                        showLoading()
                        qvObservable = DeviceAddHelper.getInstance().checkDeviceCloudAddAble(
                            this, shareInfo.uid) { code ->
                            hideLoading()
                            if (code == 0) {
                                addShare()
                            }
                        }
                    }
                }
            }
            // Gallery pick started by choosePhoto; a cancelled pick returns no data and is
            // ignored.
            2 -> {
                if (data != null) {
                    scanResult(data.data)
                }
            }
        }
    }

    /**
     * Mode 2 hands the intent to the network configuration service; other modes open
     * DeviceAddStatusQueryActivity. Both close this screen.
     */
    private fun addDevice() {
        deviceAddInfo?: return
        val intent = createIntent()
        intent.putExtra("device_add_info", deviceAddInfo)
        if (addType == 2) {
            RouterService.DeviceNetConfig {
                it.configure(this, intent)
            }
        } else {
            intent.setClass(this@QrCodeScanActivity, DeviceAddStatusQueryActivity::class.java)
            startActivity(intent)
        }
        finish()
    }

    /**
     * The share is not performed here; the caller receives qr_type 2 and the share info with
     * RESULT_OK.
     */
    private fun addShare() {
        deviceShareInfo?: return
        val intent = Intent()
        intent.putExtra("qr_type", 2)
        intent.putExtra("device_share_info", deviceShareInfo)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun manualAddition() {
        // With exactly one supported config the type choice is skipped and its config info goes
        // straight to the input screen.
        if (AppConfig.APP_DEVICE_CONFIG_SUPPORT.size == 1) {
            val intent = createIntent(DeviceInfoInputActivity::class.java)
            val type = DeviceTypeUtil.getInstance()
                .getDeviceConfigInfo(AppConfig.APP_DEVICE_CONFIG_SUPPORT[0])
            intent.putExtra(
                "device_config_info",
                type
            )
            startActivity(intent)
        } else {
            startActivity(createIntent(DeviceAddTypeSelectActivity::class.java))
        }
    }

    private fun choosePhoto() {
        // Picks from external images; the result returns under request code 2.
        val intent = Intent(Intent.ACTION_PICK, null)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        startActivityForResult(intent, 2)
    }

    /**
     * Stops the pending cloud check and the mail request so their callbacks do not reach a
     * destroyed screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        qvObservable?.stop()
        mDisposable?.dispose()
    }

    override fun createPresenter(): SimpleIPresenter {
        // SimpleIPresenter is a Kotlin object, so every instance of this screen gets the same one.
        return SimpleIPresenter
    }

    /**
     * Set after super.onPause, from which point scanResult callbacks are held instead of handled.
     */
    override fun onPause() {
        super.onPause()
        isPausing = true
        showLightStatus()
    }

    override fun onResume() {
        super.onResume()
        isPausing = false
        // A picture whose decode finished while paused is read again now.
        pausedScan?.let { pausedScan = null; scanResult(it) }
    }

    override fun getViewBinding(): DaActivityQrCodeScanBinding {
        return DaActivityQrCodeScanBinding.inflate(layoutInflater)
    }

    /**
     * A null uri is ignored; the loading view shown here is hidden only when a decode is handled
     * while not paused.
     */
    private fun scanResult(imgUri: Uri?) {
        imgUri?: return
        showLoading()
        QrCodeUtil.scanLocalPicture(this, imgUri) {
            // A decode that finishes while paused is kept for onResume, which reads the picture
            // again; the loading view stays up until that read ends.
            if (isPausing) {
                pausedScan = imgUri
                return@scanLocalPicture
            }
            hideLoading()
            // A successful decode enters onDecode like a camera scan; a failure shows a message
            // and does not restart the preview.
            if (it.retSuccess()) {
                onDecode(it.result)
            } else {
                showMessage(R.string.device_qr_scan_failure)
            }
        }
    }
}
