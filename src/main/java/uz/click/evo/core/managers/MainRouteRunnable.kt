/*
 * Opens MainRouterActivity as the root of a fresh task, clearing the old one, using the
 * Application saved by SecurityManager.init.
 */
package uz.click.evo.core.managers

import android.content.Intent

import uz.click.evo.ui.mainrouter.MainRouterActivity

object MainRouteRunnable : Runnable {
    override fun run() {
        val intent = Intent(SecurityManager.application, MainRouterActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        SecurityManager.application?.startActivity(intent)
    }
}
