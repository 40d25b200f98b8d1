/*
 * Draws a four-character random code of digits and lowercase letters over a random two-color
 * diagonal gradient, which the user reads back and compares against getCode. Construction creates
 * the paint and the first code and colors; refresh replaces both and calls invalidate, so onDraw
 * repaints with the new values.
 */
package com.taltalia.eye.device.add.ui.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * 验证码生成器
 */
public class VerificationCodeView extends View {
    private static final int CODE_LENGTH = 4;
    private static final int FONT_SIZE = 60;

    private int startColor;
    private int endColor;
    private String mCode;
    private Paint mPaint;

    public VerificationCodeView(Context context) {
        super(context);
        init();
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 生成指定长度的 验证码
     *
     * @param length 验证码长度
     * @return 验证码
     */
    private String generateCode(int length) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // Draws a value from 0 to 35: values below 10 become '0' to '9' and the rest become
            // 'a' to 'z'; for example, 12 gives 97 + 2, which is 'c'.
            int tmp = random.nextInt(36);
            char sc;
            if (tmp < 10) {
                sc = (char) (48 + tmp);
            } else {
                sc = (char) (97 + tmp - 10);
            }
            sb.append(sc);
        }
        return sb.toString();
    }

    /**
     * 随机生成颜色
     * @return 生成的颜色值
     */
    private int getRandomColor() {
        Random random = new Random();
        int r = random.nextInt(256);
        int g = random.nextInt(256);
        int b = random.nextInt(256);
        return Color.rgb(r, g, b);
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(FONT_SIZE);
        refreshCode();
        refreshColor();
    }

    /**
     * 刷新验证码
     */
    private void refreshCode() {
        mCode = generateCode(CODE_LENGTH);
    }

    /**
     * 刷新颜色
     */
    private void refreshColor() {
        startColor = getRandomColor();
        endColor = getRandomColor();
    }

    public String getCode() {
        return mCode;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // The gradient runs from the top-left corner to the bottom-right corner and is mirrored
        // beyond that span.
        LinearGradient lg=new LinearGradient(0,0,width,height,startColor, endColor, Shader.TileMode.MIRROR);
        //绘制背景矩形
        canvas.drawRect(0, 0, width, height, mPaint);
        // Fills the whole canvas with the gradient shader, then clears the shader so the text
        // drawn next uses the paint's plain color.
        mPaint.setShader(lg);
        canvas.drawPaint(mPaint);
        mPaint.setShader(null);
        int len = mCode.length();
        //X，Y轴的映射
        for (int i = 0; i < len; i++){
            // Each character gets an equal slot of width / 4 and is centered in it. With a width
            // of 200, for example, slots are 50 wide, and a 30-pixel character at index 1 starts
            // at 50 + 10 = 60. The baseline is (height + 60) / 2.5, so a height of 100 puts it at
            // 64.
            int avg = width / CODE_LENGTH;
            //去除每个区间的空白后 对文字进行置中
            canvas.drawText(mCode, i, i + 1, avg * i + (avg - mPaint.measureText(mCode, i, i + 1)) / 2, (float) ((height + FONT_SIZE) / 2.5), mPaint);
        }
    }

    /**
     *刷新重绘验证码
     */
    public void refresh(){
        // Both the code and the colors change here, so getCode has to be read again after each
        // refresh.
        refreshCode();
        refreshColor();
        invalidate();
    }
}
