package uz.click.evo.ui.confirmation

import kotlin.jvm.internal.FunctionReferenceImpl

import java.io.File

/**
 * Forwards the File to openPdf; receiver must be a non-null ConfirmFragment.
 */
class PdfViewerHandler(
    receiver: Any?
) : FunctionReferenceImpl(
    1,
    receiver,
    ConfirmFragment::class.java,
    "openPdfFileViewer",
    "openPdfFileViewer(Ljava/io/File;)V",
    0
), Function1<File, Any?> {
    override fun invoke(p1: File) {
        (receiver as ConfirmFragment).openPdf(p1)
    }
}
