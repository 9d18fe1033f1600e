package uz.myid.android.sdk;

public abstract class ServiceProvider2 implements Provider3 {
    public static PerfInstance provideService() {
        // The result must be a PerfInstance, or the cast throws ClassCastException.
        return (PerfInstance) Checks3.unwrap(PerfModule.INSTANCE.providePerfInstance());
    }
}
