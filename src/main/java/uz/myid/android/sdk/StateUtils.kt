/*
 * Wraps a NodeComposer without an extra object, and each method decides whether applyChange runs:
 * only while inserting, on every call, or when the value differs from the stored one.
 */
package uz.myid.android.sdk

/**
 * Pushes changes through [composer]; each variant decides when the change is applied.
 */
@JvmInline
internal value class NodeUpdater(val composer: NodeComposer) {

    fun applyWhenInserting(value: Any?, block: (Any?, Any?) -> Unit) {
        if (composer.isInserting) {
            composer.applyChange(value, block)
        }
    }

    fun applyAlways(block: (Any?) -> Unit) {
        composer.applyChange(Unit) { target, _ -> block(target) }
    }

    fun applyIfChanged(value: Any?, block: (Any?, Any?) -> Unit) {
        // While inserting, the value is always stored and applied. Outside insertion, a value
        // equal to the stored one is skipped.
        if (!composer.isInserting && composer.storedValue() == value) {
            return
        }
        composer.storeValue(value)
        composer.applyChange(value, block)
    }
}
