/*
 * No-argument function whose invoke fetches Settings2 from ServiceRegistry; its shared INSTANCE is
 * what SettingsWriter hands to LazyFactory.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class Provider2 extends Lambda implements Function0 {
    public static final Provider2 INSTANCE = new Provider2();

    public Provider2() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Settings2 invoke() {
        return (Settings2) ServiceRegistry.INSTANCE.get(Settings2.class);
    }
}
