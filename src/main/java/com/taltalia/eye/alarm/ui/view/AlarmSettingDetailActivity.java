/*
 * Shows and edits the alarm push settings and alarm event types for one device channel.
 * getIntentData reads the channel card and fills the title. processLogic, which relies on that
 * card, then resolves the channel and device and works out which channel number to send. It asks
 * the presenter for the push state and the event list, and the presenter answers through the show
 * and refresh callbacks. Checkbox changes and the save button go through checkPermission before
 * they reach the presenter. Leaving the screen returns RESULT_OK with an "isSave" extra to the
 * caller.
 */
package com.taltalia.eye.alarm.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.taltalia.eye.alarm.R;
import com.taltalia.eye.alarm.databinding.AlarmActivityAlarmSettingDetailBinding;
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
import java.util.Objects;

public class AlarmSettingDetailActivity extends TitlebarBaseActivity<AlarmActivityAlarmSettingDetailBinding, AlarmSettingDetailPresenter>
        implements AlarmSettingDetailContract.View {
    private String mDevUid;
    private SubChannel mChannel;
    private AlarmEventAdapter mAdapter;
    /**
     * When false, the next checked-change event of cbPush is treated as set by code: the listener
     * skips it once and then restores this flag to true.
     */
    boolean isFromUser = true;
    private ChannelCard mChannelCard;
    private Device device;
    /**
     * Set to true by any save tap that passes the network check, even if the permission check then
     * stops the save. It is sent back to the caller as the "isSave" extra.
     */
    private boolean isSave;
    /**
     * Channel number given to the presenter's push queries and updates, where null means no
     * channel number is sent. processLogic computes it.
     */
    private Integer mChannelNo = null;

    @Override
    public AlarmSettingDetailPresenter createPresenter() {
        return new AlarmSettingDetailPresenter(new AlarmSettingDetailModel(), this);
    }

    @Override
    protected AlarmActivityAlarmSettingDetailBinding getViewBinding() {
        return AlarmActivityAlarmSettingDetailBinding.inflate(getInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initView();
        // This must run before setTitlebar, because it fills mChannelCard, whose name the title
        // uses.
        getIntentData();
        // The title bar back button returns the same result as onBackPressed.
        setTitlebar(mChannelCard.getChanName(), R.drawable.publico_selector_btn_back, v -> {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("isSave", isSave);
            setResult(RESULT_OK, returnIntent);
            finish();
        });
        setTitlebarRightBtn(R.drawable.publico_selector_save, v -> {
            // The network is checked before isSave is set, so a tap while offline does not count
            // as a save.
            if(!NetworkUtils.isNetworkAvailable(this)){
                showMessage(R.string.key_general_network_unavailable);
                return;
            }
            isSave = true;
            if(!checkPermission()){
                return;
            }
            // Shared sub devices that have a sub code use the sub-device push call, keyed by uid,
            // channel number and code. VDP devices pass no channel number.
            if (device.isSubShareDevice() &&
                    !TextUtils.isEmpty(mChannelCard.getSubCode())) {
                getP().setSubDeviceAlarmPushState(mDevUid, mChannelNo, mChannelCard.getSubCode());
            } else {
                if(device.isVdpDevice()){
                    getP().updateAlarmSetting(mChannel, null);
                }else {
                    getP().updateAlarmSetting(mChannel, mChannelNo);
                }
            }
        });
    }

    private void initView() {
    }

    @Override
    public void showAlarmPushStateView(boolean isOpen, boolean isChangeSwitchState) {
    }

    @Override
    public void showAlarmPushStateView(boolean isOpen) {
        // The box is only touched when its state differs. In that case isFromUser is cleared so
        // the listener does not send this change back to the presenter. When no change happens,
        // the flag stays true.
        if (binding.cbPush.isChecked() != isOpen) {
            isFromUser = false;
            binding.cbPush.setChecked(isOpen);
        }
    }

    /**
     * Devices that are not shared always pass. A shared sub device is checked for permission "4"
     * on this channel's id, and other shared devices are checked for permission "4" on the whole
     * device. A refusal shows a message and returns false.
     */
    private boolean checkPermission() {
        if(device.isShareDevice()){
            if(device.isSubShareDevice()){
                if(!SharePermissionUtil.INSTANCE.checkChannelPermission(device, "4", mChannel.getId())){
                    showMessage(R.string.key_download_nopermission);
                    return false;
                }
            }else {
                if(!SharePermissionUtil.INSTANCE.checkPermissionType(device, "4")){
                    showMessage(R.string.key_download_nopermission);
                    return false;
                }
            }
        }
        return true;
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            mChannelCard = intent.getParcelableExtra("channel_card");
            // requireNonNull throws if DeviceManager knows no device for the card's cid.
            Device device = DeviceManager.getDevice(mChannelCard.getCid());
            Objects.requireNonNull(device);
            // Fish-eye and VDP devices, and a channel without a name (a camera's only channel),
            // show the device name in the title instead of the channel name.
            if (device.isFishDevice()||device.isVdpDevice()||TextUtils.isEmpty(mChannelCard.getChanName())) {
                Device device1 = DeviceManager.getDevice(mChannelCard.getCid());
                Objects.requireNonNull(device1);
                mChannelCard.setChanName(device1.getDeviceName());
            }
            mDevUid = mChannelCard.getCid();
        } else {
            finish();
        }
    }

    @Override
    public void initAlarmEventAdapter(List<AlarmEvent> alarmEventList) {
        mAdapter = new AlarmEventAdapter(this, alarmEventList);
        binding.alarmLvAlarmEvent.setAdapter(mAdapter);
    }

    @Override
    public void onBackPressed() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("isSave", isSave);
        setResult(RESULT_OK, returnIntent);
        finish();
        // The result is set before finish, so the caller receives it.
        super.onBackPressed();
    }

    @Override
    public void processLogic() {
        // Channel type 7 cards are turned into a channel with id 1 instead of being looked up
        // among the device's sub channels.
        if(mChannelCard.getChannelType() == 7){
            mChannel = mChannelCard.convertToChannel();
            mChannel.setId(1);
        }else{
            mChannel = DeviceManager.getSubChannel(mChannelCard.getCid(), mChannelCard.getChannelNo());
        }
        device = DeviceManager.getDevice(mChannelCard.getCid());
        if (mChannel == null || device == null) {
            finish();
            return;
        }

        // The card's channel number is kept unless the type is 7, or the device has model 2, is
        // not a cloud-sleep device and has a single channel. The later overrides run in order, and
        // the last one that matches wins. For example, an IPC whose cid does not start with "um"
        // and that lacks attachment support ends with null. A fish-eye device ends with 1 unless
        // the attachment rule below matches.
        mChannelNo = (mChannelCard.getChannelType() != 7 && !(mChannel.getDevice().getDeviceModel() == 2
                && !mChannel.isHsCloudDevice() && !mChannel.getDevice().isHaveMultiChannel())) ?
                mChannelCard.getChannelNo() : null;
        if (device.isIotDevice() || (device.isIpcForCategory() && !device.getCid().startsWith("um"))) {
            mChannelNo = null;
        }
        // 如果是云休眠设备
        if (device.isHsCloudDevice()) {
            if (mChannelNo == null) {
                mChannelNo = mChannelCard.getChannelNo();
            }
        }
        if (device.isFishDevice()) {
            mChannelNo = 1;
        }
        if (device.isMultiIotForCategory()) {
            if (mChannelNo == null) {
                mChannelNo = mChannelCard.getChannelNo();
            }
        }
        // 如果是支持附属信息的IPC 设备
        if (device.isIpcDevice() && device.getDeviceAbility().isSupportAttachmentInfo() &&
                mChannelCard.getChannelType() != 7) {
            mChannelNo = mChannelCard.getChannelNo();
        }
        // This uses the same branching as the save button, so the query and the update use the
        // same keys.
        if (device.isSubShareDevice() &&
                !TextUtils.isEmpty(mChannelCard.getSubCode())) {
            getP().querySubDeviceAlarmPushState(mDevUid, mChannelNo, mChannelCard.getSubCode());
        } else {
            if (device.isVdpDevice()){
                getP().queryAlarmPushState(mDevUid, null);
            }else {
                getP().queryAlarmPushState(mDevUid, mChannelNo);
            }

        }

        // The event list is requested whichever push query was made.
        getP().queryAlarmEventList(mChannel);
    }

    @Override
    public void refreshLocalData(@NonNull SubChannel subChannel) {
        // Later saves send this refreshed channel.
        mChannel = subChannel;
    }

    @Override
    public void setListener() {
        binding.cbPush.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(!isFromUser){
                isFromUser = true;
                return;
            }
            if(!checkPermission()){
                // If permission is refused, the box is set back to its previous state.
                binding.cbPush.setChecked(!binding.cbPush.isChecked());
                return;
            }
            getP().switchPushState(isChecked);
        });

        // Only the row position is passed on, and the presenter maps it to an event.
        binding.alarmLvAlarmEvent.setOnItemClickListener((parent, view, position, id) -> getP().clickAlarmEventListItem(position));

        binding.alarmCbTypeAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(!checkPermission()){
                // If permission is refused, the box is set back.
                binding.alarmCbTypeAll.setChecked(!isChecked);
                return;
            }
            getP().switchAllSelectAlarmTypeState(isChecked);
        });
    }

    @Override
    public void showAlarmEventListView(List<AlarmEvent> list) {
        // The first list creates and attaches the adapter, and later lists only replace its data.
        if (mAdapter == null) {
            initAlarmEventAdapter(list);
            return;
        }
        mAdapter.setData(list);
    }

    @Override
    public void showAllSelectAlarmTypeView(boolean isAllSelect) {
        // The listener is removed while the state is set from code, so this change does not reach
        // the presenter. It is then attached again. On a permission refusal, this listener resets
        // the box to isAllSelect.
        binding.alarmCbTypeAll.setOnCheckedChangeListener(null);
        binding.alarmCbTypeAll.setChecked(isAllSelect);
        binding.alarmCbTypeAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(!checkPermission()){
                binding.alarmCbTypeAll.setChecked(isAllSelect);
                return;
            }
            getP().switchAllSelectAlarmTypeState(isChecked);
        });
    }

}
