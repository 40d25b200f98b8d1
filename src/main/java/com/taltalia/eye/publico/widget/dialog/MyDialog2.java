/*
 * A message dialog whose title, message, two buttons, text field, checkbox and a pair of
 * ipAdd/cloudIdAdd checkboxes are set up from plain fields. Setters and the static Builder fill
 * those fields first, and onCreate reads them once, in the order initView, initData, initEvent, to
 * bind views, show or hide each part, and attach click and check handlers. A part with no text
 * given stays hidden, so the same layout serves info, confirm and input dialogs. Results flow back
 * through the listener interfaces, getEditText and isChecked, which share one isChecked flag
 * written by both the setters and the checkbox handlers.
 */
package com.taltalia.eye.publico.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.taltalia.eye.publico.common.InputCheckHelper;
import com.taltalia.publico.utils.RtlUtils;
import com.taltalia.qvlib.util.QvTextUtil;

/**
 * 自定义dialog（采用观察者模式）
 * <p>
 * 使用者只需要在使用的时候分别设置需要使用的点击后的监听实现方法即可
 * 目前可以设置多处点击事件：
 * 1.setPositiveClickListener （底部按钮）
 * 2.setNegativeClickListener （底部按钮）
 * 3.setMessageClickListener  （特殊点击事件）
 * 4.setCheckChangeListener   （checkbox）
 * </p>
 * <p>
 * positiveStr、negativeStr 如果不提供的话，对应按钮不显示
 * </p>
 *
 * <p>
 * 使用者在调用{@link Builder}类的相关方法的时候，尽量避免回调函数中对Dialog的引用，
 * 防止对象的持有而导致的Dialog资源无法释放
 * </p>
 */

public class MyDialog2 extends Dialog {

    private Context context;
    private TextView titleView;
    private TextView messageView;
    private Button positiveButton;
    private Button negativeButton;
    private ProhibitCopyEditText editTextView;
    private ImageView editShowImageView;
    private FrameLayout editFreameLayout;
    private CheckBox checkBox;
    /**
     * ipAdd and cloudIdAdd are filled with fixed resource strings in initView and made visible
     * only when isShow is set.
     */
    private CheckBox ipAdd, cloudIdAdd;

    private String titleStr;
    private String message;
    private String positiveStr;
    private String negativeStr;
    private String editText;
    private String etMessage;

    private String cbText;
    /**
     * Edit-field options below are only read in initData, so they take effect only when set before
     * the dialog is first created.
     */
    private boolean isShowOrHideEdit = false;
    private boolean isEditNum = false;
    private boolean isEditPwd = false;
    private boolean isPwdShowIconSelect = false;
    /**
     * The value -1 turns the character limit off; initData applies it only when it is above zero
     * and etInputMaxBytes is not.
     */
    private int etInputMaxLength = -1;
    private boolean isEditTrim = false;
    /**
     * Byte limit, also off at -1; when above zero it wins over etInputMaxLength and is applied
     * together with etInputFilterRegex.
     */
    private int etInputMaxBytes = -1;
    private String etInputFilterRegex = "";

    private View view;
    private CardView llRoot;
    private boolean isCustomPadding = false;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;

    private onPositiveClickListener onPositiveClickListener;
    private onNegativeClickListener onNegativeClickListener;
    private onMessageClickListener onMessageClickListener;
    private OnCheckChangeListener onCheckChangeListener;
    private OnCheckChangeListener1 onCheckChangeListener1;
    private OnCheckChangeListener2 onCheckChangeListener2;
    /**
     * When both click-block arrays are set, initData applies only clickBlockList and skips
     * clickBlockList2.
     */
    private QvTextUtil.ClickBlock[] clickBlockList;
    private QvTextUtil.ClickBlock[] clickBlockList2;

    /**
     * True selects ipAdd and false selects cloudIdAdd when initData sets the pair; later it
     * follows the checkbox handlers.
     */
    private boolean isChecked = false;
    private boolean isShow = false;

    /**
     * Only this constructor stores context and the default MyDialog style; the int-resource
     * setters call context.getString.
     */
    public MyDialog2(@NonNull Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    public MyDialog2(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected MyDialog2(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * 底部确认按钮的点击事件的监听处理
     */
    public interface onPositiveClickListener {
        void onClick();
    }

    /**
     * 底部取消按钮的点击事件的监听处理
     */
    public interface onNegativeClickListener {
        void onClick();
    }

    /**
     * 监听特定区域的点击事件
     */
    public interface onMessageClickListener {
        void onClick();
    }

    /**
     * checkbox 点击监听
     */
    public interface OnCheckChangeListener {
        void onCheckChange(boolean isChecked);
    }

    /**
     * checkbox 点击监听
     */
    public interface OnCheckChangeListener1 {
        void onCheckChange(boolean isChecked);
    }

    /**
     * checkbox 点击监听
     */
    public interface OnCheckChangeListener2 {
        void onCheckChange(boolean isChecked);
    }

    /**
     * Dialog calls this once, on the first show or create, so every stored field is read at that
     * point and never again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog);
        Window window = getWindow();
        if (window != null) {
            // MATCH_PARENT width with WRAP_CONTENT height makes the dialog span the window width
            // and grow only as tall as its content.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        initView();
        initData();
        initEvent();
    }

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
        cloudIdAdd.setText(R.string.serial_number);
        ipAdd = findViewById(R.id.my_ip_add);
        ipAdd.setText(R.string.key_ip_address);
        view = findViewById(R.id.view);

        // The root is looked up only when setDialogPadding was called before creation; otherwise
        // the layout's own padding stays.
        if (isCustomPadding) {
            llRoot = findViewById(R.id.root);
            llRoot.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }

    }

    /**
     * Each part is shown only if its field is non-null or non-empty, and otherwise set to GONE, so
     * an unset label hides its button and an unset hint hides the whole edit frame.
     */
    private void initData() {
        String message = this.message;
        String positiveStr = this.positiveStr;
        String negativeStr = this.negativeStr;
        String editText = this.editText;

        String cbText = this.cbText;

        //标题
        if (titleStr != null) {
            titleView.setText(titleStr);
        } else {
            titleView.setVisibility(View.GONE);
        }
        //信息
        if (message != null) {
            messageView.setText(message);
            // The plain text set above is replaced by clickable spans when a click-block array was
            // given.
            if (clickBlockList != null) {
                QvTextUtil.setClickText(messageView, message, clickBlockList);
            } else if (clickBlockList2 != null) {
                QvTextUtil.setClickText2(messageView, message, clickBlockList2);
            }
        } else {
            messageView.setVisibility(View.GONE);
        }
        //按钮1
        if (positiveStr != null)
            positiveButton.setText(positiveStr);
        else
            positiveButton.setVisibility(View.GONE);
        //按钮2
        if (negativeStr != null)
            negativeButton.setText(negativeStr);
        else
            negativeButton.setVisibility(View.GONE);
        //输入框
        if (editText != null) {
            editTextView.setHint(editText);
            RtlUtils.dealWithEdit(editTextView);
            // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard come up for the text field,
            // which a plain dialog window otherwise blocks.
            Window window = getWindow();
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
            // Example: bytes 20 and length 10 apply only the byte filter; bytes -1 and length 10
            // apply a 10-character LengthFilter; both at -1 apply no filter.
            if (etInputMaxBytes > 0) {
                InputCheckHelper.setEditTextInputFilter(editTextView, etInputFilterRegex, etInputMaxBytes);
            } else if (etInputMaxLength > 0) {
                editTextView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(etInputMaxLength)});
                if (window != null) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                }
            }
        } else {
            editTextView.setVisibility(View.GONE);
            editFreameLayout.setVisibility(View.GONE);
        }
        // The initial text is set even when the field is hidden, and the cursor is put after its
        // last character.
        if (!TextUtils.isEmpty(etMessage)) {
            editTextView.setText(etMessage);
            editTextView.setSelection(editTextView.getText().toString().length());
        }
        if (isEditNum) {
            editTextView.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        // Runs after the number type, so when both flags are set the field ends up as a text
        // password field.
        if (isEditPwd) {
            editTextView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // The eye icon starts in the hidden state: the text is masked and isPwdShowIconSelect is
        // false, matching the first tap which reveals it.
        if (isShowOrHideEdit) {
            editShowImageView.setOnClickListener(v -> showOrHidePwd());
            editTextView.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            editShowImageView.setVisibility(View.GONE);
        }
        //checkbox
        if (TextUtils.isEmpty(cbText))
            checkBox.setVisibility(View.GONE);
        else {
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setText(cbText);
        }
        // Runs after the cbText check, so isShow hides the checkbox even when it has text.
        if (isShow) {
            checkBox.setVisibility(View.GONE);
            ipAdd.setVisibility(View.VISIBLE);
            cloudIdAdd.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        }
        // These calls run before initEvent attaches the listeners, so setting the starting pair
        // state fires no callback and does not rewrite isChecked.
        if (isChecked) {
            ipAdd.setChecked(true);
            cloudIdAdd.setChecked(false);
        } else {
            ipAdd.setChecked(false);
            cloudIdAdd.setChecked(true);
        }
    }

    /**
     * 对参数进行监听，如果有参数传入，进行监听操作
     */
    private void initEvent() {
        //positive button
        positiveButton.setOnClickListener(v -> {
            if (onPositiveClickListener != null) {
                onPositiveClickListener.onClick();
            }
        });
        //negative button
        negativeButton.setOnClickListener(v -> {
            if (onNegativeClickListener != null) {
                onNegativeClickListener.onClick();
            }
        });
        //message button
        messageView.setOnClickListener(v -> {
            if (onMessageClickListener != null) {
                onMessageClickListener.onClick();
            }
        });
        // Reset before the listener is attached, so the checkbox always opens unchecked without
        // calling onCheckChangeListener.
        checkBox.setChecked(false);
        //checkbox
        checkBox.setOnCheckedChangeListener((buttonView, b) -> {
            // All three boxes write the same isChecked, so it follows whichever box changed last,
            // not the state of one particular box.
            isChecked = b;
            if (onCheckChangeListener != null) {
                onCheckChangeListener.onCheckChange(b);
            }
        });

        ipAdd.setOnCheckedChangeListener((buttonView, b) -> {
            isChecked = b;
            if (onCheckChangeListener2 != null) {
                onCheckChangeListener2.onCheckChange(b);
            }
        });

        cloudIdAdd.setOnCheckedChangeListener((buttonView, b) -> {
            // Inverted, so checking cloudIdAdd sets isChecked to false and unchecking it sets
            // true, keeping true as the ipAdd choice; the listener still gets the box's own state.
            isChecked = !b;
            if (onCheckChangeListener1 != null) {
                onCheckChangeListener1.onCheckChange(b);
            }
        });
    }

    /**
     * Toggles between masked and plain text and swaps the icon to match; isPwdShowIconSelect true
     * means the text is shown.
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
        // Puts the cursor back at the end of the text after the transformation method changes.
        editTextView.setSelection(editTextView.getText().length());
    }

    /**
     * set Title
     *
     * @param title 标题
     */
    public void setTitle(String title) {
        // Only stores the title for titleView in initData; unlike Dialog.setTitle(CharSequence) it
        // does not touch the window title.
        this.titleStr = title;
    }

    @Override
    public void setTitle(int resId) {
        this.titleStr = context.getString(resId);
    }

    /**
     * 设置需要点击的特殊区段
     */
    public void setMessageClickBlock(QvTextUtil.ClickBlock... blocks) {
        // Stored for initData, which applies the blocks only when a message is also set.
        clickBlockList = blocks;
    }

    public void setMessageClickBlock2(QvTextUtil.ClickBlock... blocks) {
        clickBlockList2 = blocks;
    }

    /**
     * set message
     *
     * @param message 信息
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessage(int resId) {
        this.message = context.getString(resId);
    }

    /**
     * Must run before the dialog is created; after that the values are stored but never applied.
     */
    public void setDialogPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.isCustomPadding = true;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
    }

    /**
     * set edittext hint
     *
     * @param text EditText hint
     */
    public void setEditHintText(String text) {
        this.editText = text;
    }

    public void setEditHintText(int resId) {
        this.editText = context.getString(resId);
    }

    /**
     * Writes straight to the view, so it works only after onCreate has bound editTextView, unlike
     * setEtMessage which stores text for creation.
     */
    public void setEditText(String text) {
        editTextView.setText(text);
    }

    public void setEditTextSelection() {
        editTextView.setSelection(editTextView.getText().length());
    }

    /** The cancel button's label; the button shows only with one. */
    public void setBtnNegative(String text) {
        this.negativeStr = text;
    }

    /** false hides the confirm button: a button without a label is not shown. */
    public void setShowPositiveBtn(boolean show) {
        // Passing true changes nothing, and a later call that gives a confirm label shows the
        // button again.
        if (!show) {
            this.positiveStr = null;
        }
    }

    public void setEtMessage(String text) {
        this.etMessage = text;
    }

    public void setEditNum(boolean isEditNum) {
        this.isEditNum = isEditNum;
    }

    public void setShowOrHideEdit(boolean isShowOrHideEdit) {
        this.isShowOrHideEdit = isShowOrHideEdit;
    }

    /**
     * 设置输入框为密码输入类型
     */
    public void setEditPwd(boolean isEditPwd) {
        this.isEditPwd = isEditPwd;
    }

    /**
     * set editText trim
     */
    public void setEditTrim(boolean editTrim) {
        isEditTrim = editTrim;
    }

    public void setEtInputMaxLength(int etInputMaxLength) {
        this.etInputMaxLength = etInputMaxLength;
    }

    public void setEtInputMaxBytes(int etInputMaxBytes) {
        this.etInputMaxBytes = etInputMaxBytes;
    }

    public void setEtInputFilterRegex(String etInputFilterRegex) {
        this.etInputFilterRegex = etInputFilterRegex;
    }

    /**
     * Sets the byte limit and pattern together; with a limit of zero or less initData falls back
     * to etInputMaxLength.
     */
    public void setEtInputLimit(int etInputMaxBytes, String etInputFilterRegex) {
        this.etInputMaxBytes = etInputMaxBytes;
        this.etInputFilterRegex = etInputFilterRegex;
    }

    /**
     * 设置底部确认按钮的相关操作
     *
     * @param str      底部确认按钮的文字 - 如果是null的话，则保持原先设置的文字
     * @param listener 底部确认按钮的点击事件处理
     */
    public void setPositiveClickListener(String str, onPositiveClickListener listener) {
        // A null label keeps the earlier one, so the listener can be swapped without changing the
        // text; a null listener makes the click do nothing.
        if (str != null) {
            this.positiveStr = str;
        }
        this.onPositiveClickListener = listener;
    }

    /**
     * 设置底部取消按钮的相关操作
     *
     * @param str      底部取消按钮的文字 - 如果是null的话，则保持原先设置的文字
     * @param listener 底部取消按钮的点击事件处理
     */
    public void setNegativeClickListener(String str, onNegativeClickListener listener) {
        if (str != null) {
            this.negativeStr = str;
        }
        this.onNegativeClickListener = listener;
    }

    /**
     * 设置特殊区域的点击相关操作
     *
     * @param str      特殊区域的内容 - 如果是null的话，则保持原先设置的内容
     * @param listener 特殊区域的点击事件处理
     */
    public void setMessageClickListener(String str, onMessageClickListener listener) {
        if (str != null) {
            this.message = str;
        }
        this.onMessageClickListener = listener;
    }

    /**
     * 设置底部确认按钮的相关操作
     *
     * @param resId    底部确认按钮的文字资源id
     * @param listener 底部确认按钮的点击事件处理
     */
    public void setPositiveClickListener(int resId, onPositiveClickListener listener) {
        // Always replaces the label, unlike the String overload which keeps it on null.
        this.positiveStr = context.getString(resId);
        this.onPositiveClickListener = listener;
    }

    /**
     * 设置底部取消按钮的相关操作
     *
     * @param resId    底部取消按钮的文字资源id
     * @param listener 底部取消按钮的点击事件处理
     */
    public void setNegativeClickListener(int resId, onNegativeClickListener listener) {
        this.negativeStr = context.getString(resId);
        this.onNegativeClickListener = listener;
    }

    /**
     * 设置特殊区域的点击相关操作
     *
     * @param resId    特殊区域的内容资源id
     * @param listener 特殊区域的点击事件处理
     */
    public void setMessageClickListener(int resId, onMessageClickListener listener) {
        this.message = context.getString(resId);
        this.onMessageClickListener = listener;
    }

    /**
     * 设置check box的改变相关操作
     *
     * @param resId    check box的文字资源id
     * @param listener check box的改变事件处理
     */
    public void setCheckChangeListener(int resId, OnCheckChangeListener listener) {
        this.cbText = context.getString(resId);
        this.onCheckChangeListener = listener;
    }

    public void setCheckChangeListener1(OnCheckChangeListener1 listener) {
        this.onCheckChangeListener1 = listener;
    }

    public void setCheckChangeListener2(OnCheckChangeListener2 listener) {
        this.onCheckChangeListener2 = listener;
    }

    /**
     * 设置check box的改变相关操作
     *
     * @param str      check box的文字 - 如果是null的话，则保持原先设置的内容
     * @param listener check box的改变事件处理
     */
    public void setCheckChangeListener(String str, OnCheckChangeListener listener) {
        if (str != null) {
            this.cbText = str;
        }
        this.onCheckChangeListener = listener;
    }

    public void setCheckBoxText(int resId) {
        this.cbText = context.getString(resId);
    }

    public String getEditText() {
        // Reads the live view, so it needs the dialog to have been created; with setEditTrim(true)
        // leading and trailing spaces are removed.
        return isEditTrim ? editTextView.getText().toString().trim() : editTextView.getText().toString();
    }

    /**
     * Sets the starting choice of the ipAdd/cloudIdAdd pair; it must come before creation to
     * affect the boxes, though isChecked() returns it at once.
     */
    public void setIsIpAddType (Boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setIsShowAddType (Boolean isShow) {
        this.isShow = isShow;
    }

    public boolean isChecked () {
        return this.isChecked;
    }

    public ProhibitCopyEditText getEditTextView() {
        return this.editTextView;
    }

    /**
     * Static factories that build a MyDialog2 with a message and confirm and cancel buttons
     * already wired; the caller still has to call show() except with ShowCommonDialog.
     */
    public static class Builder {

        public static MyDialog2 GenerateCommonDialog(Context context, int messageId, onPositiveClickListener listener) {
            return GenerateCommonDialog(context, context.getString(messageId), listener);
        }

        public static MyDialog2 GenerateInfoDialog(Context context, int messageId) {
            // Only the confirm button gets a label, so the cancel button stays hidden and tapping
            // confirm just dismisses.
            MyDialog2 dialog = new MyDialog2(context);

            dialog.setMessage(messageId);
            dialog.setPositiveClickListener(R.string.general_confirm, dialog::dismiss);

            return dialog;
        }

        public static void ShowCommonDialog(Context context, int messageId, onPositiveClickListener listener) {
            GenerateCommonDialog(context, messageId, listener).show();
        }

        public static MyDialog2 GenerateCommonDialog(Context context, String message, onPositiveClickListener listener) {
            MyDialog2 dialog = new MyDialog2(context);

            dialog.setMessage(message);
            // The dialog is dismissed before the callback runs; listener is called without a null
            // check, so it must be non-null.
            dialog.setPositiveClickListener(R.string.general_confirm, () -> {
                dialog.dismiss();
                listener.onClick();
            });
            dialog.setNegativeClickListener(R.string.cancel, dialog::dismiss);

            return dialog;
        }

        public static MyDialog2 GenerateCommonDialog(Context context, int messageId, onPositiveClickListener listener,
                                                     onNegativeClickListener listener2) {
            MyDialog2 dialog = new MyDialog2(context);

            dialog.setMessage(messageId);
            dialog.setPositiveClickListener(R.string.general_confirm, () -> {
                dialog.dismiss();
                listener.onClick();
            });
            // Unlike the confirm callback, listener2 may be null, in which case cancel only
            // dismisses.
            dialog.setNegativeClickListener(R.string.cancel, () -> {
                dialog.dismiss();
                if (listener2 != null) {
                    listener2.onClick();
                }
            });

            return dialog;
        }

    }

}
