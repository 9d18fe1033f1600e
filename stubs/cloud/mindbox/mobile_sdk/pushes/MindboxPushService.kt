// Stand-in for Mindbox's push-service handle (the SDK is not served here): names a push provider.
package cloud.mindbox.mobile_sdk.pushes

interface MindboxPushService {
    val tag: String
}
