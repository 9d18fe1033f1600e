/*
 * BaseValue over t53 items, whose text form concatenates every item's a(), c() and b() results in
 * list order.
 */
package uz.myid.android.sdk

class TextBlockList(val items: List<t53>) : BaseValue() {

    override fun toText(): String {
        val sb = StringBuilder()
        // An empty list gives an empty string; within each item, c comes before b.
        items.forEach {
            sb.append(it.a())
            sb.append(it.c())
            sb.append(it.b())
        }
        return sb.toString()
    }

    companion object {
        @JvmField
        val DEFAULT = BaseValue.BaseConfig(
            modelVariant = Font2.ModelVariant.V_2,
            privacyLevel = null,
            qualityPreset = QualityPreset.STABLE,
        )
    }
}
