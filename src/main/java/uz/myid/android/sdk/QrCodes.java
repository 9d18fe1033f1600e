/*
 * Builds QR code bitmaps with ZXing, using error-correction level H, and can overlay a logo in the
 * centre. drawQrWithLogo calls encodeQrCode, draws the drawable into a transparent bitmap a fifth
 * of the requested size, then copies the QR onto a new bitmap and centres the logo on it. Failures
 * come back as null instead of exceptions.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.util.HashMap;

public abstract class QrCodes {
    public static final Bitmap encodeQrCode(String input, int width, int height) {
        QRCodeWriter qrCoder;
        Bitmap bitmap = null;
        try {
            qrCoder = new QRCodeWriter();

            HashMap hints = new HashMap();
            // Level H is the highest QR error-correction level, leaving the most redundancy for
            // any area the logo covers.
            hints.put(
                    EncodeHintType.ERROR_CORRECTION,
                    ErrorCorrectionLevel.H
            );

            BitMatrix bitMatrix = qrCoder.encode(
                    input,
                    BarcodeFormat.QR_CODE,
                    width,
                    height,
                    hints
            );

            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            bitmap = barcodeEncoder.createBitmap(bitMatrix);

        } catch (WriterException e) {
        }
        return bitmap;
    }

    public static final Bitmap drawQrWithLogo(Context context, int logoRes, String input,
                                              int width, int height) {
        try {
            Bitmap sourceQrBitmap = encodeQrCode(input, width, height);

            Drawable logoDrawable = PermissionChecker.getDrawable(context, logoRes);
            // Example: a 500x500 request gives a 100x100 logo. A width or height under 5 makes a
            // zero dimension, createBitmap throws, and the outer catch returns null.
            Bitmap bitmap = Bitmap.createBitmap(width / 5, height / 5, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);

            if (logoDrawable != null) {
                logoDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            }

            if (logoDrawable != null) {
                logoDrawable.draw(canvas);
            }

            // Sizes come from the encoded bitmap, which may differ from the requested width and
            // height, so centring uses the real QR size.
            int height2 = sourceQrBitmap != null ? sourceQrBitmap.getHeight() : 0;
            int width2 = sourceQrBitmap != null ? sourceQrBitmap.getWidth() : 0;

            if (sourceQrBitmap != null) {
                Bitmap.Config config = sourceQrBitmap.getConfig();
                if (config != null) {
                    Bitmap result = Bitmap.createBitmap(width2, height2, config);

                    Canvas canvas1 = new Canvas(result);

                    int width3 = canvas1.getWidth();
                    int height3 = canvas1.getHeight();

                    canvas1.drawBitmap(sourceQrBitmap, new Matrix(), null);
                    // Example: a 500x500 QR with a 100x100 logo puts the logo at (200, 200).
                    canvas1.drawBitmap(bitmap, (width3 - bitmap.getWidth()) / 2.0f, (height3 - bitmap.getHeight()) / 2.0f, null);

                    return result;
                }
            }
        } catch (Exception e) {
        }

        // Reached when encoding gives null, the QR bitmap has no config, or any Exception is
        // thrown.
        return null;
    }
}
