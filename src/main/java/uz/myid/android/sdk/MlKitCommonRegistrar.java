package uz.myid.android.sdk;

import java.util.Set;

/**
 * Singleton Creator that collects every registration of type a_2 from the context and passes the
 * set to the constructor of a.
 */
public final class MlKitCommonRegistrar implements Creator {
    public static final MlKitCommonRegistrar INSTANCE = new MlKitCommonRegistrar();

    @Override
    public final Object create(CreationContext context) {
        Set registrations = context.getAll(com.google.mlkit.vision.common.internal.a.a_2.class);
        return new com.google.mlkit.vision.common.internal.a(registrations);
    }
}
