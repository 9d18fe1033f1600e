/*
 * Immutable settings made of a limit, a step and an enabled flag. They are built through Builder,
 * whose public fields are set directly before build() is called. DEFAULT is built from the
 * Builder's initial values: limit 10, step 1, enabled false. Equality and hashing cover all three
 * fields.
 */
package uz.myid.android.sdk;

import com.google.android.gms.common.internal.Objects;

public class RenderOptions {
    public static final RenderOptions DEFAULT = new Builder().build();

    public final int limit;
    public final int step;
    public final boolean enabled;

    public RenderOptions(int limit, int step, boolean disabled) {
        this.limit = limit;
        this.step = step;
        // The constructor's third argument is stored as-is in enabled.
        this.enabled = disabled;
    }

    public int getLimit() {
        return limit;
    }

    public int getStep() {
        return step;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;

        if (!(obj instanceof RenderOptions)) {
            return false;
        } else {
            RenderOptions another = (RenderOptions)obj;
            // Two options are equal only when limit, step and enabled all match.
            return this.limit == another.limit && this.step == another.step && this.enabled == another.enabled;
        }
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal options get equal hashes.
        return Objects.hashCode(this.limit, this.step, this.enabled);
    }

    /**
     * A mutable builder. Each build() snapshots the current field values into a new RenderOptions.
     */
    public static class Builder {

        public Builder() {
        }

        public RenderOptions build() {
            return new RenderOptions(limit, step, enabled);
        }

        public int limit = 10;

        public int step = 1;

        public boolean enabled = false;
    }
}
