/*
 * Turns each page event into a toast posted through the given sink; the favorite messages are
 * formatted with formatArg.
 */
package uz.click.evo.ui.web

import kotlinx.coroutines.flow.FlowCollector
import uz.myid.android.sdk.R2
import uz.myid.android.sdk.ToastData
import uz.myid.android.sdk.ToastSink
import uz.myid.android.sdk.ToastType

/**
 * formatArg fills only the favorite-added and favorite-removed strings; the error message takes no
 * argument.
 */
class PayStatusCollector(
    val toastSink: ToastSink,
    val activity: WebPartActivity,
    val formatArg: String,
) : FlowCollector<WebEvent> {
    override suspend fun emit(value: WebEvent) {
        when (value) {
            // A favorite add posts its formatted text with the SUCCESS type.
            WebEvent.FavoriteAddedEvent ->
                toastSink.post(
                    ToastData(
                        activity.getString(R2.favoriteAdded, formatArg),
                        ToastType.SUCCESS
                    ),
                )
            // A favorite removal uses the same argument but posts with the REMOVED_INFO type.
            WebEvent.FavoriteRemovedEvent ->
                toastSink.post(
                    ToastData(
                        activity.getString(R2.favoriteRemoved, formatArg),
                        ToastType.REMOVED_INFO
                    ),
                )
            // Errors ignore formatArg and post a fixed message with the ERROR type.
            WebEvent.ErrorEvent ->
                toastSink.post(
                    ToastData(
                        activity.getString(R2.errorMessage),
                        ToastType.ERROR
                    ),
                )
        }
    }
}
