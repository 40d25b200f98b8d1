/*
 * Hosts a two-tab pager of FriendAllShareFragment pages for device sharing, under a titlebar whose
 * back button asks MainService to switch to the config function. initView builds the page list,
 * wraps it in TabFragmentPagerAdapter and links the tab layout to the pager. Selecting a page
 * records its index and refreshes that page. onHiddenChanged maps hiding and showing onto onPause
 * and onResume, and it refreshes the current page each time the fragment reappears.
 */
package com.taltalia.eye.device.manage.ui.view.fragment

import android.os.Bundle
import android.transition.Slide
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.qing.mvpart.mvp.IPresenter
import com.taltalia.core.export.service.MainService
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.databinding.DmActivityFriendShareMangerBinding
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseFragment
import com.taltalia.eye.publico.common.AppVariate

@Route(path = "/deviceManage/deviceShare")
class DeviceShareManageFragment : TitlebarBaseFragment<DmActivityFriendShareMangerBinding, IPresenter>() {

    /**
     * Created in initView; onHiddenChanged and the page listener read it, so they depend on
     * initView having run first.
     */
    private var adapter: TabFragmentPagerAdapter? = null
    /**
     * Index of the selected page, used to pick which page to refresh on reappearing. It starts at
     * 0 to match the pager's first page.
     */
    var positionOuter = 0

    @Autowired
    @JvmField
    var mainService: MainService? = null

    override fun createPresenter(): IPresenter = SimpleIPresenter

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): DmActivityFriendShareMangerBinding = DmActivityFriendShareMangerBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = Slide(Gravity.END)
        exitTransition = Slide(Gravity.END)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_device_share), R.drawable.publico_selector_btn_back) {
            // Does nothing when mainService was not injected.
            mainService?.switchFunction(AppVariate.fragmentTagConfig)
        }

        // After recreation the child FragmentManager can already hold the pages, so they are
        // reused rather than added again. On a fresh start the list is empty, and two pages are
        // made with the true one first so it sits under the key_share_to tab.
        val fragmentList = childFragmentManager.fragments.let f@{
            if(it.isEmpty()){
                return@f listOf(FriendAllShareFragment.newInstance(true), FriendAllShareFragment.newInstance(false))
            }
            val list = ArrayList<Fragment>()
            it.forEach { fragment ->
                if (fragment is FriendAllShareFragment) {
                    list.add(fragment)
                }
            }
            list
        }
        adapter = TabFragmentPagerAdapter(childFragmentManager, fragmentList)
        binding?.run {
            vpMain.let { vp ->
                vp.adapter = adapter
                vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                    override fun onPageSelected(position: Int) {
                        positionOuter = position
                        val fragment = adapter?.getItem(positionOuter) as FriendAllShareFragment
                        fragment.refresh()
                    }
                    override fun onPageScrollStateChanged(state: Int) {}
                })
            }
            // Tab titles come from the adapter's getPageTitle.
            tlMain.setupWithViewPager(vpMain)
        }
    }

    override fun processLogic() {}

    override fun setListener() {}

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if(hidden){
            onPause()
        }else{
            onResume()
            (adapter!!.getItem(positionOuter) as FriendAllShareFragment).refresh()
        }
    }

    inner class TabFragmentPagerAdapter(
        fm: FragmentManager,
        private val mFragments: List<Fragment>
    ) : FragmentPagerAdapter(fm) {

        override fun getCount(): Int = mFragments.size

        override fun getItem(position: Int): Fragment = mFragments[position]

        override fun getPageTitle(position: Int): CharSequence? {
            // Only positions 0 and 1 have titles; any other position gets an empty label.
            return when (position) {
                0 -> getString(R.string.key_share_to)
                1 -> getString(R.string.key_share_from)
                else -> ""
            }
        }
    }

}
