/*
 * Wraps the PdfRendererView Android view in a composable. AndroidView creates the view once, and
 * each update gives it the remembered status listener. For remote input, the update also starts a
 * URL load with the given headers, tied to the lifecycle owner's scope and lifecycle. The listener
 * forwards every callback to the caller's listener, and after a successful load it jumps to the
 * initial page and hands the view to onViewReady.
 */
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
import com.rajat.pdfviewer.HeaderData
import com.rajat.pdfviewer.PdfRendererView
import java.io.File

@Composable
fun PdfRendererViewCompose(
    file: PdfInput,
    modifier: Modifier = Modifier,
    headers: HeaderData = HeaderData(),
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    initialPage: Int? = null,
    statusListener: PdfRendererView.StatusCallBack? = null,
    onViewReady: ((PdfRendererView) -> Unit)? = null
) {
    val context = LocalContext.current
    // Holds the created view so the listener can reach it after loading.
    val viewState = remember { mutableStateOf<PdfRendererView?>(null) }
    val pdfFile = remember(file) { mutableStateOf<File?>(null) }

    LaunchedEffect(file) {
    }

    // Keyed on the source, so a new file value resets the flag and allows a fresh load.
    val isReady = remember(file) { mutableStateOf(false) }

    // Rebuilt when any captured argument changes, and the update block then reassigns it to the
    // existing view.
    val listener = remember(statusListener, initialPage, onViewReady) {
        object : PdfRendererView.StatusCallBack {
            override fun onPdfLoadSuccess(absolutePath: String) {
                statusListener?.onPdfLoadSuccess(absolutePath)
                // If the factory has not stored the view yet, neither the page jump nor
                // onViewReady happens.
                viewState.value?.let {
                    if (initialPage != null) {
                        it.jumpToPage(initialPage)
                    }
                    onViewReady?.invoke(it)
                }
            }

            override fun onError(error: Throwable) {
                statusListener?.onError(error)
            }

            override fun onPdfLoadStart() {
                statusListener?.onPdfLoadStart()
            }

            override fun onPageChanged(currentPage: Int, totalPage: Int) {
                statusListener?.onPageChanged(currentPage, totalPage)
            }

            override fun onPdfLoadProgress(progress: Int, downloadedBytes: Long, totalBytes: Long?) {
                statusListener?.onPdfLoadProgress(progress, downloadedBytes, totalBytes)
            }
        }
    }

    AndroidView(
        factory = { context ->
            PdfRendererView(context).apply {
                this.statusListener = listener
                viewState.value = this
            }
        },
        modifier = modifier,
        update = { pdfRenderView ->
            pdfRenderView.apply {
                // The listener is reassigned on every update so a rebuilt listener replaces the
                // one set in the factory.
                this.statusListener = listener
                // The remote document is loaded only once per source
                if (!isReady.value && file is PdfInput.Remote) {
                    pdfRenderView.initWithUrl(
                        file.url,
                        headers,
                        lifecycleOwner.lifecycleScope,
                        lifecycleOwner.lifecycle
                    )
                    // Set after starting the load, so later recompositions with the same source do
                    // not restart it.
                    isReady.value = true
                }
            }
        }
    )
}
