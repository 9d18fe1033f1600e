package uz.myid.android.sdk.capture.model

/** Orientation the capture screens are locked to. */
enum class MyIdScreenOrientation { PORTRAIT, LANDSCAPE, FULL }
