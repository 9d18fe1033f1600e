package uz.myid.android.sdk;

import com.google.mlkit.vision.common.InputImage;

import com.google.android.gms.tasks.Task;

import kotlin.collections.CollectionsKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

/**
 * Runs text recognition on each frame and looks for a passport's two machine-readable lines in the
 * result.
 */
public final class MrzAnalyzer extends CaptureController {
    public final DocumentDetectionHost config;
    public final ClosableTaskApi taskClient;
    public final MrzParser2 resultStore;

    public MrzAnalyzer(DocumentDetectionHost config) {
        this.config = config;
        this.taskClient = TaskClients.getClient(RecognizerOptions.DEFAULT);
        this.resultStore = new MrzParser2();
    }

    @Override
    public final Task detectInImage(InputImage image) {
        return taskClient.execute(image);
    }

    @Override
    public final void onSuccess(Object result, float scaleX, float scaleY) {
        // Recognized lines are concatenated with no separator, so both MRZ lines can be searched
        // for in one string.
        String text = CollectionsKt.joinToString$default(((RecognizedText) result).getLines(), "", null, null, 0, null, LineFormatter.INSTANCE, 30, null);
        MrzParser2 analyzer = resultStore;
        // Read on every frame, so a changed minimum age applies from the next frame.
        int minAge = MyIdConfigHolder.minAge;
        DocumentDetectedHandler bridge = new DocumentDetectedHandler(config);
        analyzer.getClass();
        try {
            // Each pattern spans 44 characters: 2+3+39 for the first line and
            // 9+1+3+6+1+1+6+1+14+1+1 for the second.
            Regex passLine = new Regex("(P[A-Z\\d<])([A-Z]{3})([A-Z\\d<]{39})");
            Regex idLine = new Regex("([A-Z\\d<]{9})(\\d)([A-Z]{3})(\\d{6})(\\d)([M|F|X|<])(\\d{6})(\\d)([A-Z\\d<]{14})([\\d<])(\\d)");

            // Takes the first match anywhere in the text, searching from index 0.
            MatchResult passMatch = Regex.find$default(passLine, text, 0, 2, null);
            MatchResult idMatch = Regex.find$default(idLine, text, 0, 2, null);

            // Both MRZ lines must be found before parsing.
            if (passMatch != null && idMatch != null) {
                String mrzRaw = passMatch.getValue() + idMatch.getValue();
                MrzParser2.parseAndNotify(mrzRaw, minAge, bridge);
            }
        } catch (Throwable ignored) { }
    }

    /**
     * Recognition failures are ignored.
     */
    @Override
    public final void onFailure(Throwable error) {}

    @Override
    public final void stop() {
        executor.shutdown.set(true);
        isShutdown = true;
        taskClient.close();
    }
}
