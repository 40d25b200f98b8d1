/*
 * Wraps one inflated content view and adds a header bar at the top and a footer bar at the bottom,
 * each a spinner with a text. Touch interception uses the first movement past the touch slop to
 * decide whether the gesture is a pull down at the top or a pull up at the bottom. onTouchEvent
 * then moves the content by translation and, on release, starts a refresh or a load-more, or snaps
 * back. The public start and stop methods share the refreshing and loading flags, and while either
 * flag is set no new drag is intercepted.
 */
package com.taltalia.eye.publico.widget.XRefreshView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taltalia.eye.publico.widget.XRefreshView.listener.OnBottomLoadMoreTime;
import com.taltalia.eye.publico.widget.XRefreshView.listener.OnTopRefreshTime;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Pull-to-refresh and pull-to-load container around one content view (list or recycler). A
 * downward drag while the content is at its top moves it down; released past the threshold it
 * starts a refresh and calls onRefresh. An upward drag at the bottom, with load-more enabled,
 * calls onLoadMore. The owner ends each with stopRefresh / stopLoadMore.
 */
public class XRefreshView extends FrameLayout {

    /**
     * onRefresh comes from a released pull, startRefresh, showRefresh(true) or auto refresh;
     * onLoadMore comes from a released upward pull.
     */
    public interface XRefreshViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Listener with empty bodies, so a screen overrides only what it handles.
     */
    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadMore() {
        }
    }

    /**
     * True from the start of a load-more until stopLoadMore.
     */
    public boolean mPullLoading;
    /**
     * Set while a refresh runs. It keeps the header visible through clearOffset and blocks new
     * drags.
     */
    private boolean mPullRefreshing;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean autoRefresh;
    /**
     * Epoch milliseconds of the last finished refresh. -1 means there is none yet, so the header
     * shows no time.
     */
    private long lastRefreshTime = -1;
    private XRefreshViewListener listener;
    private OnTopRefreshTime onTopRefreshTime;
    private OnBottomLoadMoreTime onBottomLoadMoreTime;

    private final LinearLayout header;
    private final TextView headerText;
    private final LinearLayout footer;
    /**
     * Translation needed to refresh: 60 dp, e.g. 120 px at density 2.
     */
    private final int threshold;
    private final int touchSlop;
    private float lastY;
    private float downY;
    private int dragMode; // 0 none, 1 pulling down, -1 pulling up

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        threshold = (int) (60 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        header = bar(context);
        // bar adds the spinner at index 0 and the text at index 1.
        headerText = (TextView) header.getChildAt(1);
        footer = bar(context);
        ((TextView) footer.getChildAt(1)).setText("Loading...");
    }

    /**
     * A bar starts hidden and is shown by dragging, refreshing or loading.
     */
    private LinearLayout bar(Context context) {
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER);
        int h = (int) (48 * getResources().getDisplayMetrics().density);
        ProgressBar progress = new ProgressBar(context);
        bar.addView(progress, new LinearLayout.LayoutParams(h / 2, h / 2));
        TextView text = new TextView(context);
        text.setTextColor(Color.GRAY);
        text.setPadding(h / 4, 0, 0, 0);
        bar.addView(text);
        bar.setVisibility(GONE);
        return bar;
    }

    /**
     * The bars are added after the inflated children, so the content stays ahead of them and the
     * bars are drawn over it. Both are 48 dp high, and the refresh and load offsets read that
     * height back from their layout params.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int h = (int) (48 * getResources().getDisplayMetrics().density);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, h, Gravity.TOP));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, h, Gravity.BOTTOM));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoRefresh) {
            // Posted so the refresh starts after attachment has finished, not inside the attach
            // callback.
            post(() -> startRefresh(true));
        }
    }

    /**
     * Returns the first child that is neither bar, or null when the layout has no content.
     */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) return child;
        }
        return null;
    }

    private boolean contentAtTop() {
        // An owner callback, when set, decides instead of the scroll check.
        // canScrollVertically(-1) being false means the content cannot scroll further up; no
        // content counts as being at the top.
        if (onTopRefreshTime != null) return onTopRefreshTime.isTop();
        View c = content();
        return c == null || !c.canScrollVertically(-1);
    }

    private boolean contentAtBottom() {
        if (onBottomLoadMoreTime != null) return onBottomLoadMoreTime.isBottom();
        View c = content();
        return c == null || !c.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While a refresh or load-more runs, touches pass straight to the content.
        if (!isEnabled() || mPullRefreshing || mPullLoading) return false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragMode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the down point, so slow drags add up. Example: with a touch slop
                // of 16 px, a finger 20 px down while the content is at its top sets dragMode to
                // 1, and from then on this view takes the gesture.
                float dy = ev.getY() - downY;
                if (dy > touchSlop && pullRefreshEnable && contentAtTop()) {
                    dragMode = 1;
                } else if (dy < -touchSlop && pullLoadEnable && contentAtBottom()) {
                    dragMode = -1;
                }
                lastY = ev.getY();
                return dragMode != 0;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View c = content();
        // Without a drag found by interception, the event goes to FrameLayout's default handling.
        if (dragMode == 0 || c == null) return super.onTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Half the finger's travel, so the content lags behind like a spring.
                float offset = (ev.getY() - downY) / 2;
                if (dragMode == 1) {
                    // Clamped so a pull that reverses past its start does not move the content the
                    // other way. Example: a finger 300 px down gives offset 150, past a 120 px
                    // threshold, so the text asks for release.
                    offset = Math.max(0, offset);
                    header.setVisibility(VISIBLE);
                    headerText.setText(offset >= threshold ? "Release to refresh" : "Pull to refresh");
                } else {
                    offset = Math.min(0, offset);
                }
                c.setTranslationY(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The decision uses the translation, which is half the finger's travel. Load-more
                // needs only half the threshold: with 120 px that is 60 px of content, or 120 px
                // of finger, upward.
                float moved = c.getTranslationY();
                if (dragMode == 1 && moved >= threshold) {
                    startRefresh(true);
                } else if (dragMode == -1 && -moved >= threshold / 2f) {
                    startLoadMore();
                } else {
                    clearOffset();
                }
                dragMode = 0;
                return true;
            default:
                return true;
        }
    }

    private void startLoadMore() {
        mPullLoading = true;
        View c = content();
        // Shifts the content up by the footer's height so the footer shows beneath it.
        if (c != null) c.setTranslationY(-footer.getLayoutParams().height);
        footer.setVisibility(VISIBLE);
        if (listener != null) listener.onLoadMore();
    }

    /**
     * Starts a refresh from code and calls onRefresh.
     */
    public void startRefresh() {
        startRefresh(true);
    }

    /**
     * Shows the refreshing header; onRefresh is called only when notify is true (a screen that
     * loads by itself passes false).
     */
    public void startRefresh(boolean notify) {
        // Does nothing while pull-refresh is disabled or a refresh already runs, so onRefresh is
        // not called twice.
        if (!pullRefreshEnable || mPullRefreshing) return;
        setRefreshing(true);
        if (notify && listener != null) listener.onRefresh();
    }

    /**
     * true refreshes as a pull does (the header shows and onRefresh is called, unless a refresh is
     * running); false hides the refreshing state.
     */
    public void showRefresh(boolean show) {
        // Unlike startRefresh, this ignores pullRefreshEnable.
        if (!show) {
            setRefreshing(false);
        } else if (!mPullRefreshing) {
            setRefreshing(true);
            if (listener != null) listener.onRefresh();
        }
    }

    private void setRefreshing(boolean show) {
        mPullRefreshing = show;
        if (show) {
            header.setVisibility(VISIBLE);
            // Shows the local hour and minute of the last finished refresh, e.g. "Refreshing...
            // 14:05"; before any refresh, only "Refreshing...".
            headerText.setText(lastRefreshTime > 0 ? "Refreshing... "
                    + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(lastRefreshTime)) : "Refreshing...");
            View c = content();
            // Holds the content down by the header height so the header is visible. The threshold
            // is the fallback when the header has no layout params.
            if (c != null) c.setTranslationY(header.getLayoutParams() != null ? header.getLayoutParams().height : threshold);
        } else {
            clearOffset();
        }
    }

    public void stopRefresh() {
        // Stamps the time only if a refresh was running, so a stray call leaves it unchanged.
        if (mPullRefreshing) {
            lastRefreshTime = System.currentTimeMillis();
        }
        mPullRefreshing = false;
        clearOffset();
    }

    public void stopLoadMore() {
        mPullLoading = false;
        clearOffset();
    }

    /**
     * Puts the content back in place and hides the header and footer.
     */
    public void clearOffset() {
        // The header and footer stay visible while their operation still runs, so stopping one
        // does not hide the other's bar.
        View c = content();
        if (c != null) c.setTranslationY(0);
        if (!mPullRefreshing) header.setVisibility(GONE);
        if (!mPullLoading) footer.setVisibility(GONE);
    }

    public boolean getRefreshState() {
        return mPullRefreshing;
    }

    public long getLastRefreshTime() {
        return lastRefreshTime;
    }

    /**
     * Pairs with getLastRefreshTime so a screen can carry the time across recreation.
     */
    public void restoreLastRefreshTime(long lastRefreshTime) {
        this.lastRefreshTime = lastRefreshTime;
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
        // When already attached, the refresh is posted now; otherwise onAttachedToWindow posts it.
        if (autoRefresh && isAttachedToWindow()) {
            post(() -> startRefresh(true));
        }
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        // Disabling ends a running load-more and hides its footer.
        if (!enable && mPullLoading) stopLoadMore();
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    public void setOnTopRefreshTime(OnTopRefreshTime onTopRefreshTime) {
        this.onTopRefreshTime = onTopRefreshTime;
    }

    public void setOnBottomLoadMoreTime(OnBottomLoadMoreTime onBottomLoadMoreTime) {
        this.onBottomLoadMoreTime = onBottomLoadMoreTime;
    }
}
