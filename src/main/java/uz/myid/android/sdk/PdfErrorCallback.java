package uz.myid.android.sdk;

import com.rajat.pdfviewer.PdfRendererView;

import kotlin.jvm.functions.Function0;

/**
 * Renderer listener that keeps the library's default behaviour for every event and also calls
 * function after an error.
 */
public final class PdfErrorCallback implements PdfRendererView.a {
    public PdfErrorCallback(Function0 function0) {
        this.function = function0;
    }

    @Override // com.rajat.pdfviewer.PdfRendererView.a
    public void a(String str) {
        PdfRendererView.a.a_2.e(this, str);
    }

    @Override // com.rajat.pdfviewer.PdfRendererView.a
    public void b() {
        PdfRendererView.a.a_2.g(this);
    }

    @Override // com.rajat.pdfviewer.PdfRendererView.a
    public void c() {
        PdfRendererView.a.a_2.d(this);
    }

    @Override // com.rajat.pdfviewer.PdfRendererView.a
    public void d(int i, long j, Long l) {
        PdfRendererView.a.a_2.c(this, i, j, l);
    }

    @Override // com.rajat.pdfviewer.PdfRendererView.a
    public void e() {
        PdfRendererView.a.a_2.f(this);
    }

    @Override // com.rajat.pdfviewer.PdfRendererView.a
    public void f(int i, int i2) {
        PdfRendererView.a.a_2.b(this, i, i2);
    }

    @Override // com.rajat.pdfviewer.PdfRendererView.a
    public void onError(Throwable error) {
        // The default handler runs first, then function. If the default handler throws, function
        // is not called.
        PdfRendererView.a.a_2.a(this, error);
        this.function.invoke();
    }

    public final Function0 function;
}
