package uz.myid.android.sdk

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp

/** How the confirm button of a [ConfirmationDialog] is drawn; NEGATIVE for destructive actions. */
enum class DialogButtonStyle { POSITIVE, NEGATIVE }

/** A question with a confirm and a dismiss button; while loading the confirm shows progress. */
@Composable
fun ConfirmationDialog(
    title: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    confirmText: String,
    dismissText: String,
    isLoading: Boolean = false,
    confirmButtonStyle: DialogButtonStyle = DialogButtonStyle.POSITIVE,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        confirmButton = {
            TextButton(
                onClick = onConfirm,
                enabled = !isLoading,
                colors = if (confirmButtonStyle == DialogButtonStyle.NEGATIVE)
                    ButtonDefaults.textButtonColors(contentColor = Color.Red)
                else ButtonDefaults.textButtonColors(),
            ) {
                if (isLoading) CircularProgressIndicator() else Text(confirmText)
            }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(dismissText) } },
    )
}

/** Edits a chat's name; confirm hands the entered name on. */
@Composable
fun EditChatNameDialog(
    name: String,
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit,
    isLoading: Boolean,
) {
    var text by rememberSaveable { mutableStateOf(name) }
    AlertDialog(
        onDismissRequest = onDismiss,
        text = { OutlinedTextField(value = text, onValueChange = { text = it }, singleLine = true) },
        confirmButton = {
            TextButton(onClick = { onConfirm(text) }, enabled = !isLoading && text.isNotBlank()) {
                if (isLoading) CircularProgressIndicator() else Text("OK")
            }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
    )
}

/** A message with a single close button. */
@Composable
fun InfoDialog(title: String, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        confirmButton = { TextButton(onClick = onDismiss) { Text("OK") } },
    )
}

/** Asks the user to pass identification before going on. */
@Composable
fun IdentificationRequiredDialog(onDismiss: () -> Unit, onConfirm: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Identification") },
        confirmButton = { TextButton(onClick = onConfirm) { Text("OK") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
    )
}

/** Offers the premium subscription; connect starts it. */
@Composable
fun PremiumDialog(onConnect: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Premium") },
        confirmButton = { TextButton(onClick = onConnect) { Text("OK") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
    )
}

/**
 * The ways to read a card: the camera scanner (Dismiss), a picture from the gallery (OpenStore) or
 * NFC (OpenLink), as the view model's onScreenAction takes them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CardScanMethodSheet(onAction: (SideEffect) -> Unit) {
    ModalBottomSheet(onDismissRequest = { onAction(SideEffect.ShareApp) }) {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            TextButton(onClick = { onAction(SideEffect.Dismiss) }) { Text("Camera") }
            TextButton(onClick = { onAction(SideEffect.OpenStore) }) { Text("Gallery") }
            TextButton(onClick = { onAction(SideEffect.OpenLink) }) { Text("NFC") }
        }
    }
}

/** Lets the user type a card number; the entered number is handed on. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CardNumberInputSheet(
    onCardSelected: (String) -> Unit,
    onCardEntered: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    var number by remember { mutableStateOf("") }
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            OutlinedTextField(value = number, onValueChange = { number = it.filter(Char::isDigit) }, singleLine = true)
            TextButton(onClick = { onCardEntered(number) }, enabled = number.length == 16) { Text("OK") }
        }
    }
}

/** Shown while the phone waits for a card held to it. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NfcScanSheet(onDismiss: () -> Unit) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            Text("NFC")
            CircularProgressIndicator()
        }
    }
}

/** The picture a card number was read from; the number is handed on. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CardPhotoSheet(imageBytes: ByteArray, onCardSelected: (String) -> Unit, onDismiss: () -> Unit) {
    val bitmap = remember(imageBytes) { BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size) }
    ModalBottomSheet(onDismissRequest = onDismiss) {
        if (bitmap != null) Image(bitmap.asImageBitmap(), contentDescription = null, modifier = Modifier.fillMaxWidth())
    }
}
