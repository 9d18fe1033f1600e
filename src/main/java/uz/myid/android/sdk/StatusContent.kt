/*
 * Renders the result area of a pay sheet for each PayPhase: a centered spinner while loading or
 * validating, and for success, processing or error a StatusResult column with an icon, a title, an
 * optional subtitle and one button. StatusContent picks the icon, strings, colors and button
 * action for the phase and hands them to StatusResult, which only lays them out. Every branch
 * shares one modifier that fills the width and keeps at least the sheet height, so switching
 * phases never makes the content shorter than the sheet height.
 */
package uz.myid.android.sdk

import air.com.ssdsoftwaresolutions.clickuz.R
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import uz.myid.android.sdk.PayUiState.PayPhase
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import kotlin.Unit

/**
 * Maximum width of the title and subtitle text; longer text wraps within it.
 */
val statusWidth = 300.dp

@Composable
fun StatusContent(
    status: PayPhase,
    onRetry: () -> Unit,
    onContinue: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Built once so every phase gets the same full width and minimum height, added after whatever
    // the caller passed in.
    val contentModifier = modifier
        .fillMaxWidth()
        .heightIn(min = PayBottomSheet.sheetHeight)
    when (status) {
        PayPhase.Loading, PayPhase.Validating -> {
            Box(
                modifier = contentModifier,
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(48.dp),
                    color = payColor.icon.accent
                )
            }
        }

        PayPhase.Success -> {
            StatusResult(
                modifier = contentModifier,
                iconRes = R.drawable.ic_success,
                title = stringResource(R.string.success),
                titleColor = payColor.text.primary,
                text = stringResource(R.string.done),
                onClick = onContinue,
                subtitle = null
            )
        }

        // Confirm renders nothing here, so the area is empty in that phase.
        PayPhase.Confirm -> {}
        PayPhase.Processing -> {
            StatusResult(
                modifier = contentModifier,
                iconRes = R.drawable.ic_information,
                title = stringResource(R.string.payment_processing),
                titleColor = payColor.text.secondary,
                text = stringResource(R.string.done),
                onClick = onContinue,
                subtitle = stringResource(R.string.processing_message)
            )
        }

        is PayPhase.Error -> {
            // A missing message falls back to the generic error title; when canRetry is true the
            // button reads retry and calls onRetry, otherwise it reads done and calls onContinue
            // like the success path.
            StatusResult(
                modifier = contentModifier,
                iconRes = R.drawable.ic_error,
                title = status.message ?: stringResource(R.string.error_title),
                titleColor = payColor.text.error,
                text = if (status.canRetry) stringResource(R.string.retry)
                else stringResource(R.string.done),
                onClick = if (status.canRetry) onRetry else onContinue
            )
        }
    }
}

@Composable
fun StatusResult(
    modifier: Modifier,
    @DrawableRes iconRes: Int,
    title: String,
    titleColor: Color,
    text: String,
    onClick: () -> Unit,
    subtitle: String? = null
) {
    // Vertical centering only matters when the caller's modifier gives extra height, as
    // StatusContent's minimum height does.
    Column(
        modifier
            .padding(top = payPadding.large, bottom = payPadding.medium), verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            modifier = Modifier.size(48.dp),
            painter = painterResource(id = iconRes),
            contentDescription = null
        )
        Spacer(modifier = Modifier.height(payPadding.small))
        Text(
            modifier = Modifier.widthIn(max = statusWidth),
            text = title,
            color = titleColor,
            style = payTypo.title,
            textAlign = TextAlign.Center
        )

        // The subtitle block, with its own small spacer, appears only when a subtitle is given; in
        // StatusContent only Processing passes one.
        subtitle?.let {
            Spacer(modifier = Modifier.height(payPadding.extraSmall))
            Text(
                modifier = Modifier.widthIn(max = statusWidth),
                text = subtitle,
                color = payColor.text.tertiary,
                style = payTypo.caption,
                textAlign = TextAlign.Center
            )
        }


        Spacer(modifier = Modifier.height(payPadding.small))
        // The single button spans the full width, unlike the capped text above it.
        SecondaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = text,
            onClick = onClick
        )
    }
}
