// Stand-in for Mindbox's InAppCallback (the SDK is not served here): told when an in-app message is clicked or dismissed.
package cloud.mindbox.mobile_sdk.inapp.presentation

interface InAppCallback {
    fun onInAppClick(id: String?, redirectUrl: String?, payload: String?)

    fun onInAppDismissed(id: String?)
}
