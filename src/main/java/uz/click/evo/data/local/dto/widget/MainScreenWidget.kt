/*
 * Pairs a MainScreenWidgets value with its position and whether it is active.
 */
package uz.click.evo.data.local.dto.widget

import uz.myid.android.sdk.MainScreenWidgets

data class MainScreenWidget(
    val type: MainScreenWidgets,
    val position: Int,
    val isActive: Boolean,
)
