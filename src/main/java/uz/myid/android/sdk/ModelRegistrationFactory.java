/*
 * Creator that builds a FactoryBuilder.Builder for RegisteredModel, using the AutoMlConfig taken
 * from the creation context.
 */
package uz.myid.android.sdk;

public final class ModelRegistrationFactory implements Creator {
    public static final Creator instance = new ModelRegistrationFactory();

    @Override
    public final Object create(CreationContext creationContext) {
        return new FactoryBuilder.Builder(RegisteredModel.class, creationContext.get(AutoMlConfig.class));
    }
}
