/*
 * Shows one row per channel bean, each with up to three lock slots whose check boxes write the
 * choice back into the beans' Lock objects. Binding hides every slot, then reveals and fills one
 * slot per lock, ignoring locks past the third. Within a row the three boxes act as a single
 * choice: checking one unchecks the other two, and their listeners clear their own locks. The
 * enable flag, fixed at construction, decides whether the boxes can be changed; when it is false,
 * unselected boxes are hidden.
 */
package com.taltalia.qvfun.device_setting.manage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvfun.device_setting.manage.model.bean.AddUnlockQrCodeChannelBean;

import java.util.List;

public class DeviceAddUnlockQrCodeAdapter extends RecyclerView.Adapter<DeviceAddUnlockQrCodeAdapter.ViewHolder> {
    /**
     * Applies to every row; when false the boxes cannot be changed and only selected ones stay
     * visible.
     */
    private final boolean enable;
    private final List<AddUnlockQrCodeChannelBean> channelBeanList;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_add_unlock_qr_code, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AddUnlockQrCodeChannelBean channelBean = channelBeanList.get(position);
        holder.tvChannelName.setText(channelBean.getChannelName());
        holder.tvChannelName2.setText(channelBean.getChannelName());
        holder.tvChannelName3.setText(channelBean.getChannelName());

        // Holders are recycled, so old listeners are removed first; otherwise setChecked below
        // would fire a listener bound to another row's lock and change that bean.
        holder.cbLock1.setOnCheckedChangeListener(null);
        holder.cbLock2.setOnCheckedChangeListener(null);
        holder.cbLock3.setOnCheckedChangeListener(null);
        // Resets all slots to hidden so a holder reused from a row with more locks shows no
        // leftover slots; each slot is shown again only if this row has a lock for it.
        holder.llLock1.setVisibility(View.GONE);
        holder.llLock2.setVisibility(View.GONE);
        holder.llLock3.setVisibility(View.GONE);
        holder.tvChannelName.setVisibility(View.GONE);
        holder.tvChannelName2.setVisibility(View.GONE);
        holder.tvChannelName3.setVisibility(View.GONE);

        // Only indices 0 to 2 match a case, so a fourth lock and any after it are never shown.
        for (int i = 0; i < channelBean.getLockList().size(); i++) {
            AddUnlockQrCodeChannelBean.Lock lock = channelBean.getLockList().get(i);
            switch (i){
                case 0:
                    holder.cbLock1.setEnabled(enable);
                    holder.llLock1.setVisibility(View.VISIBLE);
                    holder.tvChannelName.setVisibility(View.VISIBLE);
                    holder.tvLock1.setText(lock.getLockName());
                    holder.cbLock1.setChecked(lock.isSelected());
                    // INVISIBLE rather than GONE keeps the box's space in the layout while hiding
                    // an unselected lock.
                    if (!enable){
                        if (lock.isSelected()){
                            holder.cbLock1.setVisibility(View.VISIBLE);
                        }else {
                            holder.cbLock1.setVisibility(View.INVISIBLE);
                        }
                    }
                    // Checking this box records the choice on the lock, then unchecks boxes 2 and
                    // 3; where this row set listeners on them, those listeners mark their locks
                    // unselected, so only this lock stays selected among the row's shown locks.
                    holder.cbLock1.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        lock.setSelected(isChecked);
                        if (isChecked){
                            holder.cbLock2.setChecked(false);
                            holder.cbLock3.setChecked(false);
                        }
                    });
                    break;
                case 1:
                    holder.cbLock2.setEnabled(enable);
                    holder.llLock2.setVisibility(View.VISIBLE);
                    holder.tvChannelName2.setVisibility(View.VISIBLE);
                    holder.tvLock2.setText(lock.getLockName());
                    holder.cbLock2.setChecked(lock.isSelected());
                    if (!enable){
                        if (lock.isSelected()){
                            holder.cbLock2.setVisibility(View.VISIBLE);
                        }else {
                            holder.cbLock2.setVisibility(View.INVISIBLE);
                        }
                    }
                    // Example: with two locks and the first selected, checking box 2 sets lock 2
                    // selected and unchecks box 1, whose listener clears lock 1; box 3 has no
                    // listener on this row, so only its view changes.
                    holder.cbLock2.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        lock.setSelected(isChecked);
                        if (isChecked){
                            holder.cbLock1.setChecked(false);
                            holder.cbLock3.setChecked(false);
                        }
                    });
                    break;
                case 2:
                    holder.cbLock3.setEnabled(enable);
                    holder.llLock3.setVisibility(View.VISIBLE);
                    holder.tvChannelName3.setVisibility(View.VISIBLE);
                    holder.tvLock3.setText(lock.getLockName());
                    holder.cbLock3.setChecked(lock.isSelected());
                    if (!enable){
                        if (lock.isSelected()){
                            holder.cbLock3.setVisibility(View.VISIBLE);
                        }else {
                            holder.cbLock3.setVisibility(View.INVISIBLE);
                        }
                    }
                    holder.cbLock3.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        lock.setSelected(isChecked);
                        if (isChecked){
                            holder.cbLock1.setChecked(false);
                            holder.cbLock2.setChecked(false);
                        }
                    });
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return channelBeanList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llChannel, llLock1, llLock2, llLock3;
        TextView tvChannelName, tvChannelName2, tvChannelName3,
                tvLock1, tvLock2, tvLock3;
        CheckBox cbLock1, cbLock2, cbLock3;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            llChannel = itemView.findViewById(R.id.ll_channel);
            llLock1 = itemView.findViewById(R.id.ll_lock1);
            llLock2 = itemView.findViewById(R.id.ll_lock2);
            llLock3 = itemView.findViewById(R.id.ll_lock3);

            tvChannelName = itemView.findViewById(R.id.tv_channel);
            tvChannelName2 = itemView.findViewById(R.id.tv_channel_2);
            tvChannelName3 = itemView.findViewById(R.id.tv_channel_3);

            tvLock1 = itemView.findViewById(R.id.tv_lock1);
            cbLock1 = itemView.findViewById(R.id.cb_lock1);
            tvLock2 = itemView.findViewById(R.id.tv_lock2);
            cbLock2 = itemView.findViewById(R.id.cb_lock2);
            tvLock3 = itemView.findViewById(R.id.tv_lock3);
            cbLock3 = itemView.findViewById(R.id.cb_lock3);
        }
    }

    /**
     * The list is kept as given, so selections made in the rows land in the caller's own bean
     * objects.
     */
    public DeviceAddUnlockQrCodeAdapter(List<AddUnlockQrCodeChannelBean> channelBeanList, boolean enable) {
        this.channelBeanList = channelBeanList;
        this.enable = enable;
    }
}
