package uz.myid.android.sdk.capture.model

/** Which MyID servers a run talks to: the production or the test (DEBUG) hosts. */
enum class MyIdBuildMode { PRODUCTION, DEBUG }
