/*
 * Wraps a Long whose string form is its decimal text; the JvmName keeps getValue from clashing
 * with the value property's JVM getter.
 */
package uz.myid.android.sdk

class LongValue(override val value: Long) : BaseValue() {
    override fun asString(): String = getValue().toString()

    @JvmName("getLongValue")
    fun getValue(): Long = value

    companion object {
        val DEFAULT = BaseConfig(Font2.ModelVariant.V_1, null, QualityPreset.STABLE)
    }
}
