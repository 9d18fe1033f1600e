/*
 * Stand-in for the identity-capture SDK's on-device face detector result (the ML model is not
 * served by any registry here). Only the members FaceGuidanceHandler and HeadPose read. No
 * detector in this build produces one: FaceOverlayController never reports a face.
 */
package uz.myid.android.sdk

class FaceData(
    private val leftEyeOpen: Float?,
    private val rightEyeOpen: Float?,
    private val eulerY: Float,
    private val eulerZ: Float
) {
    fun leftEyeOpenProbability(): Float? = leftEyeOpen

    fun rightEyeOpenProbability(): Float? = rightEyeOpen

    fun headEulerAngleY(): Float = eulerY

    fun headEulerAngleZ(): Float = eulerZ
}
