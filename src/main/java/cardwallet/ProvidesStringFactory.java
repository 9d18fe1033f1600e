/*
 * Supplies a String for dependency injection. On each get() it reads a Context from the provider,
 * calls StringModule.provide with it, and passes the result through etj.c with a null-return
 * message. No value is cached between calls.
 */
package cardwallet;

import android.content.Context;

import uz.myid.android.sdk.etj;
import uz.myid.android.sdk.mw9;
import uz.myid.android.sdk.u5k;

/**
 * Factory that provides a {@link String}.
 *
 * @see StringModule#provide(Context)
 */
public final class ProvidesStringFactory implements mw9 {
    private final StringModule module;

    private final u5k contextProvider;

    public ProvidesStringFactory(StringModule module, u5k contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static String provideString(StringModule module, Context context) {
        String baseURL = (String) etj.c(module.provide(context),
         "Cannot return null from a non-@Nullable @Provides method");
        return baseURL;
    }

    public static String provideString(StringModule module, u5k contextProvider) {
        // The provider must yield a Context, because any other type fails this cast with
        // ClassCastException.
        return provideString(module, ((Context) contextProvider.get()));
    }

    public static ProvidesStringFactory create(StringModule module, u5k contextProvider) {
        ProvidesStringFactory factory = new ProvidesStringFactory(module, contextProvider);
        return factory;
    }

    @Override
    public String get() {
        return provideString(module, contextProvider);
    }

}
