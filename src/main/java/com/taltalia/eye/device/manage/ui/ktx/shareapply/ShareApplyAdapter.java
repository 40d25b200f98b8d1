/*
 * RecyclerView adapter that lists pending device share requests, one row per entry in the response
 * list. Each row shows the device's category icon and name, taken from DeviceManager by duid, and
 * the sender's account. A click on accept, reject or the row background goes to the matching
 * listener. Each listener receives a request object built for that row.
 */
package com.taltalia.eye.device.manage.ui.ktx.shareapply;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.share.entity.ShareApplyItemBean;
import com.taltalia.qvweb.userauth.bean.json.request.IsAcceptShareRepContent;
import com.taltalia.qvweb.userauth.bean.json.response.GetShareApplyDeviceListResp;

import java.util.ArrayList;
import java.util.List;

public class ShareApplyAdapter extends RecyclerView.Adapter<ShareApplyAdapter.ViewHolder> {

    private Context context;
    private List<GetShareApplyDeviceListResp.Content.DataBean> list;
    /**
     * Parallel to list: entry i holds the channel items for request i and is handed to the
     * select-channel listener.
     */
    private List<ArrayList<ShareApplyItemBean>> itemsBeansList;
    private OnItemSelectChannelClickListener mSelectChannelListener;
    private OnItemAcceptClickListener mAcceptListener;
    private OnItemRejectClickListener mRejectListener;

    public interface OnItemSelectChannelClickListener{

        void toSelectChannel(IsAcceptShareRepContent data, ArrayList<ShareApplyItemBean> itemBeans, int position);
    }

    public interface OnItemAcceptClickListener{
        void onAccept(IsAcceptShareRepContent data, int position);
    }

    public interface OnItemRejectClickListener{
        void onReject(IsAcceptShareRepContent data, int position);
    }

    /**
     * Both lists are kept by reference, so items added to them later appear here only after a
     * notify call.
     */
    public ShareApplyAdapter(Context context, List<GetShareApplyDeviceListResp.Content.DataBean> list, List<ArrayList<ShareApplyItemBean>> itemsBeansList){
        this.context = context;
        this.list = list;
        this.itemsBeansList = itemsBeansList;
    }

    @Override
    public int getItemCount() {
        // Row count follows list alone; itemsBeansList is indexed with the same position and needs
        // at least as many entries.
        return list.size();
    }

    public void setOnItemSelectChannelClickListener(OnItemSelectChannelClickListener onItemSelectChannelClickListener){
        this.mSelectChannelListener = onItemSelectChannelClickListener;
    }

    public void setOnOnItemAcceptClickListener(OnItemAcceptClickListener onItemAcceptClickListener){
        this.mAcceptListener = onItemAcceptClickListener;
    }

    public void setOnOnItemRejectClickListener(OnItemRejectClickListener onItemRejectClickListener){
        this.mRejectListener = onItemRejectClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The device may not be known locally; then the name falls back to an empty string and
        // getCategoryImageRes receives null.
        Device device = DeviceManager.getDevice(list.get(position).getDuid());
        holder.ivAvatar.setImageResource(DeviceHelper.getInstance().getCategoryImageRes(device, true, false));
        holder.tvAccount.setText(device != null ? device.getDeviceName() : "");
        holder.tvRemark.setText(list.get(position).getFromaccount());

        // One request object per bind is shared by all three click handlers. The action is set
        // only at click time, so the select-channel listener gets an action only if accept or
        // reject was clicked on this binding first.
        IsAcceptShareRepContent repContent = new IsAcceptShareRepContent();
        repContent.setDuid(list.get(position).getDuid());
        repContent.setFromuuid(list.get(position).getFromuuid());
        // The memo is filled with the duid, the same value as the duid field.
        repContent.setMemo(list.get(position).getDuid());

        // Listeners are checked at click time, so setting them after binding still takes effect;
        // the position is the one captured when the row was bound.
        holder.btAccept.setOnClickListener(v -> {
            if (mAcceptListener != null) {
                repContent.setAction("accept");
                mAcceptListener.onAccept(repContent,position);
            }
        });

        holder.btReject.setOnClickListener(v -> {
            if (mRejectListener != null) {
                repContent.setAction("reject");
                mRejectListener.onReject(repContent, position);
            }
        });
        holder.clBackground.setOnClickListener(v-> {
            if (mSelectChannelListener != null) {
                // Passes this row's channel items; throws IndexOutOfBoundsException if
                // itemsBeansList is shorter than list.
                mSelectChannelListener.toSelectChannel(repContent,itemsBeansList.get(position) ,position);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself; parent is still
        // passed so layout params resolve.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dm_item_apply_device_share, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout clBackground;
        ImageView ivAvatar;
        TextView tvAccount;
        TextView tvRemark;
        Button btAccept;
        Button btReject;
        LinearLayout btShareStatus;
        TextView tvDeviceName;

        ViewHolder (View itemView) {
            super (itemView);
            clBackground = itemView.findViewById(R.id.cl_background);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvAccount = itemView.findViewById(R.id.tv_account);
            tvRemark = itemView.findViewById(R.id.tv_remark);
            btShareStatus = itemView.findViewById(R.id.bt_share_status);
            tvDeviceName = itemView.findViewById(R.id.tv_device_name);
            btAccept = itemView.findViewById(R.id.bt_share_accept);
            btReject = itemView.findViewById(R.id.bt_share_reject);
        }
    }
}
