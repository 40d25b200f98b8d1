package com.taltalia.eye.device.manage.ui.view

import android.os.Bundle
import com.google.gson.Gson
import com.qing.mvpart.mvp.IPresenter
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.databinding.DmActivityShareMoreBinding
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.share.entity.DeviceShareInfo

/**
 * Shares a device by its share code ("device_share_info"): the text the receiver copies, which
 * the app picks up from the clipboard (see DeviceShareManager), is sent through the apps the phone
 * offers.
 */
class ShareMoreActivity : TitlebarBaseActivity<DmActivityShareMoreBinding, IPresenter>() {

    /** The text sent: the share as JSON. */
    var mUrl: String? = null

    override fun createPresenter(): IPresenter = SimpleIPresenter

    override fun getViewBinding(): DmActivityShareMoreBinding = DmActivityShareMoreBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_device_share))
        val info = intent.getParcelableExtra<DeviceShareInfo>("device_share_info")
        if (info == null) {
            finish()
            return
        }
        mUrl = Gson().toJson(info)
        binding.tvShareText.text = mUrl
    }

    override fun setListener() {
        binding.rlShare.setOnClickListener(ShareClickFilterListener(binding.rlShare, 500, this))
    }
}
