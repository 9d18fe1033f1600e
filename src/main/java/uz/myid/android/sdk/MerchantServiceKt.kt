/*
 * Connects MerchantServiceViewModel to the screen: it collects the view model's state, picks one
 * of two lists, forwards each one-shot event to a host callback and shows three dialogs. The lists
 * and dialogs only read the state. Clicks, paging and dialog buttons call back into the view
 * model. A dialog's visibility is a flag in the state, so it closes only after the view model
 * clears that flag. Contact picking runs through an activity-result launcher whose result is
 * handed to the view model.
 */
package uz.myid.android.sdk

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import uz.click.evo.data.local.entity.ServiceMerchant
import uz.click.evo.data.remote.request.report.RepeatPaymentDetails
import uz.click.evo.data.remote.response.payment.qrcode.QRCodeReaderElement

/**
 * Route of the online merchant services screen: the categories and services (or the search results) of the
 * view model's state, and each one-shot event of the view model handed to the host's callback.
 */
@Composable
fun MerchantServiceRoute(
    modifier: Modifier = Modifier,
    viewModel: MerchantServiceViewModel = hiltViewModel(),
    onNavigateToOpenDeepLink: (String) -> Unit,
    onNavigateToQRReader: (Boolean) -> Unit,
    onNavigateToAutoPaySchedule: (ServiceMerchant) -> Unit,
    onNavigateToAutoPayEvent: (ServiceMerchant) -> Unit,
    onNavigateToPayFavoriteAddMode: (ServiceMerchant) -> Unit,
    onNavigateToPayMyHomeAddMode: (Long, Long, String, Long?, Int?) -> Unit,
    onShowMessage: (String) -> Unit,
    onNavigateToRepeatPayment: (RepeatPaymentDetails) -> Unit,
    onNavigateToPay: (PayData) -> Unit,
    onNavigateToQRReaderForPayment: (Long) -> Unit,
    onNavigateBarcodeManager: (QRCodeReaderElement) -> Unit,
    onNavigateUpdate: () -> Unit,
    onOnBack: () -> Unit,
    onFinishActivity: () -> Unit,
    onUpdateWidget: () -> Unit,
    onOpenAppSettings: () -> Unit,
    isEmbedded: Boolean = false,
) {
    // Collection pauses while the lifecycle is below STARTED. Reading uiState through the delegate
    // makes the composable recompose on each new state.
    val uiState by viewModel.stateFlow.collectAsStateWithLifecycle()
    // The picked contact's phone goes straight to the view model; a cancelled pick gives null.
    val contactPicker = rememberLauncherForActivityResult(ContactPhonePicker()) { phone ->
        phone?.let(viewModel::updatePhone)
    }

    // A non-empty search text or any set category picks the search list. For example, an empty
    // text with category 5 still goes here, and only a null categoryId counts as no category.
    if (uiState.hasSearchOrCategory()) {
        // This list gets only paging and service clicks; reaching its end asks the view model for
        // more services.
        merchantServiceBySearchList(
            uiState = uiState,
            onReachingEnd = viewModel::loadServices,
            onServiceClick = viewModel::onServiceSelected,
            modifier = modifier,
        )
    } else {
        // The main list also asks for the categories when it starts. The contact button launches
        // the picker with no input.
        merchantServiceList(
            uiState = uiState,
            onReachingEnd = viewModel::loadServices,
            onStart = viewModel::loadCategories,
            onServiceClick = viewModel::onRegularPaymentClick,
            onCategoryClick = viewModel::onCategoryClick,
            onContactClick = { contactPicker.launch(Unit) },
            onPhoneChange = viewModel::onPhoneNumberChange,
            onPayClick = viewModel::clearSearchError,
            onAdvertisementClick = viewModel::onAdvertisementClick,
            modifier = modifier,
        )
    }

    // Keyed on Unit: collection starts once per entry into composition, with the callbacks of
    // that first composition.
    LaunchedEffect(Unit) {
        // The events arrive one after another while this effect runs, and each type goes to one
        // host callback; any other event is dropped by the else branch. Although the lambda comes
        // from the first composition, reading uiState inside it goes through the delegate, so the
        // ServiceOpened branch sees the current widget-mode flag.
        viewModel.events.collect { event ->
            when (event) {
                is OfflineMerchantEvent.Deeplink -> onNavigateToOpenDeepLink(event.deeplink)
                is OfflineMerchantEvent.WebView -> onShowMessage(event.url)
                is OfflineMerchantEvent.PhoneService -> onNavigateBarcodeManager(event.result)
                is OfflineMerchantEvent.AutoPaySchedule -> onNavigateToAutoPaySchedule(event.merchant)
                is OfflineMerchantEvent.AutoPayEvent -> onNavigateToAutoPayEvent(event.merchant)
                is OfflineMerchantEvent.MyHomeAdd -> onNavigateToPayFavoriteAddMode(event.merchant)
                is OfflineMerchantEvent.MyHomePayment -> onNavigateToPayMyHomeAddMode(
                    event.myHomeId, event.serviceId, event.image, event.version, event.apiVersion
                )
                is OfflineMerchantEvent.Payment -> onNavigateToPay(event.payment)
                is OfflineMerchantEvent.Qr -> onNavigateToQRReaderForPayment(event.serviceId)
                is OfflineMerchantEvent.Details -> onNavigateToRepeatPayment(event.details)
                // A service opened from a widget slot leaves the screen; picked for a slot, the
                // widget is updated first.
                OfflineMerchantEvent.ServiceOpened -> if (uiState.isWidgetMode) onUpdateWidget() else onFinishActivity()
                else -> Unit
            }
        }
    }

    // A service under maintenance (or without a version) shows the dialog; confirming clears it.
    if (uiState.isMaintenanceDialogVisible) {
        // It has only an OK button, and confirming clears the flag in the view model.
        AlertWarningDialog(
            title = stringResource(id = R.string.maintenance_title),
            okText = stringResource(R.string.okButton),
            onConfirm = { viewModel.setMaintenanceDialogVisible(false) },
        )
    }

    // Shown while the view model's update flag is set.
    if (uiState.isShouldUpdateDialogVisible) {
        // Both buttons clear the flag. Confirm first starts the host's update navigation and then
        // hides the dialog.
        AppAlertWithCommonButton(
            title = stringResource(id = R.string.should_update_title),
            onDismiss = { viewModel.setShouldUpdate(false) },
            onConfirmClick = {
                onNavigateUpdate()
                viewModel.setShouldUpdate(false)
            },
            alertType = AlertType.WARNING,
            confirmButtonText = stringResource(R.string.update_button),
            dismissButtonText = stringResource(R.string.laterButton),
        )
    }

    // Shown while the view model's permission-denied flag is set.
    if (uiState.isPermissionDeniedDialogVisible) {
        // Dismiss only hides the dialog. Confirm opens the app's settings first and then hides it.
        AppAlertWithCommonButton(
            title = stringResource(id = R.string.permission_denied_title),
            onDismiss = viewModel::hidePermissionDeniedDialog,
            onConfirmClick = {
                onOpenAppSettings()
                viewModel.hidePermissionDeniedDialog()
            },
            confirmButtonText = stringResource(R.string.confirm_button_text),
            dismissButtonText = stringResource(R.string.dismiss_button_text),
        )
    }
}
