/*
 * Holds the no-argument callbacks for settings, about, support, profile, gamification, security
 * and sharing, plus one callback that receives MenuEvent values.
 */
package uz.myid.android.sdk

import uz.click.evo.ui.navigator.menu.MenuEvent

data class RootDrawerActions(
    val onOpenSettings: () -> Unit,
    val onOpenAbout: () -> Unit,
    val onOpenSupport: () -> Unit,
    val onOpenProfile: () -> Unit,
    val onOpenGamification: () -> Unit,
    val onOpenSecurity: () -> Unit,
    val onShareApp: () -> Unit,
    val onMenuUiEvent: (MenuEvent) -> Unit,
)
