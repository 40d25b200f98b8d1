// Stand-in for HMS framework-common: its receiver registration helper.
package com.huawei.hms.framework.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class ContextCompat {
    private ContextCompat() {
    }

    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return context == null ? null : context.registerReceiver(receiver, filter);
    }
}
