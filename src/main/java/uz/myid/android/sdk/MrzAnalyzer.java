/*
 * Reads machine-readable zones from camera frames. submit runs ML Kit text recognition on each
 * image. onScanResult joins the recognised blocks and searches for a passport-style line and an
 * ID-style line. When both match, it hands their concatenation to MrzParser2 with the configured
 * minimum age and a callback that reports to the detection host. release stops the frame processor
 * and closes the recognizer.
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

public final class MrzAnalyzer extends CaptureController {
    public final DocumentDetectionHost config;
    public final TextRecognizer taskClient;
    public final MrzParser2 resultStore;

    public MrzAnalyzer(DocumentDetectionHost config) {
        this.config = config;
        this.taskClient = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS);
        this.resultStore = new MrzParser2();
    }

    @Override
    public final Task submit(InputImage image) {
        return taskClient.process(image);
    }

    @Override
    public final void onScanResult(Object result, float scaleX, float scaleY) {
        // Blocks are joined with no separator, so a pattern can match across block boundaries. A
        // limit of -1 means the text is never truncated.
        String text = CollectionsKt.joinToString(((Text) result).getTextBlocks(), "", "", "", -1, "...", BlockTextSelector.INSTANCE);
        MrzParser2 analyzer = resultStore;
        // The minimum age is read on every frame, so changes to the shared config apply to the
        // next scan.
        int minAge = MyIdConfigHolder.minAge;
        DocumentDetectedFunction bridge = new DocumentDetectedFunction(config);
        analyzer.getClass();
        try {
            Regex passLine = new Regex("(P[A-Z\\d<])([A-Z]{3})([A-Z\\d<]{39})");
            Regex idLine = new Regex("([A-Z\\d<]{9})(\\d)([A-Z]{3})(\\d{6})(\\d)([M|F|X|<])(\\d{6})(\\d)([A-Z\\d<]{14})([\\d<])(\\d)");

            MatchResult passMatch = passLine.find(text, 0);
            MatchResult idMatch = idLine.find(text, 0);

            // Both MRZ lines must be found before parsing.
            if (passMatch != null && idMatch != null) {
                String mrzRaw = passMatch.getValue() + idMatch.getValue();
                analyzer.parseAndNotify(mrzRaw, minAge, bridge);
            }
        } catch (Throwable ignored) { }
    }

    @Override
    public final void onError(Throwable error) {}

    @Override
    public final void release() {
        processor.closed.set(true);
        released = true;
        taskClient.close();
    }
}
