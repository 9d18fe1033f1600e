package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.rajat.pdfviewer.PdfRendererView
import java.io.File

/**
 * Shows a PDF through PdfRendererView; only a PdfInput.Remote source is ever loaded here, any
 * other input leaves the view empty.
 */
@Composable
fun PdfRendererViewCompose(
    file: PdfInput,
    modifier: Modifier = Modifier,
    headers: RequestHeaders = RequestHeaders(),
    jumpPdfQuality: RenderStrategy = RenderStrategy.MAXIMIZE_PERFORMANCE,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    initialPage: Int? = null,
    statusListener: PdfRendererView.a? = null,
    zoomListener: PdfRendererView.b? = null,
    onViewReady: ((PdfRendererView) -> Unit)? = null
) {
    val context = LocalContext.current
    val viewState = remember { mutableStateOf<PdfRendererView?>(null) }
    // Keyed on file, so a new source resets this state along with isReady below.
    val pdfFile = remember(file) { mutableStateOf<File?>(null) }

    LaunchedEffect(file) {
    }

    // Because this is keyed on file, switching to another source allows exactly one new load in
    // update.
    val isReady = remember(file) { mutableStateOf(false) }

    // Rebuilt when any key changes; factory and update both assign it, so the view always holds
    // the newest listener.
    val listener = remember(statusListener, initialPage, onViewReady) {
        object : PdfRendererView.a {
            /**
             * The caller's listener hears the event first, then the view jumps to initialPage
             * before onViewReady receives it.
             */
            override fun a(fileName: String) {
                statusListener?.a(fileName)
                viewState.value?.let {
                    if (initialPage != null) {
                        it.C(initialPage)
                    }
                    onViewReady?.invoke(it)
                }
            }

            override fun onError(error: Throwable) {
                statusListener?.onError(error)
            }

            override fun b() {
                statusListener?.b()
            }

            override fun f(totalPage: Int, boolean: Int) {
                statusListener?.f(totalPage, boolean)
            }

            override fun d(tvTotalPage: Int, updatedValue: Long, updatedWidth: Long?) {
                statusListener?.d(tvTotalPage, updatedValue, updatedWidth)
            }

            override fun c() {
                statusListener?.c()
            }
        }
    }

    AndroidView(
        factory = { context ->
            PdfRendererView(context).apply {
                this.statusListener = listener
                this.zoomListener = zoomListener
                // Kept so the listener can reach the view it belongs to.
                viewState.value = this
            }
        },
        modifier = modifier,
        update = { pdfRenderView ->
            pdfRenderView.apply {
                this.statusListener = listener
                this.zoomListener = zoomListener
                // The remote document is loaded only once per source
                if (!isReady.value && file is PdfInput.Remote) {
                    pdfRenderView.z(
                        file.url,
                        headers,
                        lifecycleOwner.lifecycleScope,
                        lifecycleOwner.lifecycle,
                        jumpPdfQuality
                    )
                    isReady.value = true
                }
            }
        }
    )
}
