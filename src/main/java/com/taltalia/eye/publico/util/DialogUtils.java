/*
 * Builds and shows the app's modal dialogs: an update prompt whose buttons depend on the update
 * type, a dialog for naming a new favorite, a loading indicator and a full-screen
 * verification-code screen. Update prompts flow from showUpdateDialog, which filters by type,
 * login state and a stored "type,version" preference, into dialogShowView, which builds the dialog
 * and lets initDialogView wire its buttons. The static fullDialog is shared: dialogShowView and
 * showScreenDialog both overwrite it, and getRunDialog reports on whichever dialog it last held.
 * Once the update dialog's cancel button sets dimissUpdateDialog, no later update prompt is shown
 * while the process lives.
 */
package com.taltalia.eye.publico.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.taltalia.core.R;
import com.taltalia.core.databinding.DialogCollectViewBinding;
import com.taltalia.core.databinding.DialogUpdateForceBinding;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.listener.CallBackListener;
import com.taltalia.eye.publico.listener.CallBackListener1;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.tool.VerifyCodeView;
import com.taltalia.eye.publico.version.AppVersionManager;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;

import razerdp.util.PopupUtils;

public class DialogUtils {

    /**
     * Holds whichever dialog was created last, either an update dialog or the verification screen.
     */
    public static Dialog fullDialog = null;
    /**
     * Set only by the update dialog's cancel button and never reset in this class, so after one
     * cancel every showUpdateDialog call returns at once.
     */
    public static boolean dimissUpdateDialog = false;
    /**
     * Kept apart from fullDialog so dialogShowView can still close the previous update dialog
     * after showScreenDialog has replaced fullDialog.
     */
    private static Dialog updateDialog = null;
    /**
     * Needed because getRunDialog and showScreenDialog are instance methods; created on the first
     * getDialogUtils call and reused after that.
     */
    private static DialogUtils dialogUtils;

    /**
     * Accepts null and ignores dialogs that are already hidden, so callers can pass any stored
     * dialog reference.
     */
    public static void closeDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private static void dialogShowView(Activity activity, int appUpdateType, String updateContent, String appUrl,
                                       String appVersion) {
        // Each call closes the previous update dialog and builds a new one from the given
        // activity and arguments.
        closeDialog(updateDialog);
        DialogUpdateForceBinding binding = DialogUpdateForceBinding.inflate(LayoutInflater.from(activity));
        // Must be assigned before initDialogView runs, because that method copies fullDialog into
        // its button handlers.
        fullDialog = new Dialog(activity, R.style.CustomDialogTheme);
        updateDialog = fullDialog;
        initDialogView(activity, binding, appUpdateType, updateContent, appUrl, appVersion);
        fullDialog.setContentView(binding.getRoot());
        // Back presses and outside touches cannot close it, so only the buttons wired in
        // initDialogView dismiss it.
        fullDialog.setCancelable(false);
        fullDialog.setCanceledOnTouchOutside(false);

        fullDialog.show();
    }

    public static DialogUtils getDialogUtils() {
        if (dialogUtils == null) {
            dialogUtils = new DialogUtils();
        }
        return dialogUtils;
    }

    private static void initDialogView(Activity activity, DialogUpdateForceBinding binding, int appUpdateType,
                                       String updateContent, String appUrl, String appVersion) {
        // A local copy, so the button handlers dismiss this dialog even if fullDialog is later
        // reassigned.
        Dialog dialog = fullDialog;
        // Type 1 keeps only the OK button, type 2 hides just "never prompt", and types 3 and 4
        // keep all three. When no content is given, types 1 to 3 show the reminder text followed
        // by the version (version "120" gives the reminder plus "120"), while type 4 shows the
        // internal-testing text. Any other type shows an empty message.
        switch (appUpdateType) {
            case 1://强制更新
                binding.tvCancel.setVisibility(View.GONE);
                binding.tvNeverPrompt.setVisibility(View.GONE);
                binding.view2.setVisibility(View.GONE);
                binding.view3.setVisibility(View.GONE);
                if (TextUtils.isEmpty(updateContent))
                    updateContent = activity.getString(R.string.key_update_remind_content) + appVersion;
                break;
            case 2://非强制更新
                binding.tvNeverPrompt.setVisibility(View.GONE);
                binding.view3.setVisibility(View.GONE);
                if (TextUtils.isEmpty(updateContent))
                    updateContent = activity.getString(R.string.key_update_remind_content) + appVersion;
                break;
            case 3:
                if (TextUtils.isEmpty(updateContent))
                    updateContent = activity.getString(R.string.key_update_remind_content) + appVersion;
                break;
            case 4://内测版
                if (TextUtils.isEmpty(updateContent))
                    updateContent = activity.getString(R.string.key_update_internal_testing_content);
                break;
            default:
                updateContent = "";
                break;
        }
        binding.tvVersion.setText(updateContent);
        binding.tvOk.setOnClickListener(v -> {
            AppVersionManager.getInstance().upgradeWithPlay(activity, appUrl, appUpdateType);
            dialog.dismiss();
        });
        binding.tvCancel.setOnClickListener(v -> {
            dimissUpdateDialog = true;
            dialog.dismiss();
        });
        binding.tvNeverPrompt.setOnClickListener(v -> {
            // Saved as "type,version", so type 3 with version "120" stores "3,120";
            // showUpdateDialog compares the stored value in this same format.
            SpUtil.getInstance().setAppUpdateVersion(appUpdateType + "," + appVersion);
            dialog.dismiss();
        });
    }

    /**
     * The sure button hands the typed name to call only after it passes validation. The
     * add-existing button hands the raw text to addExistCallBack without any check. The dialog is
     * not cancelable, so input that fails validation leaves it open.
     */
    public static void showCollectDialog(WeakReference<Activity> weakReference, CallBackListener<String> call
            , CallBackListener<String> addExistCallBack) {
        Dialog dialog = new Dialog(weakReference.get(), R.style.public_dialog_normal);
        DialogCollectViewBinding collectViewBinding = DialogCollectViewBinding.inflate(weakReference.get().getLayoutInflater());
        // With no favorites saved there is nothing to add to, so that button is hidden.
        if (DeviceManager.getFavoriteList().isEmpty()) {
            collectViewBinding.tvAddExist.setVisibility(View.GONE);
        }
        collectViewBinding.tvAddExist.setOnClickListener(v -> {
            addExistCallBack.onResult(collectViewBinding.etConfigProtectPwdConfirm.getText().toString());
            dialog.dismiss();
        });
        collectViewBinding.tvSure.setOnClickListener(v -> {
            String et = collectViewBinding.etConfigProtectPwdConfirm.getText().toString();
            String mTrimStr = collectViewBinding.etConfigProtectPwdConfirm.getText().toString().trim();
            // The two lengths differ only when the text has leading or trailing whitespace: "cam "
            // gives i = 4 and j = 3.
            int i = et.length();
            int j = mTrimStr.length();

            // Checked in order: blank or whitespace-only text, a name already in the favorite map,
            // a list already holding 32 entries, then surrounding whitespace. The first failing
            // check shows a toast and keeps the dialog open.
            if (et.trim().isEmpty()) {
                ToastUtils.showS(PopupUtils.getString(R.string.favorite_empty));
            } else if (et.isEmpty()) {
                ToastUtils.showS(PopupUtils.getString(R.string.favorite_empty));

            } else if (DeviceManager.getFavoriteMap().get(et) != null) {
                ToastUtils.showS(PopupUtils.getString(R.string.favorite_exists));
            } else if (DeviceManager.getFavoriteList().size() == 32)
                ToastUtils.showS(R.string.key_device_collect_max);
            else if (i > j) {
                ToastUtils.showS(R.string.key_space_tip);
            } else {
                call.onResult(et);
                dialog.dismiss();
            }
        });
        collectViewBinding.tvCancel.setOnClickListener(v -> dialog.dismiss());
        collectViewBinding.etConfigProtectPwdConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 限制输入字数
                int maxEmailLen = 64;
                // The limit counts UTF-8 bytes, not characters, so 64 ASCII letters fit but only
                // 21 three-byte characters do. Each delete removes the final character and fires
                // this watcher again, so trimming repeats until the text fits.
                if (editable.toString().getBytes(StandardCharsets.UTF_8).length > maxEmailLen) {
                    editable.delete(editable.toString().length() - 1, editable.toString().length());
                }
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(collectViewBinding.layoutDialogRoot);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Three quarters of the screen width, so a 1080-pixel-wide screen gives an 810-pixel
        // dialog.
        lp.width = AppVariate.getScreenWidth() * 3 / 4;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
        // Removes leading spaces as they are typed. The trimmed text also drops trailing spaces,
        // so " cam " becomes "cam". The setText call fires the watchers again, but the new text no
        // longer starts with a space, so the loop stops.
        collectViewBinding.etConfigProtectPwdConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String et = collectViewBinding.etConfigProtectPwdConfirm.getText().toString();
                String mTrimStr = collectViewBinding.etConfigProtectPwdConfirm.getText().toString().trim();

                if (et.startsWith(" ")) {
                    collectViewBinding.etConfigProtectPwdConfirm.setText(mTrimStr);
                    collectViewBinding.etConfigProtectPwdConfirm.setSelection(collectViewBinding.etConfigProtectPwdConfirm.getText().length());
                }
            }
        });
    }

    /**
     * Returns without showing anything when the version contains a dot, when a cancel was tapped
     * earlier or when the type is 0. Type 1 always shows and type 2 shows only after a successful
     * login.
     */
    public static void showUpdateDialog(Activity activity, int appUpdateType, String updateContent, String appUrl,
                                        String appVersion) {

        if (appVersion.contains(".") || dimissUpdateDialog || appUpdateType == 0)
            return;
        if (appUpdateType == 1) {//强制升级
            dialogShowView(activity, appUpdateType, updateContent, appUrl, appVersion);
        } else if (appUpdateType == 2 && AppVariate.isLoginSuccess()) {//要先登录成功
            dialogShowView(activity, appUpdateType, updateContent, appUrl, appVersion);
        } else if (appUpdateType == 3 || appUpdateType == 4) {
            // Expected to hold "type,version" as written by the never-prompt button.
            String spUpdateVersion = SpUtil.getInstance().getAppUpdateVersion();
            String[] strSplit = spUpdateVersion.split(",");
            // Both branches can run in one call, and the second dialogShowView then closes the
            // first. With "3,120" stored and type 3, version "120", neither branch shows, because
            // the first needs stored type "0" and the second needs the pair to differ. With
            // "0,110" stored and version "120", the first branch shows, and the second does too if
            // the user is logged in.
            if (strSplit[0].equals("0") && !strSplit[1].equals(appVersion)) {
                dialogShowView(activity, appUpdateType, updateContent, appUrl, appVersion);
            }
            //未读取到最新版本信息时，如果选择了不在提示，同一版本号只显示一次升级提示
            if (!spUpdateVersion.equals(appUpdateType + "," + appVersion) && AppVariate.isLoginSuccess()) {//要先登录成功
                dialogShowView(activity, appUpdateType, updateContent, appUrl, appVersion);
            }
        }
    }

    /**
     * Returns the shown dialog, and the caller must close it, for example with closeDialog.
     * cancelable governs only the back button, since outside touches never close it.
     */
    public static Dialog showWaitDialog(Context context, String content, boolean cancelable) {
        View view_dialog = LayoutInflater.from(context).inflate(R.layout.publico_loading_tip_dialog, null);
        TextView textView = view_dialog.findViewById(R.id.public_tv_loading_tip);
        textView.setText(content);
        Dialog waitDialog = new Dialog(context, R.style.CustomDialogTheme);
        waitDialog.setContentView(view_dialog);
        waitDialog.setCancelable(cancelable);//true监听返回取消
        waitDialog.setCanceledOnTouchOutside(false);
        Window window = waitDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);
        waitDialog.show();

        return waitDialog;
    }

    /**
     * Reads the static fullDialog through this, so the result describes whichever update or
     * verification dialog was created last.
     */
    public Boolean getRunDialog() {
        if (this.fullDialog != null && this.fullDialog.isShowing()) {
            return true;
        } else {
            return false;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public Dialog showScreenDialog(Context context, CallBackListener1<Dialog> listener) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View editView = mInflater.inflate(R.layout.item_layout_verify_code_view, null);
        FrameLayout clVerifyView = editView.findViewById(R.id.cl_verify_view);
        // Returning true consumes every touch on the container, so nothing underneath receives it.
        clVerifyView.setOnTouchListener((view, motionEvent) -> true);
        VerifyCodeView mVerifyCodeView = editView.findViewById(R.id.verify_code);
        // This replaces the shared fullDialog. dialogShowView still builds its own update dialog.
        fullDialog = new Dialog(context, R.style.FullScreenDialogStyle);
        fullDialog.setContentView(editView);
        fullDialog.setCanceledOnTouchOutside(false);
        fullDialog.setCancelable(false);
        // Returning true consumes the search and back keys, while every other key returns false
        // and gets default handling.
        fullDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                return true;
            }
            //不传递返回按键
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            }
            return false;
        });

        Window dialogWindow = fullDialog.getWindow();

        // 全屏
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setGravity(Gravity.END);
        dialogWindow.setAttributes(layoutParams);
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
        mVerifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete(String code) {
                // fullDialog is read when input completes, so the listener receives whatever
                // dialog the field holds at that moment.
                listener.onResult(code, fullDialog);
            }

            @Override
            public void invalidContent() {

            }
        });
        fullDialog.show();
        return fullDialog;
    }
}
