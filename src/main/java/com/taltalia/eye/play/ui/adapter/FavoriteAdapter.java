/*
 * Shows each favorites group as its name followed by the number of channels it holds, in
 * parentheses.
 */
package com.taltalia.eye.play.ui.adapter;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalia.core.weight.EllipsizedTextView;
import com.taltalia.eye.play.R;
import com.taltalia.eye.publico.entity.Favorites;

import java.util.List;

public class FavoriteAdapter extends BaseQuickAdapter<Favorites, BaseViewHolder> {
    public FavoriteAdapter(@Nullable List<Favorites> data) {
        super(R.layout.dm_history_collect_view, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, Favorites item) {
        EllipsizedTextView tvFavorite = (EllipsizedTextView) helper.getView(R.id.tv_collect_view);
        // The end characters carry the same count after an ellipsis, so a group named Home with 3
        // channels reads Home(3) and has ...(3) as its end characters.
        tvFavorite.setEndChar("...(" + item.getFavoriteChannelList().size() + ")");
        tvFavorite.setText(item.getFavoritesName() + "(" + item.getFavoriteChannelList().size() + ")");
    }
}
