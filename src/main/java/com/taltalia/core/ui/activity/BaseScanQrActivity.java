package com.taltalia.core.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.google.zxing.PlanarYUVLuminanceSource;
import com.qing.mvpart.mvp.IPresenter;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.util.QrCodeUtil;
import com.taltalia.qvlib.util.LogUtil;

import java.io.IOException;
import java.util.List;

/**
 * A screen that scans QR codes with the back camera: the preview fills getFrameLayout(), the
 * frames are read in the area of getTargetView(), and the first code read goes to onDecode. Reading
 * then stops until restartPreviewAfterDelay. The light is the camera's torch. A phone without a
 * camera (or without the permission) shows no preview; onDecode still takes codes read elsewhere
 * (a picture).
 */
public abstract class BaseScanQrActivity<T extends ViewBinding, P extends IPresenter> extends TitlebarBaseActivity<T, P> {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private Camera camera;
    private SurfaceView surfaceView;
    private boolean surfaceReady;
    /** A frame is being read, or waits to be. */
    private boolean scanning;
    private boolean lightShow;
    private final Runnable restartRunnable = () -> {
        scanning = true;
        requestFrame();
    };

    /** The view the preview is shown in. */
    protected abstract FrameLayout getFrameLayout();

    /** The frame the user aims the code into; only that part of the picture is read. */
    protected abstract View getTargetView();

    /** A code was read (its text, empty when it held none). */
    public abstract void onDecode(String info);

    @Override
    protected void onResume() {
        super.onResume();
        openCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mainHandler.removeCallbacks(restartRunnable);
        closeCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (decodeThread != null) {
            decodeThread.quitSafely();
            decodeThread = null;
        }
    }

    /** Reading starts again after the delay (a code was read, or a dialog about it closed). */
    public void restartPreviewAfterDelay(long delayMs) {
        mainHandler.removeCallbacks(restartRunnable);
        mainHandler.postDelayed(restartRunnable, delayMs);
    }

    public boolean isLightShow() {
        return lightShow;
    }

    /** Turns the torch on or off; without a camera only the state changes. */
    public void switchLightShow() {
        lightShow = !lightShow;
        applyLight();
    }

    private void openCamera() {
        if (camera != null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || Camera.getNumberOfCameras() == 0) {
            LogUtil.i("scan: no camera to preview");
            return;
        }
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            LogUtil.e("scan: camera not opened " + e);
            camera = null;
        }
        if (camera == null) {
            return;
        }
        if (decodeThread == null) {
            decodeThread = new HandlerThread("qr-decode");
            decodeThread.start();
            decodeHandler = new Handler(decodeThread.getLooper());
        }
        if (surfaceView == null) {
            surfaceView = new SurfaceView(this);
            surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    surfaceReady = true;
                    startPreview();
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    surfaceReady = false;
                }
            });
            getFrameLayout().addView(surfaceView, 0, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (surfaceReady) {
            startPreview();
        }
    }

    private void startPreview() {
        if (camera == null || !surfaceReady) {
            return;
        }
        try {
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            camera.startPreview();
            applyLight();
            scanning = true;
            requestFrame();
        } catch (IOException | RuntimeException e) {
            LogUtil.e("scan: preview failed " + e);
        }
    }

    private void closeCamera() {
        scanning = false;
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void applyLight() {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> flashModes = parameters.getSupportedFlashModes();
            String mode = lightShow ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
            if (flashModes != null && flashModes.contains(mode)) {
                parameters.setFlashMode(mode);
                camera.setParameters(parameters);
            }
        } catch (RuntimeException e) {
            LogUtil.e("scan: light " + e);
        }
    }

    /** Asks the camera for the next frame and reads it on the decode thread. */
    private void requestFrame() {
        if (camera == null || !scanning) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        Rect area = frameArea(size.width, size.height);
        camera.setOneShotPreviewCallback((data, cam) -> decodeHandler.post(() -> {
            String text = QrCodeUtil.decode(new PlanarYUVLuminanceSource(data, size.width, size.height,
                    area.left, area.top, area.width(), area.height(), false));
            mainHandler.post(() -> {
                if (!scanning || camera == null) {
                    return;
                }
                if (text == null) {
                    requestFrame();
                } else {
                    scanning = false;
                    onDecode(text);
                }
            });
        }));
    }

    /**
     * The target view's part of a frame. Frames come sideways (the preview is turned 90 degrees
     * for the portrait screen): the screen's rows are the frame's columns.
     */
    private Rect frameArea(int frameWidth, int frameHeight) {
        View target = getTargetView();
        View frame = getFrameLayout();
        if (target == null || frame.getWidth() == 0 || frame.getHeight() == 0 || target.getWidth() == 0) {
            return new Rect(0, 0, frameWidth, frameHeight);
        }
        int[] frameLoc = new int[2];
        int[] targetLoc = new int[2];
        frame.getLocationOnScreen(frameLoc);
        target.getLocationOnScreen(targetLoc);
        float x1 = (targetLoc[0] - frameLoc[0]) / (float) frame.getWidth();
        float x2 = x1 + target.getWidth() / (float) frame.getWidth();
        float y1 = (targetLoc[1] - frameLoc[1]) / (float) frame.getHeight();
        float y2 = y1 + target.getHeight() / (float) frame.getHeight();
        Rect area = new Rect((int) (clamp(y1) * frameWidth), (int) ((1 - clamp(x2)) * frameHeight),
                (int) (clamp(y2) * frameWidth), (int) ((1 - clamp(x1)) * frameHeight));
        return area.width() > 0 && area.height() > 0 ? area : new Rect(0, 0, frameWidth, frameHeight);
    }

    private static float clamp(float value) {
        return Math.max(0f, Math.min(1f, value));
    }
}
