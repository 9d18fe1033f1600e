package uz.myid.android.sdk

import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp

/**
 * Compose content over a View screen (the fast payment screen's card picker), written from its
 * caller: a ComposeView added to the root view, its content in the app theme.
 */
fun setContentCompose(root: View, darkTheme: Boolean, content: @Composable () -> Unit) {
    val composeView = ComposeView(root.context)
    composeView.setContent { AppTheme(darkTheme = darkTheme) { content() } }
    (root as ViewGroup).addView(composeView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
}

/**
 * The card picker sheet of the fast payment screen, written from its caller: while visible, the
 * title and the cards, the selected one marked; picking a card reports it. The caller passes no
 * add-card action, so showAddCard, allowAddFromDeposit and showAntifraud offer nothing here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun cardPickerBottomSheet(
    onDismissRequest: () -> Unit,
    cards: List<CardUIState>,
    selectedCardId: Long?,
    onCardSelected: (CardUIState) -> Unit,
    isVisible: Boolean,
    showTopBar: Boolean,
    title: String,
    showAddCard: Boolean,
    showAntifraud: () -> Unit,
    allowAddFromDeposit: Boolean,
) {
    if (!isVisible) return
    ModalBottomSheet(onDismissRequest = onDismissRequest) {
        Text(text = title, modifier = Modifier.padding(16.dp))
        LazyColumn {
            items(cards) { card ->
                Row(
                    modifier = Modifier.fillMaxWidth().clickable { onCardSelected(card) }.padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    RadioButton(selected = card.accountId == selectedCardId, onClick = { onCardSelected(card) })
                    Column {
                        Text(text = card.cardName)
                        Text(text = card.cardNumber)
                    }
                }
            }
        }
    }
}
