package uz.myid.android.sdk;

public abstract class StringValueResolver implements Provider3 {
    public static String resolveName(UrlConfig config) {
        // The cdnUrlOf result passes through requireProvided before the cast to String.
        return (String) Checks3.requireProvided(NetworkModule2.INSTANCE.cdnUrlOf(config));
    }
}
