/*
 * Backs the screen that creates or edits a channel favorites group. It marks which device channels
 * are selected, writes the chosen channels as FavoritesChannel rows, and keeps the DeviceManager
 * favorites list and its name-keyed map in step with the stored rows. getDeviceChannel reads
 * either a stored favorites or the current cardList selection, then posts the devices from
 * DeviceManager's device map with their open flags set. updateFavorites and refreshFavorites do
 * their database rewrites on the io scheduler while a loading state is shown, and report back on
 * the main thread through closeState or refreshState. cardList must already hold the selection
 * before getDeviceChannel runs with a negative index or updateFavorites creates a group.
 */
package com.taltalia.eye.device.manage.ui.ktx.modifyFavorite

import androidx.lifecycle.MutableLiveData

import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.entity.card.ChannelCard
import com.taltalia.eye.publico.base.SimpleObserver
import com.taltalia.eye.publico.database.AppDatabase
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.Favorites
import com.taltalia.eye.publico.entity.FavoritesChannel
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.share.ktx.model.repository.DeviceShareRepository

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ModifyFavoriteChannelViewModel(private val repository: DeviceShareRepository) : BaseDeviceViewModel() {

    /**
     * Receives the favorites at the index passed to getDeviceList.
     */
    var deviceList = MutableLiveData<Favorites>()
    /**
     * Posted true only after updateFavorites finishes its background write without error.
     */
    var closeState = MutableLiveData<Boolean>()
    /**
     * Posted true only after refreshFavorites has rewritten the rows and rebuilt the cached
     * favorites.
     */
    var refreshState = MutableLiveData<Boolean>()
    /**
     * Holds the devices from DeviceManager's device map, with open and expand flags reset by
     * getDeviceChannel.
     */
    var deviceChannelList = MutableLiveData<List<Device>>()
    /**
     * Read by getDeviceChannel and updateFavorites through getSubChannelListFromChannelCardList,
     * and no method shown here writes it.
     */
    var cardList = MutableLiveData<MutableList<ChannelCard>?>()

    /**
     * Builds checkMap, which maps a cid to the channel names selected under it. It then walks the
     * device map and sets each sub channel's openStatus by a name lookup in that device's own
     * entry. Each device's openStatus is set from whether all of its considered channels matched.
     */
    fun getDeviceChannel(favoritesIndex: Int) {
        val listsInFavorites = mutableMapOf<String, String>()
        val checkMap = mutableMapOf<String, MutableMap<String, String>>()
        val deviceInfoList = mutableListOf<Device>()
        // A non-negative index takes the selection from a stored favorites. A negative index takes
        // it from cardList and leaves favorites null, so the channelList pass below does nothing.
        val favorites: Favorites? = if (favoritesIndex >= 0) {
            DeviceManager.getFavoriteList()[favoritesIndex]
        } else {
            DeviceManager.getSubChannelListFromChannelCardList(cardList.value, true)?.map { d ->
                listsInFavorites?.put(d.bean.name, d.bean.name)
                // Each cid gets its own name map, so a channel is marked open only when its name
                // matches a selected channel under its own cid.
                checkMap.getOrPut(d.cid) { mutableMapOf() }[d.bean.name] = d.bean.name
            }
            null
        }
        favorites?.channelList?.map { d ->
            listsInFavorites?.put(d.bean.name, d.bean.name)
            checkMap.getOrPut(d.cid) { mutableMapOf() }[d.bean.name] = d.bean.name
        }
        val guidMap: Set<Map.Entry<String, Device>> = DeviceManager.getDeviceMap().entries
        for ((guid, device) in guidMap) {
            var index = 0
            device.openStatus = false
            // checkMap is keyed by cid and looked up here by the device map key. A device gets
            // open flags only when those two values match.
            if (null != checkMap[guid]) {
                if (device.isFishDevice) {
                    // For fish devices, the shown list is rebuilt from only the fish-eye-enabled
                    // sub channels before matching. Disabled channels are therefore neither marked
                    // nor counted.
                    device.setShowSubChannel(device.subChannelList.filter { it.isFishEyeEnable })
                    for (d in device.showSubChannelList) {
                        d.openStatus = false
                        if (d.bean.name == checkMap[guid]?.get(d.bean.name)) {
                            index++
                            d.openStatus = true
                        }
                    }
                    // For example, 4 shown channels with 4 name matches give true, and 3 matches
                    // give false. A device that has an entry but an empty shown list also gives
                    // true, because 0 equals 0.
                    device.openStatus = device.showSubChannelList.size == index
                } else {
                    for (d in device.subChannelList) {
                        d.openStatus = false
                        if (d.bean.name == checkMap[guid]?.get(d.bean.name)) {
                            index++
                            d.openStatus = true
                        }
                    }
                    // Same rule over the full sub channel list, since non-fish devices are not
                    // filtered.
                    device.openStatus = device.subChannelList.size == index
                }
            } else {
                // A device with no selected channels still gets every flag cleared, so flags left
                // by an earlier call do not carry over.
                if (device.isFishDevice) {
                    device.setShowSubChannel(device.subChannelList.filter { it.isFishEyeEnable })
                    for (d in device.showSubChannelList) {
                        d.openStatus = false
                    }
                } else {
                    for (d in device.subChannelList) {
                        d.openStatus = false
                    }
                }
            }
            // Every device is posted collapsed, whatever its earlier expand state.
            device.isExpand = false
            deviceInfoList.add(device)
        }
        deviceChannelList.postValue(deviceInfoList)
    }

    /*更新收藏列表*/
    fun updateFavorites(
        favoritesIndex: Int,
        favoritesName: String,
        channelList: List<FavoritesChannel>,
        isFavoritesName: Boolean
    ) {
        // An index of -1 creates a new group from the cardList selection. In that case the
        // channelList argument is not read.
        if (favoritesIndex == -1) {//新增收藏list
            val favorites = Favorites(
                favoritesName, SpUtil.getInstance().collectIndex
            )
            // The group is saved first, so the rows below have a stored favorites to attach to.
            // The existing-row check is also read for that saved group.
            favorites.save()
            val favoritesChannelList = AppDatabase.getAllFavoritesChannelByFavoritesId(favorites)
            val selectList =
                DeviceManager.getSubChannelListFromChannelCardList(cardList.value, true)
            for (c in selectList) {
                //已存在的不再保存
                if (AppDatabase.alreadyExisted(favorites, c, favoritesChannelList)) {
                    continue
                }
                FavoritesChannel(favorites, c).save()
            }
            // The rows are read back by id, and each one is linked to a SubChannel by matching
            // channelNo against the channel id. The !! throws if no device in the map has the
            // row's uid.
            val customFavoritesChannels =
                AppDatabase.getAllFavoritesChannelByFavoriteId(favorites.id)
            favorites.favoriteChannelList.clear()
            for (fc in customFavoritesChannels) {
                for (c in DeviceManager.getDeviceMap()[fc.uid]!!.subChannelList) {
                    if (c.id == fc.channelNo) {
                        fc.channel = c
                        break
                    }
                }
                favorites.favoriteChannelList.add(fc)
            }
            // Only an entry with the same name is replaced. If no name matches, the list is left
            // as it is, and only the map below gains the new group.
            DeviceManager.getFavoriteList().size.let {
                for (i in 0 until it) {
                    if (DeviceManager.getFavoriteList()[i].favoritesName == favorites.favoritesName) {
                        DeviceManager.getFavoriteList()[i] = favorites
                        break
                    }
                }
            }
            DeviceManager.getFavoriteMap()[favorites.favoritesName] = favorites
            showOrHideLoading(true)
            // Runs on the io scheduler. When isFavoritesName is false, it only emits 0, so the
            // success path still runs.
            Observable.create<Int> { emitter ->
                if (isFavoritesName) {
                    // Loads the stored favorites by its index, deletes all its channel rows, and
                    // saves the in-memory channel list again. Rows already in the snapshot read
                    // after the delete are skipped.
                    val f = AppDatabase.getFavoriteForIndex(favorites.index)
                    f.favoritesName = favorites.favoritesName
                    val favoritesChannelList = favorites.favoriteChannelList
                    f.favoriteChannelList = favoritesChannelList
                    AppDatabase.deleteFavoritesChannelByFavorites(favorites)
                    val allFavoritesChannelByFavoritesId =
                        AppDatabase.getAllFavoritesChannelByFavoritesId(favorites)
                    for (c in favoritesChannelList) {
                        //已存在的不再保存
                        if (AppDatabase.alreadyExisted(
                                favorites,
                                c.channel,
                                allFavoritesChannelByFavoritesId
                            )
                        ) {
                            continue
                        }
                        FavoritesChannel(favorites, c.channel).save()
                    }
                }
                emitter.onNext(0)
                emitter.onComplete()
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SimpleObserver<Int>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        showOrHideLoading(false)
                        showMessage(R.string.sdk_err_default_fail)
                    }

                    override fun onNext(result: Int) {
                        showOrHideLoading(false)
                        if (result == 0) {
                            showMessage(R.string.operation_success)
                            closeState.postValue(true)
                        }
                    }
                })
        } else {
            // Editing changes the cached favorites at once. Name, channel list and update() are
            // applied before the background write starts.
            val favorites = DeviceManager.getFavoriteList()[favoritesIndex]
            // oldName is kept so the success callback can drop the map key filed under the
            // previous name.
            val oldName = favorites.favoritesName
            favorites.favoritesName = favoritesName
            favorites.favoriteChannelList = channelList
            favorites.update()
            showOrHideLoading(true)
            // Same rewrite as the create path, driven by the channelList just assigned.
            Observable.create<Int> { emitter ->
                if (isFavoritesName) {
                    val f = AppDatabase.getFavoriteForIndex(favorites.index)
                    f.favoritesName = favorites.favoritesName
                    val favoritesChannelList = favorites.favoriteChannelList
                    f.favoriteChannelList = favoritesChannelList
                    AppDatabase.deleteFavoritesChannelByFavorites(favorites)
                    val allFavoritesChannelByFavoritesId =
                        AppDatabase.getAllFavoritesChannelByFavoritesId(favorites)
                    for (c in favoritesChannelList) {
                        //已存在的不再保存
                        if (AppDatabase.alreadyExisted(
                                favorites,
                                c.channel,
                                allFavoritesChannelByFavoritesId
                            )
                        ) {
                            continue
                        }
                        FavoritesChannel(favorites, c.channel).save()
                    }
                }
                emitter.onNext(0)
                emitter.onComplete()
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SimpleObserver<Int>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        showOrHideLoading(false)
                        showMessage(R.string.sdk_err_default_fail)
                    }

                    override fun onNext(result: Int) {
                        showOrHideLoading(false)
                        if (result == 0) {
                            showMessage(R.string.operation_success)
                            // The old-name key is dropped only after the background write
                            // succeeds, then the favorites is stored under its current name.
                            DeviceManager.getFavoriteMap().remove(oldName)
                            DeviceManager.getFavoriteMap()[favorites.favoritesName] = favorites
                            closeState.postValue(true)
                        }
                    }
                })
        }
    }

    /**
     * Posts the cached favorites at the index as is, with no database read.
     */
    fun getDeviceList(favoritesIndex: Int) {
        val favorites = DeviceManager.getFavoriteList()[favoritesIndex]
        deviceList.postValue(favorites)
    }

    /*重置收藏列表*/
    fun refreshFavorites(favoritesIndex: Int, channelList: List<SubChannel>) {
        val favorites = DeviceManager.getFavoriteList()[favoritesIndex]
        showOrHideLoading(true)
        // Deleting and re-saving run on the io scheduler; the cached favorites is rebuilt in the
        // main-thread callback.
        val storedChannels = mutableListOf<FavoritesChannel>()
        Observable.create<Int> { emitter ->
            AppDatabase.deleteFavoritesChannelByFavorites(favorites)
            // This snapshot is read after the delete, so the existing-row check compares only
            // against rows that remain.
            val allFavoritesChannelByFavoritesId =
                AppDatabase.getAllFavoritesChannelByFavoritesId(favorites)
            for (c in channelList) {
                if (AppDatabase.alreadyExisted(
                        favorites,
                        c,
                        allFavoritesChannelByFavoritesId
                    )
                ) {
                    continue
                }
                FavoritesChannel(favorites, c).save()
            }
            // The rows are read back so the cache holds what was actually stored, each linked by
            // matching channelNo to a sub channel id. The !! throws if the uid has no device.
            val allFavoritesChannelByFavoriteId =
                AppDatabase.getAllFavoritesChannelByFavoriteId(favorites.id)
            for (c in allFavoritesChannelByFavoriteId) {
                for (cc in DeviceManager.getDeviceMap()[c.uid]!!.subChannelList) {
                    if (cc.id == c.channelNo) {
                        c.channel = cc
                        break
                    }
                }
                // Filled on the io thread and read only in onNext, which observeOn delivers after
                // the emission.
                storedChannels.add(c)
            }
            emitter.onNext(0)
            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<Int>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    showOrHideLoading(false)
                    showMessage(R.string.sdk_err_default_fail)
                }

                override fun onNext(result: Int) {
                    showOrHideLoading(false)
                    if (result == 0) {
                        // Clearing and refilling keeps the same list instance, so holders of
                        // favoriteChannelList see the new contents.
                        favorites.favoriteChannelList.clear()
                        favorites.favoriteChannelList.addAll(storedChannels)
                        // The list entry with the same name is replaced, and the map entry is
                        // written under the current name.
                        DeviceManager.getFavoriteList().size.let {
                            for (i in 0 until it) {
                                if (DeviceManager.getFavoriteList()[i].favoritesName == favorites.favoritesName) {
                                    DeviceManager.getFavoriteList()[i] = favorites
                                    break
                                }
                            }
                        }
                        DeviceManager.getFavoriteMap()[favorites.favoritesName] = favorites
                        showMessage(R.string.operation_success)
                        refreshState.postValue(true)
                    }
                }
            })
    }
}
