/*
 * Base for reflective property references: invoking one reads the property through get, and its
 * reflected form is resolved through Reflection.reflectedProperty.
 */
package uz.myid.android.sdk;

public abstract class ReflectivePropertyBase extends ReflectiveCallable implements ReflectiveProperty {
    public ReflectivePropertyBase() {
    }

    @Override
    public PropertyValue.ValueSource createSource() {
        ((ReflectiveProperty) getReflected()).createSource();
        return null;
    }

    @Override
    public KProperty computeReflected() {
        // Resolves this reference to its reflected property.
        return Reflection.reflectedProperty(this);
    }

    @Override
    public Object invoke() {
        return get();
    }

    /**
     * Passes the receiver, owning class, name, signature and flags on to ReflectiveCallable.
     */
    public ReflectivePropertyBase(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
