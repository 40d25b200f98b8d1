/*
 * Pages a fixed list of prebuilt views inside a ViewPager, with titleList supplying tab titles at
 * the same index. Each page view serves as its own key: instantiateItem adds it to the container
 * and returns it, isViewFromObject matches by equality, and destroyItem removes it.
 */
package com.taltalia.eye.device.manage.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class MyPagerAdapter(private val mList: List<View>, private val titleList : List<String>) :
    PagerAdapter() {
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(mList[position])
    }

    override fun getCount(): Int {
        return mList.size
    }

    /**
     * Needs a title for every page index, so a titleList shorter than mList throws here.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return titleList[position]
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(mList[position])
        return mList[position]
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }
}
