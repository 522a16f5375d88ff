/*
 * Presents a form for adding a device by serial number or by IP address, checks what the user
 * typed, and hands a DeviceCard to the presenter. processLogic calls dealInitView to pre-fill
 * fields from intent extras or the device held by DeviceAddVariate, then shows either the
 * auth-code fields or the user-name/password fields. The save button runs switchEditMode, which
 * picks one of three paths: an IoT-style IP add, an IP add with ports, or a serial add. The
 * presenter reports back through the contract callbacks, which open SFA setup or a multi-device
 * screen, or return a result code to the caller.
 */
package com.taltalia.eye.device.add.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.common.base.App;
import com.taltalia.eye.device.add.R;
import com.taltalia.eye.device.add.common.DeviceAddHelper;
import com.taltalia.eye.device.add.common.DeviceAddVariate;
import com.taltalia.eye.device.add.databinding.DaActivityAddDeviceBinding;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.manage.ui.adapter.AddDevDialogAdapter;
import com.taltalia.eye.device.add.ui.contract.AddDeviceContract;
import com.taltalia.eye.device.add.ui.model.AddDeviceModel;
import com.taltalia.eye.device.add.ui.presenter.AddDevicePresenter;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.InputCheckHelper;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.util.DeviceTypeUtil;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.sdk.core.common.SdkStatus;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.publico.entity.QvDeviceBindInfo;
import com.taltalia.qvlib.util.ClickFilter;
import com.taltalia.qvlib.util.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

@Route(path = "/addDevice/")
public class AddDeviceActivity extends TitlebarBaseActivity<DaActivityAddDeviceBinding, AddDevicePresenter> implements AddDeviceContract.View, View.OnClickListener {
    /**
     * onActivityResult recognises this request code and closes this screen whatever result comes
     * back for it.
     */
    public static final int REQUEST_CODE_TO_DEVICE_CONFIG = 0xC9;

    /**
     * Category number from the "device_type" extra, defaulting to 6. dealInitView may replace it
     * with the category from a QR-code extra. It decides which fields processLogic shows and
     * whether getDeviceAddType allows SFA setup.
     */
    private int deviceType;
    private int selectedType = 0;
    /**
     * The stream field that opened the picker dialog. onClick sets it before showDialog so the
     * list click handler knows which label and which selection to update.
     */
    private TextView mCurrentStreamTv;
    /**
     * Option labels for the stream pickers, loaded in initView. A stream value v is shown as
     * element v - 1.
     */
    private String[] streamStrArr;
    private String[] playbackStreamStrArr;
    /**
     * The dialog shown most recently. The list click handler and the close button both dismiss it
     * through this field.
     */
    private Dialog mdialog;
    /**
     * A 1-based preview stream value. The default of 2 shows streamStrArr[1] as the initial label.
     */
    @SdkStatus.StreamType
    private int selectPreviewStream = 2;
    /**
     * A 1-based playback stream value. The default of 1 shows playbackStreamStrArr[0].
     */
    @SdkStatus.StreamType
    private int selectPlaybackStream = 1;
    private EditText mEtChanelNum;
    private DeviceCard card;
    /**
     * True when the "device_add_type_ip" extra asks for the IP form instead of the serial form.
     */
    private boolean ipAddType;
    /**
     * Device taken from DeviceAddVariate, which may be null. Its IoT, VDP and model flags change
     * the layout and the save path.
     */
    private Device device;
    private String lastDevName;
    /**
     * Read from an extra. showAddDeviceSucceedView needs it to be true before it opens SFA setup.
     */
    private boolean supportSfa;
    private boolean showSignupFree;

    @Override
    protected DaActivityAddDeviceBinding getViewBinding() {
        return DaActivityAddDeviceBinding.inflate(getInflater());
    }

    @Override
    public AddDevicePresenter createPresenter() {
        return new AddDevicePresenter(new AddDeviceModel(), this);
    }

    /**
     * Pre-fills the form from the first source that applies, in this order: IP mode, then the
     * shared device, then a QR-code extra, then the plain type and UID extras. Any branch can hide
     * the sign-up button, so it stays visible only when the extra allows it and no branch hides
     * it.
     */
    private void dealInitView() {
        Intent intent = getIntent();
        // With no intent there is nothing to pre-fill from, so the screen closes.
        if (intent == null) {
            finish();
            return;
        }
        deviceType = getIntent().getIntExtra("device_type", 6);
        ipAddType = intent.getBooleanExtra("device_add_type_ip", false);
        supportSfa = intent.getBooleanExtra("intent_support_sfa", false);
        showSignupFree = intent.getBooleanExtra("intent_show_signup_free", true);
        binding.btnSignupFree.setVisibility(showSignupFree ? View.VISIBLE : View.GONE);
        // The default ports are written before the null check, so the IP form is filled in even
        // when there is no shared device.
        if(ipAddType){
            device = DeviceAddVariate.getDevice();
            binding.etHttpPort.setText(String.valueOf(80));
            binding.etHttpsPort.setText(String.valueOf(443));
            binding.etPort.setText(String.valueOf(AppConfig.IP_DEVICE_DEFAULT_STREAM_PORT));
            if(device == null)
                return;
            binding.etIp.setText(device.getIp());
            binding.btnSignupFree.setVisibility(View.GONE);
            return;
        }
        device = DeviceAddVariate.getDevice();
        if (device != null) {
            // An IoT device has a fixed playback stream. The picker is disabled and its arrow
            // removed, and the auth-code label changes to the password string.
            if (device.isIotDevice()) {
                binding.btnSignupFree.setVisibility(View.GONE);
                binding.etPlayback.setCompoundDrawablesRelative(null, null, null, null);
                binding.etPlayback.setEnabled(false);
                binding.deviceTvAuthCode.setText(getString(R.string.key_password));
            }
            if(device.isVdpDevice()){
                binding.btnSignupFree.setVisibility(View.GONE);
            }

            binding.etSerial.setText(device.getCid());
        } else {
            // A QR-code scan result passed in as an extra gives the UID, the category and possibly
            // the auth code.
            DeviceAddInfo qrCodeInfo = intent.getParcelableExtra("deviceBindQrCodeInfo");
            if (qrCodeInfo != null) {
                if (qrCodeInfo.isIotDevice()) {
                    binding.btnSignupFree.setVisibility(View.GONE);
                    binding.etPlayback.setCompoundDrawablesRelative(null, null, null, null);
                    binding.etPlayback.setEnabled(false);
                    binding.deviceTvAuthCode.setText(getString(R.string.key_password));
                }
                // Categories 2, 12 and 13 from the QR config hide the sign-up button.
                if(qrCodeInfo.getDeviceConfigInfo().getCategory() == 2
                 || qrCodeInfo.getDeviceConfigInfo().getCategory() == 12
                 || qrCodeInfo.getDeviceConfigInfo().getCategory() == 13){
                    binding.btnSignupFree.setVisibility(View.GONE);
                }
                binding.etSerial.setText(qrCodeInfo.getUid());
                // This overrides the "device_type" extra. processLogic reads the extra before
                // calling this method, so the override stays in effect for the layout choice and
                // for getDeviceAddType.
                deviceType = qrCodeInfo.getDeviceConfigInfo().getCategory();
                // The auth code is copied only when the QR info does not report an HS device.
                if (!qrCodeInfo.isHsDevice()) {
                    binding.deviceEtAuthCode.setText(qrCodeInfo.getAuthCode());
                }
                // The return skips the deviceType checks below, because the QR branch has already
                // applied its own category.
                return;
            }
            // Category 0 gets the same IoT treatment as above: fixed playback stream, password
            // label, and no sign-up button.
            if (deviceType == 0) {
                binding.etPlayback.setCompoundDrawablesRelative(null, null, null, null);
                binding.etPlayback.setEnabled(false);
                binding.btnSignupFree.setVisibility(View.GONE);
                binding.deviceTvAuthCode.setText(getString(R.string.key_password));
            }
            // Here only categories 2 and 12 hide the sign-up button.
            if (deviceType == 2
                    || deviceType == 12) {
                binding.btnSignupFree.setVisibility(View.GONE);
            }
            // A non-empty "dev_uId" extra fills the serial field.
            String uId = intent.getStringExtra("dev_uId");
            if (!TextUtils.isEmpty(uId)) {
                binding.etSerial.setText(uId);
            }
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            finish();
            return;
        }
        // Back asks for confirmation through showIgnoreSaveDevDialog. The right-hand title button
        // saves through switchEditMode.
        setTitlebar(getString(R.string.taltalia_key_adddevice), R.drawable.publico_selector_btn_back,
                (View view) -> showIgnoreSaveDevDialog());
        setTitlebarRightBtn(R.drawable.selector_devadd_save, (View v) -> switchEditMode());
        binding.tvSerial.setText(R.string.key_cloud_id);

        streamStrArr = getResources().getStringArray(R.array.maliu);
        playbackStreamStrArr = getResources().getStringArray(R.array.maliu_playback);
        // The labels start from the default streams, for example 2 - 1 = 1 picks the second
        // preview label.
        binding.etReal.setText(streamStrArr[selectPreviewStream - 1]);
        binding.etPlayback.setText(playbackStreamStrArr[selectPlaybackStream - 1]);
        // Each port field gets a MaxValueInputFilter capped at 65535.
        binding.etPort.setFilters(new InputFilter[]{new MaxValueInputFilter(65535, binding.etPort)});
        binding.etHttpPort.setFilters(new InputFilter[]{new MaxValueInputFilter(65535, binding.etHttpPort)});
        binding.etHttpsPort.setFilters(new InputFilter[]{new MaxValueInputFilter(65535, binding.etHttpsPort)});
        // A second guard works alongside the filter. Text longer than five characters is replaced
        // with "65535". For example, "000080" parses to 80 and passes the filter, but its six
        // characters trigger this reset.
        binding.etPort.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s) && s.length() > 5)
                    binding.etPort.setText("65535");
            }
        });
        // Same six-character reset for the HTTP port field.
        binding.etHttpPort.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s) && s.length() > 5)
                    binding.etHttpPort.setText("65535");
            }
        });
        // Same six-character reset for the HTTPS port field.
        binding.etHttpsPort.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s) && s.length() > 5)
                    binding.etHttpsPort.setText("65535");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_TO_DEVICE_CONFIG) {
            if (resultCode == 100) {
                setResult(100, data);
            } else {
                setResult(Activity.RESULT_OK);
            }
            finish();
            return;
        }
        if (data != null && resultCode == Activity.RESULT_OK) {
            DeviceAddInfo deviceAddInfo = data.getParcelableExtra("deviceBindQrCodeInfo");
            if (deviceAddInfo != null) {
                binding.etSerial.setText(deviceAddInfo.getUid());
                binding.deviceEtAuthCode.setText(deviceAddInfo.getAuthCode());
            }
        }
    }

    /**
     * Rejects input that would push the value above maxValue and sets the field to 65535 instead.
     */
    public class MaxValueInputFilter implements InputFilter {

        /**
         * Upper bound compared against the parsed value of the whole field.
         */
        private long maxValue;
        /**
         * Field that is overwritten with "65535" when an edit would go over the bound.
         */
        private TextView textView;
        public MaxValueInputFilter(long maxValue, TextView textView) {
            this.maxValue = maxValue;
            this. textView = textView;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {

                StringBuilder builder = new StringBuilder((dest));
                builder.replace(dstart, dend, source.subSequence(start, end).toString());
                long val = Long.parseLong(builder.toString());
                if (val > maxValue) {
                    textView.setText("65535");
                    return "";
                }
            } catch (NumberFormatException nfe) {
            }
            // Returning null tells the framework to accept the edit unchanged.
            return null;
        }

    }


    /**
     * The adapter receives the index of the current choice. A click at position p stores stream p
     * + 1 for whichever field mCurrentStreamTv is, compared by identity. For example, position 0
     * becomes stream 1.
     */
    public void setDialogList(ListView listView, String[] items, int stream) {
        AddDevDialogAdapter adapter = new AddDevDialogAdapter(this, items, stream);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
            mdialog.dismiss();
            mCurrentStreamTv.setText(adapter.getItem(position));
            if (mCurrentStreamTv == binding.etReal) {
                selectPreviewStream = position + 1;
            } else if (mCurrentStreamTv == binding.etPlayback) {
                selectPlaybackStream = position + 1;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (ClickFilter.filter(v.getId())) return;
        int id = v.getId();
        if (id == R.id.et_real) {
            mCurrentStreamTv = binding.etReal;
            showDialog(getString(R.string.key_preview), streamStrArr, selectPreviewStream - 1);
        } else if (id == R.id.et_playback) {
            mCurrentStreamTv = binding.etPlayback;
            showDialog(getString(R.string.taltalia_key_menu_remoteplayback), playbackStreamStrArr, selectPlaybackStream - 1);
        } else if (id == R.id.to_preview) {
            finish();
        } else if (id == R.id.btn_signup_free) {
            // Sign-up goes ahead only if DeviceAddHelper.checkDeviceAddAble1 accepts the trimmed
            // UID. Then the UID and name are passed to MultipleDeviceAddActivity.
            String name = binding.deviceEtDevName.getText().toString().trim();
            String uId = binding.etSerial.getText().toString().trim();
            if (DeviceAddHelper.getInstance().checkDeviceAddAble1(this, uId)) {
                Intent signupSfaIntent = new Intent(this, MultipleDeviceAddActivity.class);
                signupSfaIntent.putExtra("intent_signup_sfa_uid", uId);
                signupSfaIntent.putExtra("intent_signup_sfa_device_name", name);
                startActivity(signupSfaIntent);
            }
        }

    }

    @Override
    public void setListener() {
        InputCheckHelper.setDeviceNameInputFilter(binding.deviceEtDevName);
        InputCheckHelper.setQvDeviceAuthCodeInputFilter(binding.deviceEtAuthCode);
        InputCheckHelper.setHsDeviceUsernameInputFilter(binding.etUname);
        InputCheckHelper.setHsDevicePasswordInputFilter(binding.etPwd);
        binding.etReal.setOnClickListener(this);
        binding.etPlayback.setOnClickListener(this);
        binding.toPreview.setOnClickListener(this);
        binding.btnSignupFree.setOnClickListener(this);
    }

    @Override
    public void processLogic() {
        Intent intent = getIntent();
        // deviceType is read here before dealInitView, so the QR-code category that dealInitView
        // may set takes precedence.
        deviceType = intent.getIntExtra("device_type", 6);
        dealInitView();
        String defaultPassword = "";
        String name = "";
        // The default password and device name depend on the application ID. IDs that match no
        // case leave both empty.
        switch (App.Companion.getInstances().getApplicationId()) {
            case "com.gweye.eyepro":
                defaultPassword = "888888";
                break;
            case "com.vguard.eyepro":
                defaultPassword = "demo";
                break;
            case "com.invid.eyepro":
                defaultPassword = "1234567u";
                break;
            case "com.teyepro.eyepro":
            case "com.ramona.eyepro":
            case "com.taba.tabacctv":
                defaultPassword = "123456";
                break;
            case "com.britoncctv.eyepro":
                defaultPassword = "111111";
                break;
            case "com.optik.eyepro":
                defaultPassword = "";
                name = "Sample DVR";
                break;
        }
        // The name is set even when empty, which replaces any earlier text.
        binding.deviceEtDevName.setText(name);
        if (ipAddType) {
            binding.tvSerial.setVisibility(View.GONE);
            binding.flSerial.setVisibility(View.GONE);
            binding.tvIp.setVisibility(View.VISIBLE);
            binding.flIp.setVisibility(View.VISIBLE);
            binding.tvPort.setVisibility(View.VISIBLE);
            binding.flPort.setVisibility(View.VISIBLE);
            binding.tvHttpsPort.setVisibility(View.VISIBLE);
            binding.flHttpsPort.setVisibility(View.VISIBLE);
            binding.deviceTvAuthCode.setVisibility(View.GONE);
            binding.flDeviceEtAuthCode.setVisibility(View.GONE);
            binding.tvUname.setVisibility(View.VISIBLE);
            binding.flUname.setVisibility(View.VISIBLE);
            binding.tvPwd.setVisibility(View.VISIBLE);
            binding.flPwd.setVisibility(View.VISIBLE);
            binding.btnSignupFree.setVisibility(View.GONE);
            binding.etUname.setText("admin");
            binding.etPwd.setText(defaultPassword);
            // The password field is masked as a text password.
            binding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // The HTTP port row appears only when AppConfig.IP_ADD_VSU_MODE is not 1.
            if (AppConfig.IP_ADD_VSU_MODE != 1) {
                binding.tvHttpPort.setVisibility(View.VISIBLE);
                binding.flHttpPort.setVisibility(View.VISIBLE);
            }
            // Category 0 or device model 2 in IP mode is the IoT-style IP add. It hides every port
            // and the user/password rows and shows the auth code as a password. This matches the
            // branch in switchEditMode that builds the card from
            // getManualIpAddDefaultIotDeviceAddInfo.
            if (ipAddType && (deviceType == 0
                    || (device != null && device.getDeviceModel() == 2))) {
                binding.tvHttpPort.setVisibility(View.GONE);
                binding.flHttpPort.setVisibility(View.GONE);
                binding.etPort.setVisibility(View.GONE);
                binding.tvPort.setVisibility(View.GONE);
                binding.flPort.setVisibility(View.GONE);
                binding.tvHttpsPort.setVisibility(View.GONE);
                binding.flHttpsPort.setVisibility(View.GONE);
                binding.deviceTvAuthCode.setVisibility(View.VISIBLE);
                binding.flDeviceEtAuthCode.setVisibility(View.VISIBLE);
                binding.tvUname.setVisibility(View.GONE);
                binding.flUname.setVisibility(View.GONE);
                binding.tvPwd.setVisibility(View.GONE);
                binding.flPwd.setVisibility(View.GONE);
                binding.etPlayback.setCompoundDrawablesRelative(null, null, null, null);
                binding.etPlayback.setEnabled(false);
                binding.deviceTvAuthCode.setText(getString(R.string.key_password));
            }
            return;
        }
        // Checks the serial already filled in by dealInitView. A UID starting with "um" uses the
        // user-name/password layout. Any other UID uses the masked auth code.
        String uid = binding.etSerial.getText().toString().trim();
        if (uid.startsWith("um")) {
            binding.deviceTvAuthCode.setVisibility(View.GONE);
            binding.flDeviceEtAuthCode.setVisibility(View.GONE);
            binding.tvUname.setVisibility(View.VISIBLE);
            binding.flUname.setVisibility(View.VISIBLE);
            binding.tvPwd.setVisibility(View.VISIBLE);
            binding.flPwd.setVisibility(View.VISIBLE);
            binding.etUname.setText("admin");
            binding.etPwd.setText(defaultPassword);
            binding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            binding.deviceTvAuthCode.setVisibility(View.VISIBLE);
            binding.flDeviceEtAuthCode.setVisibility(View.VISIBLE);
            binding.tvUname.setVisibility(View.GONE);
            binding.flUname.setVisibility(View.GONE);
            binding.tvPwd.setVisibility(View.GONE);
            binding.flPwd.setVisibility(View.GONE);
            binding.deviceEtAuthCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    /**
     * Confirming returns result 0x12C (300) and closes the screen. Cancelling only dismisses the
     * dialog.
     */
    private void showIgnoreSaveDevDialog() {
        MyDialog2 addAlarmDialog2 = new MyDialog2(mContext);
        addAlarmDialog2.setMessage(R.string.taltalia_key_ignore_save_prompt);
        addAlarmDialog2.setPositiveClickListener(R.string.key_confirm, () -> {
            addAlarmDialog2.dismiss();
            setResult(0x12C);
            finish();
        });
        addAlarmDialog2.setNegativeClickListener(R.string.key_cancel, addAlarmDialog2::dismiss);
        addAlarmDialog2.show();
    }

    /**
     * Saves the form. The name and ID are trimmed and written back to their fields. Each
     * validation failure shows a message and returns before anything reaches the presenter.
     */
    private void switchEditMode() {
        hideSoftInput();
        String devName = binding.deviceEtDevName.getText().toString().trim();
        String id = "";
        if (ipAddType) {
            id = binding.etIp.getText().toString().trim();
            // In IP mode the address must be non-empty and pass InputCheckHelper's IP-or-domain
            // format check.
            if (TextUtils.isEmpty(id)) {
                showMessage(R.string.key_ip_cannot_empty);
                return;
            }
            if (!InputCheckHelper.checkIpOrDomainFormat(id)) {
                showMessage(R.string.key_ip_format_error);
                return;
            }
            // The IoT-style IP add uses the fixed default ports from
            // getManualIpAddDefaultIotDeviceAddInfo (stream 34567, HTTPS 443). It passes them as
            // strings to the duplicate check and calls addIpIotDevice instead of addDevice.
            if (deviceType == 0 || (device != null && device.getDeviceModel() == 2)) {
                String authCode = binding.deviceEtAuthCode.getText().toString().trim();
                binding.deviceEtAuthCode.setText(authCode);
                DeviceAddInfo info = getManualIpAddDefaultIotDeviceAddInfo();
                info.setIp(id);
                info.setUid(id);
                info.setAuthCode(authCode);
                DeviceCard card = new DeviceCard(info);
                card.setDevName(devName);
                card.setDeviceModel(2);
                boolean checkResult = DeviceAddHelper.getInstance().checkDeviceIpAddIotAble(this, id,
                        ""+ info.getStreamPort(), "" + info.getHttpsPort());
                if(!checkResult){
                    showMessage(R.string.key_ip_device_exist);
                    return;
                }
                getP().addIpIotDevice(card);
                return;
            }
        } else {
            id = binding.etSerial.getText().toString().trim();
        }
        // Every path except the IoT-style IP add must pass checkDeviceAddAble for the ID.
        if (!DeviceAddHelper.getInstance().checkDeviceAddAble(this, id)) return;
        binding.deviceEtDevName.setText(devName);
        (ipAddType ? binding.etIp : binding.etSerial).setText(id);
        DeviceCard card;

        // IP adds and "um" serials build the card from user name and password. The password is not
        // trimmed, so spaces around it are kept.
        if (ipAddType || id.startsWith("um")) {
            String userName = binding.etUname.getText().toString().trim();
            String pwd = binding.etPwd.getText().toString();
            binding.etUname.setText(userName);
            binding.etPwd.setText(pwd);
            card = new DeviceCard(devName, id, userName, pwd, selectPreviewStream, selectPlaybackStream);
            card.setDeviceCategory(deviceType);
        } else {
            String authCode = binding.deviceEtAuthCode.getText().toString().trim();
            binding.deviceEtAuthCode.setText(authCode);
            // Other serial adds build the card from the trimmed auth code and the chosen streams.
            card = new DeviceCard(devName, id, authCode, selectPreviewStream, selectPlaybackStream);
        }
        // Ports must be non-empty and must not be exactly "0". The 65535 cap comes from the
        // filters set in initView. The card gets add type 5 and one channel, and then the
        // duplicate check runs against the typed port strings.
        if (ipAddType) {
            String port = binding.etPort.getText().toString();
            String httpPort = binding.etHttpPort.getText().toString();
            String httpsPort = binding.etHttpsPort.getText().toString();
            if (TextUtils.isEmpty(port)) {
                showMessage(R.string.key_media_port_empty);
                return;
            }
            if (TextUtils.isEmpty(httpPort) || TextUtils.isEmpty(httpsPort)) {
                showMessage(R.string.key_http_s_port_empty);
                return;
            }
            if (TextUtils.equals("0", port)
                    || TextUtils.equals("0", httpPort)
                    || TextUtils.equals("0", httpsPort)) {
                showMessage(R.string.key_port_cannot_empty);
                return;
            }
            card.setStreamPort(Integer.parseInt(port));
            card.setHttpPort(Integer.parseInt(httpPort));
            card.setHttpsPort(Integer.parseInt(httpsPort));
            card.setAddType(5);
            card.setChannelNum(1);
            boolean checkResult = DeviceAddHelper.getInstance().checkDeviceIpAddAble(this, id, port, httpPort, httpsPort);
            if (!checkResult) {
                showMessage(R.string.key_ip_device_exist);
                return;
            }
        }
        getP().addDevice(card);
    }

    private void updateDeviceList() {
        SdkDeviceCoreHelper.getInstance().queryDeviceList(false,true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AppComResult<List<Device>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(AppComResult<List<Device>> result) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void showAddDeviceSucceedView(@NonNull DeviceCard card) {
        LogUtil.e("shen","==========" + (getDeviceAddType(deviceType) == 1) + "==" + supportSfa);
        if (!card.isIpAdd() && getDeviceAddType(deviceType) == 1
                && !card.isHsCloudDevice()
                && supportSfa) {
            Intent intent = new Intent(this, DeviceSfaSetupActivity.class);
            intent.putExtra("intent_signup_sfa_uid", card.getQvDeviceCid());
            startActivity(intent);
            finish();
        } else {
            backToMain();
        }
    }

    @Override
    public void showAddUnsupportedDeviceView() {
        setResult(300);
        finish();
    }

    /**
     * Replaces only the end drawable at index 2 and keeps the drawables at indices 0, 1 and 3.
     * setCompoundDrawables uses the drawable's own bounds, so pass drawables from
     * getRightDrawable.
     */
    public void drawRight(TextView textView, Drawable drawable) {
        textView.setCompoundDrawables(textView.getCompoundDrawables()[0], textView.getCompoundDrawables()[1], drawable, textView.getCompoundDrawables()[3]);
    }

    /**
     * Builds a new Dialog on each call and stores it in mdialog so setDialogList's handler and the
     * close text can dismiss it. The window sits at the bottom and spans the full width.
     */
    public void showDialog(String title, String[] sts, int stream) {
        LinearLayout linearLayout = (LinearLayout) getInflater().inflate(R.layout.da_adddev_dialog, null);
        TextView dialogtextview = linearLayout.findViewById(R.id.tv_dialog_title);
        dialogtextview.setText(title);
        TextView addTextview = linearLayout.findViewById(R.id.tv_adddev);
        addTextview.setOnClickListener((View v) -> mdialog.dismiss());
        ListView lv_adddev_recive = linearLayout.findViewById(R.id.lv_adddev);
        setDialogList(lv_adddev_recive, sts, stream);
        mdialog = new Dialog(this, R.style.CustomDialogTheme);
        mdialog.setContentView(linearLayout);
        Window dialogWindow = mdialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        mdialog.show();
    }

    public Drawable getRightDrawable(int id) {
        // Bounds are set to the intrinsic size because setCompoundDrawables draws a drawable using
        // bounds that are already set.
        Drawable drawable = getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    public void setDisAbled(TextView textView) {
        textView.setEnabled(false);
        drawRight(textView, null);
    }

    /**
     * The serial field always gets the code icon, whatever rightDrawble is passed.
     */
    public void setEnable(TextView textView, int rightDrawble) {
        textView.setEnabled(true);
        if (textView == binding.etSerial) {
            drawRight(textView, getRightDrawable(R.drawable.deviceadd_btn_code_n));
        } else {
            drawRight(textView, getRightDrawable(rightDrawble));
        }
    }

    /**
     * Returns 1 for device categories that support SFA sign-up, otherwise 0.
     */
    public int getDeviceAddType(int deviceType) {
        // Categories 5 to 11 and 16 return 1, and anything else returns 0. For example, the
        // default 6 gives 1 and 12 gives 0.
        switch (deviceType) {
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 16:
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public void parserShareAccessInfo(String cid, QvDeviceBindInfo info) {
        Intent intent = new Intent(AddDeviceActivity.this, MultipleDeviceAddActivity.class);
        DeviceCard deviceCard = new DeviceCard();
        deviceCard.setuId(cid);
        deviceCard.setBindingAccount(info.getBindingAccount());
        deviceCard.setDeviceCategory(deviceType);
        intent.putExtra("deviceCard", deviceCard);
        intent.putExtra("intent_signup_sfa_uid", cid);
        intent.putExtra("intent_isSupportShareAccess", info.getShareAccess() != null && info.getShareAccess().support == 1);
        startActivity(intent);
        finish();
    }

    /**
     * Defaults for the IoT-style IP add: add type 5, cloud type 1, stream port 34567, HTTPS port
     * 443, the config for category 0, and the IoT flag set. switchEditMode then fills in the IP,
     * UID and auth code.
     */
    public DeviceAddInfo getManualIpAddDefaultIotDeviceAddInfo() {
        DeviceAddInfo info = new DeviceAddInfo();
        info.setAddType(5);
        info.setCloudType(1);
        info.setStreamPort(34567);
        info.setHttpsPort(443);
        info.setDeviceConfigInfo(DeviceTypeUtil.getInstance().getDeviceConfigInfo(0));
        info.setIotDevice(true);
        return info;
    }

}
