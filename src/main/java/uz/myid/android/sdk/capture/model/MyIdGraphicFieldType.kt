package uz.myid.android.sdk.capture.model

/** Images a result can hand back. */
enum class MyIdGraphicFieldType { FACE_PORTRAIT }
