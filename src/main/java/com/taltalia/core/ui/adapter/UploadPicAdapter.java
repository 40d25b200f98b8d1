/*
 * Shows picture slots for an upload form, each with optional add and delete buttons, and loads
 * each item's bitmap with Glide using corners rounded by 5 pixels. All binding happens in
 * onBindViewHolder, so convert stays empty. Taps on the add, delete and picture views go to a
 * ChildClickListener set through setOnClick and are ignored while none is set.
 */
package com.taltalia.core.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalia.core.R;
import com.taltalia.core.entity.UploadPicBean;

import java.util.List;

public class UploadPicAdapter extends BaseQuickAdapter<UploadPicBean, BaseViewHolder> {

    private ChildClickListener childClickListener;

    public UploadPicAdapter(int layoutResId, List<UploadPicBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UploadPicBean item) {
    }

    public void setOnClick(ChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Runs after the base binding, so the settings here override anything it applies.
        bindPic(holder, getItem(position), position);
    }

    private void bindPic(BaseViewHolder holder, UploadPicBean item, final int position) {
        ImageView ivAdd = holder.getView(R.id.iv_add);
        ImageView ivPic = holder.getView(R.id.iv_pic);
        ImageView ivDel = holder.getView(R.id.iv_del);
        // Both visibilities are set on every bind because recycled rows keep the flags of the item
        // they last showed.
        ivDel.setVisibility(item.isDel ? View.VISIBLE : View.GONE);
        ivAdd.setVisibility(item.isAdd ? View.VISIBLE : View.GONE);

        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(5));
        Glide.with(mContext)
                .load(item.bitmap)
                .apply(requestOptions)
                .into(ivPic);

        ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childClickListener != null) {
                    // Passes the position captured when this row was bound.
                    childClickListener.del(position);
                }
            }
        });

        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childClickListener != null) {
                    childClickListener.add();
                }
            }
        });

        ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childClickListener != null) {
                    childClickListener.onClick();
                }
            }
        });
    }

    public interface ChildClickListener {
        void add();

        void del(int position);

        void onClick();
    }
}
