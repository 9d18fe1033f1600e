package uz.myid.android.sdk

data class KeyValue(
    @field:FieldName(name = "key")
    val key: String? = "",
    @field:FieldName(name = "value")
    val value: Any? = null
) {
    /**
     * The printed form uses the label "Data", not the class name.
     */
    override fun toString(): String = "Data(key=$key, value=$value)"
}
