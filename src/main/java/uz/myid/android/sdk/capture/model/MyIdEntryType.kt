package uz.myid.android.sdk.capture.model

/** First screen of a run: AUTH asks for the document data, FACE goes straight to the face capture. */
enum class MyIdEntryType { AUTH, FACE }
