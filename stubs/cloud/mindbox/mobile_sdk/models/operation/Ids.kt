// Stand-in for Mindbox's Ids (the SDK is not served here): a customer's ids by system name.
package cloud.mindbox.mobile_sdk.models.operation

class Ids(val ids: Map<String, String?>) {
    constructor(vararg pairs: Pair<String, String?>) : this(mapOf(*pairs))

    override fun toString(): String = ids.toString()
}
