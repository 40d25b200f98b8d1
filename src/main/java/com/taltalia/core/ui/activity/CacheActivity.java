/*
 * Relays a push notification tap. It copies the channel id, c id, alarm time and channel number
 * (default 1) from its intent into a bundle stored under push_bundle, clears both alarm-search
 * navigation flags and passes the new intent to the main service's handlePush. finish() is called
 * right after RouterService.Main is invoked, and no content view is set.
 */
package com.taltalia.core.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.taltalia.core.export.RouterService;
import com.taltalia.core.export.service.MainService;
import com.taltalia.eye.publico.common.AppVariate;

public class CacheActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RouterService.Main((MainService mainService) -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("push_channel_id", getIntent().getStringExtra("push_channel_id"));
            bundle.putString("push_c_id", getIntent().getStringExtra("push_c_id"));
            bundle.putString("push_alarm_time", getIntent().getStringExtra("push_alarm_time"));
            bundle.putInt("push_channel_no", getIntent().getIntExtra("push_channel_no", 1));
            intent.putExtra("push_bundle", bundle);
            AppVariate.isAlarmSearchListToPreview = false;
            AppVariate.isAlarmSearchListToPlayback = false;
            mainService.handlePush(this, intent);
        });
        finish();
    }
}
