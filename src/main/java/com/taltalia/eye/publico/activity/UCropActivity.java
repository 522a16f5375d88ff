/*
 * Crops a picture with no layout of its own: onCreate reads the URIs, ratio and size limits from
 * the intent, runs crop() and finishes at once. crop() decodes the source, takes the largest
 * centred part with the asked ratio, shrinks it to fit the limits and writes it as JPEG at quality
 * 90. A missing URI or any failed step gives RESULT_CANCELED.
 */
package com.taltalia.eye.publico.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Does the crop UCrop asks for: the largest centred part of the picture with the asked aspect
 * ratio, scaled down to the largest size, written as JPEG to the output URI. Finishes at once with
 * RESULT_OK and the output URI, or RESULT_CANCELED when the picture cannot be read or written.
 */
public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri source = in.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // Missing extras default to 0, which crop() reads as no ratio and no size limit.
        float ratioX = in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0);
        float ratioY = in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
        int maxX = in.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
        int maxY = in.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
        if (source != null && output != null && crop(source, output, ratioX, ratioY, maxX, maxY)) {
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private boolean crop(Uri source, Uri output, float ratioX, float ratioY, int maxX, int maxY) {
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            bitmap = in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            return false;
        }
        if (bitmap == null) {
            return false;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (ratioX > 0 && ratioY > 0) {
            float ratio = ratioX / ratioY;
            // Example: a 4000x3000 picture at 1:1 is too wide, so width becomes 3000 and the crop
            // starts 500 pixels from the left; a 1000x1000 picture at 2:1 keeps width 1000, gets
            // height 500 and starts 250 down.
            if (width > height * ratio) {
                width = Math.round(height * ratio);
            } else {
                height = Math.round(width / ratio);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2,
                width, height);
        // Scales by the tighter limit so the ratio holds: a 3000x3000 crop with limits 1000x1000
        // gets scale 1/3 and becomes 1000x1000, and Math.max keeps each side at least one pixel.
        if (maxX > 0 && maxY > 0 && (width > maxX || height > maxY)) {
            float scale = Math.min((float) maxX / width, (float) maxY / height);
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * scale)),
                    Math.max(1, Math.round(height * scale)), true);
        }
        // A null stream from the resolver or a failed compress counts as failure.
        try (OutputStream out = getContentResolver().openOutputStream(output)) {
            return out != null && cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException | SecurityException e) {
            return false;
        }
    }
}
