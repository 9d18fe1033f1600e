package uz.myid.android.sdk

import android.app.Activity
import android.content.Intent
import uz.click.evo.screens.myhome.root.MyHomeRootNavRoute
import uz.click.evo.ui.compose.ComposeActivity

/** Opens the Compose home screen (ComposeActivity at MyHomeRootNavRoute), as the payment push does. */
object HomeNavigator {
    fun createHomeIntent(activity: Activity): Intent =
        Intent(activity, ComposeActivity::class.java).putExtra("start_destination", MyHomeRootNavRoute())

    // -1 (no home given) opens the screen at its own first home.
    fun openHome(activity: Activity, homeId: Long) {
        activity.startActivity(
            Intent(activity, ComposeActivity::class.java)
                .putExtra("start_destination", MyHomeRootNavRoute(homeId.takeIf { it != -1L }))
        )
    }
}
