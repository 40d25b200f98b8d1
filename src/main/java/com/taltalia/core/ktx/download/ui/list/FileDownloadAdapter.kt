/*
 * Binds download tasks into RecyclerView rows, newest list entry first, plus one trailing empty
 * row. A bind fills name, time and progress, then showDownloadStatus picks the status text, icon,
 * click action and visible controls from downloadStatus. Each bind also gives the task a transfer
 * listener, so later events redraw the same row without a new bind. Taps go to the
 * OnCallFunctionListener passed in; the adapter itself never starts, stops or deletes anything.
 */
package com.taltalia.core.ktx.download.ui.list

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.common.base.singleClick
import com.taltalia.core.R
import com.taltalia.core.databinding.ItemFileDownloadBinding
import com.taltalia.eye.publico.entity.download.IDownloadTask
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import java.io.File

class FileDownloadAdapter(
    val list: List<IDownloadTask>,
    val listener: OnCallFunctionListener
) : RecyclerView.Adapter<FileDownloadAdapter.ViewHolder>() {

    /**
     * One extra row past the end of the list is always counted, and onBindViewHolder renders it
     * empty. Example: 3 tasks give 4 rows, and position 3 is the blank one.
     */
    override fun getItemCount(): Int {
        return list.size + 1   //把最后一个item设置为透明布局
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Hiding clBackground blanks the extra row, and returning before the lookup keeps list[-1]
        // from being read for it.
        if (position == list.size) { //把最后一个item设置为透明布局
            holder.binding.clBackground.visibility = View.GONE
            return
        }
        holder.binding.clBackground.visibility = View.VISIBLE
        // Rows run in reverse list order: with 3 tasks, position 0 shows list[2] and position 2
        // shows list[0].
        val task = list[list.size - 1 - position]
        holder.task = task
        val binding = holder.binding
        // info must hold at least one '(' or infoArr[1] fails; the part before it is the name, the
        // part after is shown with the '(' put back, and any text after a second '(' is dropped.
        val infoArr = task.info.split("(")
        binding.tvName.text = infoArr[0]
        binding.tvStartTime.text = "(${infoArr[1]}"
        binding.ivDelete.singleClick(800) {
            listener.onDelete(task)
        }
        showProgress(binding, task.progress, task.maxProgress)
        // Only status 3 splits info into name and start time; every other status shows the whole
        // info string as the name and hides the time.
        if (holder.task!!.downloadStatus == 3) {
            binding.tvName.text = infoArr[0]
            binding.tvStartTime.text = "(${infoArr[1]}"
            binding.tvStartTime.visibility = View.VISIBLE
        } else {
            binding.tvName.text = task.info
            binding.tvStartTime.visibility = View.GONE
        }

        showDownloadStatus(binding, task)

        // The listener captures this row's binding, so start, stop, success and failure redraw its
        // status and progress events move its bar without another bind; onViewRecycled clears it
        // again.
        task.setFileTransListener(object : IDownloadTask.TransListener {
            override fun onStart() {
                showDownloadStatus(binding, task)
            }

            override fun onProgress(progress: Int, totalValue: Int) {
                showProgress(binding, progress, totalValue)
            }

            override fun onTransBitrate(bitrate: Int) {

            }

            override fun onStop() {
                showDownloadStatus(binding, task)
            }

            override fun onSuccess() {
                showDownloadStatus(binding, task)
            }

            override fun onFail(code: Int) {
                showDownloadStatus(binding, task)
            }

        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemFileDownloadBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * Clearing the listener once the row is recycled stops task callbacks from writing into a row
     * that is reused. A row only scrolled off keeps it: it comes back without being bound again.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        holder.task?.setFileTransListener(null)
        holder.task = null
    }

    @SuppressLint("SetTextI18n")
    private fun showDownloadStatus(binding: ItemFileDownloadBinding, task: IDownloadTask) {
        // Two passes over the status: the first sets the text and the second sets the icon, click
        // action and visibility. Status 3 sets no text in the first pass, and a status outside 0
        // to 4 changes nothing, so the row keeps what an earlier bind left.
        val status = task.downloadStatus
        val failCode = task.failCode
        when (status) {
            0 -> {
                binding.tvStatus.setText(R.string.key_wait_to_download)
            }
            1 -> {
                binding.tvStatus.setText(R.string.key_downloading)
            }
            2 -> {
                binding.tvStatus.setText(R.string.key_stopping)
            }
            4 -> {
                // A failed task shows the fail text followed, in brackets, by the SDK result for
                // failCode.
                val errorMsg = "${binding.tvStatus.context.getString(R.string.key_fail)} (${QvSdkErrorUtil.getSdkResult(failCode)})"
                binding.tvStatus.text = errorMsg
            }
        }

        when (status) {
            // Waiting or running rows call onDownload with false, while stopped or failed rows
            // call it with true.
            0, 1 -> {
                binding.ivDownload.setImageResource(R.drawable.selector_download_stop)
                binding.ivDownload.singleClick(800) {
                    listener.onDownload(task, false)
                }
                setViewVisibility(binding, true, true, true, false, false)
            }
            2, 4 -> {
                binding.ivDownload.setImageResource(R.drawable.selector_download2)
                binding.ivDownload.singleClick(800) {
                    listener.onDownload(task, true)
                }
                setViewVisibility(binding, true, true, true, false, false)
            }
            3 -> {
                // A finished task is playable only while its file is still on disk. Once the file
                // is gone, the download icon turns INVISIBLE and keeps its space, and only the
                // deleted text shows.
                if (File(task.filePath).exists()) {
                    binding.ivDownload.setImageResource(R.drawable.selector_download_play)
                    binding.ivDownload.singleClick(800) {
                        listener.onPlay(task)
                    }
                    binding.ivSave.singleClick(800) {
                        listener.onSave(task)
                    }
                    binding.ivShare.singleClick(800) {
                        listener.onShare(task)
                    }
                    setViewVisibility(binding, true, false, false, true, true)
                } else {
                    binding.tvStatus.setText(R.string.key_file_deleted)
                    setViewVisibility(binding, false, false, true, false, false)
                }
            }
        }
    }

    /**
     * pbVisibility drives both the bar and its percent label; only ivDownload uses INVISIBLE, so
     * its slot stays reserved while the other views collapse.
     */
    private fun setViewVisibility(binding: ItemFileDownloadBinding, ivDownloadVisibility: Boolean, pbVisibility: Boolean, tvStatusVisibility: Boolean, ivSaveVisibility: Boolean, ivShareVisibility: Boolean) {
        binding.ivDownload.visibility = if (ivDownloadVisibility) { View.VISIBLE } else { View.INVISIBLE }
        binding.pbDownload.visibility = if (pbVisibility) { View.VISIBLE } else { View.GONE }
        binding.tvProgress.visibility = if (pbVisibility) { View.VISIBLE } else { View.GONE }
        binding.tvStatus.visibility = if (tvStatusVisibility) { View.VISIBLE } else { View.GONE }
        binding.ivSave.visibility = if (ivSaveVisibility) { View.VISIBLE } else { View.GONE }
        binding.ivShare.visibility = if (ivShareVisibility) { View.VISIBLE } else { View.GONE }
    }

    @SuppressLint("SetTextI18n")
    private fun showProgress(binding: ItemFileDownloadBinding, progress: Int, totalValue: Int) {
        // max is written before progress because ProgressBar clamps progress to the current max,
        // and it is rewritten only when the total changes.
        if (binding.pbDownload.max != totalValue) {
            binding.pbDownload.max = totalValue
        }
        binding.pbDownload.progress = progress
        binding.tvProgress.text = "$progress%"
    }

    private fun setTvNameShowCenter(binding: ItemFileDownloadBinding, show: Boolean) {
        val oldShow = (binding.tvName.getTag(R.id.tv_name) as? Boolean) ?: false
        if (show == oldShow) return
        binding.tvName.setTag(R.id.tv_name, show)
        val layoutParams = binding.tvName.layoutParams as ConstraintLayout.LayoutParams
        if (show) {
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        } else {
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
        }
        binding.tvName.layoutParams = layoutParams
    }

    data class ViewHolder(val binding: ItemFileDownloadBinding, var task: IDownloadTask? = null): RecyclerView.ViewHolder(binding.root)

    interface OnCallFunctionListener {
        fun onDownload(task: IDownloadTask, flag: Boolean)
        fun onPlay(task: IDownloadTask)
        fun onSave(task: IDownloadTask)
        fun onShare(task: IDownloadTask)
        fun onDelete(task: IDownloadTask)
    }
}
