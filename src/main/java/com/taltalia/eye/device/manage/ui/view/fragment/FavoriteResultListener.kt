/*
 * Ignores the delivered favorites and redraws the collect list. It rechecks the collect
 * empty-state view only while the pager shows page 0.
 */
package com.taltalia.eye.device.manage.ui.view.fragment

import com.taltalia.eye.device.manage.databinding.DmFragmentDevmanagementBinding
import com.taltalia.eye.publico.entity.Favorites
import com.taltalia.eye.publico.listener.CallBackListener

class FavoriteResultListener(private val fragment: DeviceManageFragment) :
    CallBackListener<Favorites> {
    override fun onResult(t: Favorites) {
        fragment.collectAdapter?.notifyDataSetChanged()
        // If binding is null or of another type, the comparison is false and the view is left
        // alone.
        if((fragment.binding as? DmFragmentDevmanagementBinding)?.viewPager?.currentItem == 0){
            fragment.showOrHideCollectMessageView()
        }
    }
}
