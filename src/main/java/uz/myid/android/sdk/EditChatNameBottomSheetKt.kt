/*
 * Shows a bottom sheet for renaming a chat, with a single-line field seeded with the current name,
 * a clear button and a save button. Edits stay in local state until save. On save, the trimmed
 * text is compared with the original name. If they match, onSaveClicked is called; otherwise
 * onNameChanged receives the trimmed text. The field asks for focus shortly after the sheet
 * content first composes.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

@Composable
fun EditChatNameBottomSheet(
    modifier: Modifier = Modifier,
    chatName: String,
    onSaveClicked: () -> Unit = {},
    onNameChanged: (String) -> Unit,
    enableBackHandler: Boolean = false
) {
    // The cursor starts after the last character, so typing extends the name. For example, "Team"
    // gives a collapsed selection at 4.
    val nameState = remember { mutableStateOf(TextFieldValue(text = chatName, selection = TextRange(chatName.length))) }
    // Whitespace-only input such as "   " counts as blank and disables save. Being derived state,
    // it updates readers only when blankness actually changes.
    val isNameNotBlankState = remember { derivedStateOf { nameState.value.text.trim().isNotBlank() } }
    val focusRequester = remember { FocusRequester() }

    AppBottomSheet(
        modifier = modifier,
        title = stringResource(SdkResourceIds.editChatNameTitle),
        onSaveClicked = onSaveClicked
    ) {
        // Keyed on Unit, so this runs once when the content enters composition. Focus is requested
        // 300 ms later.
        LaunchedEffect(Unit) {
            delay(300.milliseconds)
            focusRequester.requestFocus()
        }

        // The clear button exists only while the field has text. Clearing sets empty text, which
        // removes the button on the next recomposition and also disables save.
        val clearButton: @Composable (() -> Unit)? = if (nameState.value.text.isNotEmpty()) {
            @Composable {
                ClearButton(
                    onClick = { nameState.value = TextFieldValue(text = "") },
                    modifier = Modifier.testTag("rename_chat_clear_button")
                ) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }
            }
        } else null

        Column(modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            AppTextField(
                value = nameState.value,
                onValueChange = {
                    nameState.value = it
                },
                modifier = Modifier.focusRequester(focusRequester),
                label = {},
                placeholder = {},
                singleLine = true,
                testTag = "rename_chat_name_input",
                trailingIcon = clearButton
            )

            Spacer(Modifier.height(34.dp))

            // Because trailing spaces are trimmed first, typing "Team  " against an original of
            // "Team" gives "Team", which matches. In that case only onSaveClicked fires, and
            // onNameChanged is skipped.
            AppButton(
                text = stringResource(SdkResourceIds.save),
                isEnabled = isNameNotBlankState.value,
                isLoading = enableBackHandler,
                onClick = {
                    val trimmedName = nameState.value.text.trim()
                    if (trimmedName == chatName) {
                        onSaveClicked()
                    } else {
                        onNameChanged(trimmedName)
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                testTag = "save_btn"
            )

            Spacer(Modifier.height(32.dp))
        }
    }
}
