/*
 * Adapts a document-detected callback into a two-argument Kotlin function bound to its receiver.
 * invoke casts both arguments to String and passes them, first then second, to openIdentification
 * on the receiver, which must be a DocumentDetectionScreen or the cast fails.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;

import uz.myid.android.sdk.presentation.document.DocumentDetectionScreen;

public final class DocumentDetectedFunction extends FunctionReference implements Function2 {
    public DocumentDetectedFunction(DocumentDetectionHost documentDetectionHost) {
        super(2, documentDetectionHost, DocumentDetectionHost.class, "onDocumentDetected", "onDocumentDetected(Ljava/lang/String;Ljava/lang/String;)V", 0);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        String passportData = (String) first;
        String dateOfBirth = (String) second;
        ((DocumentDetectionScreen) this.receiver).openIdentification(passportData, dateOfBirth);
        return Unit.INSTANCE;
    }
}
