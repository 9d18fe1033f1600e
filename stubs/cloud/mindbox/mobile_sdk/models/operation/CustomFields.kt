// Stand-in for Mindbox's CustomFields (the SDK is not served here): extra fields of a customer or action.
package cloud.mindbox.mobile_sdk.models.operation

class CustomFields(val fields: Map<String, Any?>?) {
    constructor(vararg pairs: Pair<String, Any?>) : this(mapOf(*pairs))

    override fun toString(): String = fields.toString()
}
