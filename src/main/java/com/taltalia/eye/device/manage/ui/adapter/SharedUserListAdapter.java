/*
 * Shows the users a device is shared to, one row per entry of the list passed in. The adapter
 * reads that list directly, so later changes to it appear only after the caller notifies the
 * adapter. Each row's status text and colour are both mapped by ShareHelper from getShareStatus.
 * Row taps go to onClick and edit-icon taps to onItemEdit on the one listener set through
 * setListener.
 */
package com.taltalia.eye.device.manage.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.share.helper.ShareHelper;

import java.util.List;

/**
 * The users a device is shared to: remark name (or account) and share state; a tap edits the share,
 * the pen edits the remark name.
 */
public class SharedUserListAdapter extends RecyclerView.Adapter<SharedUserListAdapter.ViewHolder> {
    private final Context context;
    private final List<User> userList;
    /**
     * May be null; then taps on rows and edit icons do nothing.
     */
    private OnClickListener listener;

    public interface OnClickListener {
        void onClick(User user);

        void onItemEdit(User user);

        void onItemDelete(User user);
    }

    public SharedUserListAdapter(Context context, List<User> userList) {
        this.context = context;
        this.userList = userList;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.dm_item_shared_user, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        User user = userList.get(position);
        // A null or empty memo name falls back to the account, so a user without one shows the
        // account.
        holder.tvName.setText(TextUtils.isEmpty(user.getMemoName()) ? user.getAccount() : user.getMemoName());
        holder.tvState.setText(ShareHelper.getShareStatusStr(user.getShareStatus()));
        holder.tvState.setTextColor(ContextCompat.getColor(context, ShareHelper.getShareStatusColor(user.getShareStatus())));
        // Listeners are set again on every bind and capture this position's User, so a recycled
        // holder never fires for the row it showed before.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onClick(user);
        });
        holder.ivEdit.setOnClickListener(v -> {
            if (listener != null) listener.onItemEdit(user);
        });
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    /**
     * Finds the three views once per inflated row so binding does no lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName, tvState;
        final ImageView ivEdit;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvState = itemView.findViewById(R.id.tv_state);
            ivEdit = itemView.findViewById(R.id.iv_edit);
        }
    }
}
