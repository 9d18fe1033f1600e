/*
 * Stateless transform that hands back the given state unchanged; use the shared INSTANCE.
 */
package uz.myid.android.sdk;

public final class IdentityTransform implements StateTransform {
    public static final IdentityTransform INSTANCE = new IdentityTransform();

    @Override
    public TransformState transform(TransformState state) {
        return state;
    }
}
