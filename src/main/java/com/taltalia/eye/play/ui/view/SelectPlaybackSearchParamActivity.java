/*
 * Reuses the parent's channel list and adds two editable fields for the start and end of a
 * playback search. initView prefills them from the passed SearchParam, or from the default one,
 * and inserts them with their labels below the root's first child. Once the device list arrives,
 * the box of the window's channel is ticked. putSearch returns the field texts unchanged, together
 * with the record type and stream of that SearchParam.
 */
package com.taltalia.eye.play.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.play.R;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.SearchParam;

import java.util.List;

/**
 * The search of one playback window: its channel (the window's own ticked) and the time range
 * (start yyyy-MM-dd HH:mm, end yyyy-MM-dd HH:mm:ss), prefilled from the window's "searchParam".
 */
public class SelectPlaybackSearchParamActivity extends SelectDeviceChannelActivity {

    private EditText etStart;
    private EditText etEnd;
    private SearchParam searchParam;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitlebar(getString(R.string.play_playback_search));
        searchParam = getIntent().getSerializableExtra("searchParam") instanceof SearchParam
                ? (SearchParam) getIntent().getSerializableExtra("searchParam") : SearchParam.getDefaultInstance();
        // Both fields must exist before label runs, because label copies etStart's left padding.
        etStart = new EditText(this);
        etEnd = new EditText(this);
        String start = searchParam.getStartTime();
        // A start with seconds is cut to minutes: yyyy-MM-dd HH:mm:ss has 19 characters and keeps
        // its first 16, yyyy-MM-dd HH:mm. Shorter or null starts are set as they are.
        etStart.setText(start != null && start.length() >= 16 ? start.substring(0, 16) : start);
        etEnd.setText(searchParam.getEndTime());
        // Indexes 1 to 4 put label, field, label, field in that order, right after the root's
        // first child.
        binding.getRoot().addView(label(R.string.play_playback_search_start), 1);
        binding.getRoot().addView(etStart, 2);
        binding.getRoot().addView(label(R.string.play_playback_search_end), 3);
        binding.getRoot().addView(etEnd, 4);
    }

    private TextView label(int text) {
        TextView label = new TextView(this);
        label.setText(text);
        label.setPadding(etStart.getPaddingLeft(), 0, 0, 0);
        return label;
    }

    @Override
    public void showQueryDeviceListSucceedView(List<Device> devices) {
        super.showQueryDeviceListSucceedView(devices);
        List<ChannelCard> current = getIntent().getParcelableArrayListExtra("selectDevs");
        if (current == null || current.isEmpty()) {
            return;
        }
        for (int i = 0; i < channels.size(); i++) {
            CheckBox box = checkBoxes.get(i);
            // Only the first card counts. A box is ticked when its channel's cid and id match that
            // card's cid and channel number; every other box is unticked.
            box.setChecked(current.get(0).getCid().equals(channels.get(i).getCid())
                    && current.get(0).getChannelNo() == channels.get(i).getId());
        }
    }

    @Override
    protected void putSearch(Intent data) {
        data.putExtra("searchDate", etStart.getText().toString());
        data.putExtra("endTime", etEnd.getText().toString());
        data.putExtra("fileType", searchParam.getRecordType());
        data.putExtra("searchStream", searchParam.getStream());
    }
}
