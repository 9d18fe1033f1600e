/*
 * Hands a composable to the WidgetContentReceiver found in the calling coroutine's context, or
 * fails when none is present.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import kotlin.coroutines.coroutineContext

internal object ContentReceiverHelper {
    @JvmStatic
    suspend fun provideContent(widget: WidgetContent, composable: @Composable () -> Unit): Nothing {
        val receiver = coroutineContext[WidgetContentReceiver]
            ?: error("provideContent requires a ContentReceiver and should only be called from GlanceAppWidget.provideGlance")
        // Never returns normally, as the Nothing return type requires.
        receiver.provideContent(composable)
    }
}
