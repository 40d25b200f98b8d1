/*
 * Static query helpers over the DBFlow SQLite tables for devices, channels, battery info,
 * favorites groups and their channel links, sub devices, download tasks, read alarm records and
 * per-account device order. Devices and channels are keyed by addType plus cid, and the device
 * list always starts with the IP devices (addType 5). The no-argument device reads and
 * deleteCacheData take addType from AppVariate.getAuthMode(). All favorites reads and some
 * favorites deletes filter by AppVariate.getUserIdAll(), so their results follow the current user.
 * The *InfoList methods load devices, then their channels, and link the two both ways.
 */
package com.taltalia.eye.publico.database;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Channel_Table;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceBatterInfo;
import com.taltalia.eye.publico.entity.DeviceBatterInfo_Table;
import com.taltalia.eye.publico.entity.Device_Table;
import com.taltalia.eye.publico.entity.Favorites;
import com.taltalia.eye.publico.entity.FavoritesChannel;
import com.taltalia.eye.publico.entity.FavoritesChannel_Table;
import com.taltalia.eye.publico.entity.Favorites_Table;
import com.taltalia.eye.publico.entity.LocalReadAlarmInfo;
import com.taltalia.eye.publico.entity.LocalReadAlarmInfo_Table;
import com.taltalia.eye.publico.entity.SortDevIdResult;
import com.taltalia.eye.publico.entity.SortDevIdResult_Table;
import com.taltalia.eye.publico.entity.download.DownloadTaskBean;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDeviceBean;
import com.taltalia.eye.publico.entity.subDevices.SubDeviceBean_Table;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.qvlib.util.LogUtil;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

public class AppDatabase {

    public static final String NAME = "Main";

    public static final int VERSION = 12;

    /**
     * Uses the current auth mode as addType, so the result is IP devices plus that mode's devices.
     */
    public static List<Device> getDeviceList() {
        return getDeviceList(AppVariate.getAuthMode());
    }

    /**
     * Result order is IP devices first, then rows of addType. For example, addType 2 gives the
     * addType 5 rows followed by the addType 2 rows, while addType 5 returns the IP list once with
     * no duplicates.
     */
    public static List<Device> getDeviceList(int addType) {
        List<Device> devices = getIpDeviceList();
        // IP devices (addType 5) are always included
        if (addType != 5) {
            devices.addAll(SQLite.select().from(Device.class)
                    .where(Device_Table.addType.eq(addType))
                    .queryList());
        }
        return devices;
    }

    public static List<Device> getIpDeviceList() {
        return SQLite.select().from(Device.class)
                .where(Device_Table.addType.eq(5))
                .queryList();
    }

    /**
     * Returns null when no device matches both addType and cid.
     */
    public static Device getDevice(int addType, String cid) {
        return SQLite.select().from(Device.class)
                .where(Device_Table.addType.eq(addType),
                        Device_Table.cid.eq(cid))
                .querySingle();
    }

    /**
     * Each device gets its stored channels appended to its channel list, and each channel points
     * back to its device. channelNum is set to the number of channels loaded.
     */
    public static List<Device> getDeviceAllInfoList() {
        List<Device> list = getDeviceList();
        // Per-device cid logging happens only when there are fewer devices than
        // AppConfig.SHOW_DEVICE_INFO_SIZE.
        boolean showInfo = list.size() < AppConfig.SHOW_DEVICE_INFO_SIZE;
        for (Device device : list) {
            if (showInfo) {
                LogUtil.i("device cid = " + device.getCid());
            }
            List<Channel> channels = getChannelList(device.getAddType(), device.getCid());
            for (Channel channel : channels) {
                channel.setDevice(device);
            }
            device.getChannelList().addAll(channels);
            device.setChannelNum(channels.size());
        }
        return list;
    }

    /**
     * Same linking as getDeviceAllInfoList, but only for addType 5, and each device's ip is filled
     * by parsing it from its cid.
     */
    public static List<Device> getIpDeviceInfoList() {
        List<Device> list = getIpDeviceList();
        for (Device device : list) {
            device.setIp(DeviceHelper.getInstance().parseIpFromCid(device.getCid()));
            List<Channel> channels = AppDatabase.getChannelList(device.getAddType(), device.getCid());
            for (Channel channel : channels) {
                channel.setDevice(device);
            }
            device.getChannelList().addAll(channels);
            device.setChannelNum(channels.size());
        }
        return list;
    }

    /**
     * Wipes six tables for every addType and user. Favorites, DeviceBatterInfo and
     * DownloadTaskBean rows are kept, so favorites groups survive with their channel links
     * removed.
     */
    public static void clearAll() {
        SQLite.delete().from(FavoritesChannel.class).execute();
        SQLite.delete().from(Channel.class).execute();
        SQLite.delete().from(Device.class).execute();
        SQLite.delete().from(LocalReadAlarmInfo.class).execute();
        SQLite.delete().from(SortDevIdResult.class).execute();
        SQLite.delete().from(SubDeviceBean.class).execute();
    }

    /**
     * Only rows of the current auth mode are removed. IP devices (addType 5) and their channels
     * stay unless the auth mode itself is 5, and favorites links are not touched.
     */
    public static void deleteCacheData() {
        LogUtil.i("deleteCacheData");
        SQLite.delete(Device.class)
                .where(Device_Table.addType.eq(AppVariate.getAuthMode()))
                .execute();
        SQLite.delete(Channel.class)
                .where(Channel_Table.addType.eq(AppVariate.getAuthMode()))
                .execute();
    }

    public static void deleteChannelList(int addType, String cid) {
        SQLite.delete().from(Channel.class)
                .where(Channel_Table.addType.eq(addType),
                        Channel_Table.cid.eq(cid))
                .execute();
    }

    /**
     * Unlike deleteChannelList, this ignores addType and removes the cid's channels under every
     * addType.
     */
    public static void deleteChannel(String cid) {
        SQLite.delete().from(Channel.class)
                .where(Channel_Table.cid.eq(cid))
                .execute();
    }

    public static List<Channel> getChannelList(int addType, String cid) {
        return SQLite.select().from(Channel.class)
                .where(Channel_Table.addType.eq(addType),
                        Channel_Table.cid.eq(cid))
                .queryList();
    }

    /**
     * which is matched against channelNo; the result is null when that channel is not stored.
     */
    public static Channel getChannel(int addType, String cid, int which) {
        return SQLite.select().from(Channel.class)
                .where(Channel_Table.addType.eq(addType),
                        Channel_Table.cid.eq(cid),
                        Channel_Table.channelNo.eq(which))
                .querySingle();
    }

    /**
     * The cid is matched against the uid column; the result is null when no battery record exists.
     */
    public static DeviceBatterInfo getBatterInfo(String cid) {
        return SQLite.select().from(DeviceBatterInfo.class)
                .where(DeviceBatterInfo_Table.uid.eq(cid))
                .querySingle();
    }

    /**
     * Returns the current user's groups in ascending index, the order that modifyFavoriteForIndex
     * changes.
     */
    public static List<Favorites> getAllFavorites() {
        return SQLite.select().from(Favorites.class)
                .where(Favorites_Table.userId.eq(AppVariate.getUserIdAll()))
                .orderBy(Favorites_Table.index.asc())
                .queryList();
    }

    /**
     * Returns null if the current user has no group at that index. updateFavorites and
     * modifyFavoriteForIndex use the result without a check, so the index must exist for them.
     */
    public static Favorites getFavoriteForIndex(int index) {
        return SQLite.select().from(Favorites.class)
                .where(Favorites_Table.userId.eq(AppVariate.getUserIdAll()))
                .and(Favorites_Table.index.eq(index))
                .querySingle();
    }

    public static int getFavoriteCount() {
        return (int) SQLite.select().from(Favorites.class)
                .where(Favorites_Table.userId.eq(AppVariate.getUserIdAll()))
                .count();
    }

    /**
     * Sorted ascending by id, so this is the current user's group with the smallest id, or null
     * when the user has none.
     */
    public static Favorites getFirstFavorite() {
        return SQLite.select().from(Favorites.class)
                .where(Favorites_Table.userId.eq(AppVariate.getUserIdAll()))
                .orderBy(Favorites_Table.id, true)
                .querySingle();
    }

    /**
     * Channel links are removed first, then the group row itself; the boolean from delete() is
     * only logged.
     */
    public static void deleteFavorites(Favorites listFavorites) {
        AppDatabase.deleteFavoritesChannelByFavorites(listFavorites);
        boolean del = listFavorites.delete();
        LogUtil.i("delete favorites result:" + del);
    }

    /**
     * Removes one channel of one device from one group, with no user filter.
     */
    public static void deleteFavoritesChannel(Long favoritesId, String uid, int channelNo) {
        SQLite.delete().from(FavoritesChannel.class)
                .where(FavoritesChannel_Table.favoritesId.eq(favoritesId),
                        FavoritesChannel_Table.uid.eq(uid),
                        FavoritesChannel_Table.channelNo.eq(channelNo))
                .execute();
    }

    /**
     * Removes a device's channels from every group of every user.
     */
    public static void deleteFavoritesChannel(String uid) {
        SQLite.delete().from(FavoritesChannel.class)
                .where(FavoritesChannel_Table.uid.eq(uid))
                .execute();
    }

    public static void deleteFavoritesChannelByFavorites(Favorites favorites) {
        SQLite.delete().from(FavoritesChannel.class)
                .where(FavoritesChannel_Table.favoritesId.eq(favorites.getId()))
                .execute();
    }

    /**
     * The argument is compared with the uid column, and only the current user's rows are removed,
     * across all of that user's groups.
     */
    public static void deleteFavoritesChannelByUser(String userId) {
        SQLite.delete().from(FavoritesChannel.class)
                .where(FavoritesChannel_Table.uid.eq(userId),
                        FavoritesChannel_Table.userId.eq(AppVariate.getUserIdAll()))
                .execute();
    }

    public static List<FavoritesChannel> getAllFavoritesChannelByUserId() {
        return SQLite.select().from(FavoritesChannel.class)
                .where(FavoritesChannel_Table.userId.eq(AppVariate.getUserIdAll()))
                .queryList();
    }

    /**
     * The name goes to the row found by index, while channel rows are keyed by
     * listFavorites.getId(), so both must refer to the same group. A missing index throws a
     * NullPointerException at setFavoritesName.
     */
    public static void updateFavorites(Favorites listFavorites, int index) {

        Favorites favorites = getFavoriteForIndex(index);
        favorites.setFavoritesName(listFavorites.getFavoritesName());
        favorites.update();
        List<FavoritesChannel> favoritesChannels = listFavorites.getFavoriteChannelList();

        favorites.setFavoriteChannelList(favoritesChannels);

        //删除所有的FavoritesChannel后，对比集合处理-已存在的FavoritesChannel不用保存
        deleteFavoritesChannelByFavorites(listFavorites);
        // Fetched once here so the loop checks membership in memory instead of querying for each
        // channel.
        List<FavoritesChannel> existedFavoritesChannels = getAllFavoritesChannelByFavoritesId(listFavorites);

        for (FavoritesChannel favoritesChannel: favoritesChannels) {
            if (alreadyExisted(listFavorites, favoritesChannel.getChannel(), existedFavoritesChannels)) {
                continue;
            }
            // A fresh row is built from listFavorites and the channel instead of reusing the
            // incoming object.
            FavoritesChannel savedFavoritesChannel = new FavoritesChannel(listFavorites, favoritesChannel.getChannel());
            savedFavoritesChannel.save();
        }
    }

    public static void deleteFavoritesChannelByUserToId(Long id, String userId) {
        SQLite.delete().from(FavoritesChannel.class)
                .where(FavoritesChannel_Table.favoritesId.eq(id),
                        FavoritesChannel_Table.uid.eq(userId),
                        FavoritesChannel_Table.userId.eq(AppVariate.getUserIdAll()))
                .execute();
    }

    /**
     * Links are deleted by group id but group rows by name, so every group of the current user
     * with that name is removed.
     */
    public static void deleteFavoriteData(Favorites listFavorites) {
        SQLite.delete().from(FavoritesChannel.class)
                .where(FavoritesChannel_Table.userId.eq(AppVariate.getUserIdAll()))
                .and(FavoritesChannel_Table.favoritesId.eq(listFavorites.getId()))
                .execute();
        SQLite.delete().from(Favorites.class)
                .where(Favorites_Table.userId.eq(AppVariate.getUserIdAll()))
                .and(Favorites_Table.favoritesName.eq(listFavorites.getFavoritesName()))
                .execute();
    }

    /**
     * Returns true when the current user has no group with that name yet; an existing group named
     * Home makes a call with Home return false.
     */
    public static boolean alreadyCollectNameExisted(String name) {
        return SQLite.select().from(Favorites.class)
                .where(Favorites_Table.userId.eq(AppVariate.getUserIdAll()))
                .and(Favorites_Table.favoritesName.eq(name))
                .queryList()
                .size() == 0;
    }

    /**
     * A null group yields an empty list without a query.
     */
    public static List<FavoritesChannel> getAllFavoritesChannelByFavoritesId(Favorites favorites) {
        if (favorites == null) {
            return new ArrayList<>();
        }
        return SQLite.select().from(FavoritesChannel.class)
                .where(FavoritesChannel_Table.userId.eq(AppVariate.getUserIdAll()))
                .and(FavoritesChannel_Table.favoritesId.eq(favorites.getId()))
                .queryList();
    }

    /**
     * A stored link matches when its uid equals the channel's cid and its channelNo equals the
     * channel's id. This queries the database on each call.
     */
    public static boolean alreadyExisted(Favorites favorites, SubChannel channel) {
        for (FavoritesChannel favoritesChannel: getAllFavoritesChannelByFavoritesId(favorites)) {
            if (favoritesChannel.getUid().equals(channel.getCid())
                    && favoritesChannel.getChannelNo() == channel.getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same match as the two-argument version, but against a list the caller has already loaded,
     * with no query.
     */
    public static boolean alreadyExisted(Favorites favorites, SubChannel channel, List<FavoritesChannel> existedChannels) {
        for (FavoritesChannel favoritesChannel: existedChannels) {
            if (favoritesChannel.getUid().equals(channel.getCid())
                    && favoritesChannel.getChannelNo() == channel.getId()) {
                return true;
            }
        }
        return false;
    }

    public static List<FavoritesChannel> getAllFavoritesChannelByFavoriteId(Long favoritesId) {
        return SQLite.select().from(FavoritesChannel.class)
                .where(FavoritesChannel_Table.userId.eq(AppVariate.getUserIdAll()))
                .and(FavoritesChannel_Table.favoritesId.is(favoritesId))
                .queryList();
    }

    /**
     * Only type 0 sub devices of this device are removed; other types stay.
     */
    public static void deleteSubChannelList(Long deviceNo) {
        SQLite.delete().from(SubDeviceBean.class)
                .where(SubDeviceBean_Table.deviceNo.eq(deviceNo),
                        SubDeviceBean_Table.type.eq(0))
                .execute();
    }

    /**
     * All five fields together select the row; the result is null when none matches.
     */
    public static SubDeviceBean getSubDeviceBean(Long deviceNo, int source, int type, int subType, int id){
        return SQLite.select().from(SubDeviceBean.class)
                .where(SubDeviceBean_Table.deviceNo.eq(deviceNo),
                   SubDeviceBean_Table.source.eq(source),
                   SubDeviceBean_Table.type.eq(type),
                   SubDeviceBean_Table.subType.eq(subType),
                   SubDeviceBean_Table.id.eq(id))
        .querySingle();
    }

    public static List<DownloadTaskBean> getAllDownloadTask() {
        return SQLite.select().from(DownloadTaskBean.class).queryList();
    }


    /**
     * Moves one group to newIndex without shifting the others. Callers must keep indexes unique,
     * because getFavoriteForIndex expects one row per index, and a missing index throws.
     */
    public static void modifyFavoriteForIndex(int index, int newIndex) {
        Favorites favorite = AppDatabase.getFavoriteForIndex(index);
        favorite.setIndex(newIndex);
        favorite.update();
    }

    public static void clearAllReadAlarmInfo(String account){
        SQLite.delete(LocalReadAlarmInfo.class)
                .where(LocalReadAlarmInfo_Table.accountId.eq(account))
                .execute();
    }

    public static LocalReadAlarmInfo getReadAlarmInfo(String account, String alarmId){
        return SQLite.select().from(LocalReadAlarmInfo.class)
                .where(LocalReadAlarmInfo_Table.accountId.eq(account),
                   LocalReadAlarmInfo_Table.alarmId.eq(alarmId))
                .querySingle();
    }


    /**
     * Keeps one SortDevIdResult row per account and creates it if absent. A list such as a, b is
     * stored as its JSON array text, while a null or empty list is stored as an empty string.
     */
    public static void setSortDevIdList(String account, List<String> sortDevIdList){
        String currentJsonResult = "";
        if(sortDevIdList != null && sortDevIdList.size() > 0){
            currentJsonResult = JSON.toJSONString(sortDevIdList);
        }
        SortDevIdResult sortDevIdResult = SQLite.select().from(SortDevIdResult.class).where(SortDevIdResult_Table.account.eq(account))
                .querySingle();
        if(sortDevIdResult == null){
            sortDevIdResult = new SortDevIdResult(account,currentJsonResult);
        }else{
            sortDevIdResult.setSortJsonResult(currentJsonResult);
        }
        // DBFlow save() inserts the new object or updates the one that was found.
        sortDevIdResult.save();
    }

    /**
     * Reverses setSortDevIdList: a missing row or an empty string gives a new empty list, and
     * otherwise the JSON array is parsed back into strings.
     */
    public static List<String> getSortDevIdList(String account){
        SortDevIdResult sortDevIdResult = SQLite.select().from(SortDevIdResult.class)
                .where(SortDevIdResult_Table.account.eq(account))
                .querySingle();
        if(sortDevIdResult != null){
            String jsonResult = sortDevIdResult.getSortJsonResult();
            if(!TextUtils.isEmpty(jsonResult)) {
                return JSON.parseArray(jsonResult, String.class);
            }
        }
        return new ArrayList<>();
    }

    public static List<SortDevIdResult> getSortDevIdResultList() {
        return SQLite.select().from(SortDevIdResult.class).queryList();
    }
}
