/*
 * Exposes a composable lambda through a static field and an instance getter. The lambda is built
 * once in the static initializer and wraps renderPdfReader. Its key, -1882228469, matches the
 * trace key used inside renderPdfReader.
 */
package uz.myid.android.sdk;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PdfReaderComposables {
    public static final PdfReaderComposables INSTANCE = new PdfReaderComposables();

    public static Function2 pdfReaderContent;

    // Composable body with no content; only emits trace events when tracing is active.
    public static Unit renderPdfReader(Composer ComposerTracing, int changed) {
        // The first argument is false only when the low two bits of changed equal 2 (changed=2
        // gives false, changed=3 gives true). changed & 1 is passed as the flags.
        if (ComposerTracing.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1882228469, changed, -1,
                        "uz.click.evo.screens.webpart.pdf.ComposableSingletons$PdfReaderScreenKt.lambda$-1882228469.<anonymous> (PdfReaderScreen.kt:76)");
            }

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            ComposerTracing.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getPdfReaderContent() {
        return pdfReaderContent;
    }

    static {
        pdfReaderContent = ComposableLambdaKt.composableLambdaInstance(
                -1882228469,
                false,
                (Function2) (composer, changed) -> renderPdfReader((Composer) composer, (Integer) changed)
        );
    }
}
