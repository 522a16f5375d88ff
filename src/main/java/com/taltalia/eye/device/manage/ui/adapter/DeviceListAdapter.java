/*
 * Backs a list of devices with two lists: mAllData is the unfiltered source and mData holds the
 * rows shown. showList passes mAllData and the current filterInfo to
 * DeviceHelper.filterFoldDevice, and its completion callback replaces mData and notifies the view.
 * The constructor fills only mAllData, so rows appear once refreshData, setFilterInfo, clean or
 * showAllData fills mData. insert, remove and showAllData change mData directly and leave mAllData
 * alone, so the next showList rebuilds the rows from the source. getView binds each row and sends
 * more, talk and broadcast taps to the registered listener.
 */
package com.taltalia.eye.device.manage.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.util.SharePermissionUtil;
import com.taltalia.qvlib.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceListAdapter extends BaseAdapter {

    private final List<Device> mAllData = new CopyOnWriteArrayList<>();
    private final List<Device> mData = new ArrayList<>();
    private final Context mContext;
    private OnItemMoreOperationClickListener mListener;
    private String filterInfo;

    public DeviceListAdapter(List<Device> data, Context context) {
        mAllData.addAll(data);
        this.mContext = context;
    }

    private void showList() {
        // Every node is already a Device, so the callback returns it unchanged.
        DeviceHelper.getInstance().filterFoldDevice(mAllData, filterInfo, new DeviceHelper.FilterCallback<Device>() {
            @Override
            public Device getDevice(Device node) {
                return node;
            }

            @Override
            public void onFilterComplete(List<Device> filteredList) {
                // mData is replaced as a whole rather than merged, and the view is notified
                // afterwards.
                mData.clear();
                mData.addAll(filteredList);
                notifyDataSetChanged();
            }
        });
    }

    public void clean() {
        LogUtil.i("clean");
        // Empties the source and runs the filter again, so the shown rows are rebuilt from the now
        // empty list.
        this.mAllData.clear();
        showList();
    }


    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Device getItem(int position) {
        return mData.get(position);
    }

    public List<Device> getData() {
        return mData;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever rows are inserted, removed or filtered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // A new row inflates the layout and keeps its views in a tag; a recycled row reuses that
        // holder.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dm_item_devicemanager_devlist, parent, false);
            holder.tvDevName = (TextView) view.findViewById(R.id.tv_dev_name);
            holder.tvDeviceUid = (TextView) view.findViewById(R.id.tv_dev_uid);
            holder.ivDevice = (ImageView) view.findViewById(R.id.iv_icon);
            holder.ivDragHandle = (ImageView) view.findViewById(R.id.drag_handle);
            holder.ivBroadcast = (ImageView) view.findViewById(R.id.iv_small_broadcast);
            holder.ivVoice = (ImageView) view.findViewById(R.id.iv_small_voice);
            holder.ivMore = (ImageView) view.findViewById(R.id.device_iv_more);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        final Device device = getItem(position);
        holder.tvDevName.setText(device.getDeviceName());
        int color = DeviceHelper.getInstance().getDeviceNameColor(device);
        holder.tvDevName.setTextColor(color);
        holder.tvDeviceUid.setText(device.getShowCid());
        holder.ivDevice.setImageResource(DeviceHelper.getInstance().getCategoryImageRes(device));
        holder.ivDragHandle.setVisibility(AppConfig.IS_SUPPORT_DRAG_DEV_LIST ? View.VISIBLE : View.GONE);
        // IPS devices always show talk. Shared ones show broadcast only when checkPermissionType
        // accepts "15" and checkHavePermissionChannel does not; devices that are not shared always
        // show it. Listeners are set again on every bind, replacing those of the recycled row.
        if (device.isIpsDevice()) {
            if (device.isShareDevice()) {
                if (SharePermissionUtil.INSTANCE.checkPermissionType(device, "15")
                        && !SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device,
                        "15")) {
                    holder.ivBroadcast.setVisibility(View.VISIBLE);
                } else {
                    holder.ivBroadcast.setVisibility(View.GONE);
                }
            } else {
                holder.ivBroadcast.setVisibility(View.VISIBLE);
            }

            holder.ivVoice.setVisibility(View.VISIBLE);

            holder.ivBroadcast.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onIpsBroadcast(device);
                }
            });

            holder.ivVoice.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onIpsTalk(device);
                }
            });
        } else {
            holder.ivBroadcast.setVisibility(View.GONE);
            holder.ivVoice.setVisibility(View.GONE);
        }

        // The position passed back is the one captured at bind time, an index into mData.
        holder.ivMore.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onMoreOperation(device, position);
            }
        });
        return view;
    }

    private static class ViewHolder {
        private TextView tvDevName;
        private TextView tvDeviceUid;
        private ImageView ivDevice;
        private ImageView ivDragHandle;
        private ImageView ivBroadcast;
        private ImageView ivVoice;
        private ImageView ivMore;
    }

    /**
     * Edits only the shown rows; position must be within 0..size or ArrayList throws, and mAllData
     * is unchanged.
     */
    public void insert(Device device, int position) {
        mData.add(position, device);
        notifyDataSetChanged();
    }

    public void refreshData(List<Device> devList) {
        mAllData.clear();
        mAllData.addAll(devList);
        showList();
    }

    public void remove(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Shows the given list unfiltered without touching mAllData or filterInfo.
     */
    public void showAllData(List<Device> devList) {
        mData.clear();
        mData.addAll(devList);
        notifyDataSetChanged();
    }

    /**
     * Stores the filter text and reapplies it to the full source at once.
     */
    public void setFilterInfo(String filterInfo) {
        this.filterInfo = filterInfo;
        showList();
    }

    public void setOnItemMoreOperationClickListener(OnItemMoreOperationClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemMoreOperationClickListener {
        void onMoreOperation(Device node, int position);

        void onIpsTalk(Device node);

        void onIpsBroadcast(Device node);
    }
}
