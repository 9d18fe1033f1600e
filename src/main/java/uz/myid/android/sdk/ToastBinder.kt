/*
 * Links a session's event stream to a toast store and analytics inside Compose. The first effect
 * pauses the session while it turns each event into toast data, and always unpauses it when
 * collection ends. The second effect stops the session whenever the store says a toast should
 * show. toToastState maps each access state to its text, style and optional icon.
 */
package uz.myid.android.sdk

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

@Composable
fun ProvideToasts(
    session: SessionController,
    toasts: ToastStore,
    analytics: AnalyticsTracker,
) {
    val context = LocalContext.current

    // Keyed on session and toasts, so a new pair cancels this collector, runs the finally block,
    // and starts again.
    LaunchedEffect(session, toasts) {
        session.setPaused(true)
        try {
            session.events.collect { event ->
                if (event == null) {
                    toasts.setLoading()
                    return@collect
                }
                val state = event.state
                val mapped = state.toToastState(context, event.alignment)
                toasts.setToast(mapped)
                // Only home-added events are logged, using the already resolved toast title.
                if (state is HomeAddedEvent) {
                    analytics.logEvent(
                        HomeAnalyticsEvent.HomeAddedByManual(
                            state.homeId,
                            mapped.title,
                            HomeAnalyticsEvent.Source.HOME_ADDED_BY_MANUAL,
                        )
                    )
                }
            }
        } finally {
            session.setPaused(false)
        }
    }

    // Each shouldShow emission stops the session, whatever value it carries.
    LaunchedEffect(session, toasts) {
        toasts.shouldShow
            .onEach {
                session.stopSession()
            }
            .collect()
    }
}

fun AccessState.toToastState(
    context: Context,
    alignment: ToastAlignment,
): ToastData {
    // Despite its name, resId holds the resolved text, filled in with homeName where the string
    // takes an argument; HomeToast uses its own message as is.
    val resId = when (this) {
        is AccessRemoved -> context.getString(R.string.access_deleted, homeName)
        is HomeAddedEvent -> context.getString(R.string.home_added_states)
        is HomeDeleted -> context.getString(R.string.home_deleted, homeName)
        is HomeUpdated -> context.getString(R.string.home_updated, homeName)
        AddedFavorite -> context.getString(R.string.home_added_to_favorites)
        MockedRequestAccess -> context.getString(R.string.mocked_state_request_access)
        MockedRequestSent -> context.getString(R.string.mocked_state_request_sent)
        MockedWarning -> context.getString(R.string.mocked_state_warning_text)
        MockedDeleted -> context.getString(R.string.mocked_state_deleted_text)
        AllAccessesDeleted -> TODO()
        UserRemovedState -> context.getString(R.string.user_deleted)
        RefreshedToast -> context.getString(R.string.my_home_access_link_refreshed)
        CopiedToast -> context.getString(R.string.my_home_access_link_copied)
        NoInternetError.Message -> context.getString(R.string.no_internet_message)
        NoInternetError.Toast -> context.getString(R.string.no_internet_toast_message)
        SomethingWentWrong -> context.getString(R.string.something_went_wrong)
        GeneralError -> context.getString(R.string.general_error)
        ToastMessage.SaveSuccess -> context.getString(R.string.report_saved)
        ToastMessage.Success -> context.getString(R.string.success)
        is HomeToast -> message
    }

    // Connection problems always use the accent style; everything else follows the state's own type.
    val type = if (this is NoInternetError) {
        ToastType.ACCENT
    } else {
        when (this.type) {
            ErrorType.SUCCESS -> ToastType.SUCCESS
            ErrorType.WARNING -> ToastType.WARNING
            ErrorType.ERROR -> ToastType.ERROR
            ErrorType.INFO -> ToastType.INFO
        }
    }

    // Only the two connection states get an icon; every other state has none.
    val iconRes = when (this) {
        NoInternetError.Message -> R.drawable.ic_no_connection_24px
        NoInternetError.Toast -> R.drawable.ic_wifi_off
        else -> null
    }
    return ToastData(
        title = resId,
        type = type,
        iconRes = iconRes,
        alignment = alignment,
    )
}
