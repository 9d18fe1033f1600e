// Stand-in for Mindbox's Firebase push service (the SDK is not served here): names FCM as the push provider.
package cloud.mindbox.mindbox_firebase

import cloud.mindbox.mobile_sdk.pushes.MindboxPushService

object MindboxFirebase : MindboxPushService {
    override val tag: String = "FCM"
}
