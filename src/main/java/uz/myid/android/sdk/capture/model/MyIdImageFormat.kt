package uz.myid.android.sdk.capture.model

/** Encoding of the captured image. */
enum class MyIdImageFormat { PNG, JPG }
