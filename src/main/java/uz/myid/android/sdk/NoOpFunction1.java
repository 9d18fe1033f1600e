package uz.myid.android.sdk;

import kotlin.jvm.functions.Function1;

// Key function for list items: no explicit key
public final class NoOpFunction1 implements Function1 {
    public static final NoOpFunction1 INSTANCE = new NoOpFunction1();

    @Override
    public final Void invoke(Object o) {
        return null;
    }
}
