/*
 * Maps API strings to service kinds, turning any unmatched value into UNKNOWN.
 */
package uz.myid.android.sdk

enum class ServiceKind2(val apiValue: String) {
    MYAUTO("myauto"),
    MYHOME("myhome"),
    UNKNOWN("");
    companion object {
        fun fromApi(value: String): ServiceKind2 =
            entries.firstOrNull { it.apiValue == value } ?: UNKNOWN
    }
}
