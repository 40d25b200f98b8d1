/*
 * Builds a configurable Android dialog with a title, a message, confirm and cancel buttons, a
 * hinted edit field, checkboxes and a password view. Setters mostly just store values in fields.
 * onCreate then inflates the layout, initView looks up the views, initData copies the stored
 * fields onto them (hiding any view whose text was left null) and initEvent attaches listeners
 * that forward to the caller's callbacks. Most setters therefore take effect only if called before
 * the first show() triggers onCreate, while setEditText and the getters need onCreate to have run.
 * The nested Builder creates ready-made confirm/cancel and info dialogs.
 */
package com.taltalia.eye.publico.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.cardview.widget.CardView;

import com.taltalia.core.R;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.InputCheckHelper;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.publico.widget.MyPasswordEditProtectView;
import com.taltalia.publico.utils.RtlUtils;
import com.taltalia.qvlib.util.QvTextUtil;

/**
 * Field-backed setters take effect once, when initData applies them in onCreate; changing a field
 * afterwards does not update the views.
 */
public class MyDialogPasswordProtect extends Dialog {

    /**
     * A null title hides the title view instead of showing empty text.
     */
    private String titleStr;

    private String message;
    /**
     * A null or empty value hides the single checkbox.
     */
    private String cbText;

    /**
     * Initial content of the edit field, applied only when non-empty, with the cursor placed after
     * it.
     */
    private String etMessage;

    /**
     * Holds the edit field's hint; null hides both the field and its frame, so setting a hint is
     * what makes the field appear.
     */
    private String editText;

    private String positiveStr;

    private String negativeStr;

    private Button positiveButton;

    private Button negativeButton;

    private TextView titleView;

    private TextView messageView;
    private TextView loginWithAccount;

    private ProhibitCopyEditText editTextView;

    private ImageView editShowImageView;

    private FrameLayout editFreameLayout;

    private CheckBox checkBox;

    private CheckBox ipAdd;
    private CheckBox cloudIdAdd;
    private OnCheckChangeListener onCheckChangeListener;
    private OnCheckChangeListener1 onCheckChangeListener1;
    private OnCheckChangeListener2 onCheckChangeListener2;

    private CardView llRoot;

    private onLoginWithAccountClickListener onLoginWithAccountClickListener;
    private onNegativeClickListener onNegativeClickListener;
    private onPositiveClickListener onPositiveClickListener;
    private onMessageClickListener onMessageClickListener;

    /**
     * When both click-block arrays are set, this one wins and the second is ignored.
     */
    private QvTextUtil.ClickBlock[] clickBlockList;
    private QvTextUtil.ClickBlock[] clickBlockList2;

    private boolean isShowOrHideEdit = false;
    private boolean isEditNum = false;
    private boolean isEditPwd = false;

    /**
     * True while the edit field shows plain text; flipped by showOrHidePwd.
     */
    private boolean isPwdShowIconSelect = false;

    private int etInputMaxLength = -1;//限制输入字数

    private boolean isEditTrim = false;//是否需要剔除空格

    /**
     * Only values above zero apply, and a positive byte limit takes precedence over
     * etInputMaxLength.
     */
    private int etInputMaxBytes = -1;//限制输入字节数
    private String etInputFilterRegex = "";

    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    /**
     * Read only in initView, so setDialogPadding must be called before onCreate to have any
     * effect.
     */
    private boolean isCustomPadding = false;
    /**
     * Seeds the ip/cloud pair in initData, then is overwritten by whichever of the three checkbox
     * listeners fires last.
     */
    private boolean isChecked = false;
    private boolean isShow = false;

    /**
     * Shown together with the ip/cloud checkbox pair when isShow is set.
     */
    private View view;
    private MyPasswordEditProtectView etPassword;

    /**
     * Used by the int overloads to resolve string resources at the moment the setter is called.
     */
    private Context context;

    public MyDialogPasswordProtect(@NonNull Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    public MyDialogPasswordProtect(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected MyDialogPasswordProtect(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * Pushes the stored configuration onto the views; needs initView to have filled the view
     * fields first.
     */
    private void initData() {
        if (titleStr != null) {
            titleView.setText(titleStr);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (message != null) {
            messageView.setText(message);
            // Makes parts of the message clickable on top of the plain text just set.
            if (clickBlockList != null) {
                QvTextUtil.setClickText(messageView, message, clickBlockList);
            } else if (clickBlockList2 != null) {
                QvTextUtil.setClickText2(messageView, message, clickBlockList2);
            }
        } else {
            messageView.setVisibility(View.GONE);
        }

        if (positiveStr != null) {
            positiveButton.setText(positiveStr);
        } else {
            positiveButton.setVisibility(View.GONE);
        }

        if (negativeStr != null) {
            negativeButton.setText(negativeStr);
        } else {
            negativeButton.setVisibility(View.GONE);
        }

        if (editText != null ) {
            editTextView.setHint(editText);
            RtlUtils.dealWithEdit(editTextView);
            // Clearing FLAG_ALT_FOCUSABLE_IM lets the edit field in this dialog window bring up
            // the soft keyboard.
            Window window = getWindow();
            if (window!=null)
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            // Byte limit beats character limit: with max bytes 32 and max length 20, only the byte
            // filter with the regex is installed and 20 is ignored.
            if (etInputMaxBytes > 0) {
                InputCheckHelper.setEditTextInputFilter(editTextView,etInputFilterRegex,etInputMaxBytes);
            }else if (etInputMaxLength > 0) {
               // setFilters replaces any filters the field already had with this single length
               // filter.
               editTextView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(etInputMaxLength)});
                if (window!=null)
                    window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
        } else {
            editTextView.setVisibility(View.GONE);
            editFreameLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(etMessage)) {
            editTextView.setText(etMessage);
            editTextView.setSelection(editTextView.getText().toString().length());
        }

        // If both number and password modes are set, the password input type below runs later and
        // wins.
        if (isEditNum) {
            editTextView.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        if (isEditPwd) {
            editTextView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

        // When the toggle is enabled the field starts masked, and the icon switches it through
        // showOrHidePwd.
        if (isShowOrHideEdit) {
            editShowImageView.setOnClickListener(v -> showOrHidePwd());
            editTextView.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            editShowImageView.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(cbText)) {
            checkBox.setVisibility(View.GONE);
        } else {

            checkBox.setVisibility(View.VISIBLE);
            checkBox.setText(cbText);
        }

        // The ip/cloud pair replaces the single checkbox, hiding it even when cbText was set.
        if(isShow){
            checkBox.setVisibility(View.GONE);
            ipAdd.setVisibility(View.VISIBLE);
            cloudIdAdd.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        }
        // These setChecked calls run before initEvent attaches listeners, so they fire no
        // callbacks and do not overwrite isChecked.
        if(isChecked){
            //set ip
            ipAdd.setChecked(true);
            cloudIdAdd.setChecked(false);

        }else {
            //set id
            ipAdd.setChecked(false);
            cloudIdAdd.setChecked(true);
        }

        // The login-with-account link is shown only for a successful login that is not a visitor
        // login.
        if(AppVariate.isLoginSuccess() && !SpUtil.getInstance().isVisitorLogin()){
            loginWithAccount.setVisibility(View.VISIBLE);
        }else {
            loginWithAccount.setVisibility(View.GONE);
        }

        loginWithAccount.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        etPassword.setPasswordNumberMode();
    }

    /**
     * Runs after initData so that the initial checkbox states it set do not reach the callbacks.
     */
    private void initEvent() {
        positiveButton.setOnClickListener(view -> {
            if (onPositiveClickListener != null) {
                onPositiveClickListener.onClick();
            }
        });
        negativeButton.setOnClickListener(view -> {
            if (onNegativeClickListener != null) {
                onNegativeClickListener.onClick();
            }
        });
        messageView.setOnClickListener(v -> {
            if (onMessageClickListener != null) {
                onMessageClickListener.onClick();
            }
        });
        // Reset before the listener is attached, so this does not call onCheckChangeListener.
        checkBox.setChecked(false);
        // The three checkbox listeners share one isChecked field: unchecking ipAdd sets it false,
        // and checking cloudIdAdd afterwards sets it true again.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            this.isChecked = isChecked;
            if (onCheckChangeListener != null) {
                onCheckChangeListener.onCheckChange(isChecked);
            }
        });
        ipAdd.setOnCheckedChangeListener((buttonView, isChecked) -> {
            this.isChecked = isChecked;
            if(onCheckChangeListener2 != null){
                onCheckChangeListener2.onCheckChange(isChecked);
            }
        });

        cloudIdAdd.setOnCheckedChangeListener((buttonView, isChecked) -> {
            this.isChecked = isChecked;
            if(onCheckChangeListener1 != null){
                onCheckChangeListener1.onCheckChange(isChecked);
            }
        });
        loginWithAccount.setOnClickListener(v -> {
            if (onLoginWithAccountClickListener != null) {
                onLoginWithAccountClickListener.onClick();
            }
        });
    }

    /**
     * Requires setContentView to have run first, because every lookup searches the inflated
     * layout.
     */
    private void initView() {
        positiveButton = findViewById(R.id.yes);
        negativeButton = findViewById(R.id.no);
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
        editTextView = findViewById(R.id.my_dialog_edit);
        editShowImageView = findViewById(R.id.my_dialog_show_edit);
        editFreameLayout = findViewById(R.id.my_dialog_edit_frame);
        checkBox = findViewById(R.id.my_dialog_checkbox);
        cloudIdAdd = findViewById(R.id.my_cloud_id);
        etPassword = findViewById(R.id.et_password);
        loginWithAccount = findViewById(R.id.login_with_account);
        cloudIdAdd.setText(com.taltalia.core.R.string.serial_number);
        ipAdd = findViewById(R.id.my_ip_add);
        ipAdd.setText(R.string.key_ip_address);
        view = findViewById(R.id.view);

        // The root card is looked up only when custom padding was requested.
        if (isCustomPadding) {
            llRoot = findViewById(R.id.root);
            llRoot.setPadding(paddingLeft,paddingTop,paddingRight,paddingBottom);
        }
    }

    /**
     * Switches between masked and plain text and swaps the eye icon to match isPwdShowIconSelect.
     */
    private void showOrHidePwd() {
        if (isPwdShowIconSelect) {
            isPwdShowIconSelect = false;
            editTextView.setTransformationMethod(PasswordTransformationMethod.getInstance());
            editShowImageView.setImageResource(R.drawable.pubilco_btn_show_password_big);
        } else {
            isPwdShowIconSelect = true;
            editTextView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            editShowImageView.setImageResource(R.drawable.pubilco_btn_show_password_big_selected);
        }
        // Moves the cursor back to the end after the field is re-rendered with the new
        // transformation.
        editTextView.setSelection(editTextView.getText().length());
    }

    /**
     * Reads the password view, so it needs onCreate to have assigned etPassword.
     */
    public String getEditPasswordText(){
        return etPassword.getInputText().toString();
    }

    /**
     * Trims surrounding whitespace only when setEditTrim(true) was called; otherwise returns the
     * text as typed.
     */
    public String getEditText() {
        if (isEditTrim) {
            return editTextView.getText().toString().trim();
        }
        return editTextView.getText().toString();
    }

    public boolean isChecked(){
        return isChecked;
    }

    /**
     * The order is required: layout before view lookup, lookups before data binding, binding
     * before listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog_password_protect);
        Window window = getWindow();
        if (window != null) {
            // Stretches the dialog to full width while its height follows the content.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        initView();
        initData();
        initEvent();
    }

    public void setCheckBoxText(int cbText) {
        this.cbText = context.getString(cbText);
    }

    /**
     * Also sets the checkbox text, which is what makes the single checkbox visible.
     */
    public void setCheckChangeListener(int text, OnCheckChangeListener onCheckChangeListener) {
        cbText = context.getString(text);
        this.onCheckChangeListener = onCheckChangeListener;
    }
    /**
     * Called when cloudIdAdd changes.
     */
    public void setCheckChangeListener1( OnCheckChangeListener1 onCheckChangeListener1) {
        this.onCheckChangeListener1 = onCheckChangeListener1;
    }
    /**
     * Called when ipAdd changes.
     */
    public void setCheckChangeListener2( OnCheckChangeListener2 onCheckChangeListener2) {
        this.onCheckChangeListener2 = onCheckChangeListener2;
    }

    /**
     * Marks padding as custom so initView applies these four values to the root card.
     */
    public void setDialogPadding(int paddingleft, int paddingtop, int paddingright, int paddingbottom) {
        this.isCustomPadding = true;
        this.paddingLeft = paddingleft;
        this.paddingTop = paddingtop;
        this.paddingRight = paddingright;
        this.paddingBottom = paddingbottom;
    }

    /**
     * Setting a hint is what makes the edit field and its frame visible.
     */
    public void setEditHintText(int editText) {
        this.editText = context.getString(editText);
    }

    public void setEditHintText(String editText) {
        this.editText = editText;
    }
    public void setEditNum(boolean isEditNum) {
        this.isEditNum = isEditNum;
    }
    /**
     * Before onCreate etPassword is still null, so the call does nothing.
     */
    public void setEditPasswordText(String text) {
        if (etPassword!=null)
            etPassword.setEditText(text);
    }

    public void setEditPasswordVisible(boolean isVisible){
        if (etPassword!=null)
            etPassword.setPasswordVisible(isVisible);
    }

    public void setEditPwd(boolean isEditPwd) {
        this.isEditPwd = isEditPwd;
    }
    /**
     * Writes to the view directly, so it needs onCreate to have run; use setEtMessage to preset
     * text before showing.
     */
    public void setEditText(String editText) {
        editTextView.setText(editText);
    }

    public void setEditTextSelection() {
        editTextView.setSelection(editTextView.getText().length());
    }
    public void setEditTrim(boolean isEditTrim) {
        this.isEditTrim = isEditTrim;
    }

    public void setEtInputFilterRegex(String etInputFilterRegex) {
        this.etInputFilterRegex = etInputFilterRegex;
    }

    /**
     * Sets the byte limit and its regex together; a limit above zero overrides any character
     * limit.
     */
    public void setEtInputLimit(int etInputMaxBytes,String etInputFilterRegex) {
        this.etInputMaxBytes = etInputMaxBytes;
        this.etInputFilterRegex = etInputFilterRegex;
    }

    /**
     * Leaves the regex at its current value, which is "" unless set elsewhere.
     */
    public void setEtInputMaxBytes(int etInputMaxBytes) {
        this.etInputMaxBytes = etInputMaxBytes;
    }

    public void setEtInputMaxLength(int etInputMaxLength) {
        this.etInputMaxLength = etInputMaxLength;
    }

    public void setEtMessage(String etMessage) {
        this.etMessage = etMessage;
    }

    /**
     * True preselects the ip checkbox and false the cloud one; a null Boolean throws on unboxing.
     */
    public void setIsIpAddType(Boolean isChecked){
        this.isChecked = isChecked;
    }
    /**
     * When true, the ip/cloud pair and its view are shown in place of the single checkbox.
     */
    public void setIsShowAddType(Boolean isShow){
        this.isShow =isShow;
    }

    public void setMessage(int message) {
        this.message = context.getString(message);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageClickBlock(QvTextUtil.ClickBlock... clickBlockList) {
        this.clickBlockList = clickBlockList;
    }

    public void setMessageClickBlock2(QvTextUtil.ClickBlock... clickBlockList2) {
        this.clickBlockList2 = clickBlockList2;
    }

    public void setMessageClickListener(int text, onMessageClickListener onMessageClickListener) {
        message = context.getString(text);
        this.onMessageClickListener = onMessageClickListener;
    }

    /**
     * A null text keeps the current message but still replaces the listener, and the String
     * overloads for the buttons below behave the same way.
     */
    public void setMessageClickListener(String text, onMessageClickListener onMessageClickListener) {
        if (text != null) {
            this.message = text;
        }
        this.onMessageClickListener = onMessageClickListener;
    }

    /**
     * Giving a label is what makes the negative button visible, since a null negativeStr hides it.
     */
    public void setNegativeClickListener(int res, onNegativeClickListener onNegativeClickListener) {
        this.negativeStr = context.getString(res);
        this.onNegativeClickListener = onNegativeClickListener;
    }

    public void setNegativeClickListener(String negativeStr, onNegativeClickListener onNegativeClickListener) {
        if (negativeStr != null) {
            this.negativeStr = negativeStr;
        }
        this.onNegativeClickListener = onNegativeClickListener;
    }

    public void setOnLoginWithAccountClickListener(onLoginWithAccountClickListener onLoginWithAccountClickListener){
        this.onLoginWithAccountClickListener = onLoginWithAccountClickListener;
    }

    public void setPositiveClickListener(int res, onPositiveClickListener onPositiveClickListener) {
        this.positiveStr = context.getString(res);
        this.onPositiveClickListener = onPositiveClickListener;
    }

    public void setPositiveClickListener(String positiveStr, onPositiveClickListener onPositiveClickListener) {
        if (positiveStr != null) {
            this.positiveStr = positiveStr;
        }
        this.onPositiveClickListener = onPositiveClickListener;
    }

    public void setShowOrHideEdit(boolean isShowOrHideEdit) {
        this.isShowOrHideEdit = isShowOrHideEdit;
    }

    /**
     * Only stores the resolved string, so calling it after onCreate does not change the visible
     * title.
     */
    @Override
    public void setTitle(int title) {
        this.titleStr = context.getString(title);
    }

    public void setTitle(String title) {
        this.titleStr = title;
    }

    /**
     * The three check listener types share one signature but stay separate, so the single
     * checkbox, cloudIdAdd and ipAdd each get their own setter.
     */
    public interface OnCheckChangeListener {
        void onCheckChange(boolean isChecked);
    }
    public interface OnCheckChangeListener1 {
        void onCheckChange(boolean isChecked);
    }
    public interface OnCheckChangeListener2 {
        void onCheckChange(boolean isChecked);
    }

    public interface onLoginWithAccountClickListener {
        void onClick();
    }
    public interface onMessageClickListener {
        void onClick();
    }
    public interface onNegativeClickListener {
        void onClick();
    }
    public interface onPositiveClickListener {
        void onClick();
    }

    /**
     * Static factories for common dialogs; the caller still has to show the returned dialog,
     * except with ShowCommonDialog.
     */
    public static class Builder {
        public static MyDialogPasswordProtect GenerateCommonDialog(Context context, int Msg, onPositiveClickListener listener) {
            String msg = context.getString(Msg);
            return GenerateCommonDialog(context, msg, listener);
        }

        /**
         * Confirm dismisses first and then calls the listener; cancel only dismisses.
         */
        public static MyDialogPasswordProtect GenerateCommonDialog(Context context, String msg, onPositiveClickListener listener) {
            MyDialogPasswordProtect dialog = new MyDialogPasswordProtect(context);
            dialog.setMessage(msg);
            dialog.setPositiveClickListener(R.string.general_confirm, () -> {
                dialog.dismiss();
                listener.onClick();
            });
            dialog.setNegativeClickListener(R.string.cancel, dialog::dismiss);
            return dialog;
        }

        /**
         * Same as the message variant, but cancel also dismisses first and then calls the second
         * listener.
         */
        public static MyDialogPasswordProtect GenerateCommonDialog(Context context, int Msg, onPositiveClickListener listener, onNegativeClickListener listener1) {
            MyDialogPasswordProtect dialog = new MyDialogPasswordProtect(context);
            dialog.setMessage(Msg);
            dialog.setPositiveClickListener(R.string.general_confirm, () -> {
                dialog.dismiss();
                listener.onClick();
            });
            dialog.setNegativeClickListener(R.string.cancel, () -> {
                dialog.dismiss();
                listener1.onClick();
            });
            return dialog;
        }

        /**
         * Only the confirm button is labelled, so the negative button stays hidden and confirm
         * just dismisses.
         */
        public static MyDialogPasswordProtect GenerateInfoDialog(Context context, int msg) {
            MyDialogPasswordProtect dialog = new MyDialogPasswordProtect(context);
            dialog.setMessage(msg);
            dialog.setPositiveClickListener(R.string.general_confirm, dialog::dismiss);
            return dialog;
        }

        /**
         * Builds a confirm/cancel dialog from a resource message and shows it right away.
         */
        public static void ShowCommonDialog(Context context, int Msg, onPositiveClickListener listener) {
            GenerateCommonDialog(context, Msg, listener).show();
        }
    }


}
