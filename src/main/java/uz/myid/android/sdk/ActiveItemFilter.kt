/*
 * Keeps only the log requests whose deviceId matches the current device, returning an empty list
 * for null or empty input.
 */
package uz.myid.android.sdk

class ActiveItemFilter : AddressComparator {

    override fun filterActive(place: List<LogRequest>?): List<LogRequest> {
        return if (!place.isNullOrEmpty()) {
            place.filter { it.deviceId == DeviceScope.Current.deviceId() }
        } else {
            listOf()
        }
    }

    override fun containsItem(set: HashSet<String>, item: String): Boolean {
        return set.contains(item)
    }
}
