// Stand-in for the maker's utility library: asks Android for runtime permissions.
package com.taltalia.qvlib.util;

import android.Manifest;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Granted permissions answer at once; otherwise the request goes through a headless fragment of
 * the activity and the answer comes from Android.
 */
public class QvPermissionUtils {
    private static final String FRAGMENT_TAG = "qv_permission_request";

    public interface RequestPermission {
        void onRequestPermissionSuccess();

        default void onRequestPermissionFailure(List<String> permissions) {
        }

        default void onRequestPermissionFailureWithNeverAskAgain(List<String> permissions) {
        }
    }

    public static void externalStorage(Context context, RequestPermission callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            request(context, callback, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            request(context, callback, Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            request(context, callback, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    public static void launchCamera(Context context, RequestPermission callback) {
        request(context, callback, Manifest.permission.CAMERA);
    }

    /**
     * Whether the camera may be used now.
     */
    public static boolean launchCamera(Context context) {
        return isGranted(context, Manifest.permission.CAMERA);
    }

    public static void recordAudio(Context context, RequestPermission callback) {
        request(context, callback, Manifest.permission.RECORD_AUDIO);
    }

    public static boolean recordAudio(Context context) {
        return isGranted(context, Manifest.permission.RECORD_AUDIO);
    }

    public static void readPhoneState(Context context, RequestPermission callback) {
        request(context, callback, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * A dialog that sends the user to the app's settings page to grant what was refused; cancel
     * runs onCancel.
     */
    public static AlertDialog showSettingDialog2(Context context, Runnable onCancel) {
        return new AlertDialog.Builder(context)
                .setMessage(android.R.string.dialog_alert_title)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.getPackageName(), null));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (onCancel != null) {
                        onCancel.run();
                    }
                })
                .setCancelable(false)
                .show();
    }

    private static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static void request(Context context, RequestPermission callback, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onRequestPermissionSuccess();
            return;
        }
        FragmentActivity activity = findActivity(context);
        if (activity == null) {
            // Only an activity can ask the user.
            callback.onRequestPermissionFailure(missing);
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        PermissionFragment fragment = (PermissionFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        fragment.ask(missing, callback);
    }

    private static FragmentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static class PermissionFragment extends Fragment {
        private static final int REQUEST_CODE = 0x5150;
        private RequestPermission pending;

        @SuppressWarnings("deprecation")
        void ask(List<String> permissions, RequestPermission callback) {
            pending = callback;
            requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE);
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || pending == null) {
                return;
            }
            RequestPermission callback = pending;
            pending = null;
            List<String> denied = new ArrayList<>();
            List<String> neverAsk = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    continue;
                }
                if (shouldShowRequestPermissionRationale(permissions[i])) {
                    denied.add(permissions[i]);
                } else {
                    neverAsk.add(permissions[i]);
                }
            }
            if (denied.isEmpty() && neverAsk.isEmpty() && permissions.length > 0) {
                callback.onRequestPermissionSuccess();
            } else if (!neverAsk.isEmpty()) {
                callback.onRequestPermissionFailureWithNeverAskAgain(neverAsk);
            } else {
                callback.onRequestPermissionFailure(denied);
            }
        }
    }
}
