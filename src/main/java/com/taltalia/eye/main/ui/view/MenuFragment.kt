package com.taltalia.eye.main.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.core.export.RouterService
import com.taltalia.eye.main.R
import com.taltalia.eye.main.ui.adapter.MenuAdapter
import com.taltalia.eye.publico.common.AppConst
import com.taltalia.eye.publico.common.AppVariate

/**
 * The function menu of the main screen. It lists the pages whose module is in the app (a page
 * without one keeps the null tag) and switches to them through the main service.
 */
class MenuFragment : Fragment() {

    var menuAdapter: MenuAdapter? = null
        private set

    private fun menuItems(): List<MenuAdapter.MenuItem> = listOf(
        MenuAdapter.MenuItem(AppVariate.fragmentTagPreview, R.string.real_preview_menu),
        MenuAdapter.MenuItem(AppVariate.fragmentTagPlayback, R.string.playback_menu),
        MenuAdapter.MenuItem(AppVariate.fragmentTagDeviceList, R.string.main_menu_devices),
        MenuAdapter.MenuItem(AppVariate.fragmentTagShareList, R.string.main_menu_share),
        MenuAdapter.MenuItem(AppVariate.fragmentTagAlarmList, R.string.alarmmanager_menu),
        MenuAdapter.MenuItem(AppVariate.fragmentTagAlbum, R.string.main_menu_album),
        MenuAdapter.MenuItem(AppVariate.fragmentTagConfig, R.string.key_me)
    ).filter { it.tag != AppConst.FRAGMENT_TAG_NULL }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.main_fragment_menu, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        menuAdapter = MenuAdapter(menuItems()) { item ->
            RouterService.Main { it.switchFunction(item.tag) }
        }
        view.findViewById<RecyclerView>(R.id.rv_menu).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = menuAdapter
        }
    }

    override fun onDestroyView() {
        menuAdapter = null
        super.onDestroyView()
    }

    /**
     * Marks the live-view page as the current one and gives its tag, or null when the app has no
     * live view.
     */
    fun switchPreviewFragment(): String? {
        val tag = AppVariate.fragmentTagPreview
        if (tag == AppConst.FRAGMENT_TAG_NULL) return null
        menuAdapter?.refreshSelectedFragmentTag(tag) ?: MenuAdapter.setSelectedFragmentTag(tag)
        return tag
    }
}
