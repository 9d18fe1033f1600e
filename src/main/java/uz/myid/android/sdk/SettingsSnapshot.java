/*
 * Models a snapshot of named string settings plus metadata, built through an abstract Builder
 * whose concrete form is SettingsSnapshotImpl.ParamsBuilder. create starts a builder with an empty
 * HashMap, the put helpers write string forms into it, and toBuilder copies every field back with
 * a fresh copy of the map. Typed getters parse the stored strings on read.
 */
package uz.myid.android.sdk;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class SettingsSnapshot {

    public abstract static class Builder {
        public abstract SettingsSnapshot build();

        public abstract Map getValues();

        public abstract Builder setValues(Map values);

        public abstract Builder setVersion(Integer version);

        public abstract Builder setPolicy(SubscriptionState policy);

        public abstract Builder setTimestamp(long timestamp);

        public abstract Builder setPayload(byte[] payload);

        public abstract Builder setSignature(byte[] signature);

        public abstract Builder setCode(Integer code);

        public abstract Builder setTag(String tag);

        public abstract Builder setName(String name);

        public abstract Builder setExpiry(long expiry);

        public final Builder putString(String name, String value) {
            // Writes into whatever map getValues returns, so the builder's map must be mutable, as
            // the HashMaps from create and toBuilder are.
            getValues().put(name, value);
            return this;
        }

        public final Builder putInt(String name, int value) {
            getValues().put(name, String.valueOf(value));
            return this;
        }

        public final Builder putLong(String name, long value) {
            getValues().put(name, String.valueOf(value));
            return this;
        }
    }

    public abstract Integer getCode();

    public abstract Integer getVersion();

    public abstract SubscriptionState getPolicy();

    public abstract Map getValues();

    public abstract String getName();

    public abstract String getTag();

    public abstract byte[] getPayload();

    public abstract byte[] getSignature();

    public abstract long getExpiry();

    public abstract long getTimestamp();

    public Builder toBuilder() {
        // Copying the map means edits on the new builder leave this snapshot's values untouched.
        return new SettingsSnapshotImpl.ParamsBuilder().setName(getName()).setVersion(getVersion()).setCode(getCode()).setTag(getTag()).setPayload(getPayload()).setSignature(getSignature()).setPolicy(getPolicy()).setTimestamp(getTimestamp()).setExpiry(getExpiry()).setValues(new HashMap<>(getValues()));
    }

    public static Builder create() {
        return new SettingsSnapshotImpl.ParamsBuilder().setValues(new HashMap<>());
    }

    public final String getString(String name) {
        String value = (String) getValues().get(name);
        // A missing key yields an empty string instead of null. A non-String value throws
        // ClassCastException.
        return value == null ? "" : value;
    }

    public final int getInt(String name) {
        String value = (String) getValues().get(name);
        if (value == null) {
            return 0;
        }
        // A missing key gives 0, and text that is not an int throws NumberFormatException. For
        // example, a value of "12" stored by putInt returns 12.
        return Integer.valueOf(value);
    }

    public final long getLong(String name) {
        String value = (String) getValues().get(name);
        if (value == null) {
            return 0L;
        }
        return Long.valueOf(value);
    }

    public final Map asUnmodifiableMap() {
        // This is a read-only view, so later changes to the underlying map still show through it.
        return Collections.unmodifiableMap(getValues());
    }
}
