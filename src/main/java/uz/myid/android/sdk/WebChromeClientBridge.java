/*
 * Forwards WebView chrome events to a callbacks interface. Geolocation prompts, custom-view show
 * and hide, and file choosers go to the callbacks, with show and hide run after the default
 * handling. Permission requests are routed by resource: video capture first, then audio, and
 * anything else is left to the default handler. Progress updates reach only the superclass.
 */
package uz.myid.android.sdk;

import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class WebChromeClientBridge extends WebChromeClient {

    public final WebChromeCallbacks callbacks;

    public WebChromeClientBridge(WebChromeCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        this.callbacks.showGeolocationPrompt(origin, callback);
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        // Nulls are passed because no custom view is shown once hidden.
        this.callbacks.setCustomViewVisible(false, null, null);
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        // A null request is dropped without reaching the default handler.
        if (request == null) {
            return;
        }
        // Video is checked first, so a request naming both video and audio reaches only
        // onVideoCaptureRequested.
        if (ByteUtils.contains(request.getResources(), "android.webkit.resource.VIDEO_CAPTURE")) {
            this.callbacks.onVideoCaptureRequested(request);
        } else if (ByteUtils.contains(request.getResources(), "android.webkit.resource.AUDIO_CAPTURE")) {
            this.callbacks.onAudioCaptureRequested(request);
        } else {
            // The default WebChromeClient behaviour denies the request.
            super.onPermissionRequest(request);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        // Runs after super; the callback receives the view and the callback needed to dismiss it
        // later.
        this.callbacks.setCustomViewVisible(true, view, callback);
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        super.onShowFileChooser(view, filePathCallback, fileChooserParams);
        this.callbacks.openFileChooser(filePathCallback, fileChooserParams);
        // Returning true tells WebView the app will answer filePathCallback, so openFileChooser
        // has to deliver a value to it eventually.
        return true;
    }

    /**
     * On hide, setCustomViewVisible receives false together with a null view and a null callback.
     */
    public interface WebChromeCallbacks {
        void onAudioCaptureRequested(PermissionRequest permissionRequest);

        void onVideoCaptureRequested(PermissionRequest permissionRequest);

        void openFileChooser(ValueCallback valueCallback, WebChromeClient.FileChooserParams fileChooserParams);

        void setCustomViewVisible(boolean z, View view, WebChromeClient.CustomViewCallback customViewCallback);

        void showGeolocationPrompt(String str, GeolocationPermissions.Callback callback);
    }
}
