package uz.myid.android.sdk.capture.model

/** Camera used for the capture. */
enum class MyIdCameraSelector { FRONT_CAMERA, BACK_CAMERA }
