/*
 * Runs ML Kit Latin text recognition on frames and looks for a document number and birth date in
 * the result. submit sends an InputImage to the recognizer, and onScanResult takes the recognized
 * Text; on a match it reports the raw digits and birth date to the host through
 * DocumentDetectedFunction. release sets the processor's closed flag, marks this controller
 * released and closes the recognizer.
 */
package uz.myid.android.sdk;

import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

import com.google.android.gms.tasks.Task;

import kotlin.collections.CollectionsKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

public final class ScanResultHandler extends CaptureController {
    public final DocumentDetectionHost presenter;
    public final TextRecognizer scope;
    public final MrzParser2 cache = new MrzParser2();


    public ScanResultHandler(DocumentDetectionHost host) {
        super();
        this.presenter = host;
        this.scope = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS);
    }

    @Override
    public final void onScanResult(Object scanResult, float width, float height) {
        // All text blocks are joined with no separator, so a digit run split across blocks can
        // still match.
        String data = CollectionsKt.joinToString(((Text) scanResult).getTextBlocks(), "", "", "", -1, "...", BlockTextSelector.INSTANCE);
        int minAge = MyIdConfigHolder.minAge;
        DocumentDetectedFunction callback = new DocumentDetectedFunction(this.presenter);
        // Any exception during matching, validation or the callback is caught and dropped, so that
        // frame produces no result.
        try {
            // Finds the first run of 14 consecutive digits; in a longer run only its first 14
            // digits are taken.
            Regex regex = new Regex("(\\d{14})");
            MatchResult matchResult = regex.find(data, 0);
            if (matchResult != null) {
                String rawMrz = matchResult.getValue();
                // Nothing is reported when no run is found or the digits fail validation.
                if (PassportDataValidator.isValid(rawMrz)) {
                    String parsedDate = PassportDataValidator.extractBirthDate(rawMrz);
                    // The callback fires only when the birth date is valid, meets MyIdConfigHolder.minAge
                    // and formats to a non-empty string.
                    if (DateUtils4.isValidDate(parsedDate) && DateUtils4.isOlderThan(parsedDate, minAge) && DateUtils4.toIsoDate(parsedDate).length() > 0) {
                        callback.invoke(rawMrz, parsedDate);
                    }
                }
            }
        } catch (Throwable unused) {
        }
    }

    @Override
    public final Task submit(InputImage inputImage) {
        return scope.process(inputImage);
    }

    @Override
    public final void onError(Throwable error) {
    }

    @Override
    public final void release() {
        processor.closed.set(true);
        released = true;
        scope.close();
    }

}
