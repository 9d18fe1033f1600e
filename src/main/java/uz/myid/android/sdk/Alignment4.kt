/*
 * Maps four vertical alignments to lowercase text labels and back, offering each direction both as
 * a plain function and as a function value for callers that need a lambda.
 */
package uz.myid.android.sdk

public enum class Alignment4(private val label: String) {
    TOP("top"),
    CENTER("center"),
    BOTTOM("bottom"),
    BASELINE("baseline");
  
    public companion object {
        public val toLabel: (Alignment4) -> String = ToLabelFunction
        public val fromLabel: (String) -> Alignment4? = FromLabelFunction
        public fun labelOf(alignment: Alignment4): String {
            return alignment.label
        }

        public fun fromLabel(
            label: String
        ): Alignment4? {
            // Compares the input with each constant's label in turn, so any other text, including
            // different casing such as "Top", yields null.
            if (label == labelOf(TOP)) return TOP
            else if (label == labelOf(CENTER)) return CENTER
            else if (label == labelOf(BOTTOM)) return BOTTOM
            else if (label == labelOf(BASELINE)) return BASELINE
            else return null
        }
    }
}
