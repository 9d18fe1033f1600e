// Stand-in for firebase-ml-vision's FirebaseVisionImage (the library is not served here): wraps
// ML Kit's InputImage, which the text recognizer stand-in reads.
package com.google.firebase.ml.vision.common;

import android.content.Context;
import android.net.Uri;

import com.google.mlkit.vision.common.InputImage;

import java.io.IOException;

public class FirebaseVisionImage {
    private final InputImage inputImage;

    private FirebaseVisionImage(InputImage inputImage) {
        this.inputImage = inputImage;
    }

    public static FirebaseVisionImage fromFilePath(Context context, Uri uri) throws IOException {
        return new FirebaseVisionImage(InputImage.fromFilePath(context, uri));
    }

    public InputImage getInputImage() {
        return inputImage;
    }
}
