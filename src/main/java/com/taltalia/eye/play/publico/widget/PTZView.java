package com.taltalia.eye.play.publico.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * Arrow shown over a play window while a swipe drives the camera: it points the way the camera
 * turns, one of eight directions, at the edge of the window. gone() hides it.
 */
public class PTZView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    // Direction as a unit step, (0, -1) is up.
    private int dirX;
    private int dirY;

    public PTZView(Context context) {
        super(context);
        paint.setColor(Color.argb(200, 255, 255, 255));
        setVisibility(GONE);
    }

    private void show(int x, int y) {
        dirX = x;
        dirY = y;
        setVisibility(VISIBLE);
        invalidate();
    }

    public void changePtzViewForTop() {
        show(0, -1);
    }

    public void changePtzViewForBottom() {
        show(0, 1);
    }

    public void changePtzViewForLeft() {
        show(-1, 0);
    }

    public void changePtzViewForRight() {
        show(1, 0);
    }

    public void changePtzViewForLeftTop() {
        show(-1, -1);
    }

    public void changePtzViewForRightTop() {
        show(1, -1);
    }

    public void changePtzViewForLeftBottom() {
        show(-1, 1);
    }

    public void changePtzViewForRightBottom() {
        show(1, 1);
    }

    public void gone() {
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dirX == 0 && dirY == 0) return;
        float size = Math.min(getWidth(), getHeight()) / 8f;
        float cx = getWidth() / 2f + dirX * (getWidth() / 2f - size);
        float cy = getHeight() / 2f + dirY * (getHeight() / 2f - size);
        double angle = Math.atan2(dirY, dirX);
        float tipX = cx + (float) Math.cos(angle) * size / 2;
        float tipY = cy + (float) Math.sin(angle) * size / 2;
        float backX = cx - (float) Math.cos(angle) * size / 2;
        float backY = cy - (float) Math.sin(angle) * size / 2;
        float nx = (float) -Math.sin(angle) * size / 2;
        float ny = (float) Math.cos(angle) * size / 2;
        path.reset();
        path.moveTo(tipX, tipY);
        path.lineTo(backX + nx, backY + ny);
        path.lineTo(backX - nx, backY - ny);
        path.close();
        canvas.drawPath(path, paint);
    }
}
