/*
 * Converts pictures with ZXing, Android's Base64 and Bitmap compression. createQRImage draws a
 * black-on-white QR code; saveBitmap writes a JPEG file; the Base64 pair turns JPEG bytes into
 * text and back. Each method answers null or false rather than throwing when its input is empty or
 * cannot be handled.
 */
package com.taltalia.eye.publico.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Base64;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Pictures: QR codes, Base64 text and files.
 */
public final class ImageUtil {

    private ImageUtil() {
    }

    /**
     * A QR code of the text, or null when it cannot be made.
     */
    public static Bitmap createQRImage(String content, int width, int height) {
        // An empty text or a size that is not positive gives null without calling ZXing.
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // A margin of 1 module keeps a thin white border around the code.
            hints.put(EncodeHintType.MARGIN, 1);
            // ZXing scales the code to fill the asked width and height, so the matrix has exactly
            // width×height cells.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // A set cell is a dark module and is drawn black; all other cells are drawn
                    // white.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            return null;
        }
    }

    /**
     * Writes the picture as a JPEG file dir/fileName; false when it could not be written.
     */
    public static boolean saveBitmap(Bitmap bitmap, String dir, String fileName) {
        if (bitmap == null || TextUtils.isEmpty(dir) || TextUtils.isEmpty(fileName)) {
            return false;
        }
        File folder = new File(dir);
        // A missing folder is created with its parents. If that fails, the method gives false
        // without trying to write.
        if (!folder.exists() && !folder.mkdirs()) {
            return false;
        }
        // An existing file with the same name is overwritten. The stream is closed even when
        // compress throws.
        try (FileOutputStream out = new FileOutputStream(new File(folder, fileName))) {
            // Quality 100 is the least lossy JPEG setting; JPEG has no alpha channel, so
            // transparency is not kept.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    public static Bitmap base64ToBitmap(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        try {
            // Base64.decode throws IllegalArgumentException on malformed text. Bytes that are not
            // a picture make decodeByteArray return null, which is passed on.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * The picture as JPEG bytes in Base64 (no line breaks).
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 90 makes the text smaller than the 100 used by saveBitmap.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
