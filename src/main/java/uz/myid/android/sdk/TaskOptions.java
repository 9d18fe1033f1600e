/*
 * Immutable task settings made of a priority, an enabled flag and an executor, with a Builder;
 * equals and hashCode compare those three values.
 */
package uz.myid.android.sdk;

import com.google.android.gms.common.internal.Objects;

import java.util.concurrent.Executor;

public class TaskOptions {
    public final boolean enabled;

    public final Executor executor;
    public final int priority;

    public final int getPriority() {
        return this.priority;
    }

    public final Executor getExecutor() {
        return this.executor;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public TaskOptions(int priority, boolean enabled, Executor executor, TaskListener listener, TaskExtension extension) {
        this.priority = priority;
        this.enabled = enabled;
        this.executor = executor;
    }

    public final TaskListener getListener() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        // Executors are compared with Objects.equal, so two options that both hold a null executor
        // still match.
        return o == this || ((o instanceof TaskOptions) && this.priority == ((TaskOptions) o).priority && this.enabled == ((TaskOptions) o).enabled && Objects.equal(this.executor, ((TaskOptions) o).executor) && Objects.equal(null, null));
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(Integer.valueOf(this.priority), Boolean.valueOf(this.enabled), this.executor, null);
    }

    public static class Builder {
        public boolean enabled = false;
        public int flags = 0;
        public Executor executor = null;

        /**
         * Replaces any earlier flags with first OR-ed with each of others; for example,
         * addFlags(1, 4, 8) gives 13, and a later addFlags(2) leaves 2.
         */
        public Builder addFlags(int first, int... others) {
            this.flags = first;
            if (others != null) {
                for (int index = 0; index < others.length; index++) {
                    this.flags = others[index] | this.flags;
                }
            }
            return this;
        }

        public Builder enable() {
            this.enabled = true;
            return this;
        }

        public TaskOptions build() {
            // The OR-ed flags become the priority, and the executor is passed as the field holds
            // it.
            return new TaskOptions(this.flags, this.enabled, this.executor, null, null);
        }
    }
}
