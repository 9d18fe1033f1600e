/*
 * Each invoke builds a new ProgressBar in the LoadingView's context, sized through ViewFactory and
 * LayoutParamsFactory.
 */
package uz.myid.android.sdk

import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import uz.myid.android.sdk.ui.component.LoadingView

/** LoadingView's spinner: 64 by 64 dp, indeterminate, with the SDK's progress shape. */
class ProgressBarFactory(private val loadingView: LoadingView) : () -> ProgressBar {
    override fun invoke(): ProgressBar = ProgressBar(loadingView.context).also {
        // The 64 dp side is converted to pixels once and used for both the width and the height.
        val size = ViewFactory.dpToPx(it.context, 64)
        it.layoutParams = LayoutParamsFactory.params(it.context, size, size)
        it.isIndeterminate = true
        it.indeterminateDrawable = ContextCompat.getDrawable(it.context, R.drawable.myid_shape_progress)
    }
}
