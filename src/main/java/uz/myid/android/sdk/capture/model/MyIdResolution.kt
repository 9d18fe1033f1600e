package uz.myid.android.sdk.capture.model

/** Camera capture resolution. */
enum class MyIdResolution { RESOLUTION_480, RESOLUTION_720 }
