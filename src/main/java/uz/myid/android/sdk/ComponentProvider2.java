package uz.myid.android.sdk;

public abstract class ComponentProvider2 implements Provider3 {

    /**
     * Checks the singleton's component provider with Checks3, then casts it to CalculationManager.
     */
    public static CalculationManager getComponent() {
        return (CalculationManager) Checks3.requireNonNull(Singletons.INSTANCE.getComponentProvider());
    }

}
