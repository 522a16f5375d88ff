/*
 * Lists the devices that support sharing, lets the user tick up to SHARE_CODE of them, and passes
 * the chosen ids to the next sharing screen. processLogic builds the inner Adapter, which wraps
 * each Device in a Bean holding its ticked flag. The adapter reports every change through
 * OnItemClickListener, so the check-all icon and the next button stay in step with the list. The
 * next button reads getResult, which drops devices flagged isTransfer, and starts
 * SelectMultipleDeviceShareActivity for a result. An OK result then closes this screen with OK as
 * well.
 */
package com.taltalia.eye.device.manage.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qing.mvpart.mvp.IPresenter;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.databinding.DmActivitySelectToShareBinding;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.NetworkUtils;
import com.taltalia.qvlib.util.ClickFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择分享设备界面
 */
public class SelectDeviceToShareActivity extends TitlebarBaseActivity<DmActivitySelectToShareBinding, IPresenter> {
    //请求码，同时用作最大可选设备数
    public static final int SHARE_CODE = 100;
    /**
     * Replaced on every showList call, and null until processLogic has run; the check-all handler
     * tests for that null.
     */
    private Adapter adapter;

    public List<String> shareUids;

    @Override
    protected DmActivitySelectToShareBinding getViewBinding() {
        return DmActivitySelectToShareBinding.inflate(getInflater());
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_device_share));
    }

    /**
     * 跳转到进入设置默认配置界面
     */
    public void jumpToSetDefaultShareConfig() {
        // Opens the default share settings screen with the boolean extra ISDSC set to true.
        startActivity(MultipleDeviceShareConfigActivity.class, intent -> intent.putExtra("ISDSC", true));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever the request code, an OK result is passed on to the caller and this screen
        // closes, so completing the next step also closes the device picker.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void processLogic() {
        super.processLogic();
        shareUids = new ArrayList<>();
        //处理支持分享的设备列表
        List<Device> allDevices = DeviceManager.getSupportShareDeviceList();
        // The adapter's constructor fires the callback once, so the check-all icon starts unticked
        // and the next button disabled; an empty list keeps that state because isFull returns
        // false when there are no items.
        showList(allDevices);
    }

    @Override
    public void setListener() {
        super.setListener();

        binding.ivCheckAll.setOnClickListener(v -> {
            if (adapter != null) {
                // The limit counts every device not flagged isTransfer, ticked or not. With 101
                // such devices the toggle is refused in either direction and the limit message is
                // shown; with 100 or fewer it toggles.
                if (adapter.getOptionalResult() > SHARE_CODE) {
                    showMessage(String.format(getString(R.string.taltalia_key_moredevices), SHARE_CODE));
                    return;
                }
                // Ticks every row unless all are already ticked, in which case it clears them all;
                // setFullStatus then refreshes the icon and the next button through the callback.
                adapter.setFullStatus(!adapter.isFull());
            }
        });
        setRightBtn(R.drawable.dm_selector_share_config, v -> {
            // The tap is dropped when ClickFilter.filter reports it for this view id.
            if (ClickFilter.filter(v.getId())) return;
            jumpToSetDefaultShareConfig();
        });

        binding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
        binding.btNext.setOnClickListener(v -> {
            if (!NetworkUtils.isNetworkAvailable(mContext)) {
                showMessage(R.string.key_general_network_unavailable);
                return;
            }
            ArrayList<String> result = adapter.getResult();
            // The button can be enabled while this is empty, because isHaveSelect counts ticked
            // devices flagged isTransfer and getResult leaves them out.
            if (result.isEmpty()) {
                showMessage(R.string.key_no_available_device);
                return;
            }
            Intent intent = new Intent(getActivity(), SelectMultipleDeviceShareActivity.class);
            intent.putStringArrayListExtra("transfer_device", result);
            // SHARE_CODE serves as the request code, but onActivityResult only checks the result
            // code.
            startActivityForResult(intent, SHARE_CODE);
        });
    }

    public void showList(List<Device> list) {
        // Runs on each single tick change and on each setFullStatus, including the call in the
        // adapter's constructor, so binding must already be inflated here.
        adapter = new Adapter(list, this, (isFull, haveSelect) -> {
            binding.ivCheckAll.setImageResource(isFull ? R.drawable.btn_checkbox_pre : R.drawable.btn_checkbox_n);
            binding.btNext.setEnabled(haveSelect);
        });
        binding.rvList.setAdapter(adapter);
    }

    interface OnItemClickListener {
        void onFullSelectChange(boolean isFull, boolean haveSelect);
    }

    public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {
        private Context mContext;
        /**
         * One Bean per device, in the order of the list passed in; the adapter keeps only these
         * wrappers, not the list itself.
         */
        private final List<Bean> deviceList;
        private final OnItemClickListener listener;

        public Adapter(List<Device> list, Context context, OnItemClickListener onItemClickListener) {
            deviceList = new ArrayList<>();
            this.mContext = context;
            for (Device device : list) {
                deviceList.add(new Bean(device));
            }

            // Must be assigned before setFullStatus below, because setFullStatus calls checkFull,
            // which calls listener.
            listener = onItemClickListener;
            //默认全不选
            setFullStatus(false);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.setting_device_item_to_share, parent, false));
        }

        private void checkFull() {
            listener.onFullSelectChange(isFull(), isHaveSelect());
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Bean bean = deviceList.get(position);
            holder.clBackground.setOnClickListener(v -> {
                // The flag is read when the row is tapped, not when it is bound, so a row redrawn
                // after setFullStatus still toggles from its current state.
                boolean selected = bean.enable;

                // Only a new tick is checked against the limit, and getChoiceSize counts ticked
                // devices not flagged isTransfer. With 100 of those ticked, any further tick shows
                // the message, while unticking still works.
                if (getChoiceSize() >= SHARE_CODE && !selected) {
                    SelectDeviceToShareActivity.this.showMessage(String.format(getString(R.string.taltalia_key_moredevices), SHARE_CODE));
                    return;
                }
                bean.enable = !selected;
                // The row icon is updated in place rather than through a notify call, and
                // checkFull then refreshes the header icon and the next button.
                holder.ivCheck.setImageResource(!selected ? R.drawable.btn_checkbox_pre : R.drawable.btn_checkbox_n);
                checkFull();
            });
            holder.ivCheck.setImageResource(bean.enable ? R.drawable.btn_checkbox_pre : R.drawable.btn_checkbox_n);
            holder.tvDeviceName.setText(bean.device.getDeviceName());
            holder.tvUid.setText(bean.device.getCid());
            holder.ivType.setImageResource(DeviceHelper.getInstance().getCategoryImageRes(bean.device, false, false));
        }

        @Override
        public int getItemCount() {
            return deviceList.size();
        }

        private int getChoiceSize() {
            return getResult().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout clBackground;
            TextView tvDeviceName, tvUid;
            ImageView ivCheck, ivType;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                clBackground = itemView.findViewById(R.id.cl_background);
                tvDeviceName = itemView.findViewById(R.id.tv_name);
                tvUid = itemView.findViewById(R.id.tv_uid);
                ivCheck = itemView.findViewById(R.id.iv_check);
                ivType = itemView.findViewById(R.id.iv_type);
            }
        }

        class Bean {
            Device device;
            boolean enable;

            public Bean(Device device) {
                this.device = device;
            }
        }

        /**
         * Sets the flag on every Bean, including those flagged isTransfer, then reports the new
         * state and redraws all rows.
         */
        public void setFullStatus(boolean fullStatus) {
            for (Bean bean : deviceList) {
                bean.enable = fullStatus;
            }
            checkFull();
            notifyDataSetChanged();
        }

        //获取可以分享的结果
        public int getOptionalResult() {
            // Counts devices not flagged isTransfer regardless of their ticks; only the size of
            // this id list is used.
            List<String> uids = new ArrayList<>();
            for (Bean bean : deviceList) {
                Device device = bean.device;
                if (!device.isTransfer) { // 转让未处理的设备不可以分享
                    uids.add(device.getCid());
                }
            }
            return uids.size();
        }

        //获取结果集合
        public ArrayList<String> getResult() {
            // Ids come from getCid in list order, and ticked devices flagged isTransfer are
            // skipped, so the result can be shorter than the number of ticked rows.
            ArrayList<String> uids = new ArrayList<>();
            for (Bean bean : deviceList) {
                if (bean.enable) {
                    Device device = bean.device;
                    if (!device.isTransfer) { // 转让未处理的设备不可以分享
                        uids.add(device.getCid());
                    }
                }
            }
            return uids;
        }

        //全选
        public boolean isFull() {
            // An empty list never counts as full, so the check-all icon stays unticked when there
            // is nothing to share; devices flagged isTransfer do count toward full.
            if (deviceList.isEmpty()) return false;
            for (Bean bean : deviceList) {
                if (!bean.enable) {
                    return false;
                }
            }
            return true;
        }

        //至少选择一台设备
        public boolean isHaveSelect() {
            // Unlike getResult, this also counts ticked devices flagged isTransfer.
            for (Bean bean : deviceList) {
                if (bean.enable) {
                    return true;
                }
            }
            return false;
        }
    }
}
