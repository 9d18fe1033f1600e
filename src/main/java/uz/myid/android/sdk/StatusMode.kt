package uz.myid.android.sdk

/** The state an IdentificationStatusDialog shows; passed to it in its "MODE" argument. */
enum class StatusMode {
    SUCCESS, PROCESS, ERROR
}
