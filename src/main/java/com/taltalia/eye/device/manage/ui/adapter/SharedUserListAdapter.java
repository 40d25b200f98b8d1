/*
 * Binds each User a device is shared with to a row showing the account, the remark, and the
 * owner-side status text and color from ShareHelper. One OnClickListener receives three row
 * actions: a tap on the row, a long press on the row (reported as onItemDelete), and a tap on the
 * edit icon. The listener is optional and can be set or replaced at any time, because each click
 * checks the field when it fires.
 */
package com.taltalia.eye.device.manage.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.databinding.DmItemSharedUserBinding;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.share.helper.ShareHelper;

import java.util.List;

/**
 * The users a device is shared with: account, remark and whether they accepted. A tap opens the
 * user's share, the pen edits the remark.
 */
public class SharedUserListAdapter extends RecyclerView.Adapter<SharedUserListAdapter.ViewHolder> {

    /**
     * Callbacks for the three row gestures; each receives the User of the row that was bound.
     */
    public interface OnClickListener {
        void onClick(User data);

        void onItemDelete(User data);

        void onItemEdit(User data);
    }

    private final Context context;
    private final List<User> users;
    /**
     * Set through setListener, possibly after rows are bound; while it is null, clicks do nothing.
     */
    private OnClickListener listener;

    public SharedUserListAdapter(Context context, List<User> users) {
        this.context = context;
        this.users = users;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(DmItemSharedUserBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        User user = users.get(position);
        DmItemSharedUserBinding binding = holder.binding;
        binding.shareTvAccount.setText(user.getAccount());
        // A null or empty remark is shown as empty text.
        binding.shareTvMenoName.setText(TextUtils.isEmpty(user.getMemoName()) ? "" : user.getMemoName());
        // Always uses the shared-side mapping, the same one FriendAllShareAdapter uses in manager
        // mode.
        binding.btShareStatus.setText(ShareHelper.getSharedStatusStr(user.getShareStatus()));
        binding.btShareStatus.setTextColor(ContextCompat.getColor(context, ShareHelper.getSharedStatusColor(user.getShareStatus())));
        // The last row has no line under it.
        binding.vCutLine.setVisibility(position == users.size() - 1 ? View.GONE : View.VISIBLE);
        binding.getRoot().setOnClickListener(v -> {
            if (listener != null) listener.onClick(user);
        });
        binding.getRoot().setOnLongClickListener(v -> {
            if (listener != null) listener.onItemDelete(user);
            // The long press counts as consumed only when a listener handled it.
            return listener != null;
        });
        binding.shareIvEditMemoName.setOnClickListener(v -> {
            if (listener != null) listener.onItemEdit(user);
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * Keeps the row's binding so each bind reaches the views without lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final DmItemSharedUserBinding binding;

        ViewHolder(DmItemSharedUserBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
