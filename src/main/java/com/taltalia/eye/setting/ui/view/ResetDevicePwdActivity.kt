package com.taltalia.eye.setting.ui.view

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.qing.mvpart.mvp.IPresenter
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.SettingActivityResetDevicePwdBinding

/**
 * The last step of recovering a device's password: the security code made from the device's
 * recovery QR code, which the user enters on the device to reset its password.
 */
@Route(path = "/qrcode/passwordRetrieval")
class ResetDevicePwdActivity : TitlebarBaseActivity<SettingActivityResetDevicePwdBinding, IPresenter>() {

    @Autowired(name = "param_device_pwd_retrieve")
    @JvmField
    var paramQvcode: String = ""

    override fun createPresenter(): IPresenter = SimpleIPresenter

    override fun getViewBinding() = SettingActivityResetDevicePwdBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.device_password_retrieve))
    }

    override fun processLogic() {
        binding.tvSecurityCode.text = paramQvcode
    }
}
