/*
 * Sits between a mini app's WebView and its hosting screen: each WebChromeClient hook is forwarded
 * to one Callbacks method, so the screen decides how to answer permission prompts, file pickers
 * and full-screen video. The client keeps no state of its own.
 */
package uz.myid.android.sdk

import android.net.Uri
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Chrome client of a mini app's page: hands the page's permission, file and full-screen requests
 * to the screen. A permission request for anything but camera or microphone is denied.
 */
class WebPartChromeClient(private val callbacks: Callbacks) : WebChromeClient() {

    /**
     * Implemented by the hosting screen; each method gets the WebView's pending callback or
     * request, and answering it (grant, deny, invoke) is then up to the screen.
     */
    interface Callbacks {
        fun onGeolocationPermission(origin: String, callback: GeolocationPermissions.Callback?)
        fun onCameraPermission(request: PermissionRequest)
        fun onAudioPermission(request: PermissionRequest)
        fun onShowFileChooser(callback: ValueCallback<Array<Uri>>?, params: FileChooserParams?)
        fun onCustomViewChanged(isFullscreen: Boolean, view: View?, callback: CustomViewCallback?)
    }

    override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback?) {
        callbacks.onGeolocationPermission(origin, callback)
    }

    override fun onPermissionRequest(request: PermissionRequest) {
        // Video is checked first, so a request for both camera and microphone goes only to
        // onCameraPermission; onAudioPermission sees only requests without video.
        when {
            PermissionRequest.RESOURCE_VIDEO_CAPTURE in request.resources -> callbacks.onCameraPermission(request)
            // Any other resource, such as protected media, is refused without asking the screen.
            PermissionRequest.RESOURCE_AUDIO_CAPTURE in request.resources -> callbacks.onAudioPermission(request)
            else -> request.deny()
        }
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        callbacks.onShowFileChooser(filePathCallback, fileChooserParams)
        // True tells the WebView the chooser is handled here; the screen must later invoke the
        // callback, with null on cancel, or no further chooser can open.
        return true
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        // True marks entering full screen with the page's view and its exit callback.
        callbacks.onCustomViewChanged(true, view, callback)
    }

    override fun onHideCustomView() {
        // False with null view and callback marks leaving full screen, so the screen restores its
        // normal layout.
        callbacks.onCustomViewChanged(false, null, null)
    }
}
