/*
 * Shows the stored favourites and, for the chosen one, a paged grid of its channels, with the
 * presenter deciding which is on show. The device list is queried first, and its answer is handed
 * back to the presenter. The presenter then calls showSelectFavoriteModeView or
 * showSelectChannelModeView to flip between the favourite list and the grid. backToPreview ends
 * the activity with a result that lists the chosen channels as ChannelCards under selectedDevices;
 * a tapped grid channel goes there with code 201.
 */
package com.taltalia.eye.play.ui.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.common.base.setClickEvent
import com.taltalia.eye.device.manage.entity.card.ChannelCard
import com.taltalia.eye.play.R
import com.taltalia.eye.play.common.PlayVariate
import com.taltalia.eye.play.databinding.PlayActivitySelectFavoriteChannelBinding
import com.taltalia.eye.play.entity.pagedchannelgrid.ChannelItem
import com.taltalia.eye.play.ui.adapter.FavoriteAdapter
import com.taltalia.eye.play.ui.adapter.PagedChannelGridAdapter
import com.taltalia.eye.play.ui.contract.SelectFavoriteChannelContract
import com.taltalia.eye.play.ui.model.SelectFavoriteChannelModel
import com.taltalia.eye.play.ui.presenter.SelectFavoriteChannelPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.Favorites
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.util.DialogUtils
import java.lang.ref.WeakReference

/**
 * The live view's favourites: a favourite is tapped to see its channels (a long press plays all of
 * them); a channel is tapped to play it in the selected window.
 */
class SelectFavoriteChannelActivity : TitlebarBaseActivity<PlayActivitySelectFavoriteChannelBinding, SelectFavoriteChannelPresenter>(),
    SelectFavoriteChannelContract.View {

    /**
     * Starts empty; showSelectFavoriteModeView replaces its data with a copy of each new list.
     */
    private val favoriteAdapter = FavoriteAdapter(ArrayList())
    private var channelItems: List<ChannelItem> = ArrayList()

    override fun createPresenter(): SelectFavoriteChannelPresenter =
        SelectFavoriteChannelPresenter(SelectFavoriteChannelModel(), this)

    override fun getViewBinding(): PlayActivitySelectFavoriteChannelBinding =
        PlayActivitySelectFavoriteChannelBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.device_favorite))
        binding.rvFavorite.layoutManager = LinearLayoutManager(this)
        binding.rvFavorite.adapter = favoriteAdapter
        // The presenter gets the window and player kept in PlayVariate, the same pair the channel
        // grid's adapter is built with.
        p.initData(PlayVariate.playWindow, PlayVariate.videoPlayer, true)
    }

    override fun setListener() {
        favoriteAdapter.setOnItemClickListener { _, _, position ->
            p.switchSelectFavorite(favoriteAdapter.getItem(position))
        }
        // Returning true consumes the long press; a position that holds no favourite does nothing.
        favoriteAdapter.setOnItemLongClickListener { _, _, position ->
            favoriteAdapter.getItem(position)?.let { p.quickPreviewFavorite(it) }
            true
        }
        binding.gvChannels.setOnItemClickListener { _, pageNo, pagePosition, _ ->
            val adapter = binding.gvChannels.tag as? PagedChannelGridAdapter ?: return@setOnItemClickListener
            val item = adapter.getItemAt(pageNo, pagePosition) ?: return@setOnItemClickListener
            // Result code 201 carries only the tapped channel.
            backToPreview(201, listOf(item.channel))
        }
        setClickEvent(binding.tvFavoriteName, binding.tvAddFavorite) {
            when (it) {
                // The name bar only opens the favourite list; tapped while the list is already on
                // show, it does nothing.
                binding.tvFavoriteName -> if (!p.isSelectFavoriteMode()) p.switchSelectMode()
                binding.tvAddFavorite -> p.checkAllowAddFavorite()
            }
        }
    }

    override fun processLogic() {
        // The device query comes first; its answer reaches showQueryDeviceListSucceedView, which
        // hands it to the presenter.
        p.queryDeviceList(false)
    }

    override fun showQueryDeviceListSucceedView(devices: List<Device>) {
        p.applyDeviceListChange(devices)
    }

    override fun showCurrentFavoriteName(favoriteName: String?) {
        // When there is no favourite name, the empty-favourite text is shown.
        binding.tvFavoriteName.text = favoriteName ?: getString(R.string.play_favorite_empty)
    }

    override fun showSelectFavoriteModeView(currentFavorite: Favorites?, favoriteList: List<Favorites>) {
        binding.tvFavoriteName.text = getString(R.string.device_favorite)
        binding.rvFavorite.visibility = View.VISIBLE
        binding.gvChannels.visibility = View.GONE
        favoriteAdapter.setNewData(ArrayList(favoriteList))
    }

    override fun showSelectChannelModeView(currentFavorite: Favorites?, channelItemList: List<ChannelItem>) {
        binding.rvFavorite.visibility = View.GONE
        binding.gvChannels.visibility = View.VISIBLE
        // Channels whose device is no longer listed come back from the model without a channel,
        // and they are left out of the grid.
        channelItems = channelItemList.filter { it.channel != null }
        val adapter = PagedChannelGridAdapter(this, PlayVariate.playWindow, PlayVariate.videoPlayer, null, channelItems)
        // The grid's click listener reads the adapter from this tag.
        binding.gvChannels.tag = adapter
        binding.gvChannels.setAdapter(adapter)
    }

    override fun showAddFavoriteDialog() {
        // A confirmed name goes to the presenter's addFavorite; cancelling does nothing.
        DialogUtils.showCollectDialog(WeakReference<Activity>(this), { name -> p.addFavorite(name) }, { })
    }

    override fun backToPreview(resultCode: Int, channelList: List<SubChannel>) {
        // Each channel is wrapped as a ChannelCard in a parcelable list under selectedDevices;
        // finish then returns it with the result code.
        val cards = ArrayList<ChannelCard>(channelList.size)
        channelList.forEach { cards.add(ChannelCard(it)) }
        setResult(resultCode, Intent().putParcelableArrayListExtra("selectedDevices", cards))
        finish()
    }
}
