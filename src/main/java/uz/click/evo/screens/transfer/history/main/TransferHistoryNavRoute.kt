/*
 * Navigation route holding a transfer mode, HISTORY by default, and an isFromMain flag, false by
 * default.
 */
package uz.click.evo.screens.transfer.history.main

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route
import uz.click.evo.screens.transfer.history.core.TransferMode

/**
 * When kotlinx.serialization decodes this route, any property missing from the input takes its
 * default.
 */
@Serializable
data class TransferHistoryNavRoute(
    val mode: TransferMode = TransferMode.HISTORY,
    val isFromMain: Boolean = false
) : Route
