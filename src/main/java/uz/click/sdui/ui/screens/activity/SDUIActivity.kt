/*
 * Hosts the server-driven UI flow. On a fresh start it stores the request headers from the
 * launching intent's "service_data" bundle, then opens a fragment for the "service_url" extra in
 * sdui_container. Pause and resume are forwarded to the shared view model. Deep links from hosted
 * screens go to a link handler kept behind a companion-level weak reference.
 */
package uz.click.sdui.ui.screens.activity

import android.os.Bundle
import androidx.activity.viewModels
import java.lang.ref.WeakReference
import uz.click.sdui.R
import uz.click.sdui.core.SDUIDeepLinkHandler
import uz.click.sdui.map.MapKitInitializer
import uz.click.sdui.ui.screens.fullscreen.SDUIFragment
import uz.click.sdui.utils.LogManager
import uz.click.sdui.utils.RequestKeys
import uz.click.sdui.viewmodel.SDUICoreViewModel
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.enableEdgeToEdge

class SDUIActivity : AppCompatActivity() {

    private val coreViewModel: SDUICoreViewModel by viewModels()

    companion object {

        private const val TAG = "MainActivity"
        // A weak reference, so the companion object does not keep the handler alive; reading it
        // returns null once the handler has been collected.
        private var linkHandlerRef: WeakReference<SDUIDeepLinkHandler>? = null
        // Reads give null when nothing was set or the handler was collected. Assigning always
        // wraps the value, so assigning null stores a reference to null.
        var linkHandler: SDUIDeepLinkHandler?
            get() = linkHandlerRef?.get()
            set(value) { linkHandlerRef = WeakReference(value) }
    }

    private fun openStartScreen(serviceUrl: String) {
        SDUIFragment.newInstance(
            serviceUrl,
            RequestKeys.DYNAMIC_SCREEN,
            RequestKeys.DYNAMIC_SCREEN
        ).also {
            // The service URL is both the fragment tag and the back-stack name, so the start
            // screen is itself a back-stack entry.
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.sdui_container, it, serviceUrl)
                .addToBackStack(serviceUrl)
                .commit()
        }
    }

    internal fun handleDeepLink(url: String) {
        LogManager.log(TAG, "handleDeepLink: $url")
        // Does nothing when no handler is set or it has been collected.
        linkHandler?.handleLink(this, url)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogManager.log(TAG, "onCreate")
        MapKitInitializer.ensureInitialized(this)
        enableEdgeToEdge()
        setContentView(R.layout.sdui_activity_main)
        // After recreation the fragment manager restores the fragment, so headers are not stored
        // again and no second start screen is added.
        if (savedInstanceState == null) {
            val serviceUrl = intent.getStringExtra("service_url")
            val headers = intent.getBundleExtra("service_data")
            coreViewModel.provideDependency().provideHeadersStore().storeRequestHeaders(headers)
            // A missing extra becomes an empty URL instead of stopping the screen from opening.
            openStartScreen(serviceUrl = serviceUrl.orEmpty())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LogManager.log(TAG, "onDestroy")
        // The setter wraps null in a new weak reference, which the next two steps clear and drop.
        linkHandler = null
        linkHandlerRef?.clear()
        linkHandlerRef = null
    }

    override fun onPause() {
        super.onPause()
        LogManager.log(TAG, "onPause")
        coreViewModel.onPause()
    }

    override fun onResume() {
        super.onResume()
        LogManager.log(TAG, "onResume")
        coreViewModel.onResume()
    }
}
