/*
 * Holds three final display settings (priority, enabled and animated) and compares them by value.
 * The Builder starts at priority 1 with both flags false and builds through the four-argument
 * constructor, which ignores its marker argument.
 */
package uz.myid.android.sdk;

import com.google.android.gms.common.internal.Objects;

public class DisplayOptions {
    public final boolean animated;
    public final boolean enabled;
    public final int priority;

    public static class Builder {
        public boolean animated = false;
        public boolean enabled = false;
        public int priority = 1;

        public DisplayOptions build() {
            return new DisplayOptions(this.priority, this.enabled, this.animated, null);
        }
    }

    public DisplayOptions(int priority, boolean enabled, boolean animated, AccessMarker marker) {
        this(priority, enabled, animated);
    }

    /**
     * equals and hashCode read the same three fields, so equal instances always hash alike and
     * work as map or set keys. hashCode lists the fields in a different order from the
     * constructor, which does not affect that rule.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DisplayOptions)) {
            return false;
        }
        DisplayOptions displayOptions = (DisplayOptions) obj;
        return displayOptions.priority == this.priority && displayOptions.animated == this.animated && displayOptions.enabled == this.enabled;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(Integer.valueOf(this.priority), Boolean.valueOf(this.animated), Boolean.valueOf(this.enabled));
    }

    public DisplayOptions(int priority, boolean enabled, boolean animated) {
        this.priority = priority;
        this.enabled = enabled;
        this.animated = animated;
    }
}
