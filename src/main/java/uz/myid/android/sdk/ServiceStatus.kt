/*
 * Two service states, each carrying a status string equal to its name.
 */
package uz.myid.android.sdk

enum class ServiceStatus(val status: String) {
    PRODUCTION("PRODUCTION"), MAINTENANCE("MAINTENANCE")
}
