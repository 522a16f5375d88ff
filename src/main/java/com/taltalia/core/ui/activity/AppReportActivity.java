/*
 * Runs the send-feedback screen, where the user enters a title and a description, picks a device
 * and chooses whether to attach the app log. The presenter's init() fills the device spinner
 * through showDeviceList. Submitting passes the form to the presenter's sendLog, which calls back
 * into showSendEmail with a ready intent. The isInSendingStatus flag ties that chooser launch to
 * onActivityResult and onStop, so the screen closes if it is stopped while the send is in
 * progress.
 */
package com.taltalia.core.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.Nullable;

import com.taltalia.core.R;
import com.taltalia.core.databinding.ActivityAppReportBinding;
import com.taltalia.core.ui.contract.AppReportContract;
import com.taltalia.core.ui.model.AppReportModel;
import com.taltalia.core.ui.presenter.AppReportPresenter;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.util.ConvertUtils;
import com.taltalia.qvlib.util.LogUtil;

import java.util.List;

public class AppReportActivity extends TitlebarBaseActivity<ActivityAppReportBinding, AppReportContract.Presenter> implements AppReportContract.View {
    /**
     * Stays null while the spinner's placeholder row (position 0) is selected, and the submit
     * handler refuses to send in that state.
     */
    private Device selectDevice;
    /**
     * Set to true just before the email chooser starts and cleared when request 0 returns.
     */
    private boolean isInSendingStatus;

    @Override
    public AppReportContract.Presenter createPresenter() {
        return new AppReportPresenter(new AppReportModel(), this);
    }

    @Override
    protected ActivityAppReportBinding getViewBinding() {
        return ActivityAppReportBinding.inflate(getInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_send_log));
        hideSoftInput();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("onActivityResult: " + requestCode + " " + resultCode + " " + data);
        // Request code 0 is the one passed with the chooser in showSendEmail, so a result for it
        // means the send attempt has ended.
        if (requestCode == 0) isInSendingStatus = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // If the activity is stopped while a send is still marked as in progress, it closes
        // instead of staying in the back stack.
        if (isInSendingStatus) finish();
    }

    @Override
    public void processLogic() {
        super.processLogic();
        getP().init();
    }

    @Override
    public void setListener() {
        super.setListener();
        binding.btSubmit.setOnClickListener(view -> {
            // The checks run in this order (title, then description, then device), and only the
            // first failure shows its message before the click is dropped.
            if (binding.etTitle.getText().toString().isEmpty()) {
                showMessage(R.string.taltalia_key_question_title_empty);
                return;
            }
            if (binding.etMain.getText().toString().isEmpty()) {
                showMessage(R.string.taltalia_key_question_step_empty);
                return;
            }
            if (selectDevice == null) {
                showMessage(R.string.taltalia_key_select_null);
                return;
            }
            // The log checkbox state decides in the presenter whether a report file is generated
            // and attached.
            getP().sendLog(binding.etTitle.getText().toString(), binding.etMain.getText().toString(), selectDevice, binding.cbSendLog.isChecked());
        });
        // The 45 dp offset is converted to pixels for the current screen density.
        binding.spDevice.setDropDownVerticalOffset(ConvertUtils.dp2px(this, 45f));
        binding.clBackground.setOnClickListener(view -> hideSoftInput());
    }

    @Override
    public void showDeviceList(List<Device> list) {
        // Slot 0 is the "select device" placeholder, so the names are shifted by one: with 2
        // devices the array has 3 entries and device i sits at index i + 1.
        String[] strings = new String[list.size() + 1];
        strings[0] = getString(R.string.key_select_device);
        for (int i = 0; i < list.size(); i++) {
            strings[i + 1] = list.get(i).getDeviceName();
        }
        ArrayAdapter arrayAdapter = new ArrayAdapter<>(this, R.layout.config_item_spiner, strings);
        binding.spDevice.setAdapter(arrayAdapter);
        binding.spDevice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The same shift is undone here: position 2 maps to list.get(1), and position 0
                // clears the selection.
                selectDevice = position == 0 ? null : list.get(position - 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void showSendEmail(Intent intent) {
        isInSendingStatus = true;
        // The presenter's intent is wrapped in a chooser and started with request code 0, which
        // onActivityResult watches for.
        startActivityForResult(Intent.createChooser(intent, getString(R.string.key_select_email_hint)), 0);
    }
}
