/*
 * Lists the files in the album and video folders, newest first, and lets the user open or delete
 * them. refresh rebuilds the whole list from disk. It runs after the first load, each time the
 * fragment is shown again, and after a delete. A tap goes to open, which passes a FileProvider URI
 * to a viewer, and a long press goes to confirmDelete.
 */
package com.taltalia.eye.lfm.ui.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.qing.mvpart.mvp.IPresenter
import com.taltalia.common.base.App
import com.taltalia.core.R
import com.taltalia.core.export.RouterService
import com.taltalia.eye.lfm.databinding.LfmFragmentFileListBinding
import com.taltalia.eye.lfm.ui.adapter.FileListAdapter
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseFragment
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import java.io.File

/**
 * The album: the snapshots and recordings the app saved, newest first. A tap opens the file in
 * another app, a long press deletes it once confirmed.
 */
@Route(path = "/lfm/fileList")
class FileListFragment : TitlebarBaseFragment<LfmFragmentFileListBinding, IPresenter>() {

    private val adapter = FileListAdapter()

    override fun createPresenter(): IPresenter = SimpleIPresenter

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup): LfmFragmentFileListBinding =
        LfmFragmentFileListBinding.inflate(inflater, container, false)

    override fun initView(savedInstanceState: Bundle?) {
        // The back arrow switches the main screen to the config page instead of closing the
        // fragment.
        setTitlebar(getString(R.string.main_menu_album), R.drawable.publico_selector_btn_back) {
            RouterService.Main { it.switchFunction(AppVariate.fragmentTagConfig) }
        }
        binding?.rvList?.let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
    }

    override fun setListener() {
        adapter.setOnItemClickListener { _, _, position -> adapter.getItem(position)?.let { open(it) } }
        adapter.setOnItemLongClickListener { _, _, position ->
            adapter.getItem(position)?.let { confirmDelete(it) }
            // Returning true consumes the long press, so it does not also count as a tap.
            true
        }
    }

    override fun processLogic() = refresh()

    /**
     * The main screen hides and shows its pages: files saved meanwhile show when the page comes
     * back.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) refresh()
    }

    private fun refresh() {
        // Files from the album folder are marked as snapshots and files from the video folder as
        // recordings. A missing or unreadable folder makes listFiles return null, which is taken
        // as empty, and subfolders are skipped. For example, two snapshots and one recording give
        // three items, with the most recently modified first.
        val items = listOf(AppVariate.getAlbumPath() to false, AppVariate.getVideoPath() to true)
            .flatMap { (path, isVideo) ->
                (File(path).listFiles() ?: emptyArray()).filter { it.isFile }.map { FileListAdapter.Item(it, isVideo) }
            }
            .sortedByDescending { it.file.lastModified() }
        adapter.setNewData(items.toMutableList())
        binding?.apply {
            rvList.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
            tvNothing.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * As the download list opens its files: a FileProvider content URI, with read and write
     * grants, handed to whatever app views pictures or plays video.
     */
    private fun open(item: FileListAdapter.Item) {
        // getUriForFile throws when no provider with this authority covers the file's folder.
        val uri = FileProvider.getUriForFile(App.context, App.instances.applicationId + ".file_provider", item.file)
        startActivity(Intent(Intent.ACTION_VIEW).apply {
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            setDataAndType(uri, if (item.isVideo) "video/*" else "image/*")
        })
    }

    private fun confirmDelete(item: FileListAdapter.Item) {
        // Without an attached context no dialog is shown, and the file stays.
        context?.run {
            MyDialog2(this).apply {
                setMessage(R.string.lfm_delete_file)
                setPositiveClickListener(R.string.ok) {
                    dismiss()
                    // The toast reports whether File.delete succeeded, and the list is rebuilt
                    // either way.
                    toast(if (item.file.delete()) R.string.key_file_deleted else R.string.delete_failed)
                    refresh()
                }
                setNegativeClickListener(R.string.cancel) { dismiss() }
                show()
            }
        }
    }
}
