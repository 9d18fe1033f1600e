package uz.myid.android.sdk

class ValueMergeNode(@JvmField var value: Constraints2) : ConsumedInsetsNode() {

    /**
     * Consumed insets are the incoming constraints merged with the stored value.
     */
    override fun computeConsumedInsets(constraints: Constraints2) = constraints.merge(value)
    // Recomputes the consumed insets only when the value actually changes
    fun setValue(constraints: Constraints2) {
        if (constraints != value) {
            value = constraints
            updateConsumedInsets()
        }
    }
}
