package uz.myid.android.sdk

enum class ServiceKind(val apiValue: String) {
    MYAUTO("myauto"),
    MYHOME("myhome"),
    UNKNOWN("");
    companion object {
        /**
         * Exact, case-sensitive match. Any unrecognised API value maps to UNKNOWN.
         */
        fun fromApi(value: String): ServiceKind =
            entries.firstOrNull { it.apiValue == value } ?: UNKNOWN
    }
}
