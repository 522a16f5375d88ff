/*
 * Shows one check box for each sub-channel of every device the presenter returns, and on confirm
 * sends the ticked channels back as ChannelCards. initView reads the choice mode, which is
 * multiple by default, and wires the confirm button. processLogic asks the presenter for the
 * device list, and the result arrives in showQueryDeviceListSucceedView. checkBoxes and channels
 * are filled together, so index i of one belongs to index i of the other, and confirm relies on
 * that. Subclasses reuse the list and change what putSearch adds to the result.
 */
package com.taltalia.eye.play.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.databinding.PlayActivitySelectDeviceChannelBinding;
import com.taltalia.eye.play.ui.contract.SelectDeviceChannelContract;
import com.taltalia.eye.play.ui.model.SelectDeviceChannelModel;
import com.taltalia.eye.play.ui.presenter.SelectDeviceChannelPresenter;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.enumerate.ChoiceMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the channels of the account's devices; the ticked ones go back to the caller as
 * "selectedDevices" (result 200 for several, 201 for one). For playback the search of the day the
 * caller shows ("searchDate", yyyy-MM-dd) goes back too: "searchDate" (its start, yyyy-MM-dd HH:mm),
 * "endTime" and "fileType" (255, all records).
 */
public class SelectDeviceChannelActivity extends TitlebarBaseActivity<PlayActivitySelectDeviceChannelBinding, SelectDeviceChannelPresenter>
        implements SelectDeviceChannelContract.View {

    /**
     * Parallel to channels: the box at index i ticks the channel at index i, and both lists are
     * cleared and refilled only together.
     */
    protected final List<CheckBox> checkBoxes = new ArrayList<>();
    protected final List<SubChannel> channels = new ArrayList<>();
    private ChoiceMode choiceMode = ChoiceMode.MULTIPLE;

    @Override
    protected PlayActivitySelectDeviceChannelBinding getViewBinding() {
        return PlayActivitySelectDeviceChannelBinding.inflate(getLayoutInflater());
    }

    @Override
    public SelectDeviceChannelPresenter createPresenter() {
        return new SelectDeviceChannelPresenter(new SelectDeviceChannelModel(), this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setTitlebar(getString(R.string.dm_share_select_channel));
        // An absent extra, or one of another type, keeps MULTIPLE.
        if (getIntent().getSerializableExtra("choiceMode") instanceof ChoiceMode) {
            choiceMode = (ChoiceMode) getIntent().getSerializableExtra("choiceMode");
        }
        binding.btnConfirm.setOnClickListener(v -> confirm());
    }

    @Override
    public void processLogic() {
        getP().queryDeviceList(false);
    }

    @Override
    public void showQueryDeviceListSucceedView(List<Device> devices) {
        // All three are cleared first, so a second result replaces the list instead of adding to
        // it.
        binding.llChannels.removeAllViews();
        checkBoxes.clear();
        channels.clear();
        for (Device device : devices) {
            // Devices without a channel list add no rows.
            if (device.getSubChannelList() == null) continue;
            for (SubChannel channel : device.getSubChannelList()) {
                CheckBox box = new CheckBox(this);
                // An unnamed channel is labelled with its device name alone; otherwise the label
                // is the device name, a dash and the channel name.
                box.setText(android.text.TextUtils.isEmpty(channel.getName()) ? device.getDeviceName() : device.getDeviceName() + " - " + channel.getName());
                box.setOnCheckedChangeListener((b, checked) -> {
                    // In SINGLE mode, ticking a box unticks every other box. Unticking does
                    // nothing more, so zero ticked boxes is possible.
                    if (checked && choiceMode == ChoiceMode.SINGLE) {
                        for (CheckBox other : checkBoxes) {
                            if (other != b) other.setChecked(false);
                        }
                    }
                });
                binding.llChannels.addView(box);
                checkBoxes.add(box);
                channels.add(channel);
            }
        }
    }

    protected void confirm() {
        ArrayList<ChannelCard> selected = new ArrayList<>();
        for (int i = 0; i < checkBoxes.size(); i++) {
            if (checkBoxes.get(i).isChecked()) {
                selected.add(new ChannelCard(channels.get(i)));
            }
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra("selectedDevices", selected);
        if (getIntent().getBooleanExtra("isFromPlayback", false)) {
            putSearch(data);
        }
        // One ticked channel gives 201; none or several give 200.
        setResult(selected.size() == 1 ? 201 : 200, data);
        finish();
    }

    protected void putSearch(Intent data) {
        String day = getIntent().getStringExtra("searchDate");
        // A null or empty day falls back to today's date in yyyy-MM-dd.
        if (day == null || day.isEmpty()) {
            day = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date());
        }
        // For a day D the range runs from D 00:00 to D 23:59:59, which covers the whole day.
        data.putExtra("searchDate", day + " 00:00");
        data.putExtra("endTime", day + " 23:59:59");
        data.putExtra("fileType", 255);
    }
}
