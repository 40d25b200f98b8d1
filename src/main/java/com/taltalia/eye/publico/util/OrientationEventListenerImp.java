/*
 * Sorts the sensor angle into three bands with dead zones between them and asks the activity for
 * the matching orientation only when the band changes. lastOrientation holds the last request, and
 * disable clears it so the next enable applies the orientation again.
 */
package com.taltalia.eye.publico.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

/**
 * Turns the play screen with the phone: held sideways it goes landscape (either way round),
 * held upright it goes back to portrait. Nothing turns while the system's auto-rotate is off.
 */
public class OrientationEventListenerImp extends OrientationEventListener {
    private final Activity activity;
    private int lastOrientation = -1;

    public OrientationEventListenerImp(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onOrientationChanged(int angle) {
        if (angle == ORIENTATION_UNKNOWN || activity == null || activity.isFinishing()) return;
        if (!isAutoRotateOn()) return;
        int target;
        // Example: 355 or 10 is portrait, 90 is reverse landscape and 270 is landscape. Angles
        // such as 45 or 200 fall between the bands and keep the current orientation, so the screen
        // does not flip back and forth near a boundary.
        if (angle > 340 || angle < 20) {
            target = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else if (angle > 70 && angle < 110) {
            target = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } else if (angle > 250 && angle < 290) {
            target = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else {
            return;
        }
        if (target != lastOrientation) {
            lastOrientation = target;
            activity.setRequestedOrientation(target);
        }
    }

    private boolean isAutoRotateOn() {
        try {
            return Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) == 1;
        } catch (Settings.SettingNotFoundException e) {
            return false;
        }
    }

    @Override
    public void disable() {
        super.disable();
        lastOrientation = -1;
    }
}
