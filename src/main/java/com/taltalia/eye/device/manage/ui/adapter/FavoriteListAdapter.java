/*
 * Binds each favorite group to one row of a BaseQuickAdapter list, showing the group's name
 * followed by its channel count in parentheses, and gives the same count to the row's text view as
 * its end text.
 */
package com.taltalia.eye.device.manage.ui.adapter;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalia.core.weight.EllipsizedTextView;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.publico.entity.Favorites;

import java.util.List;

/**
 * The favorite groups a device's channels can be collected into: each row is the group's name
 * with its channel count.
 */
public class FavoriteListAdapter extends BaseQuickAdapter<Favorites, BaseViewHolder> {
    public FavoriteListAdapter(@Nullable List<Favorites> data) {
        super(R.layout.dm_history_collect_view, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, Favorites item) {
        EllipsizedTextView tvFavorite = (EllipsizedTextView) helper.getView(R.id.tv_collect_view);
        // The channel list must not be null here, since size() is called on it; an empty list
        // gives a count of 0.
        int count = item.getFavoriteChannelList().size();
        // Both texts come from one count, so they always agree: with 3 channels the end text is
        // "...(3)" and the full text is the name plus "(3)".
        tvFavorite.setEndChar("...(" + count + ")");
        tvFavorite.setText(item.getFavoritesName() + "(" + count + ")");
    }
}
