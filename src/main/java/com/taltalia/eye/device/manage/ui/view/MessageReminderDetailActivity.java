/*
 * Shows and changes the push notification and call switches for one device, identified by the
 * "dev_uId" intent extra. processLogic looks the device up and asks the presenter for its alarm
 * events. showAlarmStateView then sets both switches from the presenter's message and call checks.
 * A tap on either switch checks network and share permissions, flips that switch, derives a push
 * type from the pair, and sends the change through one of two presenter calls chosen by device
 * kind. The presenter reports back through showAlarmDeviceSuccessView and isSupportDeviceCall.
 */
package com.taltalia.eye.device.manage.ui.view;

import android.os.Bundle;
import android.view.View;

import com.taltalia.eye.alarm.entity.AlarmEvent;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.databinding.DmActivityMessageReminderDetailBinding;
import com.taltalia.eye.device.manage.ui.contract.MessageReminderContract;
import com.taltalia.eye.device.manage.ui.model.MessageReminderModel;
import com.taltalia.eye.device.manage.ui.presenter.MessageReminderPresenter;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.SharePermissionUtil;
import com.taltalia.qvlib.util.QvNetUtil;

import java.util.List;

public class MessageReminderDetailActivity extends TitlebarBaseActivity<DmActivityMessageReminderDetailBinding, MessageReminderPresenter> implements MessageReminderContract.View {
    /**
     * Push types sent with each change: 1 and 2 name the switch that was tapped, 3 and 4 replace
     * them when both switches end up on or both off, and 5 is never set here.
     */
    public static final int PUSH_TYPE_MESSAGE = 1;
    public static final int PUSH_TYPE_CALL = 2;
    
    public static final int PUSH_TYPE_ALL_OPEN = 3;
    
    public static final int PUSH_TYPE_ALL_CLOSE = 4;
    
    public static final int PUSH_TYPE_ACCESS = 5;
    /**
     * Push type and new switch value of the change last sent from clickView; the type is -1 until
     * the first tap.
     */
    public int currentType = -1;
    public boolean currentState = false;//正在操作的状态
    private String uid;

    private Device device;

    private void initView() {
    }

    @Override
    public MessageReminderPresenter createPresenter() {
        return new MessageReminderPresenter(new MessageReminderModel(),this);
    }

    @Override
    protected DmActivityMessageReminderDetailBinding getViewBinding() {
        return DmActivityMessageReminderDetailBinding.inflate(getInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initView();
        getIntentData();
        setTitlebar(getString(R.string.key_notification),R.drawable.publico_selector_btn_back,(v)->finish()
                );
        // Both the back button and the right cancel button close the screen.
        setTitlebarRightBtn(R.drawable.publico_selector_btn_cancel, (v)->finish());
    }

    private void clickView(View v){

        if (!QvNetUtil.isNetworkConnected(mContext)) {
            showMessage(R.string.key_network_unavailable);
            return;
        }
        // A shared device needs basic permission "4": without it a no-permission message shows,
        // and when the channel check for "4" returns true a no-period message shows, in both cases
        // before any switch is flipped.
        if (device.isShareDevice()) {
            SharePermissionUtil util = SharePermissionUtil.INSTANCE;
            boolean isBasicPermission = util.checkPermissionType(device, "4");
            boolean isChannelPermission = util.checkHavePermissionChannel(device, "4");
            if (!isBasicPermission) {
                showMessage(com.taltalia.core.R.string.key_download_nopermission);
                return;
            } else if (isChannelPermission) {//检查时间权限
                showMessage(com.taltalia.core.R.string.sdk_err_share_no_period);
                return;
            }
        }

        if (v == binding.ovNotification) {
            currentType = PUSH_TYPE_MESSAGE;
            // The switch is flipped on screen at once, before the presenter confirms the change.
            currentState = !binding.ovNotification.getSwitchStatus();
            binding.ovNotification.setSwitchStatus(currentState);
        }else if (v == binding.ovCall){
            currentType = PUSH_TYPE_CALL;
            currentState = !binding.ovCall.getSwitchStatus();
            binding.ovCall.setSwitchStatus(currentState);
        }

        // Overrides the single-switch type when both switches agree. With notification on and call
        // off, tapping call turns both on, so type 3 is sent with state true; with both on,
        // tapping call leaves a mixed pair, so type 2 is sent with state false.
        if (!binding.ovNotification.getSwitchStatus() && !binding.ovCall.getSwitchStatus()){
            currentType = PUSH_TYPE_ALL_CLOSE;
        }else if (binding.ovNotification.getSwitchStatus() && binding.ovCall.getSwitchStatus()){
            currentType = PUSH_TYPE_ALL_OPEN;
        }
        // Talk-capable VDP, call-capable IoT and AC devices go through the V2 push-state call with
        // a null channel; every other device uses the alarm switch call.
        if ((device.isVdpDevice() && device.getDeviceAbility().isSupportTalk())
                || (device.isIotDevice() && device.getDeviceAbility().isSupportIotCall())
                || device.isAcDevice()
        ) {
            SubChannel subChannel = device.getSubChannelList().get(0);
            getP().setAlarmPushStateV2(null, currentState, currentType, device);
        } else {
            getP().updateAlarmSwitchStatusV2(device,currentState,currentType);
        }
    }

    private void getIntentData(){
        uid = getIntent().getStringExtra("dev_uId");
    }

    @Override
    public void isSupportDeviceCall(boolean isSupport) {
        // Hides the call row for devices the presenter reports as not supporting calls.
        binding.ovCall.setVisibility(isSupport ? View.VISIBLE : View.GONE);
    }

    @Override
    public void processLogic() {
        // uid was read in initView through getIntentData; an unknown device closes the screen
        // before anything is queried.
        device = DeviceManager.getDevice(uid);
        if (device == null) {
            showMessage(R.string.key_ret_no_device);
            finish();
            return;
        }
        getP().queryAlarmEventList(device);
    }

    @Override
    public void setListener() {
        binding.ovNotification.setOnClickListener(this::clickView);
        binding.ovCall.setOnClickListener(this::clickView);
    }

    @Override
    public void showAlarmDeviceSuccessView(boolean isSwitchChecked) {
        if (device != null){
            // For talk or call devices, a successful "on" leaves the switches as the user set them
            // and only "off" forces both off; other devices, AC included, show the result on both
            // switches.
            if ((device.isVdpDevice() && device.getDeviceAbility().isSupportTalk())
                    || (device.isIotDevice() && device.getDeviceAbility().isSupportIotCall())) {
                if (!isSwitchChecked){//开关状态是关闭的,页面上所有开关都要设置为关闭
                    binding.ovCall.setSwitchStatus(false);
                    binding.ovNotification.setSwitchStatus(false);
                }
            }else {
                binding.ovCall.setSwitchStatus(isSwitchChecked);
                binding.ovNotification.setSwitchStatus(isSwitchChecked);
            }
        }
    }


    @Override
    public void showAlarmStateView(List<AlarmEvent> alarmEventInfoList) {
        // The event list is not read here; both switches come from the presenter's state checks.
        binding.ovCall.setSwitchStatus(getP().checkCallState());
        binding.ovNotification.setSwitchStatus(getP().checkMessageState());
    }
}
