/*
 * Shows the document-type picker and connects it to its view model. The route collects view-model
 * state with lifecycle awareness and reloads permissions each time the screen starts. Inside a
 * launched effect, it forwards one-off effects through DocumentEventCollector to the caller's
 * handler. Taps on a document row go to submitDocument, while both the close button and system
 * back call markCompleted. An exit alert is drawn whenever state.showExitAlertDialog is true. The
 * screen itself holds no state and shows five rows under two headings, each reporting a fixed
 * IdentificationDocumentType.
 */
package uz.myid.android.sdk

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/**
 * Navigation leaves this route in two ways: through handler for a picked document, or through
 * onBack from the alert's dismiss action.
 */
@Composable
fun PickDocumentTypeRoute(
    viewModel: PickDocumentTypeViewModel = hiltViewModel(),
    onBack: () -> Unit = {},
    handler: (String?, String, IdentificationDocumentType, Boolean) -> Unit,
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so state
    // updates pause in the background.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // System back does not call onBack directly; like the close button, it goes through the view
    // model.
    BackHandler(onBack = viewModel::markCompleted)

    // This runs on every ON_START, not only on first composition, so permissions are read again
    // whenever the screen becomes visible.
    LifecycleEventEffect(event = Lifecycle.Event.ON_START) {
        viewModel.loadPermissions()
    }

    // Because the key is Unit, collection starts once when the route enters composition and is
    // cancelled when it leaves. A recomposition with a new handler does not restart it, so the
    // handler from the first composition is kept.
    LaunchedEffect(Unit) {
        viewModel.effects.collect(DocumentEventCollector(handler))
    }

    PickDocumentTypeScreen(
        onBack = viewModel::markCompleted,
        onPicked = viewModel::submitDocument
    )

    // The dialog is in the composition only while the flag is set; confirming calls resetState,
    // and dismissing hands control to the caller's onBack.
    if (state.showExitAlertDialog) {
        AppAlertWithCommonButton(
            title = stringResource(R.string.are_you_sure),
            text = stringResource(R.string.all_progress_will_be_lost),
            onConfirmClick = viewModel::resetState,
            onDismiss = onBack,
            alertType = AlertType.WARNING,
            confirmButtonText = stringResource(R.string.continue_button),
            dismissButtonText = stringResource(R.string.cancel),
        )
    }
}

/**
 * Holds no state; every click is forwarded through onBack or onPicked.
 */
@Composable
fun PickDocumentTypeScreen(
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {},
    onPicked: (IdentificationDocumentType) -> Unit = {},
) {
    // Applying the insets padding after the background lets the background extend under the system
    // bars while the content stays clear of them.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(getAppColor().background.primary)
            .windowInsetsPadding(WindowInsets.systemBars)
    ) {
        TopNavBar(
            title = {},
            actions = {
                IconButton(onClick = onBack, modifier = Modifier.size(44.dp)) {
                    Icon(painterResource(R.drawable.ic_close), contentDescription = null)
                }
            }
        )

        Text(
            text = stringResource(R.string.pick_document),
            modifier = Modifier.padding(start = 16.dp, top = 24.dp),
            color = getAppColor().text.primary,
            style = getAppTypo().headline
        )

        Text(
            text = stringResource(R.string.country_documents),
            modifier = Modifier.padding(start = 16.dp, top = 24.dp),
            color = getAppColor().text.primary,
            style = getAppTypo().body
        )

        // Rows use 12dp top padding when they come first under a heading and 8dp between
        // consecutive rows.
        CellButton(
            text = stringResource(R.string.international_passport),
            subtitle = stringResource(R.string.document_subtitle),
            modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
            leadingContent = { Icon(painterResource(R.drawable.ic_passport), contentDescription = null) },
            trailingContent = { Icon(painterResource(R.drawable.ic_chevron_right), contentDescription = null) },
            onClick = { onPicked(IdentificationDocumentType.PASSPORT) }
        )
        CellButton(
            text = stringResource(R.string.id_card),
            subtitle = stringResource(R.string.document_subtitle),
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
            leadingContent = { Icon(painterResource(R.drawable.ic_id_card), contentDescription = null) },
            trailingContent = { Icon(painterResource(R.drawable.ic_chevron_right), contentDescription = null) },
            onClick = { onPicked(IdentificationDocumentType.ID_CARD) }
        )
        CellButton(
            text = stringResource(R.string.driver_license),
            subtitle = stringResource(R.string.pini_document),
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
            leadingContent = { Icon(painterResource(R.drawable.ic_driver_license), contentDescription = null) },
            trailingContent = { Icon(painterResource(R.drawable.ic_chevron_right), contentDescription = null) },
            onClick = { onPicked(IdentificationDocumentType.DRIVER_LICENSE) }
        )
        CellButton(
            text = stringResource(R.string.pini_document),
            subtitle = stringResource(R.string.old_form_document),
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
            leadingContent = { Icon(painterResource(R.drawable.ic_pini), contentDescription = null) },
            trailingContent = { Icon(painterResource(R.drawable.ic_chevron_right), contentDescription = null) },
            onClick = { onPicked(IdentificationDocumentType.PINI) }
        )

        // A second heading separates the FOREIGNER_PINI row from the four rows above.
        Text(
            text = stringResource(R.string.foreign_pini),
            modifier = Modifier.padding(start = 16.dp, top = 24.dp),
            color = getAppColor().text.primary,
            style = getAppTypo().body
        )
        // This row follows the same layout as the rows above; only the icon, strings and reported
        // type differ.
        CellButton(
            text = stringResource(R.string.pini_document),
            subtitle = stringResource(R.string.foreigner_document),
            modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
            leadingContent = { Icon(painterResource(R.drawable.ic_foreigner_pini), contentDescription = null) },
            trailingContent = { Icon(painterResource(R.drawable.ic_chevron_right), contentDescription = null) },
            onClick = { onPicked(IdentificationDocumentType.FOREIGNER_PINI) }
        )
    }
}
