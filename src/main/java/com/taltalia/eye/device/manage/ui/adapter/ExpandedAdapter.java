/*
 * Feeds a two-level list of groups and their members to ExpandableAdapter. Parent rows show a
 * group's name, its expanded flag and the owner's memo name. Child rows show a member's name, a
 * device category icon and a coloured share-status text. The base class asks for parent and child
 * counts, creates a holder of each kind and binds it by parent and child index. setGroupList must
 * supply a non-null list before child counts, binding or getGroup are used; only parentItemCount
 * treats a null list as zero groups.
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
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.share.helper.ShareHelper;

import java.util.List;

public class ExpandedAdapter extends ExpandableAdapter<ExpandableAdapter.ViewHolder> {


    private LayoutInflater mInflater;
    private List<Group> mGroupList;

    static class ParentHolder extends ExpandableAdapter.ViewHolder{
        TextView mTvTitle;
        ImageView mIvStatus;
        TextView mTvMemo;
        public ParentHolder(@NonNull View itemView, ExpandableAdapter adapter) {
            super(itemView, adapter);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mIvStatus = itemView.findViewById(R.id.iv_status);
            mTvMemo=itemView.findViewById(R.id.tv_memo);
        }

        public void setData(Group group) {
            mTvTitle.setText(group.name);
            // The status icon's selected state mirrors group.isExpanded, so the row must be
            // rebound after a group expands or collapses for the icon to change.
            mIvStatus.setSelected(group.isExpanded);
            // group.user must be non-null here.
            mTvMemo.setText(group.user.getMemoName());
        }
    }

    static class ChildHolder extends ExpandableAdapter.ViewHolder{
        TextView mTvTitle;
        TextView tvState;
        ImageView ivType;
        public ChildHolder(@NonNull View itemView, ExpandableAdapter adapter) {
            super(itemView, adapter);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            tvState = itemView.findViewById(R.id.tv_state) ;
            ivType = itemView.findViewById(R.id.iv_type) ;
        }

        public void setData(GroupMember groupMember) {
            mTvTitle.setText(groupMember.name);
            // groupMember.shareInfo must be non-null. When it has no device, the state text is
            // hidden and the type icon is cleared.
            Device shareDevice = groupMember.shareInfo.getDevice();
            // The state text's visibility is set in both branches because recycled holders may
            // carry the other branch's state.
            if (shareDevice != null) {
                tvState.setVisibility(View.VISIBLE);
                DeviceHelper deviceHelper = DeviceHelper.getInstance();
                ivType.setImageResource(deviceHelper.getCategoryImageRes(shareDevice, shareDevice.isOnline(), false));
                // The colour and the text both come from the same share status, so they always
                // describe the same state.
                tvState.setTextColor(tvState.getContext().getResources().getColor(ShareHelper.getSharedStatusColor(shareDevice.getShareStatus())));
                tvState.setText(ShareHelper.getSharedStatusStr(shareDevice.getShareStatus()));
            } else {
                ivType.setImageDrawable(null);
                tvState.setVisibility(View.GONE);
            }
        }
    }

    public ExpandedAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setGroupList(List<Group> groupList) {
        mGroupList = groupList;
    }

    @Override
    public int parentItemCount() {
        return mGroupList==null? 0 :mGroupList.size();
    }

    @Override
    public int childItemCount(int parentIndex) {
        // An index at or past the end yields zero children instead of throwing. For example, with
        // 3 groups parentIndex 3 returns 0. A group whose mMemberList is null also counts as
        // empty.
        if (parentIndex >= mGroupList.size())
            return   0;

        List<GroupMember> shareInfos = mGroupList.get(parentIndex).mMemberList;
        return shareInfos != null ? shareInfos.size() : 0;
    }

    @Override
    public ExpandableAdapter.ViewHolder createParentHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_expand_parent, parent, false);
        // The adapter is passed to the holder so the base ViewHolder is tied to this adapter.
        return new ParentHolder(view, this);
    }

    @Override
    public ExpandableAdapter.ViewHolder createChildHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_expand_child, parent, false);
        return new ChildHolder(view, this);
    }


    /**
     * The cast holds only for holders built by createParentHolder; the base class must route
     * parent positions here.
     */
    @Override
    public void bindParentHolder(@NonNull ExpandableAdapter.ViewHolder holder, int parentIndex) {
        ((ParentHolder) holder).setData(mGroupList.get(parentIndex));
    }

    /**
     * childIndex is not range-checked here; it stays within range only while it is below the
     * childItemCount reported for the same parent.
     */
    @Override
    public void bindChildHolder(@NonNull ExpandableAdapter.ViewHolder holder, int parentIndex, int childIndex) {
        ((ChildHolder) holder).setData(mGroupList.get(parentIndex).mMemberList.get(childIndex));
    }

    /**
     * Returns null once index reaches the list size; with 2 groups, index 2 gives null. A negative
     * index still reaches List.get, which throws.
     */
    public Group getGroup(int index) {
        if (mGroupList.size() > index) {
            return mGroupList.get(index);
        } else {
            return null;
        }
    }


}
