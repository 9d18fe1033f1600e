/*
 * Turns a two-argument Kotlin function call into a call on a bound DocumentDetectionHost. The
 * constructor records the receiver, the target name and its JVM signature, and invoke casts the
 * host to DocumentDetectionScreen, passes both arguments on and returns Unit.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import uz.myid.android.sdk.presentation.document.DocumentDetectionScreen;

public final class DocumentDetectedHandler extends BoundFunctionReference implements Function2 {
    public DocumentDetectedHandler(DocumentDetectionHost documentDetectionHost) {
        super(2, documentDetectionHost, DocumentDetectionHost.class, "onDocumentDetected", "onDocumentDetected(Ljava/lang/String;Ljava/lang/String;)V", 0);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        // Each argument must be a String or null, or the cast throws ClassCastException.
        String firstValue = (String) first;
        String secondValue = (String) second;
        ((DocumentDetectionScreen) (DocumentDetectionHost) this.receiver).onDocumentDetected(firstValue, secondValue);
        return Unit.INSTANCE;
    }
}
