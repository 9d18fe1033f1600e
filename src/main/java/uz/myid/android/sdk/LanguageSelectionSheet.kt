/*
 * Shows a modal bottom sheet for picking the app language. It lists one row for each Language
 * entry, with flag, own name and a check mark on the selected one. Tapping a row only reports that
 * language through onSelect, and dismissing reports through onDismiss; the sheet keeps no
 * selection of its own. The two private mappings turn each language into its flag drawable and its
 * display name.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * The bottom sheet that picks the app's language: one row per [Language] with its flag and its
 * own name, the [selected] one checked. Picking a row calls [onSelect]; dismissing calls
 * [onDismiss].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LanguageSelectionSheet(
    selected: Language,
    onDismiss: () -> Unit,
    onSelect: (Language) -> Unit,
) {
    // The sheet draws on the island background colour instead of the default sheet colour.
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = AppTheme.colors.background.Island) {
        // Rows follow the enum's declaration order, so reordering Language reorders the list.
        Language.entries.forEach { language ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onSelect(language) }
                    .padding(horizontal = 16.dp, vertical = 14.dp)
                    .testTag("lang_${language.key}"),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The flag is decorative (no content description); the name next to it carries the
                // meaning.
                Image(painter = painterResource(language.flagIcon()), contentDescription = null, modifier = Modifier.size(24.dp))
                Spacer(Modifier.width(12.dp))
                // The weight stretches the name across the free width, which pushes the check icon
                // to the row's end.
                Text(
                    text = language.selfName(),
                    modifier = Modifier.weight(1f),
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.bodyLarge,
                )
                // Only the row equal to selected shows a check mark; the others keep the empty
                // space.
                if (language == selected) {
                    Icon(painter = painterResource(R.drawable.ic_check), contentDescription = null, tint = AppTheme.colors.icon.accent)
                }
            }
        }
        // Bottom spacing below the last row so it does not sit on the sheet's edge.
        Spacer(Modifier.height(24.dp))
    }
}

/**
 * The when is exhaustive over the enum, so adding a Language fails to compile until it has a flag
 * here.
 */
private fun Language.flagIcon(): Int = when (this) {
    Language.ENGLISH -> R.drawable.ic_flag_en
    Language.RUSSIAN -> R.drawable.ic_flag_ru
    Language.UZBEK -> R.drawable.ic_flag_uz
}

/** Each language under its own name, as language pickers show them. */
private fun Language.selfName(): String = when (this) {
    // These names are fixed strings, not resources, so they read the same whatever the current
    // locale is.
    Language.ENGLISH -> "English"
    Language.RUSSIAN -> "Русский"
    Language.UZBEK -> "O'zbekcha"
}
