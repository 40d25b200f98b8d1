/*
 * Gives typed access to the four TextViews of the pop_select_alarm_notify_view layout under its
 * LinearLayout root. The inflate methods build the tree and delegate to bind. bind looks up
 * tv_alarm, tv_cancel, tv_realtime_preview and tv_remote_playback in that order and throws on the
 * first absent one, so a returned binding always has all four set.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.setting.R;

public final class PopSelectAlarmNotifyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAlarm;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvRealtimePreview;

  @NonNull
  public final TextView tvRemotePlayback;

  private PopSelectAlarmNotifyViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAlarm,
      @NonNull TextView tvCancel, @NonNull TextView tvRealtimePreview,
      @NonNull TextView tvRemotePlayback) {
    this.rootView = rootView;
    this.tvAlarm = tvAlarm;
    this.tvCancel = tvCancel;
    this.tvRealtimePreview = tvRealtimePreview;
    this.tvRemotePlayback = tvRemotePlayback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSelectAlarmNotifyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither given parent layout params nor attached; the caller
    // places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSelectAlarmNotifyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_select_alarm_notify_view, parent, false);
    // If attachToParent is true and parent is null, this throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSelectAlarmNotifyViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error below.
    int id;
    missingId: {
      id = R.id.tv_alarm;
      TextView tvAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarm == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_realtime_preview;
      TextView tvRealtimePreview = ViewBindings.findChildViewById(rootView, id);
      if (tvRealtimePreview == null) {
        break missingId;
      }

      id = R.id.tv_remote_playback;
      TextView tvRemotePlayback = ViewBindings.findChildViewById(rootView, id);
      if (tvRemotePlayback == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups pass; a root of another type
      // fails here with ClassCastException.
      return new PopSelectAlarmNotifyViewBinding((LinearLayout) rootView, tvAlarm, tvCancel,
          tvRealtimePreview, tvRemotePlayback);
    }
    // For example, if tv_realtime_preview is absent, the two earlier lookups succeed, id is left
    // at R.id.tv_realtime_preview, and the message names that entry with its package and id type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
