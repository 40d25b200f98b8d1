package com.taltalia.eye.play.publico.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taltalia.eye.publico.entity.PTZPresetBean;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * PTZ panel of the preview: in PTZ mode a direction pad, in preset mode a grid of the camera's
 * presets (tap to go there, "+" to save the current view, long press to update the picture or to
 * pick presets for deletion). The middle of the pad, or the preset button, switches modes.
 */
public class MyPtzControllerView extends FrameLayout {

    public interface OnItemClickListener {
        void onCallFunction(int funcID, int param1, int param2);

        /** true when the panel went to PTZ mode, false for preset mode. */
        void onModeChange(boolean mode);

        /** A snapshot of the current view for a new preset, or null. */
        File onPresentAddRequired();

        void onPresentDelete(List<PTZPresetBean> presetBeanList);

        void onPresetAdd(PTZPresetBean presetBean);

        void onPresetSelect(PTZPresetBean presetBean);

        /** A dialog of the panel is about to open. */
        void onShowDialog();

        void onThumbnailUpdate(PTZPresetBean presetBean);
    }

    private final CircleWheelView wheel;
    private final TextView btPreset;
    private final LinearLayout ptzPanel;
    private final LinearLayout presetPanel;
    private final ProgressBar progress;
    private final LinearLayout deleteBar;
    private final PresetAdapter presetAdapter = new PresetAdapter();
    private final List<PTZPresetBean> presets = new ArrayList<>();
    private final Set<PTZPresetBean> selected = new LinkedHashSet<>();
    private OnItemClickListener listener;
    private boolean ptzMode = true;
    private boolean deleteMode;
    private boolean showVsuFunction;

    public MyPtzControllerView(Context context) {
        this(context, null);
    }

    public MyPtzControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (8 * density);

        ptzPanel = new LinearLayout(context);
        ptzPanel.setOrientation(LinearLayout.VERTICAL);
        ptzPanel.setGravity(Gravity.CENTER);
        wheel = new CircleWheelView(context);
        int size = (int) (180 * density);
        ptzPanel.addView(wheel, new LinearLayout.LayoutParams(size, size));
        btPreset = new TextView(context);
        btPreset.setText("Presets");
        btPreset.setPadding(pad, pad, pad, pad);
        btPreset.setVisibility(GONE);
        btPreset.setOnClickListener(v -> switchPtzMode());
        ptzPanel.addView(btPreset);
        addView(ptzPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        wheel.setOnMiddleClickListener(this::switchPtzMode);

        presetPanel = new LinearLayout(context);
        presetPanel.setOrientation(LinearLayout.VERTICAL);
        presetPanel.setVisibility(GONE);
        TextView back = new TextView(context);
        back.setText("PTZ");
        back.setPadding(pad, pad, pad, pad);
        back.setOnClickListener(v -> switchPtzMode());
        presetPanel.addView(back);
        GridView grid = new GridView(context);
        grid.setNumColumns(3);
        grid.setAdapter(presetAdapter);
        grid.setOnItemClickListener((parent, view, position, id) -> onCellClick(position));
        grid.setOnItemLongClickListener((parent, view, position, id) -> onCellLongClick(position));
        presetPanel.addView(grid, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        deleteBar = new LinearLayout(context);
        deleteBar.setVisibility(GONE);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> resetStatus());
        Button delete = new Button(context);
        delete.setText("Delete");
        delete.setOnClickListener(v -> {
            if (listener != null && !selected.isEmpty()) listener.onPresentDelete(new ArrayList<>(selected));
            resetStatus();
        });
        deleteBar.addView(cancel, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        deleteBar.addView(delete, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        presetPanel.addView(deleteBar);
        addView(presetPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setCircleClickListener(CircleWheelView.CircleClickListener listener) {
        wheel.setCircleClickListener(listener);
    }

    public void setHaveMiddleBtn(boolean have) {
        wheel.setHaveMiddleBtn(have);
    }

    public void setHavePreset(Boolean have) {
        btPreset.setVisibility(Boolean.TRUE.equals(have) ? VISIBLE : GONE);
    }

    /**
     * VSU devices can renew a preset's picture from the long-press menu.
     */
    public void setShowVsuFunction(Boolean show) {
        showVsuFunction = Boolean.TRUE.equals(show);
    }

    public void setLoading(Boolean loading) {
        progress.setVisibility(Boolean.TRUE.equals(loading) ? VISIBLE : GONE);
    }

    public void setPtzMode(Boolean mode) {
        ptzMode = !Boolean.FALSE.equals(mode);
        ptzPanel.setVisibility(ptzMode ? VISIBLE : GONE);
        presetPanel.setVisibility(ptzMode ? GONE : VISIBLE);
    }

    /**
     * Flips between PTZ and preset mode and reports the new mode.
     */
    public void switchPtzMode() {
        setPtzMode(!ptzMode);
        resetStatus();
        if (listener != null) listener.onModeChange(ptzMode);
    }

    public void exitPresetMode() {
        resetStatus();
        setPtzMode(true);
    }

    public void showPTZPresetGrid(List<PTZPresetBean> list) {
        setPresets(list);
        deleteMode = false;
        selected.clear();
        refresh();
    }

    /**
     * The presets the camera deleted leave the grid.
     */
    public void showPTZPresetDelete(List<PTZPresetBean> list) {
        if (list != null) presets.removeAll(list);
        selected.clear();
        refresh();
    }

    private void setPresets(List<PTZPresetBean> list) {
        presets.clear();
        if (list != null) presets.addAll(list);
    }

    /**
     * Leaves delete mode and drops the selection.
     */
    public void resetStatus() {
        deleteMode = false;
        selected.clear();
        refresh();
    }

    public void dataChange() {
        presetAdapter.notifyDataSetChanged();
    }

    private void refresh() {
        deleteBar.setVisibility(deleteMode ? VISIBLE : GONE);
        presetAdapter.notifyDataSetChanged();
    }

    private void onCellClick(int position) {
        if (deleteMode) {
            if (position == 0) return;
            PTZPresetBean bean = presets.get(position - 1);
            if (!selected.remove(bean)) selected.add(bean);
            presetAdapter.notifyDataSetChanged();
        } else if (position == 0) {
            askNewPreset();
        } else if (listener != null) {
            listener.onPresetSelect(presets.get(position - 1));
        }
    }

    private boolean onCellLongClick(int position) {
        if (deleteMode || position == 0) return false;
        PTZPresetBean bean = presets.get(position - 1);
        if (listener != null) listener.onShowDialog();
        List<String> actions = new ArrayList<>();
        if (showVsuFunction) actions.add("Update picture");
        actions.add("Delete");
        new AlertDialog.Builder(getContext())
                .setItems(actions.toArray(new String[0]), (d, which) -> {
                    if ("Delete".equals(actions.get(which))) {
                        deleteMode = true;
                        selected.add(bean);
                        refresh();
                    } else if (listener != null) {
                        listener.onThumbnailUpdate(bean);
                    }
                })
                .show();
        return true;
    }

    private void askNewPreset() {
        if (listener == null) return;
        listener.onShowDialog();
        EditText name = new EditText(getContext());
        name.setSingleLine(true);
        new AlertDialog.Builder(getContext())
                .setTitle("Preset name")
                .setView(name)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    String text = name.getText().toString().trim();
                    if (text.isEmpty()) return;
                    File photo = listener.onPresentAddRequired();
                    // The camera gives the new preset its id.
                    listener.onPresetAdd(new PTZPresetBean(null, text, null, photo == null ? null : photo.getPath()));
                })
                .show();
    }

    /**
     * Cell 0 is the add cell; the others are the presets in order.
     */
    private class PresetAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return presets.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return position == 0 ? null : presets.get(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);
            int h = (int) (64 * context.getResources().getDisplayMetrics().density);
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(Color.LTGRAY);
            TextView label = new TextView(context);
            label.setGravity(Gravity.CENTER);
            label.setSingleLine(true);
            if (position == 0) {
                image.setImageResource(android.R.drawable.ic_input_add);
                image.setScaleType(ImageView.ScaleType.CENTER);
                label.setText("Add");
            } else {
                PTZPresetBean bean = presets.get(position - 1);
                String path = bean.getPhotoPath();
                if (path != null && new File(path).exists()) {
                    image.setImageBitmap(BitmapFactory.decodeFile(path));
                }
                label.setText(bean.getPresetName());
                if (deleteMode && selected.contains(bean)) {
                    cell.setBackgroundColor(Color.argb(80, 220, 40, 40));
                }
            }
            cell.addView(image, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, h));
            cell.addView(label);
            return cell;
        }
    }
}
