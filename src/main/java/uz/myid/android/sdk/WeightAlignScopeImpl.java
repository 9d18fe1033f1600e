/*
 * Stateless singleton that appends a horizontal alignment element or a weighted flex element to a
 * Modifier3 chain.
 */
package uz.myid.android.sdk;

public final class WeightAlignScopeImpl implements ColumnAlignModifier {

    public static final WeightAlignScopeImpl INSTANCE = new WeightAlignScopeImpl();

    @Override
    public Modifier3 applyWeight(Modifier3 modifier3, Alignment2.Horizontal horizontal) {
        return modifier3.then(new HorizontalAlignElement(horizontal));
    }

    @Override
    public Modifier3 weight(Modifier3 modifier3, float f, boolean z) {
        // Zero, negative and NaN weights reach failIllegalArgument, since !(f > 0.0) is true for
        // NaN.
        if (!(f > 0.0)) {
            FailureHelper.failIllegalArgument("invalid weight; must be greater than zero");
        }
        return modifier3.then(new FlexElement(kotlin.ranges.e.k(f, Float.MAX_VALUE), z));
    }
}
