/*
 * Shows a device that another account has already bound, and lets the user either request a share
 * of it or start unbinding it. initView reads the intent extras into fields and sets the labels.
 * setListener wires two throttled buttons. Apply sends a share request through QvOpenSDK and shows
 * a dialog on a zero result. Unbind asks the presenter for a LAN search, whose answer arrives in
 * showSearchResult and opens SendUnBindActivity.
 */
package com.taltalia.eye.device.add.ui.view

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.taltalia.common.base.singleClick
import com.taltalia.eye.device.add.R
import com.taltalia.eye.device.add.databinding.DaActivityApplyShareSendBinding
import com.taltalia.eye.device.add.ui.contract.SendShareApplicationContract
import com.taltalia.eye.device.add.ui.model.SendShareApplicationModel
import com.taltalia.eye.device.add.ui.presenter.SendShareApplicationPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.entity.DeviceAbility
import com.taltalia.eye.publico.entity.DeviceLanSearchInfo
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.openapi.QvOpenSDK
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.publico.entity.QvDeviceAbility

class SendShareApplicationActivity: TitlebarBaseActivity<DaActivityApplyShareSendBinding, SendShareApplicationPresenter>(), SendShareApplicationContract.View {

    /**
     * Combined with uid to build the ability check that decides whether the unbind button is
     * shown.
     */
    private var transparent: String? = ""
    /**
     * Only forwarded to the unbind screen as "intent_device_type".
     */
    private var isHsDevice: Boolean = false
    /**
     * Filled in initView, then used by the LAN search and forwarded to the unbind screen.
     */
    var uid: String? = ""

    override fun createPresenter(): SendShareApplicationPresenter {
        return SendShareApplicationPresenter(SendShareApplicationModel(),this)
    }

    override fun getViewBinding(): DaActivityApplyShareSendBinding = DaActivityApplyShareSendBinding.inflate(layoutInflater)

    @SuppressLint("ResourceType")
    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.device_view))
        setTitlebarLeftBtn(R.drawable.publico_selector_btn_back){finish()}

        val share = intent.getStringExtra("info")
        val devName: String? = intent.getStringExtra("devName")
        uid = intent.getStringExtra("dUid")
        transparent = intent.getStringExtra("transparent")
        isHsDevice = intent.getBooleanExtra("isHsDevice",false)

        // When the "info" extra is present it is formatted into the bound-by-others message;
        // otherwise the generic no-name text is used.
        binding.tvDeviceStatus.text = share?.let { String.format(
            context.getString(R.string.key_sdk_device_bind_by_others),it) }?:run{
            getString(R.string.key_sdk_device_bind_by_null_name)
        }
        binding.tvDeviceName.text = devName

        // This is the only place the unbind button is made visible.
        val supportUnbind = DeviceAbility(QvDeviceAbility(uid,transparent)).isSupportUnBind()
        if (supportUnbind){
            binding.btnUnbind.visibility = View.VISIBLE
        }
    }

    override fun setListener() {
        binding.btnApply.apply {
            // Extras are read again here, and this local uid shadows the field.
            val uid = intent.getStringExtra("dUid")
            val wayFrom = intent.getStringExtra("wayFrom")
            // The "fromId" extra must be present and numeric, or this throws while listeners are
            // being set.
            val fromId = intent.getStringExtra("fromId")!!.toInt()
            // Clicks within 800 ms of the previous one are ignored
            singleClick(800) {
                QvOpenSDK.getInstance().sendShareRequest(uid, wayFrom, fromId, object : SimpleLoadListener {
                    override fun onResult(result: Int) {
                        // A zero result opens the confirmation dialog, and every other code is
                        // passed to showResult.
                        if (result == 0){
                            showDeleteDeviceDialog()
                            return
                        }
                        showResult(result)
                    }
                })
            }
        }
        binding.btnUnbind.singleClick(800) {
            // The presenter reports back through showSearchResult.
            p.searchLanOnlineDevice(uid)
        }
    }

    override fun showSearchResult(info: DeviceLanSearchInfo?) {
        // A null result does nothing, so the user stays on this screen.
        info?.let {
            val intent = Intent(activity, SendUnBindActivity::class.java)
            intent.putExtra("intent_device_uid", uid)
            intent.putExtra("intent_device_type", isHsDevice)
            intent.putExtra("device_ip", it.device?.ip)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Pressing OK dismisses the dialog and also closes this activity.
     */
    fun showDeleteDeviceDialog() {
        val dialog = MyDialog2(mContext)
        dialog.setTitle(getString(R.string.key_application_tip_title))
        dialog.setMessage(getString(R.string.key_application_tip_context))
        dialog.setPositiveClickListener(R.string.ok){
            dialog.dismiss()
            finish()
        }
        dialog.show()
    }
}
