/*
 * Android screen for one channel's alarm settings: a record switch, a push switch, a list of alarm
 * event types and a select-all checkbox. initView reads the ChannelCard from the intent and builds
 * the title bar. processLogic depends on that card: it resolves the sub-channel and device, works
 * out the channel number to send, and asks the presenter for push state and the event list. The
 * presenter answers through the show* callbacks, user taps feed its switch/click methods, and save
 * sends updateAlarmSettingV2. Leaving returns RESULT_OK with an "isSave" extra.
 */
package com.taltalia.eye.alarm.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.taltalia.eye.alarm.R;
import com.taltalia.eye.alarm.databinding.AlarmActivityAlarmSettingDetailNewBinding;
import com.taltalia.eye.alarm.entity.AlarmEvent;
import com.taltalia.eye.alarm.ui.adapter.AlarmEventAdapter;
import com.taltalia.eye.alarm.ui.contract.AlarmSettingDetailContract;
import com.taltalia.eye.alarm.ui.model.AlarmSettingDetailModel;
import com.taltalia.eye.alarm.ui.presenter.AlarmSettingDetailPresenter;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.NetworkUtils;
import com.taltalia.eye.publico.util.SharePermissionUtil;

import java.util.List;

public class NewAlarmSettingDetailActivity extends TitlebarBaseActivity<AlarmActivityAlarmSettingDetailNewBinding, AlarmSettingDetailPresenter> implements AlarmSettingDetailContract.View {

    private AlarmEventAdapter mAdapter;
    private SubChannel mChannel;
    private ChannelCard mChannelCard;
    private Integer mChannelNo = null;//没有通道概念要传null
    /**
     * Set true once save is tapped with a network, before the permission check and before any
     * result, and handed back to the caller on exit.
     */
    private boolean isSave;
    /**
     * Resolved in processLogic, which finishes the screen if it is null, so later handlers can use
     * it without a check.
     */
    private Device device;

    private void initView() {
    }

    @Override
    public AlarmSettingDetailPresenter createPresenter() {
        return new AlarmSettingDetailPresenter(new AlarmSettingDetailModel(), this);
    }

    @Override
    protected AlarmActivityAlarmSettingDetailNewBinding getViewBinding() {
        return AlarmActivityAlarmSettingDetailNewBinding.inflate(getInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Calls the empty private overload, then fills mChannelCard, which the title below reads.
        initView();
        getIntentData();
        // The title may already be the device name, swapped in by getIntentData; this back button
        // returns the same result as onBackPressed.
        setTitlebar(mChannelCard.getChanName(), R.drawable.publico_selector_btn_back, v -> {
            Intent intent = new Intent();
            intent.putExtra("isSave", isSave);
            setResult(RESULT_OK, intent);
            finish();
        });
        setTitlebarRightBtn(R.drawable.publico_selector_save, v -> {
            // Without a network the save stops here, leaving isSave unchanged.
            if (!NetworkUtils.isNetworkAvailable(this)) {
                showMessage(R.string.key_general_network_unavailable);
                return;
            }
            isSave = true;
            if (!checkPermission()) {
                return;
            }
            // mChannelNo may be null, per the rules in processLogic.
            getP().updateAlarmSettingV2(mChannelNo, device);
        });
    }

    @Override
    public void showAlarmPushStateView(boolean push_state, boolean record_state) {
        // Each switch is set only when its shown state differs from the queried one.
        if (binding.ovRecord.getSwitchStatus() != record_state) {
            binding.ovRecord.setSwitchStatus(record_state);
        }
        if (binding.ovPush.getSwitchStatus() != push_state) {
            binding.ovPush.setSwitchStatus(push_state);
        }
        // Push is hidden when recording is off; nothing here shows it again, since the click
        // listeners restore its visibility.
        if (!record_state) {
            binding.ovPush.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAlarmPushStateView(boolean isChecked) {
    }

    /**
     * Own devices always pass. Shared sub-devices are checked per channel with mChannel's id,
     * other shared devices by permission type; a denial shows a message and returns false.
     */
    private boolean checkPermission() {
        if (device.isShareDevice()) {
            if (device.isSubShareDevice()) {
                if (!SharePermissionUtil.INSTANCE.checkChannelPermission(device, "4", mChannel.getId())) {
                    showMessage(R.string.key_download_nopermission);
                    return false;
                }
            } else if (!SharePermissionUtil.INSTANCE.checkPermissionType(device, "4")) {
                showMessage(R.string.key_download_nopermission);
                return false;
            }
        }
        return true;
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            mChannelCard = intent.getParcelableExtra("channel_card");
            Device mDevice = DeviceManager.getDevice(mChannelCard.getCid());
            // Fish and VDP devices, and a channel without a name (a camera's only channel), title
            // the screen with the device name instead of the channel name.
            if (mDevice != null && ((mDevice.isFishDevice()) || mDevice.isVdpDevice() || TextUtils.isEmpty(mChannelCard.getChanName()))) {
                mChannelCard.setChanName(DeviceManager.getDevice(mChannelCard.getCid()).getDeviceName());
            }
        } else {
            finish();
        }
    }

    @Override
    public void initAlarmEventAdapter(List<AlarmEvent> listData) {
        mAdapter = new AlarmEventAdapter(this, listData);
        binding.alarmLvAlarmEvent.setAdapter(mAdapter);
    }

    @Override
    public void onBackPressed() {
        // Same result as the title-bar back button, so the caller sees isSave either way.
        Intent intent = new Intent();
        intent.putExtra("isSave", isSave);
        setResult(RESULT_OK, intent);
        finish();
        super.onBackPressed();
    }

    @Override
    public void processLogic() {
        // Type 7 cards have no stored sub-channel, so one is built from the card with id 1; other
        // types are looked up by cid and channel number.
        if (mChannelCard.getChannelType() == 7) {
            mChannel = mChannelCard.convertToChannel();
            mChannel.setId(1);
        } else {
            mChannel = DeviceManager.getSubChannel(mChannelCard.getCid(), mChannelCard.getChannelNo());
        }

        device = DeviceManager.getDevice(mChannelCard.getCid());
        if (mChannel == null || device == null) {
            finish();
            return;
        }

        // Starting value: the card's channel number, unless the type is 7, or the device model is
        // 2 with neither HsCloud nor multiple channels. E.g. type 3, model 2, single channel, not
        // HsCloud gives null; type 3, model 1 gives the card's number.
        mChannelNo = mChannelCard.getChannelType() != 7 &&
                (mChannel.getDevice().getDeviceModel() != 2 ||
                        mChannel.isHsCloudDevice() ||
                        mChannel.getDevice().isHaveMultiChannel()) ? mChannelCard.getChannelNo() : null;

        // && binds tighter than ||, so the "um" prefix test applies only to isIpcForCategory. The
        // rules below run in order and a later match overwrites an earlier one, e.g. a multi-IoT
        // device is set to null here and restored at the multi-IoT rule.
        if (device.isIotDevice()
                || device.isIpcForCategory()
                        && !device.getCid().startsWith("um")
                || device.isVdpDevice()
                || device.isAcDevice()) {
            mChannelNo = null;
        }

        if (device.isHsCloudDevice() && mChannelNo == null) {
            mChannelNo = mChannelCard.getChannelNo();
        }

        // Fish devices use 1, unless the attachment-info rule below matches later.
        if (device.isFishDevice()) {
            mChannelNo = 1;
        }

        if (device.isMultiIotForCategory()
                && (mChannelNo == null)) {
            mChannelNo = mChannelCard.getChannelNo();
        }

        // Last rule, so it overrides any earlier value, including a fish device's 1, for
        // non-type-7 IPC channels.
        if (device.isIpcDevice()
                && device.getDeviceAbility().isSupportAttachmentInfo()
                && mChannelCard.getChannelType() != 7) {
            mChannelNo = mChannelCard.getChannelNo();
        }

        // Push state is keyed by the channel number, the event list by the channel object.
        getP().queryAlarmPushStateV2(mChannelNo, device);
        getP().queryAlarmEventListV2(mChannel);
    }

    @Override
    public void refreshLocalData(@NonNull SubChannel channel) {
        // Later permission checks use this channel's id.
        mChannel = channel;
    }

    @Override
    public void setListener() {
        // Turning on sets the checkbox only when no type is selected; turning off clears it and
        // every type. setChecked fires the checkbox's current listener, which also sets both
        // switches, before this handler flips the record switch itself.
        binding.ovRecord.setOnClickListener(v -> {
            if (!checkPermission()) return;
            // Unboxed in the test below.
            Boolean switchStatus = binding.ovRecord.getSwitchStatus();
            if (!switchStatus) {
                //自动勾选全部
                if (getP().checkAllNone()) {
                    binding.alarmCbTypeAll.setChecked(true);
                }
            } else {
                binding.alarmCbTypeAll.setChecked(false);
                // Repeats what the checkbox listener does when the uncheck actually changed its
                // state.
                getP().switchAllSelectAlarmTypeState(false);
            }
            binding.ovRecord.setSwitchStatus(!switchStatus);
            if (!binding.ovRecord.getSwitchStatus()) {
                binding.ovPush.setVisibility(View.GONE);
            } else {
                binding.ovPush.setVisibility(View.VISIBLE);
            }
            getP().switchRecordState(binding.ovRecord.getSwitchStatus());
        });

        binding.ovPush.setOnClickListener(v -> {
            if (!checkPermission()) return;
            binding.ovPush.setSwitchStatus(!binding.ovPush.getSwitchStatus());
            getP().switchPushState(binding.ovPush.getSwitchStatus());
        });

        // No permission check here. Both presenter calls take the record switch's state, which was
        // just set equal to push.
        binding.alarmLvAlarmEvent.setOnItemClickListener((adapterView, view, i, l) -> {
            getP().clickAlarmEventListItem(i);
            if (getP().checkAllNone()) {
                binding.ovRecord.setSwitchStatus(false);
                binding.ovPush.setSwitchStatus(false);
                binding.ovPush.setVisibility(View.GONE);
                getP().switchPushState(binding.ovRecord.getSwitchStatus());
                getP().switchRecordState(binding.ovRecord.getSwitchStatus());
            } else {
                binding.ovRecord.setSwitchStatus(true);
                binding.ovPush.setSwitchStatus(true);
                binding.ovPush.setVisibility(View.VISIBLE);
                getP().switchPushState(binding.ovRecord.getSwitchStatus());
                getP().switchRecordState(binding.ovRecord.getSwitchStatus());
            }
        });

        // Replaced whenever showAllSelectAlarmTypeView runs.
        binding.alarmCbTypeAll.setOnCheckedChangeListener((compoundButton, b) -> {
            if (!checkPermission()) return;
            getP().switchAllSelectAlarmTypeState(b);
            binding.ovRecord.setSwitchStatus(b);
            binding.ovPush.setSwitchStatus(b);
            if (!binding.ovRecord.getSwitchStatus()) {
                binding.ovPush.setVisibility(View.GONE);
            } else {
                binding.ovPush.setVisibility(View.VISIBLE);
            }
            getP().switchPushState(binding.ovPush.getSwitchStatus());
            getP().switchRecordState(binding.ovRecord.getSwitchStatus());
        });
    }

    @Override
    public void showAlarmEventListView(List<AlarmEvent> listData) {
        // The adapter is created on the first list and only refilled afterwards.
        if (mAdapter == null) {
            initAlarmEventAdapter(listData);
        } else {
            mAdapter.setData(listData);
        }
    }

    @Override
    public void showAllSelectAlarmTypeView(boolean isSelect) {
        // Detached so the programmatic setChecked below makes no presenter calls.
        binding.alarmCbTypeAll.setOnCheckedChangeListener(null);
        binding.alarmCbTypeAll.setChecked(isSelect);
        binding.alarmCbTypeAll.setOnCheckedChangeListener((compoundButton, b) -> {
            if (!checkPermission()) {
                // Denied: puts the box back through this method, which detaches the listener
                // first, so the revert does not fire it again.
                showAllSelectAlarmTypeView(!b);
                return;
            }
            getP().switchAllSelectAlarmTypeState(b);
            binding.ovRecord.setSwitchStatus(b);
            binding.ovPush.setSwitchStatus(b);
            if (!binding.ovRecord.getSwitchStatus()) {
                binding.ovPush.setVisibility(View.GONE);
            } else {
                binding.ovPush.setVisibility(View.VISIBLE);
            }
            getP().switchPushState(binding.ovPush.getSwitchStatus());
            getP().switchRecordState(binding.ovRecord.getSwitchStatus());
        });
    }

}
