/*
 * Lets the user tick channels of the current device and carries that choice through two more
 * screens. initView builds an unticked Child under one Group for each sub-channel of uid and shows
 * them as check boxes. The next button needs at least one tick, then stores the group in
 * AppVariate and opens DeviceShareConfigActivity. If that returns OK with a ShareConfigParam, its
 * settings are copied onto the ticked channels and FriendsDeviceShareSearchActivity opens. An OK
 * from that search closes this screen with RESULT_OK.
 */
package com.taltalia.eye.device.manage.ui.ktx.selectchannel;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qing.mvpart.mvp.IPresenter;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.device.manage.databinding.DmActivitySelectShareChannelBinding;
import com.taltalia.eye.device.manage.ui.view.DeviceShareConfigActivity;
import com.taltalia.eye.device.manage.ui.view.FriendsDeviceShareSearchActivity;
import com.taltalia.eye.publico.common.AppConst;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Child;
import com.taltalia.eye.publico.entity.Group;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.share.entity.ShareConfigParam;

/**
 * 选择要分享的通道：选好后设置这些通道的分享权限，再搜索要分享的好友
 */
public class SelectShareChannelActivity extends BaseDeviceActivity<DmActivitySelectShareChannelBinding, IPresenter> {
    /**
     * The two request codes tell onActivityResult which screen answered.
     */
    private static final int REQUEST_CODE_SHARE_CONFIG = 0;
    private static final int REQUEST_CODE_SEARCH_SHARED_USER = 1;

    /**
     * The one group every step works on: rows read and tick it, and AppVariate is given this same
     * object.
     */
    private final Group group = new Group(null);
    /**
     * Read once in initView and passed unchanged to both later screens.
     */
    private String shareMode;

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    protected DmActivitySelectShareChannelBinding getViewBinding() {
        return DmActivitySelectShareChannelBinding.inflate(getInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.dm_share_select_channel));
        shareMode = getIntent().getStringExtra("shareMode");
        for (SubChannel subChannel : DeviceManager.getSubChannelList(uid)) {
            Child child = new Child(subChannel);
            child.setChecked(false, true);
            child.addParent(group);
            group.addChildItem(child);
        }
        binding.rvChannel.setLayoutManager(new LinearLayoutManager(this));
        binding.rvChannel.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new CheckBox(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Child child = group.getChildItem(position);
                CheckBox box = (CheckBox) holder.itemView;
                // The old listener is removed first; otherwise setChecked below would fire it and
                // write this row's state into the Child a recycled box was last bound to.
                box.setOnCheckedChangeListener(null);
                // A channel the device gave no name shows as its number, as in the share's channel list.
                String name = child.getSubChannel().getName();
                box.setText(name.isEmpty() ? getString(R.string.key_channel) + " " + child.getSubChannel().getId() : name);
                box.setChecked(child.isChecked());
                // Ticks write straight into the Child, so the next button and onActivityResult
                // read them from group with no copy.
                box.setOnCheckedChangeListener((v, checked) -> child.setChecked(checked, true));
            }

            @Override
            public int getItemCount() {
                return group.getChildList().size();
            }
        });
    }

    @Override
    public void setListener() {
        binding.btNext.setOnClickListener(v -> {
            int count = 0;
            for (Child child : group.getChildList()) {
                if (child.isChecked()) {
                    count++;
                }
            }
            // Example: with 4 channels and none ticked, the select-channel message shows and
            // nothing opens; with 2 ticked, channelNum 2 goes to the config screen.
            if (count == 0) {
                showMessage(R.string.dm_share_select_channel);
                return;
            }
            AppVariate.setShareChannelGroup(group);
            // Copied to a local the lambda can capture, since count changes inside the loop and is
            // not effectively final.
            int channelNum = count;
            startActivityForResult(DeviceShareConfigActivity.class, REQUEST_CODE_SHARE_CONFIG, intent -> {
                intent.putExtra("editMode", 0);
                intent.putExtra("shareMode", shareMode);
                intent.putExtra(AppConst.INTENT_DEVICE_CHANNEL_NUM, channelNum);
            });
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A screen closed without OK leaves the ticks and the stored group as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_SHARE_CONFIG && data != null) {
            ShareConfigParam param = data.getParcelableExtra("shareConfigParam");
            if (param == null) {
                return;
            }
            for (Child child : group.getChildList()) {
                if (child.isChecked()) {
                    // Every ticked channel gets the same settings; unticked ones keep whatever
                    // they had.
                    child.getSubChannel().setPowers(param.getPowers());
                    child.getSubChannel().setPeriods(param.getPeriods());
                    child.getSubChannel().setWeekdays(param.getWeekdays());
                }
            }
            AppVariate.setShareChannelGroup(group);
            startActivityForResult(FriendsDeviceShareSearchActivity.class, REQUEST_CODE_SEARCH_SHARED_USER,
                    intent -> intent.putExtra("shareMode", shareMode));
        } else if (requestCode == REQUEST_CODE_SEARCH_SHARED_USER) {
            // Passes the search's success on, so this screen's caller also gets RESULT_OK as the
            // flow closes.
            setResult(RESULT_OK);
            finish();
        }
    }
}
