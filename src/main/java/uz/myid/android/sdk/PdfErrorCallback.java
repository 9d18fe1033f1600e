/*
 * Adapts a Kotlin no-argument function to PdfRendererView's status callback. Every event goes to
 * the interface's default implementation, and onError also invokes the function. PdfReaderScreen
 * builds one of these around its onPdfError handler, so a render failure reaches the view model.
 */
package uz.myid.android.sdk;

import com.rajat.pdfviewer.PdfRendererView;

import kotlin.jvm.functions.Function0;

public final class PdfErrorCallback implements PdfRendererView.StatusCallBack {
    public PdfErrorCallback(Function0 function) {
        this.function = function;
    }

    @Override // com.rajat.pdfviewer.PdfRendererView.StatusCallBack
    public void onPdfLoadSuccess(String absolutePath) {
        PdfRendererView.StatusCallBack.DefaultImpls.onPdfLoadSuccess(this, absolutePath);
    }

    @Override // com.rajat.pdfviewer.PdfRendererView.StatusCallBack
    public void onPdfLoadStart() {
        PdfRendererView.StatusCallBack.DefaultImpls.onPdfLoadStart(this);
    }

    @Override // com.rajat.pdfviewer.PdfRendererView.StatusCallBack
    public void onPdfLoadProgress(int progress, long downloadedBytes, Long totalBytes) {
        PdfRendererView.StatusCallBack.DefaultImpls.onPdfLoadProgress(this, progress, downloadedBytes, totalBytes);
    }

    @Override // com.rajat.pdfviewer.PdfRendererView.StatusCallBack
    public void onPageChanged(int currentPage, int totalPage) {
        PdfRendererView.StatusCallBack.DefaultImpls.onPageChanged(this, currentPage, totalPage);
    }

    @Override // com.rajat.pdfviewer.PdfRendererView.StatusCallBack
    public void onError(Throwable error) {
        PdfRendererView.StatusCallBack.DefaultImpls.onError(this, error);
        // Runs after the default error handling; this is the only event that reaches the wrapped
        // function.
        this.function.invoke();
    }

    public final Function0 function;
}
