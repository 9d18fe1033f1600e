package uz.myid.android.sdk

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

/**
 * The design system's filled button (uz.click.evo.designsystem): accent background with white
 * text, the disabled colours while [enabled] is false. While [isLoading] a progress circle stands
 * in the text's place and clicks are ignored.
 */
@Composable
fun PrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    testTag: String? = null,
) {
    val colors = AppTheme.colors
    Button(
        onClick = { if (!isLoading) onClick() },
        modifier = modifier.height(52.dp).then(if (testTag != null) Modifier.testTag(testTag) else Modifier),
        enabled = enabled,
        shape = LocalAppShapes.current.buttonShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = colors.background.Accent,
            contentColor = colors.text.AlwaysWhite,
            disabledContainerColor = colors.background.Disabled,
            disabledContentColor = colors.text.OnDisabled,
        ),
    ) {
        if (isLoading) {
            CircularProgressIndicator(modifier = Modifier.size(24.dp), color = colors.text.AlwaysWhite, strokeWidth = 2.dp)
        } else {
            Text(text = text, style = AppTheme.typography.body1Semibold)
        }
    }
}
