/*
 * When the owning DisposableEffect leaves composition, dispose calls resetRecordingResources on
 * the view model.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.DisposableEffectResult

private class ChatScreenDisposable(private val viewModel: ChatViewModel) : DisposableEffectResult {
    override fun dispose() {
        viewModel.resetRecordingResources()
    }
}
