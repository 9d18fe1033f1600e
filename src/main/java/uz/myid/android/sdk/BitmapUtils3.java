/*
 * Encodes an Android Bitmap into an in-memory JPEG byte array, either at a chosen quality or,
 * through toJpegBytes, at the top quality of 100.
 */
package uz.myid.android.sdk;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public abstract class BitmapUtils3 {
    public static final byte[] compressToJpeg(Bitmap bitmap, int quality) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    public static final byte[] toJpegBytes(Bitmap bitmap) {
        return compressToJpeg(bitmap, 100);
    }
}
