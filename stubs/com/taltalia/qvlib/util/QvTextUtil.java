// Stand-in for the maker's utility library: text with clickable, coloured parts.
package com.taltalia.qvlib.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

public class QvTextUtil {

    /**
     * A part of the text (its words), how it looks and what a tap on it does (nothing when null).
     */
    public static class ClickBlock {
        private final String text;
        private final boolean underline;
        private final int colorRes;
        private final Runnable onClick;

        public ClickBlock(String text, boolean underline, int colorRes, Runnable onClick) {
            this.text = text;
            this.underline = underline;
            this.colorRes = colorRes;
            this.onClick = onClick;
        }
    }

    /**
     * Marks the first place each block's words appear.
     */
    public static void setClickText(TextView textView, String content, ClickBlock... blocks) {
        apply(textView, content, false, blocks);
    }

    /**
     * Marks every place each block's words appear.
     */
    public static void setClickText2(TextView textView, String content, ClickBlock... blocks) {
        apply(textView, content, true, blocks);
    }

    private static void apply(TextView textView, String content, boolean everyPlace, ClickBlock... blocks) {
        if (content == null) {
            return;
        }
        SpannableString spannable = new SpannableString(content);
        if (blocks != null) {
            for (ClickBlock block : blocks) {
                if (block == null || block.text == null || block.text.isEmpty()) {
                    continue;
                }
                int start = content.indexOf(block.text);
                while (start >= 0) {
                    spannable.setSpan(span(textView, block), start, start + block.text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (!everyPlace) {
                        break;
                    }
                    start = content.indexOf(block.text, start + block.text.length());
                }
            }
        }
        textView.setText(spannable);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(android.graphics.Color.TRANSPARENT);
    }

    private static ClickableSpan span(TextView textView, ClickBlock block) {
        int color = ContextCompat.getColor(textView.getContext(), block.colorRes);
        return new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (block.onClick != null) {
                    block.onClick.run();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(block.underline);
            }
        };
    }
}
