package uz.myid.android.sdk

import javax.inject.Inject

/**
 * Stand-in for a renderer: the Rive runtime that draws the assistant's animated avatar is not in
 * the build, so it is never available and the chat hides the avatar (and speaks no replies).
 */
class RiveRuntimeInitializer @Inject constructor() {
    fun isAvailable(): Boolean = false
}
