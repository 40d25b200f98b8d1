/*
 * Reads and writes the favourites for the favourite picker, each call wrapped as an Observable
 * that does its work on the io scheduler and delivers on the main thread. The device list comes
 * from the SDK helper. queryFavoriteList takes a device list, such as the one queryDeviceList
 * returns, and matches each stored favourite channel to a sub channel of those devices. The add
 * and delete calls answer with an integer code.
 */
package com.taltalia.eye.play.ui.model

import com.taltalia.eye.device.manage.common.BaseDeviceListModel
import com.taltalia.eye.play.ui.contract.SelectFavoriteChannelContract
import com.taltalia.eye.publico.database.AppDatabase
import com.taltalia.eye.publico.entity.AppComResult
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.Favorites
import com.taltalia.eye.publico.entity.FavoritesChannel
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper
import com.taltalia.publico.entity.QvResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The favourites are kept in the app's database; their channels are looked up in the device list.
 */
class SelectFavoriteChannelModel : BaseDeviceListModel(), SelectFavoriteChannelContract.Model {

    /**
     * Every database call goes through here: the block runs on an io thread once subscribed, and
     * its value reaches the observer on the main thread.
     */
    private fun <T : Any> onDatabase(block: () -> T): Observable<T> =
        Observable.fromCallable(block).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    override fun queryDeviceList(isForceQuery: Boolean): Observable<AppComResult<List<Device>>> =
        SdkDeviceCoreHelper.getInstance().queryDeviceList(isForceQuery)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /** A stored channel whose device is gone stays in its favourite without a channel. */
    override fun queryFavoriteList(deviceList: List<Device>): Observable<QvResult<List<Favorites>>> = onDatabase {
        // Keyed by cid, which a stored channel keeps as uid; when two devices share a cid, the
        // later one in the list wins.
        val devices = deviceList.associateBy { it.cid }
        val favorites = AppDatabase.getAllFavorites()
        for (favorite in favorites) {
            // Cleared first, so a favourite object that is queried again does not collect its
            // channels twice.
            favorite.favoriteChannelList.clear()
            for (stored in AppDatabase.getAllFavoritesChannelByFavoriteId(favorite.id)) {
                // The match needs both the device (uid to cid) and the channel number (channelNo
                // to the sub channel id); if either is missing, channel is left null.
                stored.channel = devices[stored.uid]?.subChannelList?.firstOrNull { it.id == stored.channelNo }
                favorite.favoriteChannelList.add(stored)
            }
        }
        QvResult<List<Favorites>>(favorites)
    }

    override fun queryFavoriteCount(): Observable<Int> = onDatabase { AppDatabase.getFavoriteCount() }

    /** 0 once a favourite of that name exists, -1 when it could not be stored. */
    override fun addFavorite(favoriteName: String): Observable<Int> = onDatabase {
        if (!AppDatabase.alreadyCollectNameExisted(favoriteName)) {
            0
        } else if (Favorites(favoriteName, SpUtil.getInstance().collectIndex).save()) {
            0
        } else {
            -1
        }
    }

    override fun addFavoriteChannel(favorite: Favorites, channel: SubChannel): Observable<Int> = onDatabase {
        // A channel already in this favourite is answered with -17 and is not stored again.
        if (AppDatabase.alreadyExisted(favorite, channel)) {
            -17
        } else {
            FavoritesChannel(favorite, channel).save()
            0
        }
    }

    override fun deleteFavoriteChannel(favoriteChannel: FavoritesChannel): Observable<Int> = onDatabase {
        // Deleted by favourite id, device uid and channel number; the answer is 0 whatever the
        // delete did.
        AppDatabase.deleteFavoritesChannel(favoriteChannel.favoritesId, favoriteChannel.uid, favoriteChannel.channelNo)
        0
    }
}
