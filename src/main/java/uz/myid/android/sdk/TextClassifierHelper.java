/*
 * Gives a TextView a TextClassifier. A classifier set explicitly takes precedence, and otherwise
 * the system TextClassificationManager's classifier is looked up again on every call. When that
 * service is unavailable, the no-op classifier is returned.
 */
package uz.myid.android.sdk;

import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

public final class TextClassifierHelper {
    public TextView textView;

    public TextClassifier textClassifier = null;

    public abstract static class SystemClassifierLookup {
        public static TextClassifier getTextClassifier(TextView textView) {
            TextClassificationManager textClassificationManager = (TextClassificationManager) textView.getContext().getSystemService(TextClassificationManager.class);
            if (textClassificationManager != null) {
                return textClassificationManager.getTextClassifier();
            }
            return TextClassifier.NO_OP;
        }
    }

    public TextClassifierHelper(TextView textView) {
        // Null is rejected at construction so that the later getContext call always has a view to
        // read.
        this.textView = (TextView) ArgumentChecks.checkNotNull(textView);
    }

    public TextClassifier getTextClassifier() {
        TextClassifier textClassifier = this.textClassifier;
        return textClassifier == null ? SystemClassifierLookup.getTextClassifier(this.textView) : textClassifier;
    }

    public void setTextClassifier(TextClassifier textClassifier) {
        // Passing null switches back to the system lookup.
        this.textClassifier = textClassifier;
    }
}
