package uz.myid.android.sdk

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

val statusWidth = 300.dp

@Composable
fun StatusContent(
    status: PayPhase,
    onRetry: () -> Unit,
    onContinue: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Every phase shares this modifier, so the sheet keeps at least PayBottomSheet.sheetHeight
    // whichever state is shown.
    val contentModifier = modifier
        .fillMaxWidth()
        .heightIn(min = PayBottomSheet.sheetHeight)
    when (status) {
        // Both phases show only a 48dp spinner and offer no button, so the user cannot retry or
        // continue while they last.
        PayPhase.Loading, PayPhase.Validating -> {
            Box(
                modifier = contentModifier,
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(48.dp),
                    color = AppColor.accent().primary
                )
            }
        }

        PayPhase.Success -> {
            StatusResult(
                modifier = contentModifier,
                iconRes = R.drawable.ic_success,
                title = LocalizedResources.get(SdkResourceIds.successTitle),
                titleColor = AppColor.text().primary,
                text = LocalizedResources.get(SdkResourceIds.done),
                onClick = onContinue,
                subtitle = null
            )
        }

        // Confirm draws nothing here, not even the minimum-height box.
        PayPhase.Confirm -> {}
        PayPhase.Processing -> {
            // Processing offers the same Done button and onContinue as Success, and adds an
            // explanatory subtitle under the title.
            StatusResult(
                modifier = contentModifier,
                iconRes = R.drawable.ic_information,
                title = LocalizedResources.get(SdkResourceIds.processingTitle),
                titleColor = AppColor.text().secondary,
                text = LocalizedResources.get(SdkResourceIds.done),
                onClick = onContinue,
                subtitle = LocalizedResources.get(SdkResourceIds.processingMessage)
            )
        }

        is PayPhase.PayError -> {
            // A non-null status.message replaces the generic error title. The button reads Retry
            // and calls onRetry only when canRetry is true. Otherwise it reads Done and calls
            // onContinue.
            StatusResult(
                modifier = contentModifier,
                iconRes = R.drawable.ic_error,
                title = status.message ?: LocalizedResources.get(SdkResourceIds.errorTitle),
                titleColor = AppColor.text().error,
                text = if (status.canRetry) LocalizedResources.get(SdkResourceIds.retry)
                else LocalizedResources.get(SdkResourceIds.done),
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
    Column(
        modifier
            .padding(top = AppTheme.dimens.large, bottom = AppTheme.dimens.medium), verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            modifier = Modifier.size(48.dp),
            painter = painterResource(id = iconRes),
            contentDescription = null
        )
        Spacer(modifier = Modifier.height(AppTheme.dimens.small))
        // Capped at statusWidth (300dp), so long titles wrap and stay centred even on a wider
        // sheet.
        Text(
            modifier = Modifier.widthIn(max = statusWidth),
            text = title,
            color = titleColor,
            style = AppTheme.typo.title,
            textAlign = TextAlign.Center
        )

        // With a null subtitle, both the tiny spacer and the caption are skipped.
        subtitle?.let {
            Spacer(modifier = Modifier.height(AppTheme.dimens.tiny))
            Text(
                modifier = Modifier.widthIn(max = statusWidth),
                text = subtitle,
                color = AppColor.text().tertiary,
                style = AppTheme.typo.caption,
                textAlign = TextAlign.Center
            )
        }


        Spacer(modifier = Modifier.height(AppTheme.dimens.small))
        ButtonBorder(
            modifier = Modifier.fillMaxWidth(),
            text = text,
            onClick = onClick
        )
    }
}
