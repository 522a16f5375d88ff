/*
 * Base for scanning screens. onResume opens the camera and starts a preview onto an off-screen
 * texture, and every frame goes to decodeFrame. A hit clears the decoding flag before calling
 * onDecode, so later frames are dropped until restartPreviewAfterDelay sets the flag again.
 * onPause clears the flag, resets the torch state and releases the camera and the texture.
 */
package com.taltalia.core.ui.activity;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.qing.mvpart.mvp.IPresenter;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.qvlib.util.LogUtil;

import java.io.IOException;

/**
 * A screen that scans QR codes: the back camera's preview frames are decoded one at a time until a
 * code is read, which is handed to onDecode; restartPreviewAfterDelay resumes scanning.
 */
public abstract class BaseScanQrActivity<T extends ViewBinding, P extends IPresenter> extends TitlebarBaseActivity<T, P> {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Camera camera;
    private SurfaceTexture previewTexture;
    private boolean lightShow;
    private volatile boolean decoding;

    protected abstract FrameLayout getFrameLayout();

    protected abstract View getTargetView();

    protected abstract void onDecode(String decodedString);

    public boolean isLightShow() {
        return lightShow;
    }

    /** Turns the torch on or off. */
    public void switchLightShow() {
        // The flag flips even with no open camera, but it only reaches the camera while one is
        // open; onPause resets it to off.
        lightShow = !lightShow;
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(lightShow ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            camera = Camera.open();
            // A SurfaceTexture attached to no view gives the preview a target without drawing
            // anything on screen.
            previewTexture = new SurfaceTexture(0);
            camera.setPreviewTexture(previewTexture);
            camera.setPreviewCallback(this::decodeFrame);
            camera.startPreview();
            decoding = true;
        } catch (RuntimeException | IOException e) {
            LogUtil.e("camera: " + e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        decoding = false;
        lightShow = false;
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        if (previewTexture != null) {
            previewTexture.release();
            previewTexture = null;
        }
    }

    public void restartPreviewAfterDelay(long delayMs) {
        // Re-enables decoding after the delay only if a camera is still open; after a pause it
        // stays off.
        handler.postDelayed(() -> decoding = camera != null, delayMs);
    }

    private void decodeFrame(byte[] data, Camera cam) {
        if (!decoding || data == null) {
            return;
        }
        // The crop is the whole preview. PlanarYUVLuminanceSource reads only the first
        // width×height bytes, the luminance plane of the default NV21 preview format.
        Camera.Size size = cam.getParameters().getPreviewSize();
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                    0, 0, size.width, size.height, false);
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
            decoding = false;
            onDecode(result.getText());
        } catch (Exception e) {
            LogUtil.d("no code in frame");
        }
    }
}
