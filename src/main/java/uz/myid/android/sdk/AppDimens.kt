package uz.myid.android.sdk

import androidx.compose.ui.unit.dp

/**
 * The design system's spacing steps, read by Compose callers as AppTheme.dimens.medium and the like.
 */
object AppDimens {
    val extraSmall = 4.dp
    val small = 8.dp
    val medium = 16.dp
    val large = 24.dp
    val extraLarge = 32.dp
}

val AppTheme.dimens: AppDimens get() = AppDimens
