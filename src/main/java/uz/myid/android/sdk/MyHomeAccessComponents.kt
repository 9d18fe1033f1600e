package uz.myid.android.sdk

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/*
 * The small pieces the home access and users screens (MyHomeAccessScreen, MyHomeUsersRoute) draw,
 * written from their calls in the plainest form: the theme's roles they read, the user row, the
 * link field, the QR code of the link and the two removal dialogs.
 */

val ClickColorSchema.cardBackground: Color get() = background.Island
val ClickColorSchema.textSecondary: Color get() = text.Secondary
val ClickColorSchema.iconTint: Color get() = icon.Secondary
val AppShapes.inner: Shape get() = gardenShape

/** Keeps the screen's content off the system bars. */
fun Modifier.screenInsetsPadding(): Modifier = systemBarsPadding()

/** The access screen's title. */
@Composable
fun TitleContent() {
    Text(stringResource(R.string.my_home_access_title))
}

/** A shared user of the home: the name (or the phone), the phone under a name; a tap picks it. */
@Composable
fun UserRow(user: MyHomeUser, onClick: (MyHomeUser) -> Unit, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick(user) }
            .padding(vertical = 8.dp)
    ) {
        Text(user.getDisplayName(), color = getAppColor().textPrimary, style = getAppTypo().body)
        user.getPhoneIfNamed()?.let {
            Text(it, color = getAppColor().textSecondary, style = getAppTypo().caption)
        }
    }
}

/** The share link as read-only text with the caller's trailing action. */
@Composable
fun ShareLinkField(
    text: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    trailing: @Composable () -> Unit = {},
) {
    Row(
        modifier = modifier
            .background(getAppColor().background.screen, getAppShapes().inner)
            .padding(horizontal = 12.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text, modifier = Modifier.weight(1f), color = getAppColor().textPrimary, maxLines = 1)
        trailing()
    }
}

/** The link as a QR code (QrBitmapGenerator); a spinner while loading or before the link comes. */
@Composable
fun QrCodeImage(
    status: QrCodeStatus,
    value: String,
    isLoading: Boolean,
    onClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val bitmap = remember(value) {
        if (value.isEmpty()) null else QrBitmapGenerator.generate(context, R.drawable.ic_share, value, 512, 512)
    }
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        if (isLoading || bitmap == null || status != QrCodeStatus.QR_CODE_READY) {
            CircularProgressIndicator()
        } else {
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier.clickable { onClick(value) }
            )
        }
    }
}

/** Asks before the user loses access to the home; the confirm removes the chosen user. */
@Composable
fun RemoveUserDialog(user: MyHomeUser?, onDismiss: () -> Unit, onConfirm: (MyHomeUser?) -> Unit) {
    AppAlertDialog(
        title = stringResource(R.string.my_home_access_remove_user_title),
        message = stringResource(R.string.my_home_access_remove_user_message, user?.getDisplayName().orEmpty()),
        onSubmitClick = onDismiss,
        buttons = {
            AppButton(
                text = stringResource(R.string.my_home_access_remove),
                onClick = { onConfirm(user) },
                modifier = Modifier.fillMaxWidth().testTag("remove_user_confirm")
            )
            AppTextButton(text = stringResource(R.string.cancel), onClick = onDismiss)
        }
    )
}

/** Asks before the user gives up their own access to a shared home. */
@Composable
fun RemoveOwnAccessDialog(onDismiss: () -> Unit, onConfirm: () -> Unit) {
    AppAlertDialog(
        title = stringResource(R.string.my_home_access_remove_own_title),
        message = stringResource(R.string.my_home_access_remove_own_message),
        onSubmitClick = onDismiss,
        buttons = {
            AppButton(
                text = stringResource(R.string.my_home_access_remove),
                onClick = onConfirm,
                modifier = Modifier.fillMaxWidth()
            )
            AppTextButton(text = stringResource(R.string.cancel), onClick = onDismiss)
        }
    )
}
