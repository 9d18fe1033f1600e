/*
 * Abstract property whose invoke returns get() and whose reflected form comes from
 * Reflection.reflect applied to itself.
 */
package uz.myid.android.sdk;

public abstract class ReflectiveProperty2 extends PropertyBase implements ValueProvider3 {
    @Override
    public Object invoke() {
        return get();
    }

    public ReflectiveProperty2() {
    }

    public ReflectiveProperty2(Object key, Class flags, String content, String groupKey, int alphaKey) {
        // All arguments pass unchanged to PropertyBase.
        super(key, flags, content, groupKey, alphaKey);
    }

    @Override
    public ReflectedProperty computeReflected() {
        return Reflection.reflect(this);
    }
}
