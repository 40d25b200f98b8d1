/*
 * Camera QR scanner for device adding that hands each decoded string to DeviceHelper and reports
 * the outcome to the launching screen through setResult. A bind code returns RESULT_OK with
 * qr_type 1 and a DeviceAddInfo. A share code returns RESULT_OK with qr_type 2 and a
 * DeviceShareInfo. An unsupported code returns result code -2. Empty decodes, a missing network
 * and most failures keep the screen open and restart the preview after a 1000 ms delay, so
 * scanning continues. The torch button and onPause keep the light icon in step with the base
 * class's isLightShow flag.
 */
package com.taltalia.eye.device.add.ui.view

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.taltalia.core.ui.activity.BaseScanQrActivity
import com.taltalia.eye.device.add.R
import com.taltalia.eye.device.add.databinding.DaCaptureBinding
import com.taltalia.eye.device.add.entity.DeviceAddInfo
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.helper.DeviceHelper
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.eye.publico.widget.dialog.TipDialog
import com.taltalia.eye.share.entity.DeviceShareInfo
import com.taltalia.qvlib.util.LogUtil

class DeviceQrCodeScanActivity : BaseScanQrActivity<DaCaptureBinding, SimpleIPresenter>() {

    /**
     * QR types this scan accepts, forwarded unchanged to dealQrCodeInfo; the value is 0 only until
     * initView reads the extra.
     */
    private var mSupportQrType = 0

    override fun initView(savedInstanceState: Bundle?) {
        // 65535 is used when the launcher supplies no support_qr_type extra.
        mSupportQrType = intent.getIntExtra("support_qr_type", 65535)
        binding.apply {
            publicoTitlebar.publicoTitlebar.apply {
                setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent))
                centerTextView.apply {
                    setTextColor(ContextCompat.getColor(mContext, R.color.white))
                    setText(R.string.key_scan_qr_code)
                }
                leftImageButton.apply {
                    setImageResource(R.drawable.publico_selector_btn_back_white)
                    setOnClickListener {
                        finish()
                    }
                }
            }
            // The toggle must run first, because showLightStatus picks the icon from isLightShow
            // after the switch.
            ivLight.setOnClickListener {
                switchLightShow()
                showLightStatus()
            }
        }
    }

    private fun showLightStatus() {
        binding.ivLight.apply {
            setImageResource(if (isLightShow) R.drawable.icon_light_open else R.drawable.icon_light_close)
        }
    }

    /**
     * Orientation is configured before super.onCreate, so it is in place before the base
     * activity's onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AppConfig.configDefaultActivityOrientation(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * Re-reads isLightShow on pause, so the icon shows whatever light state the base class holds
     * at that point.
     */
    override fun onPause() {
        super.onPause()
        showLightStatus()
    }

    override fun onDecode(info: String) {
        LogUtil.d("DeviceQRCode", "DeviceQRCode = $info")
        // Null or empty text counts as a failed scan. A message is shown and scanning resumes
        // after 1000 ms without calling DeviceHelper.
        if (TextUtils.isEmpty(info)) {
            showMessage(R.string.device_qr_scan_failure)
            restartPreviewAfterDelay(1000L)
            return
        }

        DeviceHelper.getInstance().dealQrCodeInfo(
            info,
            mSupportQrType,
            object : DeviceHelper.QrCodeInfoCallBack {
                override fun findDeviceBindInfo(info: DeviceAddInfo) {
                    // Without a network the result is withheld and the scanner stays open, so the
                    // caller only receives a bind result while a network is available.
                    if (!NetworkUtils.isNetworkAvailable(this@DeviceQrCodeScanActivity)) {
                        showMessage(R.string.net_error)
                        restartPreviewAfterDelay(1000L)
                        return
                    }
                    val intent = Intent()
                    intent.apply {
                        // qr_type 1 tells the caller to read the deviceBindQrCodeInfo extra; share
                        // results use 2 instead.
                        putExtra(
                            "qr_type",
                            1
                        )
                        putExtra("deviceBindQrCodeInfo", info)
                    }
                    setResult(RESULT_OK, intent)
                    finish()
                }

                override fun findDeviceShareInfo(info: DeviceShareInfo) {
                    if (!NetworkUtils.isNetworkAvailable(this@DeviceQrCodeScanActivity)) {
                        showMessage(R.string.net_error)
                        restartPreviewAfterDelay(1000L)
                        return
                    }
                    val intent = Intent()
                    intent.apply {
                        putExtra(
                            "qr_type",
                            2
                        )
                        putExtra("device_share_info", info)
                    }
                    setResult(RESULT_OK, intent)
                    finish()
                }

                // -1: unrecognized code, -2: unsupported type, -3: device already added, -4: share already exists
                override fun onFail(type: Int) {
                    // Only -2 closes the scanner, returning result code -2 from the dialog's
                    // callback. For -1, -3 and -4 the dialog callback restarts the preview. Any
                    // other code shows nothing and does not restart it.
                    when (type) {
                        -1 -> {
                            TipDialog.ShowSimpleInfo(
                                mContext,
                                R.string.device_qr_error_prompt
                            ) { restartPreviewAfterDelay(1000L) }
                        }

                        -2 -> {
                            TipDialog.ShowSimpleInfo(
                                mContext,
                                R.string.device_qr_error_no_support
                            ) {
                                setResult(-2)
                                finish()
                            }
                        }

                        -3 -> {
                            TipDialog.ShowSimpleInfo(
                                mContext,
                                R.string.device_exist
                            ) { restartPreviewAfterDelay(1000L) }
                        }

                        -4 -> {
                            TipDialog.ShowSimpleInfo(
                                mContext,
                                R.string.device_share_exist
                            ) { restartPreviewAfterDelay(1000L) }
                        }

                        else -> {}
                    }
                }
            },
        )
    }

    /**
     * The target view and background frame are supplied to BaseScanQrActivity through these
     * overrides.
     */
    override fun getTargetView(): View = binding.ivTarget

    override fun getFrameLayout(): FrameLayout = binding.flBackground

    override fun createPresenter(): SimpleIPresenter = SimpleIPresenter

    override fun getViewBinding(): DaCaptureBinding = DaCaptureBinding.inflate(layoutInflater)
}
