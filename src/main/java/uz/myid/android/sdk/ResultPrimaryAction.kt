package uz.myid.android.sdk

/** What the primary button of a payment result does: close it, or go to the main screen; written from its callers (only the values they name). */
enum class ResultPrimaryAction { Done, ToMain }
