/*
 * Restyles the two header labels whenever the device-management pager changes page, then refreshes
 * the matching empty-state view. Page 0 emphasises tvFavorite and checks the collect message view.
 * Every other page emphasises tvDevice and checks the message view against the current device
 * list.
 */
package com.taltalia.eye.device.manage.ui.view.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import androidx.viewpager.widget.ViewPager
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.databinding.DmFragmentDevmanagementBinding
import com.taltalia.eye.publico.manager.DeviceManager

class DeviceTabPageChangeListener(
    private val binding: DmFragmentDevmanagementBinding,
    private val fragment: DeviceManageFragment,
) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    override fun onPageScrollStateChanged(state: Int) {}

    @SuppressLint("NotifyDataSetChanged")
    override fun onPageSelected(position: Int) {
        when(position){
            // The selected label gets black, 18sp and bold, while the other gets the public_text
            // colour, 15sp and regular. The else branch swaps the roles, so any position other
            // than 0 is styled like position 1.
            0 -> {
                binding.tvDevice.setTextColor(fragment.resources.getColor(R.color.public_text))
                binding.tvFavorite.setTextColor(Color.BLACK)
                binding.tvFavorite.textSize = 18f
                binding.tvFavorite.setTypeface(Typeface.DEFAULT_BOLD)
                binding.tvDevice.textSize = 15f
                binding.tvDevice.typeface = Typeface.DEFAULT
                fragment.showOrHideCollectMessageView()
            }
            else -> {
                binding.tvDevice.setTextColor(Color.BLACK)
                binding.tvFavorite.setTextColor(fragment.resources.getColor(R.color.public_text))
                binding.tvDevice.textSize = 18f
                binding.tvDevice.setTypeface(Typeface.DEFAULT_BOLD)
                binding.tvFavorite.textSize = 15f
                binding.tvFavorite.typeface = Typeface.DEFAULT
                fragment.showOrHideMessageView(DeviceManager.getDeviceList())
            }
        }
    }
}
