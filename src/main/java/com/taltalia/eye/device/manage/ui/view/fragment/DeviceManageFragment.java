/*
 * Shows the account's devices in a pull-to-refresh list and turns the presenter's answers into
 * dialogs, row updates and jumps to other modules. processLogic first draws the cached
 * DeviceManager list and then has the presenter query with false; refresh, the swipe gesture and a
 * return from adding a device query with true. Every list update goes through showDevices, which
 * refills deviceList through filterDevices, so a subclass only chooses which devices appear.
 * Adapter callbacks go to the presenter, which answers through the View methods, and most of those
 * close the per-device menu first.
 */
package com.taltalia.eye.device.manage.ui.view.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalia.core.Router;
import com.taltalia.core.export.RouterService;
import com.taltalia.core.export.service.DeviceConfigService;
import com.taltalia.core.export.service.DeviceNetConfigService;
import com.taltalia.core.export.service.DeviceSettingService;
import com.taltalia.core.export.service.MainService;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.databinding.DmFragmentDeviceManageBinding;
import com.taltalia.eye.device.manage.entity.DeviceOperationItem;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.device.manage.ui.adapter.DeviceAdapter;
import com.taltalia.eye.device.manage.ui.adapter.DeviceAttachmentAdapter;
import com.taltalia.eye.device.manage.ui.adapter.DeviceOperationAdapter;
import com.taltalia.eye.device.manage.ui.contract.DeviceManageContract;
import com.taltalia.eye.device.manage.ui.model.DeviceManageModel;
import com.taltalia.eye.device.manage.ui.presenter.DeviceManagePresenter;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.base.TitlebarBaseFragment;
import com.taltalia.eye.publico.common.AppConst;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The device list of the main screen: every device of the account with its channels and
 * attachments, pull to refresh, a per-device menu, and the add button in the title bar.
 */
@Route(path = Router.DeviceManage.F_DEVICE_LIST)
public class DeviceManageFragment extends TitlebarBaseFragment<DmFragmentDeviceManageBinding, DeviceManageContract.Presenter>
        implements DeviceManageContract.View, DeviceAdapter.OnItemClickListener, DeviceAdapter.AttachmentClickListener {
    /**
     * Request code for the add-device flow; a return with it triggers a reload whatever the result
     * code is.
     */
    private static final int REQUEST_CODE_ADD_DEVICE = 1;
    /**
     * Extra key under which the setting, password, unlock-code and share jumps pass the device
     * uid.
     */
    private static final String INTENT_DEVICE_UID = "intent_device_uid";

    /**
     * Set by ARouter injection; every use in this class checks it for null first, and the adapter
     * receives it as it is.
     */
    @Autowired
    MainService mainService;
    private DeviceAdapter adapter;
    /**
     * The single list the adapter shows; showDevices refills it in place, so the adapter keeps the
     * same list object.
     */
    private final List<Device> deviceList = new ArrayList<>();
    /**
     * The open per-device menu, or null; hideDeviceOperationPopWindow makes sure at most one is
     * open.
     */
    private AlertDialog operationDialog;

    @Override
    public DeviceManageContract.Presenter createPresenter() {
        return new DeviceManagePresenter(new DeviceManageModel(), this);
    }

    @Override
    protected DmFragmentDeviceManageBinding getViewBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return DmFragmentDeviceManageBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_device), R.drawable.selector_title_menu, v -> {
            if (mainService != null) mainService.toggleDrawer();
        });
        // The add flow is started with this fragment and REQUEST_CODE_ADD_DEVICE, so its return
        // reaches onActivityResult below.
        setTitlebarRightBtn(R.drawable.play_selector_btn_addcam2, v -> RouterService.DeviceAdd(service -> service.addDevice(this, REQUEST_CODE_ADD_DEVICE)));
        binding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new DeviceAdapter(mContext, binding.rvList, binding.llTitle, deviceList, mainService);
        adapter.setOnItemClickListener(this);
        adapter.setAttachmentClickListener(this);
        binding.rvList.setAdapter(adapter);
        binding.tvEmpty.setText(R.string.dm_device_list_empty);
    }

    @Override
    public void setListener() {
        binding.srlMain.setOnRefreshListener(() -> getP().queryDeviceList(true));
    }

    @Override
    public void processLogic() {
        // The cached devices are drawn at once, so the list has content before the query answers.
        showDevices(DeviceManager.getDeviceList());
        getP().queryDeviceList(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload also runs for a cancelled add, and it is skipped while no presenter exists.
        if (requestCode == REQUEST_CODE_ADD_DEVICE && getP() != null) {
            getP().queryDeviceList(true);
        }
        // A scanned share code goes to the main screen, which accepts it as its add result (204).
        if (data != null && data.hasExtra("device_share_info")) ((MainActivity) requireActivity()).onActivityResult(AppConst.RESULT_CODE_ADD_DEVICE, resultCode, data);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, the list is redrawn from DeviceManager's cache; before
        // initView the adapter is null and nothing is done.
        if (!hidden && adapter != null) {
            showDevices(DeviceManager.getDeviceList());
        }
    }

    /** Reloads the list from the cloud; the device-manage service calls it. */
    public void refresh() {
        if (getP() != null) getP().queryDeviceList(true);
    }

    /** The devices this list shows out of the account's devices: all of them here. */
    protected List<Device> filterDevices(@NonNull List<Device> devices) {
        return devices;
    }

    private void showDevices(List<Device> devices) {
        // A presenter result can arrive after the view is gone; with no binding the update is
        // skipped.
        if (binding == null) return;
        deviceList.clear();
        // A null list just empties the screen, so filterDevices only ever receives non-null lists.
        if (devices != null) deviceList.addAll(filterDevices(devices));
        adapter.setmList(deviceList);
        adapter.myNotifyDataSetChanged();
        // The empty label appears when the filter leaves nothing, for example on the favourites
        // screen with no favourites.
        binding.tvEmpty.setVisibility(deviceList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private static List<ChannelCard> channelCards(Device device) {
        List<ChannelCard> cards = new ArrayList<>();
        // One card per sub channel in the device's channel order, so a card's index equals the
        // channel's index in getSubChannelList, which onPreviewChannel relies on.
        for (SubChannel channel : device.getSubChannelList()) {
            cards.add(new ChannelCard(channel));
        }
        return cards;
    }

    private Intent uidIntent(String uid) {
        return new Intent().putExtra(INTENT_DEVICE_UID, uid);
    }

    // ---- DeviceManageContract.View ----

    @Override
    public void showQueryDeviceListSucceedView(@NonNull List<Device> devices) {
        // The swipe spinner stops on success and on failure, but only success redraws the list.
        if (binding != null) binding.srlMain.setRefreshing(false);
        showDevices(devices);
    }

    @Override
    public void showQueryDeviceListFailView() {
        if (binding != null) binding.srlMain.setRefreshing(false);
    }

    @Override
    public void showUpdateDeviceListView(@NonNull List<Device> devices) {
        showDevices(devices);
    }

    @Override
    public void updateDevice(@NonNull String sdId, boolean isOnline) {
        Device device = DeviceManager.getDevice(sdId);
        // When the device is unknown or not in the adapter, position is -1 and the whole list is
        // redrawn instead of one row.
        int position = device == null ? -1 : adapter.getPosition(device);
        if (position >= 0) {
            adapter.notifyItemChanged(position);
        } else {
            adapter.myNotifyDataSetChanged();
        }
    }

    @Override
    public void showUpdateDevicePosition(int position) {
        // Out-of-range positions are dropped; with 3 rows, index 3 or -1 changes nothing.
        if (position >= 0 && position < adapter.getItemCount()) {
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void showZoneAlarmSettingChange(int index) {
        // Only the row at index is redrawn, through the range check in showUpdateDevicePosition.
        showUpdateDevicePosition(index);
    }

    @Override
    public void refreshDeviceSfaState(String sdID, int state, int index, int permissionValue) {
        showUpdateDevicePosition(index);
    }

    @Override
    public void showDeviceOperationPopWindow(Device d, int deviceAbility, List<DeviceOperationItem> items) {
        // Any earlier menu is closed first. A picked item goes back to the presenter with the
        // device, its ability value and the item's operation and position.
        hideDeviceOperationPopWindow();
        ListView listView = new ListView(mContext);
        listView.setAdapter(new DeviceOperationAdapter(mContext, items,
                item -> getP().dealDeviceOperationLogic(d, deviceAbility, item.getOperation(), item.getPosition())));
        operationDialog = new AlertDialog.Builder(mContext).setTitle(d.getDeviceName()).setView(listView).create();
        operationDialog.show();
    }

    @Override
    public void hideDeviceOperationPopWindow() {
        if (operationDialog != null && operationDialog.isShowing()) {
            operationDialog.dismiss();
        }
        // The field is cleared even when the dialog was not showing, so the next menu starts
        // fresh.
        operationDialog = null;
    }

    @Override
    public void showDeleteDeviceDialog(String sdID) {
        hideDeviceOperationPopWindow();
        Device device = DeviceManager.getDevice(sdID);
        // The device may have been removed since the menu opened; then no dialog is shown.
        if (device == null) return;
        MyDialog2 dialog = new MyDialog2(mContext);
        dialog.setMessage(R.string.key_delete_hint);
        dialog.setPositiveClickListener(R.string.key_delete, () -> {
            dialog.dismiss();
            getP().deleteDevice(device);
        });
        dialog.setNegativeClickListener(R.string.key_cancel, dialog::dismiss);
        dialog.show();
    }

    @Override
    public void showEnterUnlockPassword(Device d, int chID, int authType) {
        MyDialog2 dialog = new MyDialog2(mContext);
        dialog.setTitle(d.getDeviceName());
        dialog.setEditHintText(R.string.key_input_empty);
        dialog.setPositiveClickListener(R.string.key_confirm, () -> {
            dialog.dismiss();
            // The typed text is passed as the unlock input together with the unchanged channel and
            // auth type.
            getP().deviceUnlock(d, chID, authType, dialog.getEditText());
        });
        dialog.setNegativeClickListener(R.string.key_cancel, dialog::dismiss);
        dialog.show();
    }

    @Override
    public void showDeviceSfaDialog(String sdID, int state, int ow) {
        hideDeviceOperationPopWindow();
        MyDialog2 dialog = new MyDialog2(mContext);
        // The title falls back to the raw sdID when DeviceManager does not know the device.
        dialog.setTitle(DeviceManager.getDevice(sdID) == null ? sdID : DeviceManager.getDevice(sdID).getDeviceName());
        dialog.setPositiveClickListener(R.string.key_confirm, () -> {
            dialog.dismiss();
            // Confirming passes 1 along with the given state and ow to the presenter.
            getP().setDeviceSfaSetupState(sdID, 1, state, ow);
        });
        dialog.setNegativeClickListener(R.string.key_cancel, dialog::dismiss);
        dialog.show();
    }

    @Override
    public void showNoBiometricDialog() {
        showMessage(R.string.key_device_feature_not_support);
    }

    @Override
    public void showOrHideCSTimeoutHint(boolean isShow, int type) {
        // Only a show request does anything; hide requests and the type are not acted on.
        if (isShow) showMessage(R.string.key_general_network_unavailable);
    }

    @Override
    public void showSetLightSuccess(boolean isOpen) {
        // Light and tracking changes redraw the whole list rather than a single row.
        adapter.myNotifyDataSetChanged();
    }

    @Override
    public void showTrackState(boolean doTrack) {
        adapter.myNotifyDataSetChanged();
    }

    @Override
    public void showIpSpeakDeviceTalkPopWindow(Device d) {
        getP().trackSwitch(d);
    }

    @Override
    public void showIpsVoiceView(List<QvDeviceAlarmVoiceInfo.File> data, Device dev) {
        // A null or empty voice list shows nothing; otherwise the file names are listed in a
        // dialog whose items have no click action.
        if (data == null || data.isEmpty()) return;
        String[] names = new String[data.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = data.get(i).getName();
        }
        new AlertDialog.Builder(mContext).setTitle(dev.getDeviceName()).setItems(names, null).show();
    }

    @Override
    public void configureOffLine(DeviceAddInfo deviceAddInfo) {
        DeviceNetConfigService service = ARouter.getInstance().navigation(DeviceNetConfigService.class);
        // The call is skipped when ARouter finds no DeviceNetConfigService.
        if (service != null) service.configureOffLine(mContext, new Intent(), deviceAddInfo);
    }

    @Override
    public void jumpToPreview(String uid) {
        hideDeviceOperationPopWindow();
        Device device = DeviceManager.getDevice(uid);
        if (device != null && mainService != null) {
            // Previews every channel of the device through the main service.
            mainService.switchPreviewFragment(channelCards(device));
        }
    }

    @Override
    public void jumpToPreview(List<ChannelCard> devices, int position, String deviceId, Boolean isOwn, Boolean isSfa) {
        if (mainService != null) {
            mainService.switchPreviewFragment(devices, position, AppVariate.fragmentTagPreview, false, false, false);
        }
    }

    @Override
    public void showSetting(String deviceId) {
        hideDeviceOperationPopWindow();
        DeviceSettingService service = ARouter.getInstance().navigation(DeviceSettingService.class);
        // The setting module is reached through ARouter, and the uid travels under
        // INTENT_DEVICE_UID.
        if (service != null) service.startDeviceConfigActivity(mContext, uidIntent(deviceId));
    }

    @Override
    public void jumpToDeviceModifyPassword(String deviceId) {
        hideDeviceOperationPopWindow();
        DeviceSettingService service = ARouter.getInstance().navigation(DeviceSettingService.class);
        if (service != null) service.startDeviceVerificationCodeModifyActivity(mContext, uidIntent(deviceId));
    }

    @Override
    public void jumpToDeviceUnlockQrCodeActivity(String sdId) {
        hideDeviceOperationPopWindow();
        DeviceSettingService service = ARouter.getInstance().navigation(DeviceSettingService.class);
        if (service != null) service.startDeviceUnlockQrCodeActivity(mContext, uidIntent(sdId));
    }

    @Override
    public void jumpToDeviceConfigurationView(String deviceID, boolean isShare, String channelName, int ch, int preCamera) {
        hideDeviceOperationPopWindow();
        Device device = DeviceManager.getDevice(deviceID);
        // isShare carries the presenter's getDeviceModel() == 3: a VSU device has the camera hub, an IoT device its own.
        DeviceConfigService service = (DeviceConfigService) ARouter.getInstance().build(isShare ? Router.DeviceConfig.S_CONFIG : Router.DeviceConfigIot.S_CONFIG).navigation();
        // Nothing opens when the device is gone; a null auth code is sent as an empty string.
        if (service != null && device != null) {
            service.config(mContext, deviceID, device.getAuthCode() == null ? "" : device.getAuthCode(), ch, preCamera);
        }
    }

    @Override
    public void jumpToImportHsDev() {
        ARouter.getInstance().build(Router.DeviceCompatHs.A_IMPORT).navigation(mContext);
    }

    @Override
    public void jumpToDeviceDetailView(String deviceId) {
        hideDeviceOperationPopWindow();
        // The info and reminder screens are started by class name and read the uid under
        // "dev_uId", not INTENT_DEVICE_UID.
        startActivity(new Intent().setClassName(mContext, "com.taltalia.eye.device.manage.ui.view.DeviceInfoActivity").putExtra("dev_uId", deviceId));
    }

    @Override
    public void jumpToMessageReminderDetailView(String deviceId) {
        hideDeviceOperationPopWindow();
        startActivity(new Intent().setClassName(mContext, "com.taltalia.eye.device.manage.ui.view.MessageReminderDetailActivity").putExtra("dev_uId", deviceId));
    }

    @Override
    public void jumpToDeviceShareView(String deviceId) {
        hideDeviceOperationPopWindow();
        startActivity(new Intent().setClassName(mContext, "com.taltalia.eye.device.manage.ui.view.DeviceShareManageActivity").putExtra(INTENT_DEVICE_UID, deviceId));
    }

    // ---- DeviceAdapter.OnItemClickListener ----

    @Override
    public void itemClick() {
        hideDeviceOperationPopWindow();
    }

    @Override
    public void onCollectFunction(Device device) {
        // Favouriting takes two steps: addFavorite is called with the device name, and only a
        // non-null result leads to adding the device's channels to it. The result of the second
        // step is not shown.
        getP().addFavorite(device.getDeviceName(), favorites -> {
            if (favorites != null) getP().addFavoriteChannel(device, favorites, ok -> { });
        });
    }

    @Override
    public void onCallFunction(View v, int position, Device device) {
        getP().moreDeviceOperationSwitch(device, position);
    }

    @Override
    public void onCallInner(Device device) {
        jumpToPreview(device.getCid());
    }

    @Override
    public void switchDeviceArming(Device device, int position) {
        getP().switchDeviceArmingMode(device, position);
    }

    @Override
    public void switchDeviceAlarmState(Device device, int position) {
        getP().updateAlarmSwitchStatus(device, position);
    }

    @Override
    public void switchDeviceLongArming(Device device, int position) {
        getP().switchDeviceArmingLongMode(device, 0, position);
    }

    @Override
    public void onPreviewDevice(Device device) {
        // The owner flag passed is the inverse of isShareDevice.
        jumpToPreview(channelCards(device), 0, device.getCid(), !device.isShareDevice(), device.isShareAccessCloudIdDevice());
    }

    @Override
    public void onPreviewChannel(SubChannel subChannel) {
        Device device = DeviceManager.getDevice(subChannel.getCid());
        if (device == null) return;
        List<ChannelCard> cards = channelCards(device);
        // indexOf gives -1 for a channel missing from the device's list, and max turns that into
        // 0, so the preview opens on the first card.
        int position = Math.max(0, device.getSubChannelList().indexOf(subChannel));
        jumpToPreview(cards, position, device.getCid(), !device.isShareDevice(), device.isShareAccessCloudIdDevice());
    }

    @Override
    public void onIpsTalk(Device device) {
        getP().trackSwitch(device);
    }

    @Override
    public void onIpsBroadcast(Device device) {
        getP().queryIpsBroadcastInfo(device);
    }

    @Override
    public void refreshScrollEnable(boolean isRefresh) {
        // The adapter turns pull to refresh on or off through this callback.
        if (binding != null) binding.srlMain.setEnabled(isRefresh);
    }

    // ---- DeviceAdapter.AttachmentClickListener ----

    @Override
    public void onAttachmentClick(Device device, SubDevice subDevice, int deviceIndex, int clickType, int... collectSteps) {
        switch (clickType) {
            case DeviceAttachmentAdapter.FUNCTION_UNLOCK: {
                // An attachment that is not a channel unlocks channel 1.
                int channel = subDevice instanceof SubChannel ? ((SubChannel) subDevice).getId() : 1;
                // The last collected step is passed as the lock, or 0 when none were collected;
                // steps {2, 5} pass 5.
                int lock = collectSteps.length > 0 ? collectSteps[collectSteps.length - 1] : 0;
                getP().deviceUnlock(device, channel, lock);
                break;
            }
            case DeviceAttachmentAdapter.FUNCTION_CALL_ELEVATOR:
                // The elevator call uses the first collected step instead, also 0 when there is
                // none; steps {2, 5} pass 2.
                getP().callElevator(device, collectSteps.length > 0 ? collectSteps[0] : 0);
                break;
            case DeviceAttachmentAdapter.FUNCTION_LIGHT_OPEN:
            // Light and smart switch share one handler, which receives the attachment itself.
            case DeviceAttachmentAdapter.FUNCTION_SMART_SWITCH:
                getP().openLight(device, subDevice);
                break;
            case DeviceAttachmentAdapter.FUNCTION_SMART_SWITCH_F1:
                getP().setF1State(device);
                break;
            case DeviceAttachmentAdapter.FUNCTION_PREVIEW:
                // Preview only applies to channel attachments; other attachment types do nothing.
                if (subDevice instanceof SubChannel) onPreviewChannel((SubChannel) subDevice);
                break;
            // Click types not listed above are ignored.
            default:
                break;
        }
    }
}
