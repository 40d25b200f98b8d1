package com.taltalia.eye.play.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.FishEyeBean;

/**
 * The display modes a fisheye channel supports, each as its icon (the one on show highlighted).
 */
public class FishEyeSupportTypeAdapter extends BaseQuickAdapter<FishEyeBean, BaseViewHolder> {

    public FishEyeSupportTypeAdapter() {
        super(R.layout.play_item_fish_eye_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, FishEyeBean item) {
        ImageView icon = helper.getView(R.id.iv_fish_eye_type);
        icon.setImageResource(item.getImageViewId());
    }
}
