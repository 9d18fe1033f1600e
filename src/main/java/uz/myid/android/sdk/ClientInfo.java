/*
 * Abstract value type carrying a source and a platform; newBuilder returns a
 * ClientInfoImpl.Builder.
 */
package uz.myid.android.sdk;

public abstract class ClientInfo {

    public enum Platform {
        UNKNOWN(0),
        ANDROID_FIREBASE(23);
        
        /**
         * Fixed integer per constant, independent of ordinal: ANDROID_FIREBASE has ordinal 1 but
         * code 23.
         */
        public final int code;

        Platform(int i) {
            this.code = i;
        }
    }

    public static Builder newBuilder() {
        return new ClientInfoImpl.Builder();
    }

    public abstract ClientSource getSource();

    public abstract Platform getPlatform();

    public static abstract class Builder {
        public abstract ClientInfo build();
        public abstract Builder setPlatform(Platform platform);
        public abstract Builder setSource(ClientSource source);
    }
}
