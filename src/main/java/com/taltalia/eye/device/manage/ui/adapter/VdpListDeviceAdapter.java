/*
 * Lays out sub-devices horizontally, one cover and name per entry of the list given to
 * setChannelList. A cover tap that filterPreview lets through first tells the item listener. For a
 * SubChannel it then makes that channel the owning Device's current one and asks MainService to
 * switch to a preview fragment with a one-card list. DeviceAdapterHelper draws online state and
 * cover only when the Device lookup by cid returns one and the entry is a SubChannel.
 */
package com.taltalia.eye.device.manage.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.core.export.service.MainService;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.widget.MyImageView;
import com.taltalia.qvlib.util.QvClickFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * The horizontal channel strip of a door station row: one cover per enabled sub-channel.
 */
public class VdpListDeviceAdapter extends RecyclerView.Adapter<VdpListDeviceAdapter.VdpViewHolder> {

    private final Context mContext;
    private final MainService mMainService;
    /**
     * One filter, built with 1500L, is shared by every row, so filter() sees taps on all covers
     * together.
     */
    private final QvClickFilter filterPreview = new QvClickFilter(1500L);
    /**
     * Never null, since setChannelList swaps a null argument for an empty list; a given list is
     * kept as the same object, not copied.
     */
    private List<SubDevice> channelList = new ArrayList<>();
    private XvrDeviceAdapter.ItemClickListener onItemClickListener;

    public VdpListDeviceAdapter(Context context, MainService mainService) {
        mContext = context;
        mMainService = mainService;
    }

    public void setChannelList(List<SubDevice> list) {
        channelList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(XvrDeviceAdapter.ItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return channelList.size();
    }

    @NonNull
    @Override
    public VdpViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VdpViewHolder(LayoutInflater.from(mContext).inflate(R.layout.vsu_xvr_device_horizontal_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VdpViewHolder holder, int position) {
        SubDevice subDevice = channelList.get(position);
        holder.tvDeviceName.setText(subDevice.getName());
        // Looked up at bind time and captured by the click listener, so a tap uses the Device
        // found when the row was bound; it may be null, which both uses below allow for.
        Device device = DeviceManager.getDevice(subDevice.getCid());
        holder.ivCover.setOnClickListener(v -> {
            if (filterPreview.filter()) return;
            // Runs before the type check, so the listener hears taps on entries that are not a
            // SubChannel, and even when mMainService is null.
            if (onItemClickListener != null) onItemClickListener.onItemClick();
            if (mMainService == null || !(subDevice instanceof SubChannel)) return;
            if (device != null) device.setCurrentChannelNo(subDevice.getId());
            List<ChannelCard> cards = new ArrayList<>();
            // The instanceof check above makes this cast hold.
            cards.add(new ChannelCard((SubChannel) subDevice));
            mMainService.switchPreviewFragment(cards);
        });
        if (device != null && subDevice instanceof SubChannel) {
            DeviceAdapterHelper.showDeviceOnlineIconVdp(device, (SubChannel) subDevice, holder.ivP2pOnline, holder.ivCover, holder.ivCoverCover, holder.tvDeviceHint);
        }
    }

    static class VdpViewHolder extends RecyclerView.ViewHolder {
        MyImageView ivCover;
        TextView tvDeviceName;
        ImageView ivCoverCover;
        ImageView ivP2pOnline;
        TextView tvDeviceHint;

        VdpViewHolder(View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.iv_vsu_cover);
            ivCoverCover = itemView.findViewById(R.id.iv_vsu_cover_cover);
            tvDeviceHint = itemView.findViewById(R.id.tv_hint);
            tvDeviceName = itemView.findViewById(R.id.xvr_device_name);
            ivP2pOnline = itemView.findViewById(R.id.iv_online_p2p);
        }
    }
}
