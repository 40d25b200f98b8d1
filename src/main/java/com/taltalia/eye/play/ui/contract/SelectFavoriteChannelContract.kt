/*
 * Splits picking from favourites into three nested interfaces, each extending its counterpart in
 * the base device-list contract. The Model returns RxJava Observables for device, favourite and
 * favourite-channel queries and edits. The View receives screen updates, with separate methods for
 * the favourite-list mode and the channel mode. The Presenter takes user actions and holds a
 * select-favourite mode flag, a current favourite and a current device, each with a getter and
 * setter.
 */
package com.taltalia.eye.play.ui.contract

import com.taltalia.eye.device.manage.common.BaseDeviceListContract
import com.taltalia.eye.play.entity.PlayWindow
import com.taltalia.eye.play.entity.VideoPlayer
import com.taltalia.eye.play.entity.pagedchannelgrid.ChannelItem
import com.taltalia.eye.publico.entity.AppComResult
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.Favorites
import com.taltalia.eye.publico.entity.FavoritesChannel
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.publico.entity.QvResult
import io.reactivex.Observable

/**
 * Picking what to play from the favourites: the list of favourites, or the channels of one.
 */
interface SelectFavoriteChannelContract {
    interface Model : BaseDeviceListContract.Model {
        /**
         * The device list this emits is the input that queryFavoriteList needs, so the device
         * query comes first.
         */
        fun queryDeviceList(isForceQuery: Boolean): Observable<AppComResult<List<Device>>>

        /** The favourites with their channels found in the device list. */
        fun queryFavoriteList(deviceList: List<Device>): Observable<QvResult<List<Favorites>>>

        /**
         * Like the edit calls below, this reports its result as a plain Int in the Observable.
         */
        fun queryFavoriteCount(): Observable<Int>

        fun addFavorite(favoriteName: String): Observable<Int>

        /** 0 added, -17 already in the favourite. */
        fun addFavoriteChannel(favorite: Favorites, channel: SubChannel): Observable<Int>

        /**
         * Takes the favourite-channel entry itself, whereas adding needs both the favourite and
         * the SubChannel.
         */
        fun deleteFavoriteChannel(favoriteChannel: FavoritesChannel): Observable<Int>
    }

    interface View : BaseDeviceListContract.View {
        fun showCurrentFavoriteName(favoriteName: String?)

        fun showSelectFavoriteModeView(currentFavorite: Favorites?, favoriteList: List<Favorites>)

        fun showSelectChannelModeView(currentFavorite: Favorites?, channelItemList: List<ChannelItem>)

        fun showAddFavoriteDialog()

        /** Back to the live view with these channels (200 all windows, 201 the selected one). */
        fun backToPreview(resultCode: Int, channelList: List<SubChannel>)
    }

    interface Presenter : BaseDeviceListContract.Presenter {
        fun initData(playWindow: PlayWindow?, videoPlayer: VideoPlayer?, checkZeroChannel: Boolean)

        fun queryDeviceList(isForceQuery: Boolean)

        fun applyDeviceListChange(deviceList: List<Device>)

        fun refreshFavoriteData()

        fun addFavorite(favoriteName: String)

        /**
         * Unlike Model.addFavoriteChannel, no channel is passed in here.
         */
        fun addFavoriteChannel(favorite: Favorites)

        fun deleteFavoriteChannel(favoriteChannel: FavoritesChannel)

        fun checkAllowAddFavorite()

        /**
         * Returns a Boolean for the given device, and the two flags select which checks are made.
         */
        fun checkIfAllowOperation(checkPlayback: Boolean, checkPicPlay: Boolean, device: Device): Boolean

        fun quickPreviewFavorite(favorite: Favorites)

        fun switchSelectFavorite(favorites: Favorites?)

        fun switchSelectMode()

        /**
         * This getter and setter let callers read or force the mode without going through
         * switchSelectMode.
         */
        fun isSelectFavoriteMode(): Boolean

        fun setSelectFavoriteMode(selectFavoriteMode: Boolean)

        fun getCurrentFavorite(): Favorites?

        fun setCurrentFavorite(currentFavorite: Favorites?)

        fun getCurrentDevice(): Device?

        fun setCurrentDevice(device: Device?)
    }
}
