package com.taltalia.eye.lfm.ui.adapter

import android.app.Activity
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.core.R
import com.taltalia.eye.publico.util.ImageLoaderUtils
import com.taltalia.qvlib.util.QvDateUtil
import java.io.File
import java.util.Date

/**
 * One row a saved file: a snapshot shows itself as its thumbnail, a recording a plain tile; the
 * name and the time it was saved.
 */
class FileListAdapter : BaseQuickAdapter<FileListAdapter.Item, BaseViewHolder>(R.layout.lfm_item_file) {

    class Item(val file: File, val isVideo: Boolean)

    override fun convert(helper: BaseViewHolder, item: Item) {
        val kind = mContext.getString(if (item.isVideo) R.string.lfm_recording else R.string.lfm_snapshot)
        helper.setText(R.id.tv_name, item.file.name)
        helper.setText(R.id.tv_time, kind + "  " + QvDateUtil.date2Str(Date(item.file.lastModified())))
        val thumb = helper.getView<ImageView>(R.id.iv_thumb)
        if (item.isVideo) {
            thumb.setImageResource(R.drawable.lfm_shape_video)
        } else {
            ImageLoaderUtils.loadImageSmall(mContext as? Activity, item.file.absolutePath, thumb)
        }
    }
}
