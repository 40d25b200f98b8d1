package com.taltalia.eye.publico.entity;

import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;

/**
 * One channel of a favorite: the device cid (uid) and channel number under the favorite's id. The
 * SubChannel itself is linked at run time and not stored.
 */
@Table
public class FavoritesChannel extends BaseModel {
    private Long id;
    private Long favoritesId;
    private String uid;
    private int channelNo;
    private String userId;
    private SubChannel channel;

    public FavoritesChannel() {
    }

    public FavoritesChannel(Favorites favorites, SubChannel channel) {
        this.favoritesId = favorites.getId();
        this.userId = favorites.getUserId();
        setChannel(channel);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getFavoritesId() {
        return favoritesId;
    }

    public void setFavoritesId(Long favoritesId) {
        this.favoritesId = favoritesId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public SubChannel getChannel() {
        return channel;
    }

    /** Takes the channel's cid and number as well. */
    public void setChannel(SubChannel channel) {
        this.channel = channel;
        if (channel != null) {
            this.uid = channel.getCid();
            this.channelNo = channel.getId();
        }
    }
}
