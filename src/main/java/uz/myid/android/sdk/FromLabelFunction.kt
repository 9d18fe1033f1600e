/*
 * Function object that delegates to Alignment4.fromLabel, returning null for unknown labels.
 */
package uz.myid.android.sdk

internal object FromLabelFunction : (String) -> Alignment4? {
    public override fun invoke(value: String): Alignment4? {
        return Alignment4.fromLabel(label = value)
    }
}
