package uz.myid.android.sdk

/**
 * How long a toast asked for by a mini app's page ("showToast" in the bridge) stays up.
 */
enum class ToastDuration { SHORT, LONG }
