package uz.myid.android.sdk;

public abstract class DependencyProvider2 implements Provider3 {

    /**
     * The provider result passes Checks3.checkNotNull and is then cast; a value of another type
     * throws ClassCastException.
     */
    public static JsonMapper resolve() {
        return (JsonMapper) Checks3.checkNotNull(NetworkModule2.INSTANCE.provideConverterFactory());
    }
}
