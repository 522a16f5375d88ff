/*
 * Shows one shared account of a device and lets the user rename its remark or cancel that
 * account's access. The device uid, user name, user id and title come from the launching intent in
 * processLogic, so those fields are null until it has run. The rename dialog and the cancel button
 * both hand their data to the presenter. The presenter answers through finishResult, which closes
 * the screen with RESULT_OK, or through showModifyAliasSuccess, which only shows a message.
 */
package com.taltalia.eye.device.manage.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.device.manage.databinding.DmActivityDeviceMultipleConfigBinding;
import com.taltalia.eye.device.manage.ui.contract.DeviceMultipleAccountContract;
import com.taltalia.eye.device.manage.ui.model.DeviceMultipleAcconuntModel;
import com.taltalia.eye.device.manage.ui.presenter.DeviceMultipleAccountPresenter;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;

public class DeviceMultipleConfigActivity extends BaseDeviceActivity<DmActivityDeviceMultipleConfigBinding, DeviceMultipleAccountPresenter>
		implements DeviceMultipleAccountContract.View, View.OnClickListener
{

	/**
	 * Only a RESULT_OK coming back with this code closes this screen with RESULT_OK of its own.
	 */
	private final static int REQUEST_CODE_SEARCH_SHARED_USER = 1;
	/**
	 * Kept in a field so onPause can dismiss whichever rename dialog is open.
	 */
	private MyDialog2 dialog;
	private String uid;
	private String userId;
	private String name;

	@Override
	public DeviceMultipleAccountPresenter createPresenter()
	{
		return new DeviceMultipleAccountPresenter(new DeviceMultipleAcconuntModel(), this);
	}

	@Override
	protected DmActivityDeviceMultipleConfigBinding getViewBinding() {
		return DmActivityDeviceMultipleConfigBinding.inflate(getInflater());
	}

	//显示修改备注名
	private void showNameModify()
	{
		// A new dialog is built on each edit click, and the field is pointed at the newest one.
		dialog = new MyDialog2(mContext);
		dialog.setLimitEmoji(true);
		dialog.setTitle(R.string.share_modify_remark_name);
		dialog.setEditHintText(R.string.share_remark_name);
		// Starts the input with the account name from the intent, not with any stored remark.
		dialog.setEtMessage(name);
		dialog.setEtInputMaxBytes(60);
		dialog.setEtInputFilterRegex("[<>]");
		dialog.setPositiveClickListener(R.string.key_confirm, () -> {
			// The check uses the trimmed text, and the trimmed text is what gets sent.
			if (TextUtils.isEmpty(dialog.getEditText().trim())) {
				showMessage(R.string.key_input_empty);
			} else {
				dialog.dismiss();
				// The User carries the intent's name and user id, and the trimmed remark goes to
				// the presenter as a separate argument.
				User user = new User();
				user.setAccount(name);
				user.setId(userId);
				getP().modifyRemark(user,dialog.getEditText().trim());
			}
		});
		dialog.setNegativeClickListener(R.string.key_cancel, dialog::dismiss);
		dialog.show();
	}

	@Override
	public void finishResult() {
		showMessage(R.string.taltalia_key_savesuccessfully);
		// The result is set before finish so the calling screen receives RESULT_OK.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void initView(Bundle savedInstanceState) { }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Canceled or failed results are ignored, so this screen stays open.
		if(resultCode != RESULT_OK)
		{
			return;
		}
		switch(requestCode)
		{
			case REQUEST_CODE_SEARCH_SHARED_USER:
				setResult(RESULT_OK);
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	public void onClick(View v)
	{
        int id = v.getId();
        if (id == R.id.iv_edit) {
            showNameModify();
        } else if (id == R.id.share_bt_cancel_share) {
            // Uses the device uid and user id from the intent, so processLogic must have run
            // first.
            getP().cancelMultiAccessAccount(uid, userId);
        }
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Closes the rename dialog when the screen pauses, so it is not left open behind the
		// activity.
		if (dialog!=null && dialog.isShowing()){
			dialog.dismiss();
		}
	}

	@Override
	public void processLogic() {
		Intent intent = getIntent();
		// getStringExtra returns null for an absent extra, and setText(null) then shows an empty
		// account.
		uid = intent.getStringExtra("intent_device_uid");
		name = intent.getStringExtra("intent_user_name");
		userId = intent.getStringExtra("intent_user_uid");
		String title = intent.getStringExtra("intent_title");
		binding.tvAccount.setText(name);
		setTitlebar(title);
	}

	@Override
	public void setListener()
	{
		binding.shareBtCancelShare.setOnClickListener(this);
		binding.ivEdit.setOnClickListener(this);
	}

	@Override
	public void showModifyAliasSuccess()
	{
		showMessage(R.string.key_modify_success);
	}

	@Override
	public void showShareUserInfo(User shareUser)
	{

	}
}
