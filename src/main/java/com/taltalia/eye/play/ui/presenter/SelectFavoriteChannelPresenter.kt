/*
 * Drives a screen for picking favorites, which are named lists of channels, and the channels
 * inside them, toggling between a favorite-list mode and a channel-list mode. Each model call
 * returns an observable whose onCustomNext updates the view. Adding a favorite, deleting a
 * channel, or adding a channel with result 0 reloads the favorites by passing DeviceManager's
 * device list into applyDeviceListChange. That reload refills mFavoriteList, re-resolves the
 * current favorite and redraws whichever mode is active. initData supplies the play window and
 * player, which adding a channel and marking playing channels both need.
 */
package com.taltalia.eye.play.ui.presenter

import android.text.TextUtils

import com.taltalia.eye.device.manage.common.BaseDeviceListPresenter
import com.taltalia.eye.play.R
import com.taltalia.eye.play.entity.PlayWindow
import com.taltalia.eye.play.entity.VideoPlayer
import com.taltalia.eye.play.entity.pagedchannelgrid.ChannelItem
import com.taltalia.eye.play.ui.contract.SelectFavoriteChannelContract
import com.taltalia.eye.publico.base.CustomObserver
import com.taltalia.eye.publico.entity.AppComResult
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.Favorites
import com.taltalia.eye.publico.entity.FavoritesChannel
import com.taltalia.eye.publico.helper.DeviceHelper
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.publico.entity.QvResult

class SelectFavoriteChannelPresenter(model: SelectFavoriteChannelContract.Model, view: SelectFavoriteChannelContract.View) :
    BaseDeviceListPresenter<SelectFavoriteChannelContract.Model, SelectFavoriteChannelContract.View>(model, view)
    ,SelectFavoriteChannelContract.Presenter {

    /**
     * Starts in favorite-list mode; switchSelectMode flips it, and applyDeviceListChange reads it
     * to choose which view to redraw.
     */
    private var isSelectFavoriteMode = true
    /**
     * correctCurrentFavorite re-points this to the reloaded object with the same id, or to the
     * first favorite when it is null or gone, and leaves it null only when the list is empty.
     */
    private var currentFavorite: Favorites? = null
    private var currentDevice: Device? = null
    private val mFavoriteList = ArrayList<Favorites>()
    private var playWindow: PlayWindow? = null
    /**
     * Keyed by favoritesName. It is cleared on each successful reload but refilled only when a
     * current favorite was already set before that reload.
     */
    internal var mFavoriteMap: MutableMap<String, Favorites> = mutableMapOf()
    private var videoPlayer: VideoPlayer? = null
    private var checkZeroChannel: Boolean = false

    override fun addFavorite(favoriteName: String) {
        m?.addFavorite(favoriteName)?.subscribe(object : CustomObserver<Int>(this, isResumed = false, isShowLoading = false) {
            override fun onCustomNext(result: Int) {
                super.onCustomNext(result)
                // The Int result is not inspected, so any emitted value triggers a reload.
                refreshFavoriteData()
            }
        })
    }

    override fun addFavoriteChannel(favorite: Favorites) {
        // Without a play window from initData the call returns with no message.
        playWindow ?: return
        // The channel in the window's current position is the one added; a null player or an empty
        // window yields null and the no-channel message.
        val channel = videoPlayer?.getChannel(playWindow!!.currentPosition)
        if (channel == null) {
            v?.showMessage(R.string.play_add_favorite_no_channel)
        } else {
            m?.addFavoriteChannel(favorite, channel)?.subscribe(object :CustomObserver<Int>(this, false, false){
                override fun onCustomNext(t: Int) {
                    super.onCustomNext(t)
                    v?.run {
                        // 0 reloads and reports success, -17 shows the device_exist message, and
                        // any other code shows the generic failure message.
                        when(t){
                            0 -> {
                                refreshFavoriteData()
                                showMessage(R.string.preview_collect_succeed)
                            }
                            -17 -> showMessage(R.string.device_exist)
                            else -> showMessage(R.string.sdk_err_default_fail)
                        }
                    }
                }
            })
        }
    }

    /**
     * Only a successful result with an attached view changes state; otherwise the old list, map
     * and current favorite are kept.
     */
    override fun applyDeviceListChange(deviceList: List<Device>) {
        m?.queryFavoriteList(deviceList)?.subscribe(object :CustomObserver<QvResult<List<Favorites>>>(this, false, false){
            override fun onCustomNext(result: QvResult<List<Favorites>>) {
                super.onCustomNext(result)
                v?.run {
                    if (result.retSuccess()) {
                        mFavoriteList.clear()
                        mFavoriteMap.clear()
                        mFavoriteList.addAll(result.result)
                        // Must follow the refill because it matches the current favorite against
                        // the new objects and also fills mFavoriteMap.
                        val selectFavorite = correctCurrentFavorite(mFavoriteList)
                        showCurrentFavoriteName(selectFavorite?.favoritesName)
                        if (isSelectFavoriteMode()) {
                            showSelectFavoriteModeView(selectFavorite,mFavoriteList)
                        } else {
                            val list = generateChannelItemList(selectFavorite)
                            showSelectChannelModeView(selectFavorite,list)
                        }
                    }
                }
            }
        })
    }

    override fun checkAllowAddFavorite() {
        m?.queryFavoriteCount()?.subscribe(object : CustomObserver<Int>(this, isResumed = false, isShowLoading = false) {
            override fun onCustomNext(result: Int) {
                super.onCustomNext(result)
                v?.run {
                    // At 100 or more existing favorites the add dialog is blocked; at 99 it still
                    // opens.
                    if (result >= 100) {
                        showMessage(R.string.key_max_number_limit)
                    } else {
                        showAddFavoriteDialog()
                    }
                }
            }
        })
    }

    /**
     * The IoT picture-play check runs first, then the playback-permission check. A message appears
     * only when the view is attached, but false is returned either way, and with both flags false
     * the result is always true.
     */
    override fun checkIfAllowOperation(checkPlayback: Boolean, checkPicPlay: Boolean, device: Device): Boolean {
        if (checkPicPlay && device.isIotDevice) {
            if (isViewAttached) {
                v!!.showMessage(R.string.key_can_no_pic_play)
            }
            return false
        } else if (checkPlayback && !DeviceHelper.checkHasChanelAllowPlayback(device)) {
            if (isViewAttached) {
                v!!.showMessage(R.string.sdk_err_share_no_permission)
            }
            return false
        }
        return true
    }

    override fun deleteFavoriteChannel(favoriteChannel: FavoritesChannel) {
        m?.deleteFavoriteChannel(favoriteChannel)?.subscribe(object :CustomObserver<Int>(this, false, false){
            override fun onCustomNext(t: Int) {
                super.onCustomNext(t)
                refreshFavoriteData()
            }
        })
    }

    override fun getCurrentDevice(): Device? {
        return currentDevice
    }

    override fun getCurrentFavorite(): Favorites? {
        return currentFavorite
    }

    /**
     * The stored references are read later by addFavoriteChannel and generateChannelItemList,
     * which both tolerate null window or player.
     */
    override fun initData(playWindow: PlayWindow?, videoPlayer: VideoPlayer?, checkZeroChannel: Boolean) {
        this.playWindow = playWindow
        this.videoPlayer = videoPlayer
        this.checkZeroChannel = checkZeroChannel
    }

    override fun isSelectFavoriteMode(): Boolean {
        return isSelectFavoriteMode
    }

    override fun queryDeviceList(isForceQuery: Boolean) {
        m?.queryDeviceList(isForceQuery)?.subscribe(object :CustomObserver<AppComResult<List<Device>>>(this, false, false){
            override fun onCustomError(e: Throwable) {
                // Hides the loading indicator so a failed query does not leave it showing.
                super.onCustomError(e)
                v?.hideLoading()
            }

            override fun onCustomNext(result: AppComResult<List<Device>>) {
                super.onCustomNext(result)
                v?.run {
                    // -200011 keeps loading shown and skips the list. Every other code hides it,
                    // -100001 also shows a network error, and any non-null respData is still
                    // shown, so the list can appear alongside that error.
                    when(result.localRet){
                        -200011 -> showLoading()
                        else ->{
                            hideLoading()
                            if (result.localRet == -100001) {
                                showMessage(R.string.net_error)
                            }
                            val deviceList = result.respData
                            deviceList?.let {
                                showQueryDeviceListSucceedView(deviceList)
                            }
                        }
                    }
                }
            }
        })
    }

    override fun quickPreviewFavorite(favorite: Favorites) {
        // The size check reads favoriteChannelList, while the view receives channelList together
        // with the value 200.
        if (favorite.favoriteChannelList.size <= 0) {
            v?.showMessage(R.string.play_favorite_empty)
        } else {
            val channelList = favorite.channelList
            v?.backToPreview(200, channelList)
        }
    }

    override fun refreshFavoriteData() {
        // Uses the device list DeviceManager already holds instead of querying the model.
        val deviceList = DeviceManager.getDeviceList()

        applyDeviceListChange(deviceList)
    }

    override fun setCurrentDevice(device: Device?) {
        currentDevice = device
    }

    override fun setCurrentFavorite(currentFavorite: Favorites?) {
        this.currentFavorite = currentFavorite
    }

    override fun setSelectFavoriteMode(selectFavoriteMode: Boolean) {
        isSelectFavoriteMode = selectFavoriteMode
    }


    /**
     * Null is ignored and an empty favorite is refused with a message. Otherwise the favorite is
     * set before the mode flips, so channel mode is built from it.
     */
    override fun switchSelectFavorite(favorites: Favorites?) {
        if (favorites == null) return

        if (favorites.favoriteChannelList.size <= 0) {
            v?.showMessage(R.string.play_favorite_empty)
            return
        }
        setCurrentFavorite(favorites)
        switchSelectMode()
        v?.showCurrentFavoriteName(favorites.favoritesName)
    }

    override fun switchSelectMode() {
        // Flips first and then draws the new mode; channel mode rebuilds its items each time so
        // the marks follow the player's current state.
        setSelectFavoriteMode(!isSelectFavoriteMode())
        if (isSelectFavoriteMode()) {
            v?.showSelectFavoriteModeView(getCurrentFavorite(), mFavoriteList)
        } else {
            val list = generateChannelItemList(getCurrentFavorite())
            v?.showSelectChannelModeView(getCurrentFavorite(), list)
        }
    }

    private fun correctCurrentFavorite(list: List<Favorites>): Favorites? {
        var correctFavorite: Favorites? = null
        if (currentFavorite != null) {
            var currentFavorite1: Favorites? = null
            for (favorites in list) {
                if (favorites != null) {
                    // Keys come from toString, so a null name maps to "null", and a later entry
                    // with the same name overwrites an earlier one.
                    mFavoriteMap[favorites.favoritesName.toString()] = favorites
                }
                // Matches by id because the reload yields new objects; with current id 5 it picks
                // the new id-5 entry, or null if none, and then falls back to the first entry.
                if (currentFavorite!!.id == favorites?.id) {
                    currentFavorite1 = favorites
                }
            }
            setCurrentFavorite(currentFavorite1)
        }
        if (currentFavorite == null) {
            setCurrentFavorite(if (list.isNotEmpty()) list[0] else correctFavorite)
        }
        return currentFavorite
    }

    private fun generateChannelItemList(currentFavorite: Favorites?): List<ChannelItem> {
        val channelItemList = ArrayList<ChannelItem>()
        if (currentFavorite == null) return channelItemList

        for (favoritesChannel in currentFavorite.favoriteChannelList) {
            val channel = favoritesChannel.channel
            val key = channel.key
            var isSelectChannel = false
            var isInCurrentPages = false
            // Marks are computed only when the key is non-empty and both window and player are
            // set; otherwise the item is added unmarked.
            if (!TextUtils.isEmpty(key) && playWindow != null && videoPlayer != null) {
                //当前窗口正在播放的通道设为选中状态
                isSelectChannel = key == videoPlayer!!.getChannel(playWindow!!.currentPosition)?.key
                val firstVisibleWindowPosition = playWindow!!.firstVisibleWindowPosition
                val lastVisibleWindowPosition = playWindow!!.lastVisibleWindowPosition
                //已在当前页可见窗口中打开的通道
                run {
                    // The range is inclusive: first 4 and last 7 checks 4, 5, 6 and 7 and stops at
                    // the first match through return@run. If first is greater than last, nothing
                    // is checked.
                    for (i in firstVisibleWindowPosition..lastVisibleWindowPosition) {
                        if (key == videoPlayer!!.getChannel(i)?.key) {
                            isInCurrentPages = true
                            return@run
                        }
                    }
                }
            }

            // Each favorite channel yields exactly one item, in list order, and keeps its source
            // FavoritesChannel.
            channelItemList.add(ChannelItem(channel, isSelectChannel, isInCurrentPages, favoritesChannel))
        }

        return channelItemList
    }

}
