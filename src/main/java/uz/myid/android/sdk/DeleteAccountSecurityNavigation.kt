package uz.myid.android.sdk

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import uz.click.evo.screens.account.delete.security.DeleteAccountSecurityNavRoute

/**
 * The delete-account security step's graph entry (the Kotlin form of the decompiled
 * DeleteAccountSecurityNavigation.java, which stays out).
 */
fun NavGraphBuilder.addDeleteAccountSecurityRoute(
    onBackClicked: () -> Unit,
    onChangeMindClicked: () -> Unit,
    onAccountDeleted: (String) -> Unit,
) {
    composable<DeleteAccountSecurityNavRoute> {
        DeleteAccountSecurityRoute(
            onBackClicked = onBackClicked,
            onChangeMindClicked = onChangeMindClicked,
            onAccountDeleted = onAccountDeleted,
        )
    }
}
