/*
 * Abstract value made of a backend name, optional extras bytes and a priority, read through
 * abstract getters and built through TransportContextBuilder. builder starts from
 * TransportContextImpl.Builder with DEFAULT priority. withPriority rebuilds a copy that changes
 * only the priority.
 */
package uz.myid.android.sdk;

import android.util.Base64;

public abstract class TransportContext {
    public static TransportContextBuilder builder() {
        // The priority is preset, so a context built without calling setPriority gets DEFAULT.
        return new TransportContextImpl.Builder().setPriority(RequestPriority.DEFAULT);
    }

    /**
     * Returns true if extras are set.
     */
    public boolean hasExtras() {
        // A non-null but empty array still counts as having extras.
        return getExtras() != null;
    }

    /**
     * Builds a copy of this context with updated priority value.
     */
    public TransportContext withPriority(RequestPriority priority) {
        // Builds a new object and leaves the receiver unchanged; the name and extras are passed
        // through exactly as the getters return them.
        return TransportContext.builder()
                .setBackendName(getBackendName())
                .setPriority(priority)
                .setExtras(getExtras())
                .build();
    }

    @Override
    public final String toString() {
        // Extras are Base64-encoded with NO_WRAP so the text has no line breaks. Null extras and
        // an empty array both print as an empty string.
        return String.format(
                "TransportContext(%s, %s, %s)",
                getBackendName(),
                getPriority(),
                getExtras() == null
                        ? ""
                        : Base64.encodeToString(getExtras(), Base64.NO_WRAP));
    }

    public abstract String getBackendName();

    public abstract byte[] getExtras();

    public abstract RequestPriority getPriority();

    /**
     * Builder for {@link TransportContext}
     */
    public static abstract class TransportContextBuilder {
        /**
         * Sets the back-end name.
         */
        public abstract TransportContextBuilder setBackendName(String backendName);

        /**
         * Sets the extras.
         */
        public abstract TransportContextBuilder setExtras(byte[] bytes);

        /**
         * Sets the priority.
         */
        public abstract TransportContextBuilder setPriority(RequestPriority priority);

        public abstract TransportContext build();
    }
}
