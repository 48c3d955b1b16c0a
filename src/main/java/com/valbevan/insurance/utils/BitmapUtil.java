/*
 * Writes bitmaps out in two ways. saveImage stores a full-quality JPEG in the shared
 * Pictures/Valbevan folder and reports the outcome with a toast. zoomImage shrinks a bitmap into a
 * small JPEG byte array for a WeChat share thumbnail. saveImage uses MediaStore on Android 10 and
 * later, and a direct file plus a media scan before that. zoomImage first lowers the JPEG quality,
 * then halves the picture, until the bytes fit under the limit.
 */
package com.valbevan.insurance.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Saving pictures to the gallery and making WeChat share thumbnails.
 */
public class BitmapUtil {

    /** WeChat rejects a thumbData of 32 KB or more. */
    private static final int WX_THUMB_LIMIT = 32 * 1024;

    /**
     * Saves bmp as a JPEG in Pictures/Valbevan, where the gallery shows it, and tells the user
     * whether it worked.
     */
    public static void saveImage(Bitmap bmp, Context context) {
        // The millisecond timestamp gives each save its own name, so repeated saves add new
        // pictures instead of reusing one file name.
        String name = "valbevan_" + System.currentTimeMillis() + ".jpg";
        boolean saved = false;
        try {
            // From Android 10 the picture goes through MediaStore, and RELATIVE_PATH places it in
            // the Valbevan subfolder without a File path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Valbevan");
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // A null Uri or a null stream leaves saved false, so the user sees the failure
                // toast.
                if (uri != null) {
                    OutputStream out = context.getContentResolver().openOutputStream(uri);
                    if (out != null) {
                        // compress returns false if encoding fails, which also ends in the failure
                        // toast.
                        saved = bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.close();
                    }
                }
            } else {
                File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Valbevan");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, name);
                FileOutputStream out = new FileOutputStream(file);
                saved = bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
                // Runs after the stream is closed, so the scanner indexes the complete file and
                // the gallery lists it.
                MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
            }
        } catch (Exception e) {
            // Any exception, such as a missing folder or a full disk, is only printed. saved stays
            // false.
            e.printStackTrace();
        }
        // Shown in every case, success or failure, after all the work is done.
        Toast.makeText(context, saved ? "图片已保存到相册" : "图片保存失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * JPEG bytes of bmp scaled so its longer side is at most maxSide pixels, compressed further
     * until they are under 32 KB. A null bitmap gives null (no thumbnail).
     */
    public static byte[] zoomImage(Bitmap bmp, int maxSide) {
        if (bmp == null) {
            return null;
        }
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        // The scale is capped at 1, so small pictures are never enlarged. For example, 1080x1920
        // with maxSide 150 gives scale 150/1920 = 0.078125 and a 84x150 thumbnail.
        float scale = Math.min(1f, (float) maxSide / Math.max(w, h));
        // Math.max(1, …) keeps each side at least one pixel, because createScaledBitmap rejects a
        // zero size.
        Bitmap thumb = Bitmap.createScaledBitmap(bmp, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
        int quality = 90;
        byte[] bytes;
        // Tries quality 90, 80, … down to 10. After that, each pass halves the picture instead, so
        // the loop ends once the bytes drop under WX_THUMB_LIMIT.
        while (true) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
            bytes = out.toByteArray();
            if (bytes.length < WX_THUMB_LIMIT) {
                break;
            }
            if (quality > 10) {
                quality -= 10;
            } else {
                thumb = Bitmap.createScaledBitmap(thumb, Math.max(1, thumb.getWidth() / 2), Math.max(1, thumb.getHeight() / 2), true);
            }
        }
        // When no scaling was needed, createScaledBitmap can return bmp itself. The check keeps
        // the caller's bitmap from being recycled.
        if (thumb != bmp) {
            thumb.recycle();
        }
        return bytes;
    }
}
