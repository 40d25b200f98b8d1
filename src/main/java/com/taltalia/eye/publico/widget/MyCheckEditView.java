/*
 * Wraps an inflated layout of a single-line text field, an info text, start, end and drop-down
 * icons and two divider lines inside a ConstraintLayout. Both constructors inflate the layout and
 * cache the child views before any XML attribute is read, so every setter, including those called
 * during attribute parsing, works on bound views. The icon setters hide an icon when given null
 * and show it otherwise, so an icon whose attribute is absent stays gone. Subclasses reach the
 * field through the protected etInput and reconfigure the input type and end icon after this
 * constructor returns.
 */
package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taltalia.core.R;

public class MyCheckEditView extends ConstraintLayout {

    /**
     * Protected so subclasses can change input type and selection directly; assigned in initView,
     * so it is non-null once any constructor has run.
     */
    protected EditText etInput;
    private ImageView ivDropView;
    private ImageView ivIconEnd;
    private ImageView ivIconStart;
    private TextView tvHint;
    private View vCutLine;
    private View vCutLineSecond;

    public MyCheckEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MyCheckEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * With no attributes the view is only inflated and every optional part keeps its layout
     * defaults. Attributes are applied in a fixed order and later calls win: setSecondBackground
     * and setvCutLineForNull both set vCutLine. For example, isSecondBackground true with
     * isCutLineForNull false leaves vCutLine GONE and vCutLineSecond VISIBLE.
     */
    private void init(Context context, AttributeSet attrs){
        initView(context);
        if (attrs == null) return;
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.MyCheckEditView);
        setStartIcon(ta.getDrawable(R.styleable.MyCheckEditView_startIcon));
        setEndIcon(ta.getDrawable(R.styleable.MyCheckEditView_endIcon));
        setDropDownIcon(ta.getDrawable(R.styleable.MyCheckEditView_dropDownIcon));
        etInput.setHint(ta.getString(R.styleable.MyCheckEditView_hint));
        // Always called, so the input type is reset to plain text or password text here, replacing
        // any inputType the inflated layout gave the field.
        setPasswordMode(ta.getBoolean(R.styleable.MyCheckEditView_isPassword,false));
        setHintVisibility(ta.getBoolean(R.styleable.MyCheckEditView_isShowHint,false));
        // When the attribute is missing the color falls back to a color resource rather than the
        // field's theme color.
        etInput.setTextColor(ta.getColor(R.styleable.MyCheckEditView_textColor,getContext().getResources().getColor(R.color.black)));
        etInput.setHintTextColor(ta.getColor(R.styleable.MyCheckEditView_textColorHint,getContext().getResources().getColor(R.color.public_text_hint)));
        setSecondBackground(ta.getBoolean(R.styleable.MyCheckEditView_isSecondBackground,false));
        setvCutLineForNull(ta.getBoolean(R.styleable.MyCheckEditView_isCutLineForNull,false));
        // The TypedArray is recycled only after the last read; reading from it afterwards is not
        // allowed.
        ta.recycle();
    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.custom_check_edit,this,true);
        etInput = findViewById(R.id.et_input);
        tvHint = findViewById(R.id.tv_hint);
        ivIconStart = findViewById(R.id.iv_icon_start);
        ivIconEnd = findViewById(R.id.iv_icon_end);
        ivDropView = findViewById(R.id.iv_drop_view);
        vCutLine = findViewById(R.id.v_cut_line);
        vCutLineSecond = findViewById(R.id.v_cut_line_second);
        // Setting a new input type later does not undo the single-line setting made here.
        etInput.setSingleLine(true);
        etInput.setMaxLines(1);
    }

    public EditText getEtInput() {
        return etInput;
    }

    /**
     * Returns an empty string instead of null, so callers can call string methods on the result
     * without a check.
     */
    public String getInputText(){
        Editable text = etInput.getText();
        return text != null ? text.toString() : "";
    }

    public void setDropDownIcon(int iconRes){
        setDropDownIcon(getResources().getDrawable(iconRes));
    }

    public void setDropViewClickListener(OnClickListener listener){
        ivDropView.setOnClickListener(listener);
    }

    public void setEditText(String string){
        etInput.setText(string);
        // Moves the cursor to the end of the text just set, so further typing appends.
        etInput.setSelection(etInput.getText().length());
    }

    public void setEndClickListener(OnClickListener onClickListener){
        ivIconEnd.setOnClickListener(onClickListener);
    }

    public void setEndIcon(int iconRes){
        setEndIcon(getResources().getDrawable(iconRes));
    }

    /**
     * Wraps the current hint in one AbsoluteSizeSpan spanning all of it, with the size taken as dp
     * because the second argument is true. It must run after the hint is set, and any later
     * setHint call replaces the sized hint.
     */
    public void setEtHintTextSize(int size){
        SpannableString s = new SpannableString(etInput.getHint());
        AbsoluteSizeSpan textSize = new AbsoluteSizeSpan(size, true);
        s.setSpan(textSize, 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        etInput.setHint(new SpannedString(s));
    }

    public void setHint(int hintRes){
        etInput.setHint(hintRes);
    }

    /**
     * tvHint serves both as this toggled line and as the target of both showInfo methods.
     */
    public void setHintVisibility(boolean show){
        tvHint.setVisibility(show ? VISIBLE : GONE);
    }

    public void setInputType(int type){
        etInput.setInputType(type);
    }

    /**
     * Each call adds another watcher and none are removed, so calling it twice delivers every
     * change twice. The callback fires in onTextChanged with the whole current text, including
     * changes made by setEditText.
     */
    public void setOnInputChangeListener(final OnInputChangeListener onInputChangeListener) {
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onInputChangeListener.onChange(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void setPasswordMode(boolean passwordMode){
        if(passwordMode){
            etInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            etInput.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        // Changing the input type can move the cursor, so it is put back at the end of the
        // existing text.
        etInput.setSelection(etInput.getText().length());
    }

    /**
     * Switches to a masked numeric field capped at 6 characters; setFilters replaces any filters
     * already on the field.
     */
    public void setPasswordNumberMode(){
        etInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        //限制密码6位数
        etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)} );
    }

    /**
     * Shows or hides both divider lines together.
     */
    public void setSecondBackground(boolean isSecondBackground){
        vCutLine.setVisibility(isSecondBackground ? VISIBLE : GONE);
        vCutLineSecond.setVisibility(isSecondBackground ? VISIBLE : GONE);
    }

    public void setStartClickListener(OnClickListener onClickListener){
        ivIconStart.setOnClickListener(onClickListener);
    }

    public void setStartIcon(int iconRes){
        setStartIcon(getResources().getDrawable(iconRes));
    }

    /**
     * Affects only the first divider line, unlike setSecondBackground.
     */
    public void setvCutLineForNull(boolean isCutLineForNull){
        vCutLine.setVisibility(isCutLineForNull ? VISIBLE : GONE);
    }

    /**
     * Null text is shown as an empty string.
     */
    public void showInfo(String text){
        tvHint.setText(text == null ? "" : text);
    }

    /**
     * A null drawable hides the drop-down icon, so its click listener cannot be reached.
     */
    public void setDropDownIcon(Drawable dropDownDrawable) {
        if(dropDownDrawable == null){
            ivDropView.setVisibility(GONE);
        } else {
            ivDropView.setVisibility(VISIBLE);
            ivDropView.setImageDrawable(dropDownDrawable);
        }

    }

    public void setEndIcon(Drawable iconEndDrawable) {
        if(iconEndDrawable == null){
            ivIconEnd.setVisibility(GONE);
        } else {
            ivIconEnd.setVisibility(VISIBLE);
            ivIconEnd.setImageDrawable(iconEndDrawable);
        }
    }

    public void setStartIcon(Drawable iconStartDrawable) {
        if(iconStartDrawable == null){
            ivIconStart.setVisibility(GONE);
        } else {
            ivIconStart.setVisibility(VISIBLE);
            ivIconStart.setImageDrawable(iconStartDrawable);
        }
    }

    public void showInfo(int stringRes){
        tvHint.setText(stringRes);
    }

    /**
     * Callback for setOnInputChangeListener, receiving the full text after each edit.
     */
    public interface OnInputChangeListener{
        void onChange(String str);
    }

}
