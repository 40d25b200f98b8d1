/*
 * Shows a share code received as an intent extra and lets the user send a share request for it.
 * initView reads the code into info and fills the account, request text and device fields, and it
 * closes at once when the extra is missing. accept sends the request through the open SDK and
 * closes with RESULT_OK on code 0, while refuse just closes the screen.
 */
package com.taltalia.eye.device.manage.ui.view

import android.os.Bundle
import android.view.View
import com.qing.mvpart.mvp.IPresenter
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.databinding.DmActivityFriendAcceptShareBinding
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.eye.share.entity.DeviceShareInfo
import com.taltalia.openapi.QvOpenSDK

/**
 * A device offered by a share code ("device_share_info", from a QR code or copied text). Accepting
 * asks its owner for the device, with the permissions new shares get; the owner answers in the
 * share requests of the device list. Refusing closes the screen.
 */
class ShareAcceptActivity : TitlebarBaseActivity<DmActivityFriendAcceptShareBinding, IPresenter>() {

    private var info: DeviceShareInfo? = null

    override fun createPresenter(): IPresenter = SimpleIPresenter

    override fun getViewBinding(): DmActivityFriendAcceptShareBinding =
        DmActivityFriendAcceptShareBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_device_share))
        info = intent.getParcelableExtra("device_share_info")
        // Without the extra there is nothing to show or accept, so the screen closes before any
        // view is filled.
        val shareInfo = info ?: run {
            finish()
            return
        }
        binding.tvAccount.text = shareInfo.ownerId
        binding.tvMemoName.text = getString(R.string.key_share_request_info, shareInfo.ownerId, shareInfo.shareCode)
        // The share code is what fills the device field, and the category icon is hidden because
        // no device record is loaded here.
        binding.tvDevice.text = shareInfo.shareCode
        binding.ivDeviceCategory.visibility = View.GONE
    }

    override fun setListener() {
        binding.btAccept.setOnClickListener { accept() }
        binding.btRefuse.setOnClickListener { finish() }
    }

    private fun accept() {
        val shareInfo = info ?: return
        showLoading()
        // The permissions sent are the stored default for new shares, read when the request is
        // made.
        QvOpenSDK.getInstance().sendShareRequest(
            shareInfo.shareCode, SpUtil.getInstance().deviceDefaultSharePermission, 0
        ) { code ->
            hideLoading()
            // A failed request keeps the screen open and shows the SDK's error text, so the user
            // can try again.
            if (code == 0) {
                showMessage(R.string.dm_share_apply_sent)
                setResult(RESULT_OK)
                finish()
            } else {
                showMessage(QvSdkErrorUtil.getSdkResult(code))
            }
        }
    }
}
