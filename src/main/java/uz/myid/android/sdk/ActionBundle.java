/*
 * Immutable holder that groups two no-argument Kotlin callbacks with a ConfigCallback. Each value
 * is exposed both as a public final field and through a getter. The constructor stores its
 * arguments without checks, so any of them may be null.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function0;

public final class ActionBundle {
    public final Function0 primaryAction;
    public final ConfigCallback config;
    public final Function0 secondaryAction;

    public ActionBundle(Function0 primaryAction, ConfigCallback config, Function0 secondaryAction) {
        this.primaryAction = primaryAction;
        this.config = config;
        this.secondaryAction = secondaryAction;
    }

    public final Function0 getSecondaryAction() {
        return this.secondaryAction;
    }

    public final Function0 getPrimaryAction() {
        return this.primaryAction;
    }

    public final ConfigCallback getConfig() {
        return this.config;
    }
}
