/*
 * Shows the collect-succeeded toast whenever the presenter reports back, whether the Boolean is
 * true or false.
 */
package com.taltalia.eye.device.manage.ui.view.fragment

import com.taltalia.eye.device.manage.R
import com.taltalia.eye.publico.listener.CallBackListener
import com.taltalia.eye.publico.util.ToastUtils

class CollectSucceedListener(private val fragment: DeviceManageFragment) : CallBackListener<Boolean> {
    override fun onResult(t: Boolean) {
        ToastUtils.showS(fragment.getString(R.string.preview_collect_succeed))
    }
}
