package uz.myid.android.sdk

import kotlin.math.abs

/** Whether a detected face looks straight into the camera (the 12 degree limit is chosen here). */
object HeadPose {
    fun isHeadStraight(face: FaceData): Boolean =
        abs(face.headEulerAngleY()) <= 12f && abs(face.headEulerAngleZ()) <= 12f
}
