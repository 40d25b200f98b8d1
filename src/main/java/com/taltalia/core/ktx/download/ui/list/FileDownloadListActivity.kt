/*
 * Shows download tasks on two ViewPager tabs, each a FileDownloadListFragment created with index 0
 * or 1 and titled downloading and downloaded. initView builds the fragment list once, reusing
 * fragments the FragmentManager restored after recreation. Both the title-bar back button and the
 * hardware back key call the first fragment's stopDownLoad instead of the default back handling.
 */
package com.taltalia.core.ktx.download.ui.list

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.taltalia.common.base.App
import com.taltalia.core.R
import com.taltalia.core.databinding.ActivityFileDownloadListBinding
import com.taltalia.eye.publico.ktx.mvvm.BaseVMActivity
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel

class FileDownloadListActivity : BaseVMActivity<ActivityFileDownloadListBinding>() {

    private lateinit var adapter: TabFragmentPagerAdapter
    private lateinit var fragmentList: ArrayList<Fragment>

    override fun getViewBinding(): ActivityFileDownloadListBinding {
        return ActivityFileDownloadListBinding.inflate(layoutInflater)
    }

    override fun initData() {}

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_download_manager), R.drawable.publico_selector_btn_back_black) {
            val fragment = fragmentList[0] as FileDownloadListFragment
            fragment.stopDownLoad()
        }

        val fm = supportFragmentManager
        // After recreation, the FragmentManager already holds the pager's fragments.
        // FragmentPagerAdapter reattaches those by tag without calling getItem, so reusing them
        // makes fragmentList[0] the fragment on screen; their order in fm.fragments sets the tab
        // order.
        val list = fm.fragments
        fragmentList = ArrayList(2)
        if (list.isEmpty()) {
            fragmentList.add(FileDownloadListFragment.newInstance(0))
            fragmentList.add(FileDownloadListFragment.newInstance(1))
        } else {
            list.forEach {
                if (it is FileDownloadListFragment) {
                    fragmentList.add(it)
                }
            }
        }
        adapter = TabFragmentPagerAdapter(fm, fragmentList)
        binding.vpMain.adapter = adapter

        binding.vpMain.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        binding.tlMain.setupWithViewPager(binding.vpMain)
    }

    @SuppressLint("CheckResult")
    override fun startObserve(): KtxBaseViewModel {
        // The device list query runs only for its side effects. Its result is ignored, errors are
        // logged, and the disposable is not kept, which the CheckResult suppression covers.
        SdkDeviceCoreHelper.getInstance().queryDeviceList(false).subscribe({}, {
            LogUtil.printStackTrace(it)
        }, {})
        // A bare KtxBaseViewModel satisfies the base class; nothing here observes it.
        return KtxBaseViewModel()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key, so the default back handling does not run;
        // stopDownLoad on the first tab is called instead.
        return if (KeyEvent.KEYCODE_BACK == keyCode) {
            val fragment = fragmentList[0] as FileDownloadListFragment
            fragment.stopDownLoad()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    private class TabFragmentPagerAdapter(fm: FragmentManager, private val mFragments: List<Fragment>) : FragmentPagerAdapter(fm) {
        override fun getPageTitle(position: Int): CharSequence? {
            // Titles exist only for positions 0 and 1; any other position gets an empty title.
            return when (position) {
                0 -> App.getContext().getString(R.string.key_downloading)
                1 -> App.getContext().getString(R.string.key_downloaded)
                else -> ""
            }
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

        override fun getCount(): Int {
            return mFragments.size
        }
    }
}
