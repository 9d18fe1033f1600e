/*
 * Fixed set of five service categories; declaration order sets each ordinal.
 */
package uz.myid.android.sdk

enum class ServiceCategory {
    POPULAR,
    TRANSFER,
    PAYMENT,
    INDOOR,
    SERVICE
}
