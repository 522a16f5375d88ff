/*
 * Switches the device between scheduled and manual recording. processLogic reads the device's full
 * info, keeps its record config, and shows the switch on when recordcontrol is "schedule". A click
 * calls save with the opposite state. save builds a request holding the new recordcontrol and a
 * copy of the existing schedule, and on code 0 it updates the cached config and the switch.
 * recordConfig stays null until a successful read, so clicks before then do nothing.
 */
package com.taltalia.eye.device.config.iot.ui.view;

import android.os.Bundle;

import com.qing.mvpart.mvp.IPresenter;
import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceVideoProgramBinding;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.qvweb.device.bean.requset.VideoProgramContent;
import com.taltalia.qvweb.device.bean.respond.DeviceAllInfoResp;

import org.simpleframework.xml.core.Persister;

import java.io.StringWriter;

public class DeviceVideoProgramActivity extends BaseDeviceActivity<DciActivityDeviceVideoProgramBinding, IPresenter> {
    private DeviceAllInfoResp.RecordConfig recordConfig;

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    protected DciActivityDeviceVideoProgramBinding getViewBinding() {
        return DciActivityDeviceVideoProgramBinding.inflate(getInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_video_schedule_video_program));
        binding.ovVideoProgram.setShowArrow(false);
    }

    @Override
    public void processLogic() {
        super.processLogic();
        showLoading();
        QvDeviceSDK.getInstance().getDeviceAllInfoIot(uid, result -> {
            hideLoading();
            if (result.getCode() != 0) {
                showResult(result.getCode());
                return;
            }
            DeviceAllInfoResp.Channel channel = result.getResult().getBody().getContent().getChannel();
            // A missing channel or record config is replaced by an empty RecordConfig, so the page
            // still accepts clicks when the device reports none.
            recordConfig = channel == null || channel.getRecordconfig() == null ? new DeviceAllInfoResp.RecordConfig() : channel.getRecordconfig();
            binding.ovVideoProgram.setSwitchStatus("schedule".equals(recordConfig.getRecordcontrol()));
        });
    }

    @Override
    public void setListener() {
        super.setListener();
        binding.ovVideoProgram.setClickListener(v -> {
            if (recordConfig != null) save(!binding.ovVideoProgram.getSwitchStatus());
        });
    }

    private void save(boolean schedule) {
        VideoProgramContent.Recordconfig config = new VideoProgramContent.Recordconfig();
        config.setRecordcontrol(schedule ? "schedule" : "manual");
        // The response and the request use different schedule classes. The schedule is therefore
        // written to XML with a Simple XML Persister and parsed back as
        // VideoProgramContent.Schedule. When there is no schedule, none is sent.
        if (recordConfig.getSchedule() != null) {
            try {
                StringWriter xml = new StringWriter();
                new Persister().write(recordConfig.getSchedule(), xml);
                config.setSchedule(new Persister().read(VideoProgramContent.Schedule.class, xml.toString()));
            } catch (Exception e) {
                // A failed conversion shows the exception text and sends nothing to the device.
                showMessage(e.toString());
                return;
            }
        }
        VideoProgramContent.Channel channel = new VideoProgramContent.Channel();
        channel.setRecordconfig(config);
        VideoProgramContent content = new VideoProgramContent();
        content.setChannel(channel);
        showLoading();
        QvDeviceSDK.getInstance().setVideoProgramIot(uid, content, code -> {
            hideLoading();
            if (code != 0) {
                showResult(code);
                return;
            }
            // Only recordcontrol is copied into the cached config, and its schedule is left as it
            // was read.
            recordConfig.setRecordcontrol(config.getRecordcontrol());
            binding.ovVideoProgram.setSwitchStatus(schedule);
        });
    }
}
