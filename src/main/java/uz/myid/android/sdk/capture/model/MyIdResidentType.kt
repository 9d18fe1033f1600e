package uz.myid.android.sdk.capture.model

/** Residency of the person: fixed, or chosen by the user on the document screen (USER_DEFINED). */
enum class MyIdResidentType { RESIDENT, NON_RESIDENT, USER_DEFINED }
