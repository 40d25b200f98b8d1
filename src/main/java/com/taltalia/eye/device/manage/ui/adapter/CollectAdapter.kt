/*
 * Shows the favorite groups held in DeviceManager's shared favorite list as RecyclerView rows,
 * each with the group name and thumbnails of its channels. How a row is drawn depends on how many
 * channels the group has: none, one, or several. One PopupWindow is built once and shared by all
 * rows. Tapping a row's more icon stores that row's position in mPos, and the popup's edit, top
 * and delete actions all act on mPos. The secondary constructor must be used, because only it sets
 * mContext and builds the popup.
 */
package com.taltalia.eye.device.manage.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.core.widget.PopupWindowCompat
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.databinding.DmFavoriteItemViewBinding
import com.taltalia.eye.device.manage.databinding.PopScannerFavoriteBinding
import com.taltalia.eye.publico.database.AppDatabase
import com.taltalia.eye.publico.entity.Favorites
import com.taltalia.eye.publico.entity.FavoritesChannel
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.ImageLoaderUtils
import com.taltalia.eye.publico.util.SDCardUtils
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import java.io.File

class CollectAdapter() : RecyclerView.Adapter<CollectAdapter.CollectViewHolder>() {
    private lateinit var mContext: Activity
    /**
     * Position of the row whose more menu was opened last; every popup action reads it.
     */
    private var mPos: Int = 0
    /**
     * A single instance reused for every row; initPopWindow sets its content once.
     */
    private val popupWindow: PopupWindow = PopupWindow()

    private var onItemClickListener: OnItemClickListener? = null
    class CollectViewHolder(
        val binding: DmFavoriteItemViewBinding
    ) : RecyclerView.ViewHolder(binding.root)
    /**
     * Host callbacks; delete takes no position because the adapter has already removed the item
     * before calling it.
     */
    interface OnItemClickListener {
        fun toPreview(position: Int)
        fun toTop(position: Int)
        fun edit(position: Int)
        fun delete()
    }

    /**
     * mContext is assigned first because initPopWindow inflates the popup with it.
     */
    constructor(context: Activity): this() {
        mContext = context
        initPopWindow()
    }

    /**
     * The thumbnail key is the uid and channel number joined by an underscore, e.g. uid "abc" and
     * channel 2 give "abc_2".
     */
    private fun getFilePath(channel: FavoritesChannel): String {
        return SDCardUtils.getSdCardThumbnailPath("${channel.uid}_${channel.channelNo}")
    }

    private fun initPopWindow() {
        val popBinding = PopScannerFavoriteBinding.inflate(LayoutInflater.from(mContext))
        popupWindow.apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            // Focusable and outside-touchable with a background drawable, so a tap outside or the
            // back key dismisses the popup.
            isFocusable = true
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            contentView = popBinding.root
        }
        popBinding.tvEdit.setOnClickListener {
            onItemClickListener?.edit(mPos)
            popupWindow.dismiss()
        }
        popBinding.ivCollectTopping.setOnClickListener {
            // Row 0 is already first, so topping is skipped there, but the popup still closes.
            if (mPos != 0) {
                onItemClickListener?.toTop(mPos)
            }
            popupWindow.dismiss()
        }
        popBinding.tvDelete.setOnClickListener {
            // Dismissing here fires the listener from showPopup, which restores window alpha
            // before the dialog appears.
            popupWindow.dismiss()
            val dialog = MyDialog2(mContext)
            dialog.setMessage(R.string.resure_delete)
            dialog.setPositiveClickListener(R.string.general_confirm) {
                // The database and map removals read the entry at mPos before removeAt shifts the
                // list; reversing the order would target the next group.
                AppDatabase.deleteFavoriteData(DeviceManager.getFavoriteList()[mPos] as Favorites)
                DeviceManager.getFavoriteMap().remove(
                    (DeviceManager.getFavoriteList()[mPos] as Favorites).favoritesName
                )
                DeviceManager.getFavoriteList().removeAt(mPos)
                // Only this row is notified, so later rows move up by one; the more click reads
                // adapterPosition for this reason.
                notifyItemRemoved(mPos)
                onItemClickListener?.delete()
                dialog.dismiss()
            }
            dialog.setNegativeClickListener(R.string.cancel) {
                dialog.dismiss()
            }
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }
    }

    /**
     * Fills the four grid slots from the first four channels; index 4 and above match no branch
     * and are ignored. A missing file leaves the placeholder set in onBindViewHolder.
     */
    private fun loadPic(list: List<FavoritesChannel>, holder: CollectViewHolder) {
        for (j in list.indices) {
            val filePath = getFilePath(list[j])
            if (File(filePath).exists()) {
                when(j) {
                    0-> {
                        holder.binding.ivPicOne.scaleType = ImageView.ScaleType.FIT_XY
                        ImageLoaderUtils.loadImageSmall(mContext, filePath, holder.binding.ivPicOne)
                    }
                    1-> {
                        holder.binding.ivPicTwo.scaleType = ImageView.ScaleType.FIT_XY
                        ImageLoaderUtils.loadImageSmall(mContext, filePath, holder.binding.ivPicTwo)
                    }
                    2-> {
                        holder.binding.ivPicThree.scaleType = ImageView.ScaleType.FIT_XY
                        ImageLoaderUtils.loadImageSmall(mContext, filePath, holder.binding.ivPicThree)
                    }
                    3-> {
                        holder.binding.ivPicFour.scaleType = ImageView.ScaleType.FIT_XY
                        ImageLoaderUtils.loadImageSmall(mContext, filePath, holder.binding.ivPicFour)
                    }
                }
            }
        }
    }

    private fun showPopup(view: ImageView) {
        popupWindow.contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // Puts the popup's right edge 90 px left of the anchor's right edge, e.g. anchor 60 wide
        // and popup 200 wide give -230.
        val xOff = view.width - popupWindow.contentView.measuredWidth - 90

        // 弹出时将当前窗口调为半透明
        val window: Window? = mContext.window
        val layoutParams: WindowManager.LayoutParams? = window?.attributes
        // Dims the activity window to half alpha while the popup is shown.
        layoutParams?.alpha = 0.5f
        window?.attributes = layoutParams

        // 当 PopupWindow 关闭时，恢复窗口透明度
        val finalParam = layoutParams
        // Replaced on every show; it restores full alpha on the same params object that was
        // dimmed.
        popupWindow.setOnDismissListener {
            finalParam?.alpha = 1f
            window?.attributes = finalParam
        }

        val dm = DisplayMetrics()
        mContext.windowManager.defaultDisplay.getMetrics(dm)
        val screenHeight = dm.heightPixels
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // Screen y coordinate of the anchor's bottom edge, compared with the screen height below.
        val bottomY = location[1] + view.height
        val popupHeight = popupWindow.contentView.measuredHeight

        // If the popup would run past the screen bottom, it opens above the anchor: the y offset
        // -view.height - popupHeight puts its bottom at the anchor's top. E.g. bottom 1800, popup
        // 300 and screen 1920 give 2100 > 1920, so it shows above.
        if (bottomY + popupHeight > screenHeight) {
            // 显示在 view 的上方
            PopupWindowCompat.showAsDropDown(popupWindow, view, xOff, -view.height - popupWindow.contentView.measuredHeight, Gravity.START)
        } else {
            // 显示在 view 的下方
            PopupWindowCompat.showAsDropDown(popupWindow, view, xOff, 0, Gravity.START)
        }
    }

    /**
     * Closes the shared popup, which also runs the alpha-restoring listener if one has been set.
     */
    fun dismissPopup() {
        popupWindow.dismiss()
    }

    override fun getItemCount(): Int {
        // Read live from DeviceManager, so list changes made elsewhere need a matching notify
        // call.
        return DeviceManager.getFavoriteList().size
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * Each branch sets the visibility of all six image views, because a recycled holder may carry
     * state from a group of another size.
     */
    override fun onBindViewHolder(holder: CollectViewHolder, @SuppressLint("RecyclerView") i: Int) {
        val favoriteBean = DeviceManager.getFavoriteList()[i] as Favorites
        holder.binding.tvFavoriteName.text = favoriteBean.favoritesName
        // 显示不同的view
        if (favoriteBean.favoriteChannelList.size == 0) {
            holder.binding.ivPicEmpty.visibility = View.VISIBLE
            holder.binding.ivPicOnly.visibility = View.GONE
            holder.binding.ivPicOne.visibility = View.GONE
            holder.binding.ivPicTwo.visibility = View.GONE
            holder.binding.ivPicThree.visibility = View.GONE
            holder.binding.ivPicFour.visibility = View.GONE
        }else if(favoriteBean.favoriteChannelList.size == 1) {
            holder.binding.ivPicOnly.visibility = View.VISIBLE
            holder.binding.ivPicEmpty.visibility = View.GONE
            holder.binding.ivPicOne.visibility = View.GONE
            holder.binding.ivPicTwo.visibility = View.GONE
            holder.binding.ivPicThree.visibility = View.GONE
            holder.binding.ivPicFour.visibility = View.GONE
            // Shows a default icon centered first; it is replaced only when a thumbnail file
            // exists.
            holder.binding.ivPicOnly.scaleType = ImageView.ScaleType.CENTER
            holder.binding.ivPicOnly.setImageResource(R.drawable.icon_login_no)
            val filePath = getFilePath(favoriteBean.favoriteChannelList[0])
            if (File(filePath).exists()) {
                holder.binding.ivPicOnly.scaleType = ImageView.ScaleType.FIT_XY
                ImageLoaderUtils.loadImage(mContext, filePath, holder.binding.ivPicOnly)
            }
        }else {
            holder.binding.ivPicOnly.visibility = View.GONE
            holder.binding.ivPicEmpty.visibility = View.GONE
            holder.binding.ivPicOne.visibility = View.VISIBLE
            holder.binding.ivPicTwo.visibility = View.VISIBLE
            holder.binding.ivPicThree.visibility = View.VISIBLE
            holder.binding.ivPicFour.visibility = View.VISIBLE
            // Placeholders are reset on all four slots before loadPic, so slots without a channel
            // or file show the default picture.
            holder.binding.ivPicOne.scaleType = ImageView.ScaleType.CENTER
            holder.binding.ivPicOne.setImageResource(R.drawable.alarm_small_picture)
            holder.binding.ivPicTwo.scaleType = ImageView.ScaleType.CENTER
            holder.binding.ivPicTwo.setImageResource(R.drawable.alarm_small_picture)
            holder.binding.ivPicThree.scaleType = ImageView.ScaleType.CENTER
            holder.binding.ivPicThree.setImageResource(R.drawable.alarm_small_picture)
            holder.binding.ivPicFour.scaleType = ImageView.ScaleType.CENTER
            holder.binding.ivPicFour.setImageResource(R.drawable.alarm_small_picture)
            loadPic(favoriteBean.favoriteChannelList, holder)
        }

        // Uses the position i and the group captured at bind time: an empty group opens edit, any
        // other opens preview.
        holder.binding.clView.setOnClickListener {
            if (favoriteBean.favoriteChannelList.isEmpty()) {
                //当该分组暂无设备时，此处点击进行编辑
                onItemClickListener?.edit(i)
            } else {
                //否则进行预览
                onItemClickListener?.toPreview(i)
            }
        }

        holder.binding.ivMore.setOnClickListener {
            // Reads the position at click time rather than i, and ignores the click when it is
            // NO_POSITION, e.g. during a removal animation.
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            mPos = pos
            showPopup(holder.binding.ivMore)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): CollectViewHolder {
        // Inflated against the parent without attaching, so RecyclerView supplies the layout
        // params.
        val binding = DmFavoriteItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CollectViewHolder(binding)
    }
}
