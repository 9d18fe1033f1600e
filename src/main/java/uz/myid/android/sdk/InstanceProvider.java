package uz.myid.android.sdk;

public final class InstanceProvider implements Provider3 {

    /**
     * EMPTY wraps null, so its get() yields null, while of() rejects null.
     */
    public static final InstanceProvider EMPTY = new InstanceProvider(null);

    public final Object instance;

    public InstanceProvider(Object instance) {
        this.instance = instance;
    }

    public static Provider3 of(Object instance) {
        return new InstanceProvider(Checks3.checkNotNull(instance, "instance cannot be null"));
    }

    @Override
    public Object get() {
        return instance;
    }
}
