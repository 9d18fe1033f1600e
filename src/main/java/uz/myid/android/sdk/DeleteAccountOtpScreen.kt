/*
 * Drives the OTP step of account deletion. The route observes the view model state and shows the
 * SMS verification screen. While the route is composed, it registers an SMS consent receiver that
 * gets the shared result launcher. A successful consent result feeds the message text back to the
 * view model. On every start, the route sends a view event. A NavigateNext effect, or confirming
 * the deleted-account dialog, calls onDone.
 */
package uz.myid.android.sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.gms.auth.api.phone.SmsRetriever

@Composable
fun DeleteAccountOtpRoute(
    viewModel: DeleteAccountOtpViewModel = hiltViewModel(),
    onBack: () -> Unit = {},
    onDone: () -> Unit = {},
) {
    val smsState by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // This same launcher is passed to SmsRetrieverReceiver below, and its results are routed
    // through onSmsResult.
    val consentLauncher = rememberLauncherForActivityResult(
        contract = ChooseAddressContract(),
        onResult = { result -> onSmsResult(viewModel, result) }
    )
    // The effect is keyed on the lifecycle owner, so a new owner disposes the old receiver before
    // a fresh one is registered.
    DisposableEffect(lifecycleOwner) {
        registerSmsReceiver(consentLauncher, context, this)
    }
    // This runs on each ON_START, so returning from the background sends the event again.
    LifecycleEventEffect(Lifecycle.Event.ON_START) {
        onStartEffect(viewModel)
    }
    // With a Unit key, collection starts once and lasts while the route stays composed. Effects
    // other than NavigateNext are ignored.
    LaunchedEffect(Unit) {
        viewModel.effects.collect {
            when (it) {
                DeleteAccountOtpEffect.NavigateNext -> onDone()
                else -> Unit
            }
        }
    }
    SmsVerificationScreen(
        state = smsState,
        title = stringResource(R.string.delete_account_verify_phone),
        onCodeChanged = viewModel::onCodeChanged,
        onVerifyClicked = viewModel::verifyOtp,
        onBackClicked = onBack,
        onResendClicked = viewModel::requestAccountDeletion,
    )
    if (smsState.isVerifying) {
        LoadingOverlay()
    }
    // Both dialog actions call onDone, so the dialog can only leave the screen.
    if (smsState.isDeletedAccount) {
        ClickStatusDialog(
            uiState = ClickStatusUiState(
                status = UiState.UNKNOWN_STATUS,
                title = stringResource(R.string.btn_done),
                message = stringResource(R.string.account_deleted_successfully),
            ),
            onDone = onDone,
            onTryAgain = onDone,
        )
    }
}

/**
 * The whole SMS text is forwarded, not an extracted code. Cancelled results, missing data or an
 * empty message do nothing.
 */
private fun onSmsResult(viewModel: DeleteAccountOtpViewModel, activityResult: ActivityResult) {
    if (activityResult.resultCode == Activity.RESULT_OK) {
        val intent = activityResult.data
        if (intent != null) {
            val message = intent.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE) ?: ""
            if (message.length > 0) {
                viewModel.onCodeEntered(message)
            }
        }
    }
}

private fun registerSmsReceiver(
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    context: Context,
    scope: DisposableEffectScope
): DisposableEffectResult {
    val smsReceiver = SmsRetrieverReceiver(launcher)
    // A null sender asks for consent on a message from any sender.
    SmsRetriever.getClient(context).startSmsUserConsent(null)
    // The SEND_PERMISSION filter accepts only broadcasts from holders of that permission. The
    // receiver must be exported because the broadcast comes from another process.
    ContextCompat.registerReceiver(
        /* context = */ context,
        /* receiver = */ smsReceiver,
        /* filter = */ IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
        /* broadcastPermission = */ SmsRetriever.SEND_PERMISSION,
        /* scheduler = */ null,
        /* flags = */ Context.RECEIVER_EXPORTED
    )
    return scope.onDispose {
        // runCatching swallows the error thrown when the receiver is no longer registered.
        runCatching {
            context.unregisterReceiver(smsReceiver)
        }
    }
}

private fun onStartEffect(viewModel: DeleteAccountOtpViewModel) {
    viewModel.sendEvent(DeleteAccountOtpViewEvent)
}
