/*
 * Acts as a pass-through entry point for push notifications: it reads the push extras from its
 * launching intent and then either opens an app notice directly or forwards everything to
 * StartActivity. In both routes it finishes itself, except when AppVariate.isIpsTalk stops the
 * work early. The only shared state is read from AppVariate and SdkManager.
 */
package com.taltalia.core.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.taltalia.core.R;
import com.taltalia.core.export.RouterService;
import com.taltalia.core.export.service.MainService;
import com.taltalia.core.start.StartActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.push.entity.AlarmMessageInfo;
import com.taltalia.eye.sdk.SdkManager;

public class CacheActivity extends AppCompatActivity {
    private MyDialog2 dialogPwd;

    private void handlePush() {
        //收集Bundle数据，放到Intent中
        Bundle bundle = getIntent().getExtras();
        // The launch intent is created before any checks so that the notice id and the push extras
        // can be added to it along the way.
        Intent launchIntent = new Intent(this, StartActivity.class);

        // When AppVariate.isIpsTalk is set, none of the push handling below runs.
        if (AppVariate.isIpsTalk) return;
        if (bundle != null) {
            String clientNoticeId = bundle.getString("clientNoticeId");
            // The notice detail is opened straight away only when the SDK is already initialised
            // and the push carried a non-empty notice id.
            if (SdkManager.getInstance().isInitState() && !TextUtils.isEmpty(clientNoticeId)) {
                RouterService.Main(new RouterService.Callback<MainService>() {
                    @Override
                    public void onCall(@NonNull MainService main) {
                        main.startAppNoticeNewActivity(CacheActivity.this, intent -> {
                            // The new-task flag goes onto the intent built by MainService.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("intent_app_notice_detail_id", clientNoticeId);
                            return null;
                        });
                    }
                });
                // After handing off the notice detail, this activity finishes without starting
                // StartActivity.
                finish();
                return;
            } else {
                // Otherwise the notice id is forwarded to StartActivity only on the first start.
                if (AppVariate.isFirstStart && !TextUtils.isEmpty(clientNoticeId)) {
                    launchIntent.putExtra("clientNoticeId", clientNoticeId);
                }
            }
        }

        // Channel id, cid, alarm time and channel number are nested under "push_bundle", while the
        // request type and the alarm message info go directly on the launch intent.
        Bundle bundle1 = new Bundle();
        AlarmMessageInfo alarmMessageInfo = getIntent().getParcelableExtra("alarm_message_info");
        String channelID = getIntent().getStringExtra("push_channel_id");
        bundle1.putString("push_channel_id", channelID);//推送通道ID
        // A missing request type defaults to -1, and a missing channel number defaults to 1.
        int requestType = getIntent().getIntExtra("push_request_type", -1);
        launchIntent.putExtra("push_request_type", requestType);
        String cid = getIntent().getStringExtra("push_c_id");
        bundle1.putString("push_c_id", cid);//推送CID
        String alarmTime = getIntent().getStringExtra("push_alarm_time");
        bundle1.putString("push_alarm_time", alarmTime);//推送报警时间
        int channelNo = getIntent().getIntExtra("push_channel_no", 1);
        bundle1.putInt("push_channel_no", channelNo);//推送通道号
        launchIntent.putExtra("push_bundle", bundle1);
        launchIntent.putExtra("alarm_message_info", alarmMessageInfo);
        startActivity(launchIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The launcher theme is applied before super.onCreate so that the theme is in effect when
        // the activity is created.
        setTheme(R.style.AppTheme_Launcher);
        super.onCreate(savedInstanceState);
        handlePush();
    }
}
