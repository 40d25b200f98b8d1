package com.taltalia.eye.sdk.core.common;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Values the SDK layer shares with the screens.
 */
public class SdkStatus {
    /** The streams of a channel, numbered from 1 (the stream pickers list them in this order). */
    public static final int STREAM_MAIN = 1;
    public static final int STREAM_SUB = 2;
    public static final int STREAM_THIRD = 3;

    @IntDef({STREAM_MAIN, STREAM_SUB, STREAM_THIRD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface StreamType {
    }

    private SdkStatus() {
    }
}
