package uz.myid.android.sdk.capture.model

/** Outline of the face frame drawn over the camera preview. */
enum class MyIdCameraShape { CIRCLE, ELLIPSE }
