/*
 * Holds the preset popup's views: three Buttons, a PresetPicker and the root LinearLayout, which
 * is also exposed publicly as playPopPreset. inflate creates the layout detached and passes it to
 * bind. bind searches the root's children for the four ids and stops at the first one missing.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.publico.widget.PresetPicker;

/**
 * View references for R.layout.play_pop_preset, looked up once in bind.
 */
public final class PlayPopPresetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPresetDete;

  @NonNull
  public final Button btnPresetGoto;

  @NonNull
  public final Button btnPresetSet;

  /**
   * The same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final LinearLayout playPopPreset;

  @NonNull
  public final PresetPicker presetPicker;

  private PlayPopPresetBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPresetDete,
      @NonNull Button btnPresetGoto,
      @NonNull Button btnPresetSet,
      @NonNull LinearLayout playPopPreset,
      @NonNull PresetPicker presetPicker) {
    this.rootView = rootView;
    this.btnPresetDete = btnPresetDete;
    this.btnPresetGoto = btnPresetGoto;
    this.btnPresetSet = btnPresetSet;
    this.playPopPreset = playPopPreset;
    this.presetPicker = presetPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPopPresetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPopPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.play_pop_preset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPopPresetBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      // Lookups run in field order: btn_presetDete, btn_presetGoto, btn_presetSet, then
      // presetPicker.
      id = R.id.btn_presetDete;
      Button btnPresetDete = ViewBindings.findChildViewById(rootView, id);
      if (btnPresetDete == null) {
        break missingId;
      }

      id = R.id.btn_presetGoto;
      Button btnPresetGoto = ViewBindings.findChildViewById(rootView, id);
      if (btnPresetGoto == null) {
        break missingId;
      }

      id = R.id.btn_presetSet;
      Button btnPresetSet = ViewBindings.findChildViewById(rootView, id);
      if (btnPresetSet == null) {
        break missingId;
      }

      // There is no lookup and id does not change. The root is reused as playPopPreset, so this
      // step can fail only through the cast, never for a missing view.
      LinearLayout playPopPreset = (LinearLayout) rootView;

      id = R.id.presetPicker;
      PresetPicker presetPicker = ViewBindings.findChildViewById(rootView, id);
      if (presetPicker == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so both fields refer to the same LinearLayout.
      return new PlayPopPresetBinding((LinearLayout) rootView, btnPresetDete, btnPresetGoto, btnPresetSet, playPopPreset, presetPicker);
    }
    // Example: if presetPicker is missing, the three buttons were found, id holds
    // R.id.presetPicker, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
