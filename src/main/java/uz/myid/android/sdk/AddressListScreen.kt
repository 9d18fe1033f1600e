package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.PersistentList

/*
 * The address picker's start (ChooseAddressNavHost's list destination, written from its call):
 * the saved addresses, each row picks its address and its edit button opens it in the details;
 * the add button opens the map for a new one.
 */

@Composable
internal fun AddressListScreen(
    addresses: PersistentList<DeliveryAddress>,
    onBackClick: () -> Unit,
    onAddressClick: (DeliveryAddress) -> Unit,
    onAddAddressClick: () -> Unit,
    onAddressSelected: (DeliveryAddress) -> Unit,
    modifier: Modifier = Modifier,
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            TopNavBar(
                title = { Text(stringResource(R.string.address_list_title)) },
                modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars),
                navigationIcon = { NavBarBackButton(onClick = onBackClick) },
            )
        },
        bottomBar = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .windowInsetsPadding(WindowInsets.navigationBars)
                    .background(AppTheme.colors.background.primary)
                    .padding(horizontal = AppTheme.dimens.medium, vertical = AppTheme.dimens.small),
            ) {
                PrimaryButton(
                    text = stringResource(R.string.add_new_address),
                    onClick = onAddAddressClick,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        },
        containerColor = AppTheme.colors.background.primary,
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(innerPadding),
            contentPadding = PaddingValues(AppTheme.dimens.medium),
        ) {
            items(addresses, key = { it.id }) { address ->
                val line = listOfNotNull(address.city, address.street, address.house, address.apartment)
                    .filter { it.isNotBlank() }
                    .joinToString(", ")
                AddressRow(address.name, line, Modifier.clickable { onAddressSelected(address) }) {
                    IconButton(onClick = { onAddressClick(address) }) {
                        Icon(painter = painterResource(R.drawable.ic_edit_inactive), contentDescription = stringResource(R.string.edit_address),
                            tint = AppTheme.colors.icon.tertiary)
                    }
                }
            }
        }
    }
}

/**
 * An address row of the picker (the list's saved addresses, the details' map address): a round icon,
 * the title and subtitle on one line each, then the trailing part; the caller's modifier holds its click.
 */
@Composable
internal fun AddressRow(title: String, subtitle: String, modifier: Modifier, trailing: @Composable () -> Unit) {
    Row(
        modifier = modifier.fillMaxWidth().padding(vertical = AppTheme.dimens.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier.size(44.dp).clip(CircleShape).background(AppTheme.colors.background.secondary),
            contentAlignment = Alignment.Center,
        ) {
            Icon(painter = painterResource(R.drawable.vector_pick_address), contentDescription = null,
                modifier = Modifier.size(24.dp), tint = Color.Unspecified)
        }
        Spacer(modifier = Modifier.size(AppTheme.dimens.small))
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title, color = AppTheme.colors.text.primary, style = AppTheme.typography.title,
                maxLines = 1, overflow = TextOverflow.Ellipsis)
            Spacer(modifier = Modifier.height(AppTheme.dimens.extraSmall))
            Text(text = subtitle, color = AppTheme.colors.text.secondary, style = AppTheme.typography.body,
                maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
        trailing()
    }
}
