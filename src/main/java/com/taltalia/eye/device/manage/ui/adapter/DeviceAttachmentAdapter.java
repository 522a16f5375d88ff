/*
 * Shows a parent device's visible, enabled, non-root sub-devices as RecyclerView rows, each with a
 * name, a type icon and up to four function buttons. setData filters the incoming list and stores
 * the parent Device. onBindViewHolder then chooses, by sub-device type, which buttons to collect
 * into a Config, and dealWithCommon copies that Config onto the four ImageViews and the row
 * background. Each tap is passed to the listener from setClickListener as a FUNCTION_ code plus
 * optional extra ids. A bind that carries payloads refreshes only the first button's F1 switch
 * icon and enabled state.
 */
package com.taltalia.eye.device.manage.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.DeviceAttachmentInfo;
import com.taltalia.eye.publico.entity.subDevices.SubAlarm;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.entity.subDevices.SubLock;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.qvlib.util.QvDataUtil;
import com.taltalia.shadow.mqtt.entity.QvShadowLockState;

import java.util.ArrayList;
import java.util.List;

public class DeviceAttachmentAdapter extends RecyclerView.Adapter<DeviceAttachmentAdapter.MyViewHolder> {
    /**
     * These codes are the second argument of SetOnIconClickListener.onClick and tell the listener
     * which action a tap asked for.
     */
    public static final int FUNCTION_UNLOCK = 0;
    public static final int FUNCTION_CALL_ELEVATOR = 1;
    public static final int FUNCTION_ALARM = 2;
    public static final int FUNCTION_LIGHT_OPEN = 3;
    public static final int FUNCTION_PREVIEW = 4;
    public static final int FUNCTION_SMART_SWITCH = 5;
    public static final int FUNCTION_SMART_SWITCH_F1 = 6;
    /**
     * Holds only the sub-devices kept by setData; adapter positions, getItemViewType and
     * getF1SubDevicePosition all index this list.
     */
    private final List<SubDevice> subDeviceList = new ArrayList<>();
    private Context mContext;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_attachment_common, parent, false));
    }

    /**
     * Any non-empty payload list, whatever it contains, takes the light F1-only refresh instead of
     * a full rebind.
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            dealWithViewHolderPayloads(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        SubDevice subDevice = subDeviceList.get(position);
        holder.ivIcon.setImageResource(DeviceAttachmentInfo.GetTypeIcon(subDevice));
        holder.tvName.setText(subDevice.getName());
        // A recycled holder may have had its background hidden by the default branch below, so
        // every bind shows it again first.
        holder.clBackground.setVisibility(View.VISIBLE);

        // AC devices show no type icon in the row.
        if (subDevice.getDevice().isAcDevice()) {
            holder.ivIcon.setVisibility(View.GONE);
        } else {
            holder.ivIcon.setVisibility(View.VISIBLE);
        }

        // Buttons fill slots in the order they are added: the first addFunction call goes to
        // ivFunction1, the second to ivFunction2, and so on.
        Config config = new Config();
        switch (subDevice.getType()) {
            case 1:
                // Unlock is offered only when the parent device's permission info allows it; the
                // tap passes 0 as its single extra id.
                if (device.getDevicePermissionInfo().allowUnlock()) {
                    config.addFunction(R.drawable.selector_btn_unlock_small, mContext.getString(R.string.word_unlock), v -> onIconClickListener.onClick(subDevice, FUNCTION_UNLOCK, 0));
                }
                break;
            case 2:
                config.addFunction(R.drawable.device_attachment_elevator, mContext.getString(R.string.word_elevator), v -> onIconClickListener.onClick(subDevice, FUNCTION_CALL_ELEVATOR));
                break;
            case 3:
                // Type 3 rows are cast to SubAlarm, so an entry of that type must be a SubAlarm or
                // binding throws ClassCastException.
                SubAlarm alarm = (SubAlarm) subDevice;
                // arming types 2 and 3 indicate the extended (home/away/sleep/custom) mode set
                if (QvDataUtil.getIntState(alarm.getArmingType(), 2) || QvDataUtil.getIntState(alarm.getArmingType(), 3)) {
                    addAlarmInfo(config, alarm, 0, R.string.word_at_home, R.drawable.device_attachment_alarm_at_home_press, R.drawable.device_attachment_alarm_at_home);
                    addAlarmInfo(config, alarm, 1, R.string.word_away, R.drawable.device_attachment_alarm_out_home_press, R.drawable.device_attachment_alarm_out_home);
                    addAlarmInfo(config, alarm, 2, R.string.word_sleep, R.drawable.device_attachment_alarm_sleep_press, R.drawable.device_attachment_alarm_sleep);
                    addAlarmInfo(config, alarm, 3, R.string.word_custom, R.drawable.device_attachment_alarm_custom_press, R.drawable.device_attachment_alarm_custom);
                } else {
                    // Otherwise only the two-state disarm (status 0) and arm (status 1) buttons
                    // are offered, each shown only if its status is set in the arming type.
                    addAlarmInfo(config, alarm, 0, R.string.dc_disarm_mode_disarming, R.drawable.device_attachment_alarm_off_pre, R.drawable.device_attachment_alarm_off_normal);
                    addAlarmInfo(config, alarm, 1, R.string.dc_disarm_mode_arming, R.drawable.device_attachment_alarm_on_pre, R.drawable.device_attachment_alarm_on_normal);
                }
                break;
            case 5:
                config.addFunction(R.drawable.device_attachment_light, mContext.getString(R.string.word_light), v -> onIconClickListener.onClick(subDevice, FUNCTION_LIGHT_OPEN));
                break;
            case 4:
                // sub type 1 is the F1 smart switch
                if (subDevice.getSubType() == 1) {
                    config.addFunction(DeviceHelper.getF1StateIcon(device.getF1State()), mContext.getString(R.string.word_switch), v -> onIconClickListener.onClick(subDevice, FUNCTION_SMART_SWITCH_F1));
                    // Without an F1 state the button falls back to isF1Enable; with one it is
                    // enabled only when the state is non-zero, so a state of 0 disables it.
                    holder.ivFunction1.setEnabled(device.getF1State() == null ? device.isF1Enable() : device.getF1State() != 0);
                } else {
                    // Other switches get no buttons, only a tap on the whole row.
                    config.clickListenerBackground = v -> onIconClickListener.onClick(subDevice, FUNCTION_SMART_SWITCH);
                }
                break;
            case 0:
                // A channel needs unlock permission and a non-empty lock list. Each enabled lock
                // with id 1, 2 or 3 adds one button; other ids add nothing. AC devices use one
                // shared unlock icon and, when lock states are present, show that lock's door
                // status as the row name. Other devices use a per-lock icon and the "lock n" text.
                // Every unlock tap passes the channel id and then the lock id.
                if (device.getDevicePermissionInfo().allowUnlock() && ((SubChannel) subDevice).getSubLockList() != null && ((SubChannel) subDevice).getSubLockList().size() != 0) {
                    for (SubLock lock : ((SubChannel) subDevice).getSubLockList()) {
                        if (lock.isEnable()) {
                            if (lock.getId() == 1) {
                                if (((SubChannel) subDevice).getDevice().isAcDevice()) {
                                    if (device.lockStatesList != null) {
                                        updateLockStatus(holder, lock);
                                    } else {
                                        holder.tvName.setText(subDevice.getName());
                                    }
                                    config.addFunction(R.drawable.alarm_door_unlock, mContext.getString(R.string.word_unlock), v -> onIconClickListener.onClick((SubChannel) subDevice, FUNCTION_UNLOCK, ((SubChannel) subDevice).getId(), lock.getId()));
                                } else {
                                    holder.tvName.setText(subDevice.getName());
                                    config.addFunction(R.drawable.share_lock1, mContext.getString(R.string.word_lock_n, lock.getId()), v -> onIconClickListener.onClick((SubChannel) subDevice, FUNCTION_UNLOCK, ((SubChannel) subDevice).getId(), lock.getId()));
                                }
                            } else if (lock.getId() == 2) {
                                if (((SubChannel) subDevice).getDevice().isAcDevice()) {
                                    if (device.lockStatesList != null) {
                                        updateLockStatus(holder, lock);
                                    } else {
                                        holder.tvName.setText(subDevice.getName());
                                    }
                                    config.addFunction(R.drawable.alarm_door_unlock, mContext.getString(R.string.word_unlock), v -> onIconClickListener.onClick((SubChannel) subDevice, FUNCTION_UNLOCK, ((SubChannel) subDevice).getId(), lock.getId()));
                                } else {
                                    holder.tvName.setText(subDevice.getName());
                                    config.addFunction(R.drawable.share_lock2, mContext.getString(R.string.word_lock_n, lock.getId()), v -> onIconClickListener.onClick((SubChannel) subDevice, FUNCTION_UNLOCK, ((SubChannel) subDevice).getId(), lock.getId()));
                                }
                            } else if (lock.getId() == 3) {
                                if (((SubChannel) subDevice).getDevice().isAcDevice()) {
                                    if (device.lockStatesList != null) {
                                        updateLockStatus(holder, lock);
                                    } else {
                                        holder.tvName.setText(subDevice.getName());
                                    }
                                    config.addFunction(R.drawable.alarm_door_unlock, mContext.getString(R.string.word_unlock), v -> onIconClickListener.onClick((SubChannel) subDevice, FUNCTION_UNLOCK, ((SubChannel) subDevice).getId(), lock.getId()));
                                } else {
                                    holder.tvName.setText(subDevice.getName());
                                    config.addFunction(R.drawable.share_lock3, mContext.getString(R.string.word_lock_n, lock.getId()), v -> onIconClickListener.onClick((SubChannel) subDevice, FUNCTION_UNLOCK, ((SubChannel) subDevice).getId(), lock.getId()));
                                }
                            }
                        }
                    }
                }
                // Whatever locks were added, tapping the channel row itself asks for a preview.
                config.clickListenerBackground = v -> onIconClickListener.onClick((SubChannel) subDevice, FUNCTION_PREVIEW);
                break;
            // Unknown types hide the whole row and return before dealWithCommon, so no buttons are
            // set up for them.
            default:
                holder.clBackground.setVisibility(View.GONE);
                return;
        }
        dealWithCommon(holder, config);
    }

    @Override
    public int getItemCount() {
        return subDeviceList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return subDeviceList.get(position).getType();
    }

    private SetOnIconClickListener onIconClickListener;

    public void setClickListener(SetOnIconClickListener onIconClickListener) {
        this.onIconClickListener = onIconClickListener;
    }

    /**
     * Stores the parent device read during binding, then keeps only sub-devices that are visible,
     * enabled and not the root device.
     */
    public void setData(Device device, DeviceAttachmentInfo deviceAttachmentInfo) {
        this.device = device;
        subDeviceList.clear();
        for (SubDevice subDevice : deviceAttachmentInfo.getSubDeviceList()) {
            if (subDevice.isVisibility() && subDevice.isEnable() && !subDevice.isRootDevice()) {
                subDeviceList.add(subDevice);
            }
        }
    }

    /**
     * The varargs carry the extra ids: unlock sends 0 or a channel and lock id, alarm sends the
     * chosen status, and elevator, light, switch and preview send none.
     */
    interface SetOnIconClickListener {
        void onClick(SubDevice device, int function, int... channelId);
    }

    public DeviceAttachmentAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Adds a button only when QvDataUtil.getIntState reports status in the alarm's arming type.
     * The pressed drawable marks the current mode: with mode 1, the status 1 button is pressed and
     * the others use their normal image. The tap sends status as its extra id.
     */
    private void addAlarmInfo(Config config, SubAlarm subAlarm, int status, int word, int resIdPress, int resIdNormal) {
        if (QvDataUtil.getIntState(subAlarm.getArmingType(), status)) {
            boolean isSelect = subAlarm.getMode() == status;
            int resId = isSelect ? resIdPress : resIdNormal;
            config.addFunction(resId, mContext.getString(word), v -> onIconClickListener.onClick(subAlarm, DeviceAttachmentAdapter.FUNCTION_ALARM, status));
        }
    }

    /**
     * Applies a Config to the four fixed slots. Slot i shows entry i of the Config's lists; slots
     * past the list size are hidden, and entries beyond the fourth are never shown. A null
     * background listener clears any listener left by an earlier bind of this holder.
     */
    private void dealWithCommon(@NonNull MyViewHolder holder, Config config) {
        holder.clBackground.setVisibility(View.VISIBLE);
        holder.clBackground.setOnClickListener(config.clickListenerBackground);
        for (int i = 0; i < 4; i++) {
            int resId;
            View.OnClickListener clickListener;
            int visibility;
            if (i < config.functionRes.size()) {
                resId = config.functionRes.get(i);
                clickListener = config.clickListener.get(i);
                visibility = View.VISIBLE;
            } else {
                resId = -1;
                clickListener = null;
                visibility = View.GONE;
            }

            switch (i) {
                case 0:
                    holder.ivFunction1.setVisibility(visibility);
                    // An empty slot is only hidden; its old image and listener stay on the
                    // recycled view but cannot be seen or tapped.
                    if (clickListener == null) {
                        break;
                    }
                    holder.ivFunction1.setImageResource(resId);
                    // The button's word becomes its content description, read instead of a visible
                    // label.
                    holder.ivFunction1.setContentDescription(config.functionWord.get(i));
                    holder.ivFunction1.setOnClickListener(clickListener);
                    break;
                case 1:
                    holder.ivFunction2.setVisibility(visibility);
                    if (clickListener == null) {
                        break;
                    }
                    holder.ivFunction2.setImageResource(resId);
                    holder.ivFunction2.setContentDescription(config.functionWord.get(i));
                    holder.ivFunction2.setOnClickListener(clickListener);
                    break;
                case 2:
                    holder.ivFunction3.setVisibility(visibility);
                    if (clickListener == null) {
                        break;
                    }
                    holder.ivFunction3.setImageResource(resId);
                    holder.ivFunction3.setContentDescription(config.functionWord.get(i));
                    holder.ivFunction3.setOnClickListener(clickListener);
                    break;
                case 3:
                    holder.ivFunction4.setVisibility(visibility);
                    if (clickListener == null) {
                        break;
                    }
                    holder.ivFunction4.setImageResource(resId);
                    holder.ivFunction4.setContentDescription(config.functionWord.get(i));
                    holder.ivFunction4.setOnClickListener(clickListener);
                    break;
            }
        }
    }

    private void dealWithViewHolderPayloads(MyViewHolder holder, int position) {
        // Mirrors the F1 branch of onBindViewHolder for slot one only, using the stored device's
        // current F1 state.
        holder.ivFunction1.setImageResource(DeviceHelper.getF1StateIcon(device.getF1State()));
        holder.ivFunction1.setEnabled(device.getF1State() == null ? device.isF1Enable() : device.getF1State() != 0);
    }

    /**
     * 更新MQTT锁的状态
     *
     * @param holder holder
     */
    private void updateLockStatus(@NonNull MyViewHolder holder, SubLock lock) {
        for (int i = 0; i < device.lockStatesList.size(); ++i) {
            QvShadowLockState state = device.lockStatesList.get(i);
            if (state.getLock() == lock.getId()) {
                int status = state.getState();
                // The row name becomes the port label, an ideographic space and then Open when the
                // state is 1 or Closed for any other state.
                String doorStatus = mContext.getString(R.string.key_Status_Port) + "\u3000" + mContext.getString(status == 1 ? R.string.key_Status_Open : R.string.key_Status_Closed);
                SpannableString spanDoorStatus = new SpannableString(doorStatus);
                // The +1 skips the separator so only the open/closed word is coloured: with a
                // 4-character label, the span runs from index 5 to the end of the text.
                int start = mContext.getString(R.string.key_Status_Port).length() + 1;
                int end = doorStatus.length();
                int color = status == 1 ? Color.GREEN : Color.RED;
                spanDoorStatus.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                // If no state matches the lock id the name set earlier stays; if several match,
                // the last one wins.
                holder.tvName.setText(spanDoorStatus);
            }
        }
    }

    /**
     * functionRes, functionWord and clickListener are parallel lists and must stay the same length. An initial
     * capacity of 4 does not cap them.
     */
    private static class Config {
        private final List<Integer> functionRes = new ArrayList<>(4);
        private final List<View.OnClickListener> clickListener = new ArrayList<>(4);
        /** The word shown under each function's image. */
        private final List<String> functionWord = new ArrayList<>(4);
        /**
         * Null means the row background has no action; dealWithCommon applies it as is.
         */
        private View.OnClickListener clickListenerBackground = null;

        /**
         * Appends to all three lists together so index i of each describes the same button.
         */
        public void addFunction(int resIdNormal, String word, View.OnClickListener clickListener) {
            this.functionRes.add(resIdNormal);
            this.functionWord.add(word);
            this.clickListener.add(clickListener);
        }
    }

    /**
     * Returns the index of the first F1 smart switch (type 4, sub type 1) in the filtered list, or
     * -1 if there is none; it matches adapter positions because it reads the same list.
     */
    public int getF1SubDevicePosition() {
        for (int i = 0; i < subDeviceList.size(); i++) {
            SubDevice subDevice = subDeviceList.get(i);
            if (subDevice.getType() == 4 && subDevice.getSubType() == 1) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Caches the row's views once per inflated layout; clBackground is the cl_channel container
     * whose visibility and click action each bind resets.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public ImageView ivIcon,ivFunction1,ivFunction2,ivFunction3,ivFunction4;
        public ConstraintLayout clBackground;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            clBackground = itemView.findViewById(R.id.cl_channel);
            ivFunction1 = itemView.findViewById(R.id.iv_function1);
            ivFunction2 = itemView.findViewById(R.id.iv_function2);
            ivFunction3 = itemView.findViewById(R.id.iv_function3);
            ivFunction4 = itemView.findViewById(R.id.iv_function4);
        }
    }

    /**
     * Parent device stored by setData and read during binding for unlock permission, F1 state and
     * MQTT lock states.
     */
    private Device device;
}
