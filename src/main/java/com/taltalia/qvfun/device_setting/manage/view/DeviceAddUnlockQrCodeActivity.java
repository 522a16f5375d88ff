/*
 * Builds the screen that creates a new unlock QR code for a device. When the launching intent
 * carries an existing code, it shows that code read-only except for its name. processLogic()
 * decodes the intent extra, wires up the channel adapter and calls init(), which either fills
 * add-mode defaults or copies the stored code's use count and validity into the views and locks
 * them. The two toggles, the day/hour/minute picker and the start/end time pickers only update
 * views and flags. The OK handler then reads the views back and sends a create or rename request
 * to the presenter, whose results return through the show* callbacks that report and close the
 * screen.
 */
package com.taltalia.qvfun.device_setting.manage.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.common.InputCheckHelper;
import com.taltalia.eye.publico.entity.UnlockQrCodeList;
import com.taltalia.eye.publico.util.DateUtil;
import com.taltalia.eye.publico.widget.MyBottomLoopDialog;
import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvfun.device_setting.databinding.ActivityDeviceAddUnlockQrCodeBinding;
import com.taltalia.qvfun.device_setting.manage.adapter.DeviceAddUnlockQrCodeAdapter;
import com.taltalia.qvfun.device_setting.manage.adapter.DeviceUnlockQrCodeAdapter;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceAddUnlockQrCodeContract;
import com.taltalia.qvfun.device_setting.manage.model.DeviceAddUnlockQrCodeModel;
import com.taltalia.qvfun.device_setting.manage.model.bean.AddUnlockQrCodeChannelBean;
import com.taltalia.qvfun.device_setting.manage.presenter.DeviceAddUnlockQrCodePresenter;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvDateUtil;
import com.taltalia.qvlib.util.QvNetUtil;
import com.taltalia.qvweb.device.entity.QvDeviceUnlockQrCodeInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DeviceAddUnlockQrCodeActivity extends BaseDeviceActivity<ActivityDeviceAddUnlockQrCodeBinding, DeviceAddUnlockQrCodeContract.Presenter>
                                            implements DeviceAddUnlockQrCodeContract.View {

    /**
     * Handed to the adapter at construction, so showData() refills it in place and it is never
     * reassigned; the same list is sent with a create request.
     */
    private final List<AddUnlockQrCodeChannelBean> channelBeanList = new ArrayList<>();
    private DeviceAddUnlockQrCodeAdapter addUnlockQrCodeAdapter;
    /**
     * The code being edited, decoded from the launching intent; null means add mode, which decides
     * the title, the adapter mode, the init() branch and whether delete does anything.
     */
    private QvDeviceUnlockQrCodeInfo.QrCode qrCode;
    private boolean isEditMode;//false:add mode, true:edit mode
    private MyBottomLoopDialog myBottomLoopDialog;
    /**
     * Entries for the validity dialog's wheels; each string equals its own index, so a picked
     * index looks up its text directly.
     */
    private final List<String> day = new ArrayList<>();
    private final List<String> hour = new ArrayList<>();
    private final List<String> minute = new ArrayList<>();
    /**
     * Toggle flags read by createQrCode(); each flip must be followed by showForever() or
     * showUnlimited() so the icons and enabled state match.
     */
    private boolean isForever;//Forever
    private boolean isUnlimited;
    /**
     * Used as request codes for the time picker, telling onActivityResult() whether the returned
     * time is the start or the end.
     */
    public static final int RESULT_CODE_START = 100;
    public static final int RESULT_CODE_END = 101;

    @Override
    public DeviceAddUnlockQrCodeContract.Presenter createPresenter() {
        return new DeviceAddUnlockQrCodePresenter(new DeviceAddUnlockQrCodeModel(), this);
    }

    @Override
    protected ActivityDeviceAddUnlockQrCodeBinding getViewBinding() {
        return ActivityDeviceAddUnlockQrCodeBinding.inflate(getLayoutInflater());
    }

    /**
     * Turns the form into a create request. The use count is -1 when unlimited, otherwise the
     * typed number, with empty text read as 0. Validity is -1 when forever, otherwise -2 with the
     * start and end texts attached; those texts stay empty for forever. A count of 0, typed or
     * empty, shows an input error and nothing is sent. Example: unlimited off, "3" typed and
     * forever off sends times 3, validTime -2 and the two shown times.
     */
    private void createQrCode() {
        int times;
        int validTime;
        String startTime = "";
        String endTime = "";
        if (isUnlimited) {
            times = -1;
        } else {
            String strTimes = binding.etQrCodeLimited.getText().toString();
            times = strTimes.equals("") ? 0 : Integer.parseInt(strTimes);
        }

        if (isForever) {
            validTime = -1;
        } else {
            validTime = -2;
            startTime = binding.tvStartTime.getText().toString().trim();
            endTime = binding.tvEndTime.getText().toString().trim();
        }
        if (times == 0 || validTime == 0) {
            showMessage(R.string.key_add_qr_code_input_error);
            return;
        }
        String name = binding.etQrCodeName.getText().toString();
        getP().createQrCode(name, times, validTime, startTime, endTime, channelBeanList);
    }

    /**
     * In add mode, sets defaults of one use, a 0-day 0-hour 5-minute validity and a window from
     * now to 24 hours later (1440 minutes × 60000 ms), asks the presenter for channel data and
     * enables all controls. In edit mode, hands the code to the presenter, rebuilds the views from
     * it, then disables everything but the name.
     */
    private void init() {
        if (qrCode == null) {
            binding.etQrCodeLimited.setText(String.valueOf(1));
            binding.tvQrCodeValidityMinute.setText(String.valueOf(5));
            binding.tvQrCodeValidityHour.setText(String.valueOf(0));
            binding.tvQrCodeValidityDay.setText(String.valueOf(0));
            getP().initData();
            setEnable(true);
            isEditMode = false;
            binding.etQrCodeLimited.setInputType(InputType.TYPE_CLASS_NUMBER);
            binding.llValidity.setVisibility(View.VISIBLE);
            binding.clValidity.setVisibility(View.GONE);
            long cTime = System.currentTimeMillis();
            binding.tvStartTime.setText(QvDateUtil.date2Str(new Date(cTime)));
            binding.tvEndTime.setText(QvDateUtil.date2Str(new Date(cTime + 1440 * 60000L)));
        } else {
            getP().setData(qrCode);
            // The use count is recovered from the same label the list adapter shows; if that label
            // matches the unlimited text, the toggle is switched on.
            String showTime = DeviceUnlockQrCodeAdapter.getUnlockQrCodeTimes(this, qrCode).toString();
            if (getString(R.string.key_unlimited).equals(showTime)) {
                isUnlimited = true;
                showUnlimited();
            } else {
                // The count field stays non-editable in edit mode.
                binding.etQrCodeLimited.setInputType(InputType.TYPE_NULL);
                // Keeps the text before the times label, minus the one character just before it;
                // if the label isn't found, the field is left empty.
                int index = showTime.indexOf(getString(R.string.key_times));
                String str = "";
                if (index != -1) {
                    str = showTime.substring(0, index - 1);
                }
                binding.ivUnlimited.setVisibility(View.GONE);
                binding.tvUnlimited.setVisibility(View.GONE);
                binding.etQrCodeLimited.setText(str);
            }
            // The validity layout is chosen from getTimes(): -1 shows forever, -2 shows the stored
            // start and end, and anything else is treated as a minute count taken from
            // getValidTime().
            if (qrCode.getTimes() == -1) {
                isForever = true;
                showForever();
            } else if (qrCode.getTimes() == -2) {
                binding.clValidity.setVisibility(View.GONE);
                binding.llValidity.setVisibility(View.VISIBLE);
                binding.tvStartTime.setText(qrCode.getStartTime());
                binding.tvEndTime.setText(qrCode.getEndTime());
            } else {
                // Splits the minute count into days, hours and minutes and recomputes the end as
                // the start plus that many minutes. Example: 1565 gives 1 day, (1565 - 1440) / 60
                // = 2 hours and 1565 - 1440 - 120 = 5 minutes, with the end 1565 × 60000 ms after
                // the start.
                long startTimeLong = QvDateUtil.getStringToDate(qrCode.getStartTime());
                long time = qrCode.getValidTime();
                // valid time is in minutes
                int day = (int) time / 1440;
                int hour = (int) (time - day * 1440) / 60;
                int minute = (int) time - day * 1440 - hour * 60;
                LogUtil.i("current time: " + System.currentTimeMillis() + " ,startTime: " + startTimeLong + " ,time: " + time + " ,day: " + day + " ,hour: " + hour + " ,minute: " + minute);

                binding.clValidity.setVisibility(View.GONE);
                binding.llValidity.setVisibility(View.VISIBLE);
                binding.llForever.setVisibility(View.GONE);

                // Math.max shows a negative computed part as zero in each field.
                binding.tvQrCodeValidityDay.setText(String.valueOf(Math.max(day, 0)));
                binding.tvQrCodeValidityHour.setText(String.valueOf(Math.max(hour, 0)));
                binding.tvQrCodeValidityMinute.setText(String.valueOf(Math.max(minute, 0)));
                binding.tvStartTime.setText(qrCode.getStartTime());
                binding.tvEndTime.setText(QvDateUtil.getDateToString(startTimeLong + time * 60000L));
            }
            binding.etQrCodeName.setText(qrCode.getQrCodeName());
            // A null stored name makes length() throw; the exception is caught and logged so the
            // rest of init() still runs.
            try {
                binding.etQrCodeName.setSelection(qrCode.getQrCodeName().length());
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
            }
            // Set after the views are filled; the OK handler reads it to choose rename over create
            // and to skip the time-window check.
            isEditMode = true;
            setEnable(false);
        }
    }

    /**
     * Appends start through end inclusive as strings, so 0 to 29 yields 30 entries.
     */
    private void initListData(int start, int end, List<String> list) {
        for (int i = start; i <= end; i++) {
            list.add(String.valueOf(i));
        }
    }

    /**
     * Enables or disables the count, toggles, validity fields and time fields together, greying
     * the validity texts when off. Disabling also strips the time fields' drawables, hides the
     * forever row and shows the no-click icons; enabling leaves those as the layout set them.
     */
    private void setEnable(boolean enable) {
        binding.etQrCodeLimited.setEnabled(enable);
        binding.ivUnlimited.setEnabled(enable);
        binding.ivForever.setEnabled(enable);
        binding.tvQrCodeValidityDay.setEnabled(enable);
        binding.tvQrCodeValidityHour.setEnabled(enable);
        binding.tvQrCodeValidityMinute.setEnabled(enable);
        binding.clTime.setEnabled(enable);
        binding.tvStartTime.setEnabled(enable);
        binding.tvEndTime.setEnabled(enable);
        binding.tvQrCodeValidityDay.setTextColor(enable ? Color.WHITE : Color.GRAY);
        binding.tvQrCodeValidityHour.setTextColor(enable ? Color.WHITE : Color.GRAY);
        binding.tvQrCodeValidityMinute.setTextColor(enable ? Color.WHITE : Color.GRAY);
        if (!enable) {
            binding.tvStartTime.setCompoundDrawables(null, null, null, null);
            binding.tvEndTime.setCompoundDrawables(null, null, null, null);
            binding.llForever.setVisibility(View.GONE);
            binding.ivUnlimited.setImageResource(R.drawable.alarmmangement_btn_noclick);
            binding.etQrCodeLimited.setTextColor(Color.GRAY);
            binding.ivForever.setImageResource(R.drawable.alarmmangement_btn_noclick);
        }
    }


    /**
     * Applies isForever to the views: on greys and disables the day/hour/minute fields and their
     * container, off enables them. The start and end times are not touched.
     */
    private void showForever() {
        binding.ivForever.setImageResource(isForever ? R.drawable.alarmmangement_btn_on : R.drawable.alarmmangement_btn_off);
        binding.clTime.setEnabled(!isForever);
        binding.tvQrCodeValidityDay.setEnabled(!isForever);
        binding.tvQrCodeValidityHour.setEnabled(!isForever);
        binding.tvQrCodeValidityMinute.setEnabled(!isForever);
        binding.tvQrCodeValidityDay.setTextColor(isForever ? Color.GRAY : Color.WHITE);
        binding.tvQrCodeValidityHour.setTextColor(!isForever ? Color.WHITE : Color.GRAY);
        binding.tvQrCodeValidityMinute.setTextColor(!isForever ? Color.WHITE : Color.GRAY);
    }

    /**
     * Applies isUnlimited: on greys and disables the count field, off makes it editable again; the
     * typed count is kept either way.
     */
    private void showUnlimited() {
        binding.ivUnlimited.setImageResource(isUnlimited ? R.drawable.alarmmangement_btn_on : R.drawable.alarmmangement_btn_off);
        binding.etQrCodeLimited.setTextColor(isUnlimited ? Color.GRAY : Color.WHITE);
        binding.etQrCodeLimited.setEnabled(!isUnlimited);
    }

    /**
     * Sets up the vertical channel list, the name input filter and the validity dialog, whose
     * three wheels cover 0–29 days, 0–23 hours and 0–59 minutes.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvChannelList.setLayoutManager(layoutManager);
        InputCheckHelper.setDefaultInputFilter(binding.etQrCodeName, false);
        myBottomLoopDialog = new MyBottomLoopDialog(this);
        initListData(0, 29, day);
        initListData(0, 23, hour);
        initListData(0, 59, minute);
        myBottomLoopDialog.setData(day, hour, minute);
        // The lambda's parameters are wheel indices and shadow the list fields, so this. is needed
        // to reach the lists; since each entry equals its index, index 5 writes "5".
        myBottomLoopDialog.setOnClickListener((day, hour, minute) -> {
            binding.tvQrCodeValidityDay.setText(this.day.get(day));
            binding.tvQrCodeValidityHour.setText(this.hour.get(hour));
            binding.tvQrCodeValidityMinute.setText(this.minute.get(minute));
        });
    }

    /**
     * Writes back the time chosen in SelectTimeActivity; the request code sent with the launch
     * decides whether start or end is updated, and a pick that doesn't return RESULT_OK changes
     * nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULT_CODE_START && resultCode == Activity.RESULT_OK) {
            String start = data.getStringExtra("intent_qr_code_time");
            binding.tvStartTime.setText(start);
        } else if (requestCode == RESULT_CODE_END && resultCode == Activity.RESULT_OK) {
            String end = data.getStringExtra("intent_qr_code_time");
            binding.tvEndTime.setText(end);
        }
    }

    /**
     * An extra that decodes to null leaves qrCode null and puts the screen in add mode. The
     * adapter is created before init() because presenter data arrives through showData(), which
     * notifies it.
     */
    @Override
    public void processLogic() {
        super.processLogic();
        String qrCode = getIntent().getStringExtra("intent_unlock_qr_code_info");
        this.qrCode = UnlockQrCodeList.getQvDeviceUnlockQrCode(qrCode);
        addUnlockQrCodeAdapter = new DeviceAddUnlockQrCodeAdapter(channelBeanList, this.qrCode == null);
        setTitlebar(getString(this.qrCode == null ? R.string.key_new_unlock_qr_code : R.string.key_modify_qrcode_unlock));
        binding.rvChannelList.setAdapter(addUnlockQrCodeAdapter);
        init();
    }

    @Override
    public void setListener() {
        super.setListener();
        // Checks, in order, the network, a non-blank name and, in add mode, the time window,
        // stopping at the first failure with a message. Only after all pass does it rename in edit
        // mode or build a create request.
        binding.btOk.setOnClickListener(v -> {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable);
                return;
            }
            if (binding.etQrCodeName.getText().toString().trim().length() < 1) {
                showMessage(R.string.key_no_name_hint);
                return;
            } else {
                String startTime = binding.tvStartTime.getText().toString();
                String endTime = binding.tvEndTime.getText().toString();
                // The end must be more than 5 minutes after the start, so exactly 5 is rejected.
                // This check is skipped in edit mode, where validity is locked, but it applies
                // with forever on.
                if (!isEditMode && DateUtil.calculateTotalMinutes(endTime, startTime) <= 5) {
                    showMessage(R.string.key_start_time_must_5_end_time);
                    return;
                }
            }

            if (isEditMode) {
                getP().modifyUnlockQrCodeName(qrCode, binding.etQrCodeName.getText().toString());
            } else {
                createQrCode();
            }
        });
        // Needs the network and an existing code; in add mode qrCode is null and the tap does
        // nothing.
        binding.btDelete.setOnClickListener(v -> {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable);
                return;
            }
            if (qrCode == null) {
                return;
            }
            getP().deleteUnlockQrCode(qrCode.getQrCodeInfo());
        });
        binding.ivUnlimited.setOnClickListener(v -> {
            isUnlimited = !isUnlimited;
            showUnlimited();
        });
        binding.ivForever.setOnClickListener(v -> {
            isForever = !isForever;
            showForever();
        });
        // Opens the validity dialog preselected on the current day, hour and minute texts, reading
        // empty text as 0. The texts come from the picker lists or init(), so they parse as plain
        // numbers.
        binding.clTime.setOnClickListener(v -> {
            String strDay = binding.tvQrCodeValidityDay.getText().toString();
            int day = strDay.equals("") ? 0 : Integer.parseInt(strDay);
            String strHour = binding.tvQrCodeValidityHour.getText().toString();
            int hour = strHour.equals("") ? 0 : Integer.parseInt(strHour);
            String strMinute = binding.tvQrCodeValidityMinute.getText().toString();
            int minute = strMinute.equals("") ? 0 : Integer.parseInt(strMinute);

            myBottomLoopDialog.setCurrent(day, hour, minute);
            myBottomLoopDialog.show();
        });
        binding.clContent.setOnClickListener(v -> hideSoftInput());
        // Launches the time picker with type 1 for start (2 for end below) and the current text as
        // its initial value; the result returns through onActivityResult() under the matching
        // request code.
        binding.tvStartTime.setOnClickListener(v -> {
            String time = binding.tvStartTime.getText().toString().trim();
            Intent intent = new Intent(this, SelectTimeActivity.class);
            intent.putExtra("intent_qr_code_time_type", 1);
            intent.putExtra("intent_qr_code_time", time);
            startActivityForResult(intent, RESULT_CODE_START);
        });
        binding.tvEndTime.setOnClickListener(v -> {
            Intent intent = new Intent(this, SelectTimeActivity.class);
            String time = binding.tvEndTime.getText().toString().trim();
            intent.putExtra("intent_qr_code_time_type", 2);
            intent.putExtra("intent_qr_code_time", time);
            startActivityForResult(intent, RESULT_CODE_END);
        });
    }

    /**
     * Passes the created code back in an extra under RESULT_CANCELED and closes; createTime is not
     * used here.
     */
    @Override
    public void showCreateSuccess(QvDeviceUnlockQrCodeInfo.QrCode qrCode, String createTime) {
        showMessage(R.string.key_create_success);
        Intent intent = new Intent();
        intent.putExtra("intent_share_unlock_qr_code_info_qr_code", qrCode);
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    /**
     * Replaces the contents of the list the adapter holds rather than the list itself, so the
     * adapter sees the new rows after the notify.
     */
    @Override
    public void showData(List<AddUnlockQrCodeChannelBean> data) {
        channelBeanList.clear();
        channelBeanList.addAll(data);
        addUnlockQrCodeAdapter.notifyDataSetChanged();
    }

    /**
     * After deletion, opens the code list screen with the deleted code's info string, then closes
     * this one.
     */
    @Override
    public void showDeleteSuccess() {
        showMessage(R.string.key_thumbnail_delete_success);
        startActivity(DeviceUnlockQrCodeActivity.class, intent ->
                intent.putExtra("intent_unlock_qr_code_info", qrCode.getQrCodeInfo()));
        finish();
    }

    /**
     * After a rename, only confirms and closes; no result is set.
     */
    @Override
    public void showModifySuccess() {
        showMessage(R.string.key_modify_success);
        finish();
    }
}
