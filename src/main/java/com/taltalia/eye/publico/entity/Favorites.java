package com.taltalia.eye.publico.entity;

import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * A named list of channels. Its channels are FavoritesChannel rows pointing at its id; the list
 * here is filled at run time. index orders the favorites of one user.
 */
@Table
public class Favorites extends BaseModel {
    private Long id;
    private String favoritesName;
    private int index;
    private String userId;
    private List<FavoritesChannel> favoriteChannelList = new ArrayList<>();

    public Favorites() {
    }

    /** A new favorite of the current user. */
    public Favorites(String favoritesName, int index) {
        this.favoritesName = favoritesName;
        this.index = index;
        this.userId = AppVariate.getUserIdAll();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFavoritesName() {
        return favoritesName;
    }

    public void setFavoritesName(String favoritesName) {
        this.favoritesName = favoritesName;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<FavoritesChannel> getFavoriteChannelList() {
        return favoriteChannelList;
    }

    public void setFavoriteChannelList(List<FavoritesChannel> favoriteChannelList) {
        this.favoriteChannelList = favoriteChannelList;
    }

    /** The channels of the entries that found theirs. */
    public List<SubChannel> getChannelList() {
        List<SubChannel> channels = new ArrayList<>();
        for (FavoritesChannel favoritesChannel : favoriteChannelList) {
            if (favoritesChannel.getChannel() != null) {
                channels.add(favoritesChannel.getChannel());
            }
        }
        return channels;
    }
}
