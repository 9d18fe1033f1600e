/*
 * Base class holding a Config that starts as DefaultConfig.createDefault(), with cloning, equality
 * and hashing based only on that config.
 */
package uz.myid.android.sdk;

public abstract class ConfigHolder implements Cloneable {
    public Config config;

    public ConfigHolder() {
        this.config = DefaultConfig.createDefault();
    }

    @Override
    public final ConfigHolder clone() {
        try {
            // Object.clone copies fields shallowly, so the clone shares the same Config instance
            // with the original.
            return (ConfigHolder) super.clone();
        } catch (CloneNotSupportedException e) {
            // Not reachable for this class, which implements Cloneable; the null return only
            // completes the method.
            unnamed.Exceptions.rethrowUnchecked(e);
            return null;
        }
    }

    public final Config getConfig() {
        return this.config;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ConfigHolder)) {
            return false;
        }
        ConfigHolder other = (ConfigHolder) obj;
        return ExecutorTasks.equal(this.config, other.config);
    }

    @Override
    public int hashCode() {
        Config config = this.config;
        // A null config hashes to 0.
        if (config != null) {
            return config.hashCode();
        }
        return 0;
    }
}
