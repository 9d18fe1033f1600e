/*
 * Shared Compose building blocks for the Material 3 screens: a role-to-icon map, two dialog cards,
 * two outlined text fields, a tappable info row, an outlined button and star rating widgets.
 * AppAlertDialog and AppDialog build the same card, a padded centred Column on a 16dp rounded
 * Surface inside a Dialog. They differ only in how the icon arrives and which dismiss gestures can
 * be switched off. All state stays with the caller: the fields take a TextFieldValue and report
 * edits, and RatingChips takes the selected count and reports taps, so nothing changes on screen
 * until the caller feeds the new value back.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * The icons the mini apps' support and rating screens name.
 */
object AppIcons {
    /**
     * Each entry is a getter with no backing field, so every read returns the Material icon. The
     * names are roles and the pictures differ in places: Error draws the Clear cross and Message
     * draws the Email envelope.
     */
    val Success: ImageVector get() = Icons.Filled.CheckCircle
    val Error: ImageVector get() = Icons.Filled.Clear
    val Warning: ImageVector get() = Icons.Filled.Warning
    val Phone: ImageVector get() = Icons.Filled.Phone
    val Call: ImageVector get() = Icons.Filled.Call
    val Message: ImageVector get() = Icons.Filled.Email
    val Star: ImageVector get() = Icons.Filled.Star
}

/**
 * An alert with an icon, a title, a message and the caller's buttons; onSubmitClick also answers
 * back and outside taps when the alert is cancelable.
 */
@Composable
fun AppAlertDialog(
    title: String,
    message: String,
    onSubmitClick: () -> Unit,
    buttons: @Composable () -> Unit,
    icon: ImageVector? = null,
    cancelable: Boolean = true
) {
    // Back presses and outside taps reach onSubmitClick through onDismissRequest. With cancelable
    // false, both gestures are off, so onSubmitClick fires only from buttons the caller wires to
    // it.
    Dialog(
        onDismissRequest = onSubmitClick,
        properties = DialogProperties(dismissOnBackPress = cancelable, dismissOnClickOutside = cancelable)
    ) {
        Surface(shape = RoundedCornerShape(16.dp)) {
            // spacedBy puts 8dp only between children that are actually placed, so a missing icon
            // leaves no empty gap above the title.
            Column(
                modifier = Modifier.padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                if (icon != null) {
                    // The icon is decorative (no content description) and has a fixed size of
                    // 48dp; the title carries the meaning.
                    Icon(icon, contentDescription = null, modifier = Modifier.size(48.dp))
                }
                Text(title, style = MaterialTheme.typography.titleMedium, textAlign = TextAlign.Center)
                // The message is drawn even when it is empty, so callers that pass "" still get
                // its line and the gap above it.
                Text(message, style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
                // Buttons come last, and their own layout (for example a Row) is the caller's; the
                // column only centres them.
                buttons()
            }
        }
    }
}

/**
 * A tappable row: start icon, title over value, end icon.
 */
@Composable
fun AppInfoField(
    title: String,
    value: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    startIcon: ImageVector? = null,
    endIcon: ImageVector? = null,
    titleStyle: TextStyle = MaterialTheme.typography.titleSmall
) {
    // The caller's modifier comes first and clickable comes before padding, so the tap area also
    // covers the 8dp vertical padding.
    Row(
        modifier = modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        if (startIcon != null) Icon(startIcon, contentDescription = null)
        // weight(1f) gives the text column all the width the icons leave, which pushes the end
        // icon to the far edge.
        Column(modifier = Modifier.weight(1f)) {
            Text(title, style = titleStyle)
            Text(value, style = MaterialTheme.typography.bodyMedium)
        }
        // Absent icons are simply not composed, so the texts start at the row's edge with no
        // reserved space.
        if (endIcon != null) Icon(endIcon, contentDescription = null)
    }
}

/**
 * A text field over a TextFieldValue, with an optional leading icon, placeholder and the caller's
 * supporting content under it.
 */
@Composable
fun AppTextFieldValue(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    icon: ImageVector? = null,
    supportingContent: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    multiLine: Boolean = false,
    minLines: Int = 1,
    iconAlignment: Alignment.Vertical = Alignment.CenterVertically,
    placeholderAlignment: Alignment = Alignment.CenterStart,
    shape: Shape = RoundedCornerShape(8.dp)
) {
    // A null placeholder or icon produces a null slot lambda, so OutlinedTextField leaves that
    // slot out entirely. The placeholder Box fills the width so that placeholderAlignment can
    // place the hint anywhere; for example, CenterEnd right-aligns it. For the icon, only
    // Alignment.Top changes anything: any other value, Bottom included, centres it.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        singleLine = !multiLine,
        minLines = minLines,
        placeholder = placeholder?.let { text ->
            { Box(Modifier.fillMaxWidth(), contentAlignment = placeholderAlignment) { Text(text) } }
        },
        leadingIcon = icon?.let { vector ->
            { Column(verticalArrangement = if (iconAlignment == Alignment.Top) Arrangement.Top else Arrangement.Center) { Icon(vector, contentDescription = null) } }
        },
        supportingText = supportingContent,
        shape = shape
    )
}

/**
 * A dialog with an optional icon, a title, a message and the caller's buttons.
 */
@Composable
fun AppDialog(
    title: String,
    message: String,
    onDismissRequest: () -> Unit,
    buttons: @Composable () -> Unit,
    icon: (@Composable () -> Unit)? = null,
    dismissOnClickOutside: Boolean = true
) {
    // Only the outside-tap dismissal is configurable; back presses keep the DialogProperties
    // default and always reach onDismissRequest.
    Dialog(onDismissRequest = onDismissRequest, properties = DialogProperties(dismissOnClickOutside = dismissOnClickOutside)) {
        Surface(shape = RoundedCornerShape(16.dp)) {
            Column(
                modifier = Modifier.padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The icon is a composable slot, so the caller picks its size and tint, unlike
                // AppAlertDialog's fixed 48dp vector.
                icon?.invoke()
                Text(title, style = MaterialTheme.typography.titleMedium, textAlign = TextAlign.Center)
                Text(message, style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
                buttons()
            }
        }
    }
}

/**
 * The app's outlined button.
 */
@Composable
fun SecondaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: ButtonColors = ButtonDefaults.outlinedButtonColors(),
    textStyle: TextStyle = MaterialTheme.typography.labelLarge
) {
    // Colours and text style are the caller's; the defaults are the Material outlined colours and
    // labelLarge.
    OutlinedButton(onClick = onClick, modifier = modifier, colors = colors) {
        Text(text, style = textStyle)
    }
}

/**
 * A row of starCount stars, the first selectedStars of them in the primary colour; a tap selects that many.
 */
@Composable
fun RatingChips(selectedStars: Int, onSelected: (Int) -> Unit, starCount: Int = 5, enabled: Boolean = true) {
    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        // Stars are numbered from 1, so tapping the third star reports 3. A starCount of 0 or less
        // gives an empty range and draws nothing.
        for (star in 1..starCount) {
            // With enabled false, every star ignores taps but still shows the current selection.
            IconButton(onClick = { onSelected(star) }, enabled = enabled) {
                Icon(
                    imageVector = Icons.Filled.Star,
                    contentDescription = null,
                    tint = if (star <= selectedStars) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline
                )
            }
        }
    }
}

/**
 * A mini app's average rating with a star.
 */
@Composable
fun RatingBadge(rating: String) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(2.dp)) {
        Icon(Icons.Filled.Star, contentDescription = null, modifier = Modifier.size(16.dp))
        // The rating string is shown as given, so rounding and formatting are left to the caller.
        Text(rating, style = MaterialTheme.typography.labelLarge)
    }
}

/**
 * A text field over a TextFieldValue with a label, an error text, supporting text and a trailing
 * icon; expandable lets it grow up to maxLines.
 */
@Composable
fun AppTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    errorText: String? = null,
    label: (@Composable () -> Unit)? = null,
    supportingText: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    trailingIcon: (@Composable () -> Unit)? = null,
    expandable: Boolean = false,
    maxLines: Int = 1,
    minLines: Int = 1,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    contentAlignment: Alignment = Alignment.CenterStart,
    shape: Shape = RoundedCornerShape(8.dp)
) {
    // The caller's modifier sizes the outer Column; the field fills its width, and the error line
    // sits beneath it.
    Column(modifier = modifier) {
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            label = label,
            trailingIcon = trailingIcon?.let { icon ->
                { Column(verticalArrangement = if (verticalAlignment == Alignment.Top) Arrangement.Top else Arrangement.Center) { icon() } }
            },
            isError = errorText != null,
            singleLine = !expandable && maxLines == 1,
            maxLines = if (expandable) maxLines else maxOf(maxLines, minLines),
            minLines = minLines,
            supportingText = supportingText,
            shape = shape
        )
        // The error is drawn outside the field, below it, so it can show together with
        // supportingText. contentAlignment places it within the full width.
        if (errorText != null) {
            Box(Modifier.fillMaxWidth(), contentAlignment = contentAlignment) {
                Text(errorText, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}
