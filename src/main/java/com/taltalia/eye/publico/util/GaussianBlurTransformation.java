/*
 * A Glide transformation that blurs a picture. It shrinks the picture by SAMPLING, runs three
 * box-blur passes over the small pixel array, then scales the result back up to the source's own
 * size. Each box blur averages each pixel with its neighbours, first along rows into a scratch
 * array and then along columns back into the pixels.
 */
package com.taltalia.eye.publico.util;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that blurs a picture (used for the covers of offline devices): the picture
 * is scaled down, box-blurred three times (close to a Gaussian blur) and scaled back up.
 */
public class GaussianBlurTransformation extends BitmapTransformation {

    /**
     * Glide keys cached results on this text, in memory through hashCode and on disk through
     * updateDiskCacheKey. If the blur's output changes, the ID must change too, or earlier cached
     * results are still used.
     */
    private static final String ID = "com.taltalia.eye.publico.util.GaussianBlurTransformation.1";
    private static final int RADIUS = 4;
    private static final int SAMPLING = 4;

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // A 1000×600 picture is blurred at 250×150. A side shorter than 4 pixels still gives 1
        // pixel, because of the max.
        int width = Math.max(1, toTransform.getWidth() / SAMPLING);
        int height = Math.max(1, toTransform.getHeight() / SAMPLING);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        // Repeating the box blur three times brings its flat weighting close to a bell-shaped one.
        for (int i = 0; i < 3; i++) {
            boxBlur(pixels, width, height, RADIUS);
        }
        Bitmap blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, width, 0, 0, width, height);
        // The result has the source's width and height; outWidth and outHeight are not used.
        return Bitmap.createScaledBitmap(blurred, toTransform.getWidth(), toTransform.getHeight(), true);
    }

    /**
     * The horizontal pass writes into tmp and the vertical pass reads from it. The result ends up
     * back in pixels, which is what transform reads.
     */
    private static void boxBlur(int[] pixels, int width, int height, int radius) {
        int[] tmp = new int[pixels.length];
        blurPass(pixels, tmp, width, height, radius, true);
        blurPass(tmp, pixels, width, height, radius, false);
    }

    private static void blurPass(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        // A horizontal pass walks each row (height lines of width pixels). A vertical pass walks
        // each column (width lines of height pixels).
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // The window is clipped at the edges. With radius 4, pixel 0 averages pixels 0..4
                // (count 5), while a pixel in the middle averages 9.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = horizontal ? in[line * width + k] : in[k * width + line];
                    // The unsigned shift keeps alpha from 0 to 255 even when the top bit makes the
                    // int negative.
                    a += (p >>> 24) & 0xff;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    count++;
                }
                // Integer division rounds each channel down, so every pass can darken a channel by
                // just under one step.
                int value = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
                if (horizontal) {
                    out[line * width + i] = value;
                } else {
                    out[i * width + line] = value;
                }
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        // The transformation has no parameters, so any two instances give the same output and
        // count as equal for Glide's caching.
        return o instanceof GaussianBlurTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
    }
}
