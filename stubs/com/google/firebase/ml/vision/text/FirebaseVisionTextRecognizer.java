// Stand-in for firebase-ml-vision's FirebaseVisionTextRecognizer (the library is not served
// here): recognizes text with ML Kit's Latin text recognizer and returns its blocks.
package com.google.firebase.ml.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

public class FirebaseVisionTextRecognizer {
    public Task<FirebaseVisionText> processImage(FirebaseVisionImage image) {
        return TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
                .process(image.getInputImage())
                .continueWith(task -> new FirebaseVisionText(task.getResult()));
    }
}
