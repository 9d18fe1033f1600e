package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * The address search over the picker's map: the title with back, the query field (its hint, and a
 * clear button once something is typed), a divider, then the suggestions found around the map's
 * point, or a spinner while they load. A suggestion picked is handed to the map.
 */
@Composable
fun AddressSearchScreen(
    state: AddressSearchUiState,
    onBackClick: () -> Unit,
    onQueryChanged: (String) -> Unit,
    onClearClick: () -> Unit,
    onSuggestionClick: (AddressSearchSuggestion) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background.primary)
            .windowInsetsPadding(WindowInsets.statusBars),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppTheme.dimens.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AppIconButton(onClick = onBackClick, modifier = Modifier.size(46.dp)) {
                Icon(painter = painterResource(id = R.drawable.ic_back), contentDescription = null)
            }
            Spacer(modifier = Modifier.size(AppTheme.dimens.small))
            Text(
                text = stringResource(id = R.string.addressSearchTitle),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.heading,
            )
        }
        OutlinedTextField(
            value = state.query,
            onValueChange = onQueryChanged,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppTheme.dimens.medium),
            singleLine = true,
            placeholder = {
                Text(
                    text = stringResource(id = R.string.addressSearchHint),
                    color = AppTheme.colors.text.secondary,
                    style = AppTheme.typography.body,
                )
            },
            trailingIcon = if (state.query.isNotEmpty()) {
                {
                    IconButton(onClick = onClearClick) {
                        Icon(painter = painterResource(id = R.drawable.ic_clear), contentDescription = null)
                    }
                }
            } else {
                null
            },
        )
        Spacer(modifier = Modifier.size(AppTheme.dimens.small))
        HorizontalDivider(color = AppTheme.colors.icon.tertiary)
        if (state.isLoading) {
            Box(modifier = Modifier.fillMaxWidth().padding(AppTheme.dimens.large), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = AppTheme.colors.icon.primary)
            }
        } else {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                items(state.suggestions) { suggestion ->
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onSuggestionClick(suggestion) }
                            .padding(horizontal = AppTheme.dimens.medium, vertical = AppTheme.dimens.small),
                    ) {
                        Text(
                            text = suggestion.title,
                            color = AppTheme.colors.text.primary,
                            style = AppTheme.typography.bodyStrong,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                        if (suggestion.subtitle.isNotBlank()) {
                            Text(
                                text = suggestion.subtitle,
                                color = AppTheme.colors.text.secondary,
                                style = AppTheme.typography.body,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                            )
                        }
                    }
                }
            }
        }
    }
}
