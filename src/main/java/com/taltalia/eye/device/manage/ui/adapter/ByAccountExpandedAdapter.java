/*
 * Shows groups as expandable parent rows, with each group's members as the child rows under them.
 * `setGroupList` stores the caller's list by reference, and every count and bind reads that same
 * list. So it must be set before the counts or binds run, and later changes the caller makes to it
 * are seen on the next bind. The create methods inflate a parent or child layout and wrap it in
 * the matching holder. The bind methods cast the holder back to that type and fill it from the
 * `Group` or `GroupMember` at the given positions.
 */
package com.taltalia.eye.device.manage.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.entity.Group;
import com.taltalia.eye.device.manage.entity.GroupMember;
import com.taltalia.eye.publico.adapter.ExpandableAdapter;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.share.helper.ShareHelper;

import java.util.List;

public class ByAccountExpandedAdapter extends ExpandableAdapter<ExpandableAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<Group> mGroupList;

    /**
     * Holds one group row; it looks up its four views once, when it is constructed, and `setData`
     * only rewrites their content and visibility.
     */
    static class ParentHolder extends ExpandableAdapter.ViewHolder {
        TextView mTvTitle;
        ImageView mIvStatus;
        TextView mTvMemo;
        ImageView mIvAvatar;

        public ParentHolder(@NonNull View itemView, ExpandableAdapter adapter) {
            super(itemView, adapter);

            mTvTitle = itemView.findViewById(R.id.tv_title);
            mIvStatus = itemView.findViewById(R.id.iv_status);
            mTvMemo = itemView.findViewById(R.id.tv_memo);
            mIvAvatar = itemView.findViewById(R.id.iv_avatar);
        }

        public void setData(Group group) {
            mTvTitle.setText(group.name);
            mTvMemo.setText(group.user.getMemoName());
            // The status icon's selected state follows `group.isExpanded`, so a state-aware
            // drawable can show whether the group is open.
            mIvStatus.setSelected(group.isExpanded);
            // Type 11 hides both the avatar and the memo, and every other type shows them; both
            // branches set visibility because a recycled holder keeps whatever the previous group
            // left.
            if (group.type == 11) {
                mIvAvatar.setVisibility(View.GONE);
                mTvMemo.setVisibility(View.GONE);
            } else {
                mIvAvatar.setVisibility(View.VISIBLE);
                mTvMemo.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Holds one member row: a title, a category icon for the shared device and an optional
     * share-status label.
     */
    static class ChildHolder extends ExpandableAdapter.ViewHolder {
        TextView mTvTitle, tvState;
        ImageView ivType;

        public ChildHolder(@NonNull View itemView, ExpandableAdapter adapter) {
            super(itemView, adapter);

            mTvTitle = itemView.findViewById(R.id.tv_title);
            tvState = itemView.findViewById(R.id.tv_state);
            ivType = itemView.findViewById(R.id.iv_type);
        }

        public void setData(GroupMember member) {
            mTvTitle.setText(member.name);
            User user = member.shareInfo.getUser();
            Device device = member.shareInfo.getDevice();
            // With no device, the image is cleared so a recycled row does not keep the previous
            // member's icon.
            if (device != null) {
                ivType.setImageResource(DeviceHelper.getInstance().getCategoryImageRes(device, device.isOnline(), false));
            } else {
                ivType.setImageDrawable(null);
            }

            // A missing user or a share status of -1 hides the label; otherwise the same status
            // picks both the text colour and the string through `ShareHelper`.
            if (user != null && user.getShareStatus() != -1) {
                tvState.setVisibility(View.VISIBLE);
                tvState.setTextColor(tvState.getContext().getResources().getColor(ShareHelper.getShareStatusColor(user.getShareStatus())));
                tvState.setText(ShareHelper.getShareStatusStr(user.getShareStatus()));
            } else {
                tvState.setVisibility(View.GONE);
            }
        }
    }

    public ByAccountExpandedAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setGroupList(List<Group> groupList) {
        mGroupList = groupList;
    }

    /**
     * Positions at or past the list size give null rather than an exception.
     */
    public Group getGroup(int groupPosition) {
        if (mGroupList.size() > groupPosition) {
            return mGroupList.get(groupPosition);
        }
        return null;
    }

    @Override
    public int parentItemCount() {
        return mGroupList == null ? 0 : mGroupList.size();
    }

    @Override
    public int childItemCount(int groupPosition) {
        // Out-of-range groups and groups with a null member list both report zero children.
        if (groupPosition >= mGroupList.size()) {
            return 0;
        }
        List<GroupMember> list = mGroupList.get(groupPosition).mMemberList;
        return list != null ? list.size() : 0;
    }

    @Override
    public ExpandableAdapter.ViewHolder createParentHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_expand_parent, parent, false);
        return new ParentHolder(view, this);
    }

    @Override
    public ExpandableAdapter.ViewHolder createChildHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_expand_child, parent, false);
        return new ChildHolder(view, this);
    }

    /**
     * The holder must be one that `createParentHolder` made, or the cast fails.
     */
    @Override
    public void bindParentHolder(@NonNull ExpandableAdapter.ViewHolder holder, int groupPosition) {
        ((ParentHolder) holder).setData(mGroupList.get(groupPosition));
    }

    /**
     * The holder must come from `createChildHolder`, and `childPosition` must be within the member
     * list that `childItemCount` reported.
     */
    @Override
    public void bindChildHolder(@NonNull ExpandableAdapter.ViewHolder holder,
            int groupPosition, int childPosition) {
        ((ChildHolder) holder).setData(mGroupList.get(groupPosition).mMemberList.get(childPosition));
    }
}
