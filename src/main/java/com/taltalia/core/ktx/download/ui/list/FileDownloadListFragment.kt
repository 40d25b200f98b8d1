/*
 * Shows one of two download lists, picked by an int argument set through newInstance: tasks in
 * progress or finished tasks. initView reads that argument, builds the adapter over the matching
 * list from FileDownloadViewModel, and sends the adapter's delete, start/stop, play, save and
 * share callbacks back to the view model. startObserve watches the count LiveData for the same
 * list type. On each change it redraws the rows and switches between the list and the empty
 * placeholder.
 */
package com.taltalia.core.ktx.download.ui.list

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.common.base.App
import com.taltalia.core.R
import com.taltalia.core.databinding.FragmentDownloadListBinding
import com.taltalia.core.export.RouterService
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.entity.download.IDownloadTask
import com.taltalia.eye.publico.ktx.mvvm.BaseVMFragment
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

class FileDownloadListFragment : BaseVMFragment<FragmentDownloadListBinding>() {

    /**
     * Koin supplies this view model together with its repository.
     */
    private val viewModel by viewModel<FileDownloadViewModel>()
    /**
     * Stays null until initView runs; showListStatus treats a null adapter the same as an empty
     * list.
     */
    private var adapter: FileDownloadAdapter? = null
    /**
     * startObserve reads this field, so it sees the argument's value only after initView has set
     * it; until then it is TYPE_DOWNLOADING.
     */
    private var type = TYPE_DOWNLOADING

    override fun initView(bundle: Bundle?) {
        // A missing arguments bundle or a missing key both fall back to TYPE_DOWNLOADING.
        type = arguments?.getInt(INTENT_TYPE, TYPE_DOWNLOADING) ?: TYPE_DOWNLOADING
        // Only TYPE_DOWNLOADING selects the in-progress list; any other value, for example 1 or 5,
        // gets the finished list, while startObserve registers an observer only for 0 and 1.
        adapter = FileDownloadAdapter(
            if (type == TYPE_DOWNLOADING) viewModel.getDownloadingList() else viewModel.getDownloadedList(),
            object : FileDownloadAdapter.OnCallFunctionListener {
                // Deletion happens only from the dialog's positive button; with no context the
                // dialog is never shown and nothing is deleted.
                override fun onDelete(task: IDownloadTask) {
                    context?.run {
                        MyDialog2(this).apply {
                            setMessage(R.string.resure_delete)
                            setPositiveClickListener(R.string.ok) {
                                dismiss()
                                viewModel.deleteDownload(task)
                            }
                            setNegativeClickListener(R.string.cancel) { dismiss() }
                            show()
                        }
                    }
                }

                // The adapter decides the direction: true starts or resumes the task, false pauses
                // it.
                override fun onDownload(task: IDownloadTask, start: Boolean) {
                    if (start) viewModel.startDownload(task)
                    else viewModel.stopDownload(task)
                }

                override fun onPlay(task: IDownloadTask) {
                    // With the flag on, playback goes to the in-app player through RouterService;
                    // otherwise the file goes to any app that views video.
                    if (AppConfig.IS_SUPPORT_VIDEO_PLAYBACK_SWITCH) {
                        RouterService.LocalFileManage {
                            it.playVideo(context, task.filePath, task.info)
                        }
                    } else {
                        val it = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Intent(Intent.ACTION_VIEW).apply {
                                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                                setDataAndType(
                                    FileProvider.getUriForFile(
                                        App.context,
                                        App.instances.applicationId + ".file_provider",
                                        File(task.filePath)
                                    ), "video/*"
                                )
                            }
                        } else {
                            Intent(Intent.ACTION_VIEW).apply {
                                setDataAndType(Uri.fromFile(File(task.filePath)), "video/*")
                            }
                        }
                        startActivity(it)
                    }
                }

                override fun onSave(task: IDownloadTask) {
                    context?.run {
                        viewModel.saveDownload(task)
                    }
                }

                override fun onShare(task: IDownloadTask) {
                    viewModel.shareDownload(task)
                }

            }
        )
        binding?.apply {
            rvList.adapter = adapter
            rvList.layoutManager = LinearLayoutManager(context)
            // Refresh only redraws rows from the current list and stops the spinner at once; it
            // loads no new data and leaves the empty-state views unchanged.
            srlMain.setOnRefreshListener {
                adapter?.notifyDataSetChanged()
                srlMain.isRefreshing = false
            }

        }
        // Sets the first visibility state before any count change arrives.
        showListStatus()
    }

    /**
     * 下载数据为空，则显示提示图片。
     */
    private fun showListStatus() {
        binding?.also {
            val list = adapter?.list
            // An empty list also hides the swipe layout, so pull-to-refresh is unavailable until
            // an observer update shows the list again.
            if (adapter == null || list.isNullOrEmpty()) {
                it.llNothing.visibility = View.VISIBLE
                it.srlMain.visibility = View.GONE
            } else {
                it.llNothing.visibility = View.GONE
                it.srlMain.visibility = View.VISIBLE
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun startObserve(): KtxBaseViewModel {
        // The emitted count value is ignored; each emission only triggers a redraw and an
        // empty-state check, tied to this fragment's lifecycle.
        when (type) {
            TYPE_DOWNLOADING -> {
                viewModel.getDownloadingCountChange().observe(this) {
                    adapter?.notifyDataSetChanged()
                    showListStatus()
                }
            }

            TYPE_DOWNLOADED -> {
                viewModel.getDownloadedCountChange().observe(this) {
                    adapter?.notifyDataSetChanged()
                    showListStatus()
                }
            }
        }
        return viewModel
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDownloadListBinding {
        return FragmentDownloadListBinding.inflate(inflater, container, false)
    }

    companion object {
        private const val INTENT_TYPE = "intent_type"
        const val TYPE_DOWNLOADING = 0
        const val TYPE_DOWNLOADED = 1
        /**
         * Stores the type in arguments, where initView reads it back.
         */
        fun newInstance(type: Int) = FileDownloadListFragment().apply {
            arguments = Bundle().also { it.putInt(INTENT_TYPE, type) }
        }
    }

    /**
     * With active downloads it asks first, then pauses each one before finishing the activity;
     * with none it finishes at once; with no context it does nothing.
     */
    fun stopDownLoad() {
        context?.also { context ->
            if (viewModel.getDownloadingList().isNotEmpty()) { //有任务正在下载，则先暂停下载，再销毁Activity
                MyDialog2(context).apply {
                    setTitle(R.string.isExit)
                    setMessage(R.string.key_pause_the_download)
                    setPositiveClickListener(R.string.ok) {
                        // The list is fetched again on each pass instead of being held in a local
                        // copy.
                        for (i in viewModel.getDownloadingList().indices) {
                            viewModel.stopDownload(viewModel.getDownloadingList()[i])
                        }
                        dismiss()
                        activity?.finish()
                    }
                    setNegativeClickListener(R.string.cancel) { dismiss() }
                    show()
                }
            } else { //无任务正在下载，直接销毁Activity
                activity?.finish()
            }
        }
    }
}
