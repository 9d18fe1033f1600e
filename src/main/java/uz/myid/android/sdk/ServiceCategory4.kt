/*
 * Maps service categories to their API names. fromApi returns the entry whose apiName equals the
 * value ignoring case, or null for unknown names.
 */
package uz.myid.android.sdk

enum class ServiceCategory4(
    val apiName: String,
) {
    MY_AUTO("myauto"),
    MY_HOME_INTERNET("myhome_internet"),
    CLICK_TV("clicktv"),
    REGULAR("regular"),
    MY_HOME("myhome"),
    CLICK_PRO("click_pro"),
    FIN_MONITORING("finmonitoring");

    companion object {
        fun fromApi(value: String): ServiceCategory4? {
            // For example, "MyAuto" returns MY_AUTO.
            return entries.firstOrNull { entry -> entry.apiName.equals(value, ignoreCase = true) }
        }
    }
}
