package com.taltalia.eye.device.ktx.base

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBinding
import com.taltalia.core.R
import com.taltalia.eye.publico.ktx.mvvm.BaseVMActivity
import com.taltalia.qvlib.util.QvNetUtil

/**
 * Screen about one device: its ViewModel learns the device from the intent before the screen is
 * built, and a failed load shows the layout's retry view (device_retry_view), whose button asks
 * the ViewModel to retry.
 */
abstract class BaseDeviceVMActivity<T : ViewBinding> : BaseVMActivity<T>() {

    abstract fun getBaseViewModel(): BaseDeviceViewModel

    override fun onPreStart(): Boolean {
        getBaseViewModel().initDevice(intent)
        return super.onPreStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initRetryView()
    }

    private fun initRetryView() {
        val retryView = binding.root.findViewById<View>(R.id.cl_network_unavailable) ?: return
        retryView.visibility = if (getBaseViewModel().loadRet) View.GONE else View.VISIBLE
        retryView.findViewById<View>(R.id.bt_retry1)?.setOnClickListener {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable)
            } else {
                getBaseViewModel().retry()
            }
        }
        getBaseViewModel().loadRetState.observe(this) {
            retryView.visibility = if (it) View.GONE else View.VISIBLE
        }
    }

    /**
     * True each time the user asked for a retry.
     */
    fun isRetry(): LiveData<Boolean> = getBaseViewModel().retryState

    /**
     * Passes this screen's device on to the next one.
     */
    fun initIntent(intent: Intent) {
        intent.putExtra("intent_device_uid", getBaseViewModel().uid)
        this.intent.getStringExtra("intent_device_type")?.let { intent.putExtra("intent_device_type", it) }
        if (this.intent.hasExtra("intent_device_channel_num")) {
            intent.putExtra("intent_device_channel_num", this.intent.getIntExtra("intent_device_channel_num", 1))
        }
    }

    fun setClickEvent(vararg views: View, listener: (View) -> Unit) {
        setClickEvent(arrayOf(*views), true, listener)
    }
}
