// Stand-in for firebase-ml-vision's FirebaseVisionText (the library is not served here): the
// recognized text and its blocks, read from ML Kit's result.
package com.google.firebase.ml.vision.text;

import com.google.mlkit.vision.text.Text;

import java.util.ArrayList;
import java.util.List;

public class FirebaseVisionText {
    public static class TextBlock {
        private final String text;

        public TextBlock(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    private final String text;
    private final List<TextBlock> textBlocks = new ArrayList<>();

    public FirebaseVisionText(Text result) {
        this.text = result.getText();
        for (Text.TextBlock block : result.getTextBlocks()) {
            textBlocks.add(new TextBlock(block.getText()));
        }
    }

    public String getText() {
        return text;
    }

    public List<TextBlock> getTextBlocks() {
        return textBlocks;
    }
}
