/*
 * Shows one unlock QR code, looked up from the string passed under "intent_unlock_qr_code_info",
 * as a 250 dp square image with its validity time and use count, and lets the user share, save,
 * edit or delete it. processLogic resolves the code and renders it. The rendered bitmap is kept in
 * a field that the share and save buttons read at click time and hand to the presenter, which
 * answers through shareQrCode and showSaveFileResult. Deleting goes through the presenter after a
 * network check and ends in showDeleteSuccess, which reopens the code list and closes this screen.
 */
package com.taltalia.qvfun.device_setting.manage.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.entity.UnlockQrCodeList;
import com.taltalia.eye.publico.share.ShareUtil;
import com.taltalia.eye.publico.util.ImageUtil;
import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvfun.device_setting.databinding.ActivityDeviceUnlockQrCodeDetailBinding;
import com.taltalia.qvfun.device_setting.manage.adapter.DeviceUnlockQrCodeAdapter;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceUnlockQrCodeDetailContract;
import com.taltalia.qvfun.device_setting.manage.model.DeviceUnlockQrCodeDetailModel;
import com.taltalia.qvfun.device_setting.manage.presenter.DeviceUnlockQrCodeDetailPresenter;
import com.taltalia.qvlib.util.QvNetUtil;
import com.taltalia.qvlib.util.ScreenUtil;
import com.taltalia.qvweb.device.entity.QvDeviceUnlockQrCodeInfo;

public class DeviceUnlockQrCodeDetailActivity extends BaseDeviceActivity<ActivityDeviceUnlockQrCodeDetailBinding, DeviceUnlockQrCodeDetailContract.Presenter>
        implements DeviceUnlockQrCodeDetailContract.View {

    /**
     * Resolved in processLogic; it stays null when the lookup fails, and then the title, delete
     * button and image are never set.
     */
    private QvDeviceUnlockQrCodeInfo.QrCode qrCode;
    private String qrcodeId;
    /**
     * Generated in showQRCodeInfo and null until then; the share and save buttons pass it to the
     * presenter as it is at click time.
     */
    private Bitmap bitmap;

    @Override
    public DeviceUnlockQrCodeDetailContract.Presenter createPresenter() {
        return new DeviceUnlockQrCodeDetailPresenter(new DeviceUnlockQrCodeDetailModel(), this);
    }

    @Override
    protected ActivityDeviceUnlockQrCodeDetailBinding getViewBinding() {
        return ActivityDeviceUnlockQrCodeDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies the title on every resume, and is skipped when processLogic found no code.
        if (qrCode != null) setTitlebar(qrCode.getQrCodeName());
    }

    @Override
    public void processLogic() {
        super.processLogic();
        String info = getIntent().getStringExtra("intent_unlock_qr_code_info");
        // The extra holds the QR code info string, the same value that the edit and delete paths
        // send on under this key.
        qrCode = UnlockQrCodeList.getQvDeviceUnlockQrCode(info);
        if (qrCode == null) return;
        showQRCodeInfo(qrCode);
        qrcodeId = qrCode.getQrCodeInfo();
        setTitlebar(qrCode.getQrCodeName());
        // Deletion is requested by the code's info string only when a network is connected;
        // otherwise a message is shown and nothing is sent.
        setRightBtn(R.drawable.selector_delete_all, view -> {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable);
                return;
            }
            getP().deleteUnlockQrCode(qrCode.getQrCodeInfo());
        });
    }

    @Override
    public void setListener() {
        super.setListener();
        binding.ivShare.setOnClickListener(view -> getP().shareQrCode(bitmap));
        binding.ivEdit.setOnClickListener(view -> startActivity(DeviceAddUnlockQrCodeActivity.class,
                intent -> intent.putExtra("intent_unlock_qr_code_info", qrCode.getQrCodeInfo())));
        binding.ivSave.setOnClickListener(view -> getP().saveQrCode(bitmap));
    }

    @Override
    public void shareQrCode(Intent intent) {
        ShareUtil.getInstance().shareFile(intent, this);
    }

    @Override
    public void showDeleteSuccess() {
        showMessage(R.string.key_thumbnail_delete_success);
        // Returns to the code list with the deleted code's info string, and finishes so back does
        // not lead to the removed code's detail.
        startActivity(DeviceUnlockQrCodeActivity.class,
                intent -> intent.putExtra("intent_unlock_qr_code_info", qrCode.getQrCodeInfo()));
        finish();
    }

    public void showQRCodeInfo(QvDeviceUnlockQrCodeInfo.QrCode qrCode) {
        // Encodes the code's info string into a square bitmap whose sides are 250 dp converted to
        // pixels.
        bitmap = ImageUtil.createQRImage(qrCode.getQrCodeInfo(), ScreenUtil.dip2px(250), ScreenUtil.dip2px(250));
        binding.ivQrCode.setImageBitmap(bitmap);

        // A times value of -2 shows the raw start and end times joined by a hyphen, so start S and
        // end E give "S-E"; any other value uses the adapter's formatted time text.
        if (qrCode.getTimes() == -2) {
            binding.tvTime.setText(qrCode.getStartTime() + "-" + qrCode.getEndTime());
        } else {
            binding.tvTime.setText(DeviceUnlockQrCodeAdapter.getUnlockQrCodeTime(this, qrCode));
        }
        binding.tvTimes.setText(DeviceUnlockQrCodeAdapter.getUnlockQrCodeTimes(this, qrCode));
    }

    @Override
    public void showSaveFileResult(boolean saveStatus) {
        showMessage(saveStatus ? R.string.key_save_success : R.string.key_save_fail);
    }

}
