package uz.myid.android.sdk

/** Why the screen guard covered a screen: a screen recording, or apps with accessibility services. */
enum class ThreatReason { SCREEN_RECORD, ACCESSIBILITY }
