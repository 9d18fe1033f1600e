package uz.click.evo.data.local.dto.widget

import uz.myid.android.sdk.lbb

/**
 * Position is stored as given, with no range or uniqueness check.
 */
data class MainScreenWidget(
    val type: lbb,
    val position: Int,
    val isActive: Boolean,
)
