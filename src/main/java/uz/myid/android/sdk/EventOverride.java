package uz.myid.android.sdk;

import android.util.SparseArray;

/**
 * Maps an override type to its numeric code and back.
 */
public abstract class EventOverride {

    /**
     * Override type, identified by its numeric code.
     */
    public enum OverrideType {
        /**
         * The numeric codes are 0 and 5, with nothing in between, so the codes are not ordinals.
         */
        NOT_SET(0),
        EVENT_OVERRIDE(5);

        // Looks up an override type by its numeric code.
        public static final SparseArray<OverrideType> VALUES = new SparseArray<>();

        static {
            // Keep this table in step with the constants; a code missing here makes
            // SparseArray.get return null for it.
            VALUES.put(0, NOT_SET);
            VALUES.put(5, EVENT_OVERRIDE);

        }

        public final int value;
        OverrideType(int value) {
            this.value = value;
        }
    }

    /**
     * Each call returns a new, unset builder.
     */
    public static Builder builder() {
        return new EventOverrideImpl.Builder();
    }

    /**
     * @return The enumeration that specifies the override type.
     */
    public abstract OverrideType getOverrideType();

    public abstract OverrideState getState();

    public abstract static class Builder {
        public abstract EventOverride build();

        public abstract Builder setOverrideType(OverrideType newValue);
        public abstract Builder setState(OverrideState newValue);
    }
}
