/*
 * Identifies a metric instrument by name, description, domain, type and kind, with equality and
 * hashing built from those five values. create returns an AutoKeyedDescriptor.
 */
package uz.myid.android.sdk;

import java.util.Locale;

public abstract class KeyedDescriptor {
    /**
     * Captured once at construction, so it reflects the constructing thread, not the caller of
     * getStateHolder.
     */
    public final StackSource stateHolder = StackSource.forCurrentThread();
    public int cachedHashCode;

    public static KeyedDescriptor create(String name, String unit, String description, MetricInstrumentType type, MetricValueType kind, MetricAdvice options) {
        return new AutoKeyedDescriptor(name, unit, description, type, kind, options);
    }

    public final StackSource getStateHolder() {
        return this.stateHolder;
    }

    public abstract String getDescription();

    public abstract String getDomain();

    public abstract MetricValueType getKind();

    public abstract String getName();

    public abstract MetricAdvice getOptions();

    public abstract MetricInstrumentType getType();

    /**
     * Names compare without regard to case, while description, domain, type and kind must match
     * exactly. Options are ignored, so two descriptors that differ only in options are equal.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof KeyedDescriptor) {
            KeyedDescriptor descriptor = (KeyedDescriptor) o;
            if (!getName().equalsIgnoreCase(descriptor.getName()) || !getDescription().equals(descriptor.getDescription()) || !getDomain().equals(descriptor.getDomain()) || !getType().equals(descriptor.getType()) || !getKind().equals(descriptor.getKind())) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int h = this.cachedHashCode;
        // A value of 0 marks the hash as not yet cached, so a descriptor whose hash really is 0 is
        // recomputed on every call. Lowercasing with Locale.ROOT gives names that differ only in
        // case one hash.
        if (h == 0) {
            int h2 = ((getName().toLowerCase(Locale.ROOT).hashCode() ^ 1000003) * 1000003) ^ getDescription().hashCode();
            int h3 = (((h2 * 1000003) ^ getDomain().hashCode()) * 1000003) ^ getType().hashCode();
            int h4 = (h3 * 1000003) ^ getKind().hashCode();
            this.cachedHashCode = h4;
            return h4;
        }
        return h;
    }
}
