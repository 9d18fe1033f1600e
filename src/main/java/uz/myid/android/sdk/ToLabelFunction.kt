/*
 * Function object that delegates to Alignment4.labelOf and returns the constant's lowercase label.
 */
package uz.myid.android.sdk

internal object ToLabelFunction : (Alignment4) -> String {
    public override fun invoke(value: Alignment4): String {
        return Alignment4.labelOf(alignment = value)
    }
}
