/*
 * Lists unlock QR codes, each row showing a name, a validity text and a usage-count text, and
 * passes the tapped code to an optional listener. The list reports one row more than it has codes,
 * and that extra last row is bound as an invisible placeholder. Two public static helpers build
 * the validity and count texts from string resources.
 */
package com.taltalia.qvfun.device_setting.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvweb.device.entity.QvDeviceUnlockQrCodeInfo;

import java.util.List;

public class DeviceUnlockQrCodeAdapter extends RecyclerView.Adapter<DeviceUnlockQrCodeAdapter.ViewHolder> {
    private Context mContext;
    private List<QvDeviceUnlockQrCodeInfo.QrCode> qrCodeList;
    private SetClickListener listener;
    public interface SetClickListener{
        void onClicked(QvDeviceUnlockQrCodeInfo.QrCode info);
    }
    @NonNull
    @Override
    public DeviceUnlockQrCodeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_unlock_qr_code, parent, false);
        return new DeviceUnlockQrCodeAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceUnlockQrCodeAdapter.ViewHolder holder, int position) {
        // Only the extra last position from getItemCount gets here; hiding rather than removing
        // keeps its space, and VISIBLE is set again below because holders are recycled.
        if (position >= qrCodeList.size()){
            holder.clBackground.setVisibility(View.INVISIBLE);
            return;
        }
        holder.clBackground.setVisibility(View.VISIBLE);

        QvDeviceUnlockQrCodeInfo.QrCode qrCode = qrCodeList.get(position);
        holder.tvQrCodeName.setText(qrCode.getQrCodeName());
        // As on the detail screen, -2 shows the start and end times.
        holder.tvQrCodeValidity.setText(qrCode.getTimes() == -2 ? qrCode.getStartTime() + "-" + qrCode.getEndTime()
                : getUnlockQrCodeTime(mContext, qrCode));
        StringBuilder builder = getUnlockQrCodeTimes(mContext, qrCode);
        holder.tvQrCodeLimited.setText(builder);
        // The lambda captures this row's code, so a tap reports the code bound at that time; with
        // no listener set the tap does nothing.
        holder.clBackground.setOnClickListener(v -> {
            if (listener != null){
                listener.onClicked(qrCode);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One more than the number of codes, for the placeholder row handled at the top of
        // onBindViewHolder.
        return qrCodeList.size()+1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout clBackground;
        private TextView tvQrCodeName;
        private TextView tvQrCodeValidity;
        private TextView tvQrCodeLimited;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            clBackground = itemView.findViewById(R.id.cl_background);
            tvQrCodeName = itemView.findViewById(R.id.tv_qr_code_name);
            tvQrCodeValidity = itemView.findViewById(R.id.tv_time);
            tvQrCodeLimited = itemView.findViewById(R.id.tv_times);
        }
    }

    public DeviceUnlockQrCodeAdapter(Context context, List<QvDeviceUnlockQrCodeInfo.QrCode> list){
        this.mContext = context;
        this.qrCodeList = list;
    }

    public void setOnClickListener(SetClickListener listener){
        this.listener = listener;
    }

    /**
     * Checks run in order: times of -1 means forever, a valid time of zero or less means expired,
     * and a valid time larger than times means not yet active. Otherwise the valid time is treated
     * as minutes and split into days, hours and minutes.
     */
    public static StringBuilder getUnlockQrCodeTime(Context context, QvDeviceUnlockQrCodeInfo.QrCode qrCode) {
        StringBuilder builder = new StringBuilder();
        if (qrCode.getTimes() == -1) {
            builder.append(context.getString(R.string.key_forever));
            return builder;
        }
        long time = qrCode.getValidTime();
        if (time <= 0) {
            builder.append(context.getString(R.string.key_expired));
            return builder;
        }
        if (time > qrCode.getTimes()) {
            builder.append(context.getString(R.string.key_not_active));
            return builder;
        }
        // Example: time 1565 gives day 1 (1440 minutes), leaving 125, so hour 2 and minutes 5;
        // parts equal to zero are left out, which can leave a trailing space.
        int minutes = (int) time;
        int day = minutes / (24 * 60);
        minutes = (int) time - day * (24 * 60);
        int hour = minutes / 60;
        minutes = (int) time - day * (24 * 60) - hour * 60;

        LogUtil.i("startTime: " + qrCode.getStartTime() + " ,time: " + time + " ,day: " + day + " ,hour: " + hour + " ,minute: " + minutes);
        if (day > 0) {
            builder.append(day).append(" ").append(context.getString(R.string.key_day)).append(" ");
        }
        if (hour > 0) {
            builder.append(hour).append(" ").append(context.getString(R.string.key_hour_h)).append(" ");
        }
        if (minutes > 0) {
            builder.append(minutes).append(" ").append(context.getString(R.string.key_minute));
        }
        return builder;
    }

    /**
     * Joins the unlock counts of all locks with "/", or returns "unlimited" as soon as one lock has no limit.
     */
    public static StringBuilder getUnlockQrCodeTimes(Context context, QvDeviceUnlockQrCodeInfo.QrCode qrCode) {
        StringBuilder builder = new StringBuilder();
        for (QvDeviceUnlockQrCodeInfo.Channel channel : qrCode.getChannelList()) {
            for (QvDeviceUnlockQrCodeInfo.Lock lock : channel.getLockList()) {
                // Any lock with -1 ends both loops at once, discarding the counts appended before
                // it.
                if (lock.getNumbers() == -1) {
                    builder.append(context.getString(R.string.key_unlimited));
                    return builder;
                }
                builder.append(lock.getNumbers()).append("/");
            }
        }
        // Swaps the final "/" for a space and the times label, so counts 3 and 5 give "3/5" plus
        // the label; with no locks the builder stays empty.
        if (builder.length() > 0) {
            builder.replace(builder.length() - 1, builder.length(),
                    " " + context.getString(R.string.key_times));
        }
        return builder;
    }

}
