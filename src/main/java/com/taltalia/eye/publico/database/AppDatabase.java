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

    public static List<Device> getDeviceList() {
        return getDeviceList(AppVariate.getAuthMode());
    }

    /**
     * IP devices (addType 5) always come first, and the devices for addType are appended after
     * them. The check on 5 stops IP devices from being listed twice.
     */
    public static List<Device> getDeviceList(int addType) {
        List<Device> devices = getIpDeviceList();
        // IP devices (addType 5) are always included
        if (addType != 5) {
            devices.addAll(SQLite.c().b(Device.class)
                    .v(Device_Table.addType.e(addType))
                    .r());
        }
        return devices;
    }

    /**
     * getDeviceList appends to the list returned here, so it must stay mutable.
     */
    public static List<Device> getIpDeviceList() {
        return SQLite.c().b(Device.class)
                .v(Device_Table.addType.e(5))
                .r();
    }

    public static Device getDevice(int addType, String cid) {
        return SQLite.c().b(Device.class)
                .v(Device_Table.addType.e(addType),
                        Device_Table.cid.e(cid))
                .s();
    }

    /**
     * Channels are appended to each device's existing channel list. The channel count is set from
     * the database rows alone.
     */
    public static List<Device> getDeviceAllInfoList() {
        List<Device> list = getDeviceList();
        // Per-device logging happens only while the list is shorter than
        // AppConfig.SHOW_DEVICE_INFO_SIZE, which keeps logs short for large accounts.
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
     * This works like getDeviceAllInfoList but covers only IP devices. It also fills in each
     * device's IP, parsed from its cid.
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
     * Channel favorites are removed before channels and devices. Favorites, DeviceBatterInfo and
     * DownloadTaskBean rows are kept.
     */
    public static void clearAll() {
        SQLite.a().b(FavoritesChannel.class).i();
        SQLite.a().b(Channel.class).i();
        SQLite.a().b(Device.class).i();
        SQLite.a().b(LocalReadAlarmInfo.class).i();
        SQLite.a().b(SortDevIdResult.class).i();
        SQLite.a().b(SubDeviceBean.class).i();
    }

    /**
     * Only rows for the current auth mode are removed. Devices and channels added under other
     * modes stay.
     */
    public static void deleteCacheData() {
        LogUtil.i("deleteCacheData");
        SQLite.b(Device.class)
                .v(Device_Table.addType.e(AppVariate.getAuthMode()))
                .i();
        SQLite.b(Channel.class)
                .v(Channel_Table.addType.e(AppVariate.getAuthMode()))
                .i();
    }

    public static void deleteChannelList(int addType, String cid) {
        SQLite.a().b(Channel.class)
                .v(Channel_Table.addType.e(addType),
                        Channel_Table.cid.e(cid))
                .i();
    }

    /**
     * Unlike deleteChannelList, this removes the cid's channels under every addType.
     */
    public static void deleteChannel(String cid) {
        SQLite.a().b(Channel.class)
                .v(Channel_Table.cid.e(cid))
                .i();
    }

    public static List<Channel> getChannelList(int addType, String cid) {
        return SQLite.c().b(Channel.class)
                .v(Channel_Table.addType.e(addType),
                        Channel_Table.cid.e(cid))
                .r();
    }

    /**
     * which is matched against the channelNo column.
     */
    public static Channel getChannel(int addType, String cid, int which) {
        return SQLite.c().b(Channel.class)
                .v(Channel_Table.addType.e(addType),
                        Channel_Table.cid.e(cid),
                        Channel_Table.channelNo.e(which))
                .s();
    }

    /**
     * The device cid is matched against the uid column.
     */
    public static DeviceBatterInfo getBatterInfo(String cid) {
        return (DeviceBatterInfo) SQLite.c().b(DeviceBatterInfo.class)
                .v(DeviceBatterInfo_Table.uid.e(cid))
                .s();
    }

    /**
     * Favorites are scoped to the current user and ordered by their index column.
     */
    public static List<Favorites> getAllFavorites() {
        return SQLite.c().b(Favorites.class)
                .v(Favorites_Table.userId.e(AppVariate.getUserIdAll()))
                .w(Favorites_Table.index.b())
                .r();
    }

    public static Favorites getFavoriteForIndex(int index) {
        return (Favorites) SQLite.c().b(Favorites.class)
                .v(Favorites_Table.userId.e(AppVariate.getUserIdAll()))
                .t(Favorites_Table.index.e(index))
                .s();
    }

    public static int getFavoriteCount() {
        return (int) SQLite.c().b(Favorites.class)
                .v(Favorites_Table.userId.e(AppVariate.getUserIdAll()))
                .f();
    }

    public static Favorites getFirstFavorite() {
        return (Favorites) SQLite.c().b(Favorites.class)
                .v(Favorites_Table.userId.e(AppVariate.getUserIdAll()))
                .x(Favorites_Table.id, true)
                .s();
    }

    /**
     * Channel rows go first so none is left pointing at the deleted favorite's id.
     */
    public static void deleteFavorites(Favorites listFavorites) {
        AppDatabase.deleteFavoritesChannelByFavorites(listFavorites);
        boolean del = listFavorites.delete();
        LogUtil.i("delete favorites result:" + del);
    }

    public static void deleteFavoritesChannel(Long favoritesId, String uid, int channelNo) {
        SQLite.a().b(FavoritesChannel.class)
                .v(FavoritesChannel_Table.favoritesId.e(favoritesId),
                        FavoritesChannel_Table.uid.e(uid),
                        FavoritesChannel_Table.channelNo.e(channelNo))
                .i();
    }

    public static void deleteFavoritesChannel(String uid) {
        SQLite.a().b(FavoritesChannel.class)
                .v(FavoritesChannel_Table.uid.e(uid))
                .i();
    }

    /**
     * This deletes by favorite id only, across all users.
     */
    public static void deleteFavoritesChannelByFavorites(Favorites favorites) {
        SQLite.a().b(FavoritesChannel.class)
                .v(FavoritesChannel_Table.favoritesId.e(favorites.getId()))
                .i();
    }

    /**
     * The userId argument is compared with the uid column. The user scope comes from
     * AppVariate.getUserIdAll().
     */
    public static void deleteFavoritesChannelByUser(String userId) {
        SQLite.a().b(FavoritesChannel.class)
                .v(FavoritesChannel_Table.uid.e(userId),
                        FavoritesChannel_Table.userId.e(AppVariate.getUserIdAll()))
                .i();
    }

    public static List<FavoritesChannel> getAllFavoritesChannelByUserId() {
        return SQLite.c().b(FavoritesChannel.class)
                .v(FavoritesChannel_Table.userId.e(AppVariate.getUserIdAll()))
                .r();
    }

    /**
     * The stored favorite is looked up by index, while channel rows are deleted and recreated
     * under listFavorites.
     */
    public static void updateFavorites(Favorites listFavorites, int index) {

        Favorites favorites = getFavoriteForIndex(index);
        favorites.setFavoritesName(listFavorites.getFavoritesName());
        favorites.update();
        List<FavoritesChannel> favoritesChannels = listFavorites.getFavoriteChannelList();

        favorites.setFavoriteChannelList(favoritesChannels);

        //删除所有的FavoritesChannel后，对比集合处理-已存在的FavoritesChannel不用保存
        deleteFavoritesChannelByFavorites(listFavorites);
        // This re-read happens after the delete, and the loop checks each channel against this
        // snapshot.
        List<FavoritesChannel> existedFavoritesChannels = getAllFavoritesChannelByFavoritesId(listFavorites);

        for (FavoritesChannel favoritesChannel: favoritesChannels) {
            if (alreadyExisted(listFavorites, favoritesChannel.getChannel(), existedFavoritesChannels)) {
                continue;
            }
            FavoritesChannel savedFavoritesChannel = new FavoritesChannel(listFavorites, favoritesChannel.getChannel());
            savedFavoritesChannel.save();
        }
    }

    public static void deleteFavoritesChannelByUserToId(Long id, String userId) {
        SQLite.a().b(FavoritesChannel.class)
                .v(FavoritesChannel_Table.favoritesId.e(id),
                        FavoritesChannel_Table.uid.e(userId),
                        FavoritesChannel_Table.userId.e(AppVariate.getUserIdAll()))
                .i();
    }

    public static void deleteFavoriteData(Favorites listFavorites) {
        SQLite.a().b(FavoritesChannel.class)
                .v(FavoritesChannel_Table.userId.e(AppVariate.getUserIdAll()))
                .t(FavoritesChannel_Table.favoritesId.e(listFavorites.getId()))
                .i();
        SQLite.a().b(Favorites.class)
                .v(Favorites_Table.userId.e(AppVariate.getUserIdAll()))
                .t(Favorites_Table.favoritesName.e(listFavorites.getFavoritesName()))
                .i();
    }

    /**
     * The result is true when the name is not yet used by the current user.
     */
    public static boolean alreadyCollectNameExisted(String name) {
        return SQLite.c().b(Favorites.class)
                .v(Favorites_Table.userId.e(AppVariate.getUserIdAll()))
                .t(Favorites_Table.favoritesName.e(name))
                .r()
                .size() == 0;
    }

    public static List<FavoritesChannel> getAllFavoritesChannelByFavoritesId(Favorites favorites) {
        // A null favorite yields an empty list rather than a query.
        if (favorites == null) {
            return new ArrayList<>();
        }
        return SQLite.c().b(FavoritesChannel.class)
                .v(FavoritesChannel_Table.userId.e(AppVariate.getUserIdAll()))
                .t(FavoritesChannel_Table.favoritesId.e(favorites.getId()))
                .r();
    }

    /**
     * A channel matches when its cid equals the row's uid and its id equals the row's channelNo.
     * This runs one query per call.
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
     * This overload checks a preloaded list so loops avoid one query per channel. The favorites
     * argument is not used.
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
        return SQLite.c().b(FavoritesChannel.class)
                .v(FavoritesChannel_Table.userId.e(AppVariate.getUserIdAll()))
                .t(FavoritesChannel_Table.favoritesId.i(favoritesId))
                .r();
    }

    /**
     * Only sub-device rows of type 0 are removed.
     */
    public static void deleteSubChannelList(Long deviceNo) {
        SQLite.a().b(SubDeviceBean.class)
                .v(SubDeviceBean_Table.deviceNo.e(deviceNo),
                        SubDeviceBean_Table.type.e(0))
                .i();
    }

    public static SubDeviceBean getSubDeviceBean(Long deviceNo, int source, int type, int subType, int id){
        return SQLite.c().b(SubDeviceBean.class)
                .v(SubDeviceBean_Table.deviceNo.e(deviceNo),
                   SubDeviceBean_Table.source.e(source),
                   SubDeviceBean_Table.type.e(type),
                   SubDeviceBean_Table.subType.e(subType),
                   SubDeviceBean_Table.id.e(id))
        .s();
    }

    public static List<DownloadTaskBean> getAllDownloadTask() {
        return SQLite.c().b(DownloadTaskBean.class).r();
    }


    /**
     * The new index is written without checking whether another favorite already holds it.
     */
    public static void modifyFavoriteForIndex(int index, int newIndex) {
        Favorites favorite = AppDatabase.getFavoriteForIndex(index);
        favorite.setIndex(newIndex);
        favorite.update();
    }

    public static void clearAllReadAlarmInfo(String account){
        SQLite.b(LocalReadAlarmInfo.class)
                .v(LocalReadAlarmInfo_Table.accountId.e(account))
                .i();
    }

    public static LocalReadAlarmInfo getReadAlarmInfo(String account, String alarmId){
        return SQLite.c().b(LocalReadAlarmInfo.class)
                .v(LocalReadAlarmInfo_Table.accountId.e(account),
                   LocalReadAlarmInfo_Table.alarmId.e(alarmId))
                .s();
    }


    public static void setSortDevIdList(String account, List<String> sortDevIdList){
        // A null or empty list is stored as an empty string. getSortDevIdList turns that back into
        // an empty list.
        String currentJsonResult = "";
        if(sortDevIdList != null && sortDevIdList.size() > 0){
            currentJsonResult = JSON.toJSONString(sortDevIdList);
        }
        // Each account has one row, which is updated in place when it exists.
        SortDevIdResult sortDevIdResult = SQLite.c().b(SortDevIdResult.class).v(SortDevIdResult_Table.account.e(account))
                .s();
        if(sortDevIdResult == null){
            sortDevIdResult = new SortDevIdResult(account,currentJsonResult);
        }else{
            sortDevIdResult.setSortJsonResult(currentJsonResult);
        }
        sortDevIdResult.save();
    }

    /**
     * This never returns null. Missing rows and empty JSON both give a new empty list.
     */
    public static List<String> getSortDevIdList(String account){
        SortDevIdResult sortDevIdResult = SQLite.c().b(SortDevIdResult.class)
                .v(SortDevIdResult_Table.account.e(account))
                .s();
        if(sortDevIdResult != null){
            String jsonResult = sortDevIdResult.getSortJsonResult();
            if(!TextUtils.isEmpty(jsonResult)) {
                return JSON.parseArray(jsonResult, String.class);
            }
        }
        return new ArrayList<>();
    }

    public static List<SortDevIdResult> getSortDevIdResultList() {
        return SQLite.c().b(SortDevIdResult.class).r();
    }
}
