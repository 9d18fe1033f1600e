/*
 * Static forwarders that pass a Modifier3 with field state, value and offset mapping either to
 * FieldModifiers.decorate, which also takes a brush and a flag, or to FieldBaseModifiers.apply,
 * and return the result as is.
 */
package uz.myid.android.sdk;

public abstract class ComposeModifierBridge {

    public static final Modifier3 applyModifier(Modifier3 modifier3, FieldState state, FieldValue textFieldValue, FieldOffsetMapping offsetMapping, FieldBrush brush, boolean f) {
        return FieldModifiers.decorate(modifier3, state, textFieldValue, offsetMapping, brush, f);
    }

    public static final Modifier3 applyBaseModifier(Modifier3 modifier3, FieldState state, FieldValue textFieldValue, FieldOffsetMapping offsetMapping) {
        return FieldBaseModifiers.apply(modifier3, state, textFieldValue, offsetMapping);
    }
}
