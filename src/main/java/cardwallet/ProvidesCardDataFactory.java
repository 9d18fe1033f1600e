/*
 * Supplies ArrayOps values for dependency injection. get() pulls an Identity2 from the provider,
 * hands it to CardDataModule.provide, and passes the result through etj.c together with a
 * null-return message. Nothing is cached, so each get() asks the provider and the module again.
 */
package cardwallet;

import uz.myid.android.sdk.etj;
import uz.myid.android.sdk.mw9;
import uz.myid.android.sdk.u5k;

/**
 * Factory that provides an {@link ArrayOps}.
 *
 * @see CardDataModule#provide(Identity2)
 */
public final class ProvidesCardDataFactory implements mw9 {
    private final CardDataModule module;

    private final u5k contextProvider;

    public ProvidesCardDataFactory(CardDataModule module, u5k contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ArrayOps provideCardData(CardDataModule module, Identity2 identity) {
        ArrayOps cardData = (ArrayOps) etj.c(module.provide(identity),
         "Cannot return null from a non-@Nullable @Provides method");
        return cardData;
    }

    public static ArrayOps provideCardData(CardDataModule module, u5k identityProvider) {
        // The provider's value is cast to Identity2, so a provider of any other type fails here
        // with ClassCastException.
        return provideCardData(module, ((Identity2) identityProvider.get()));
    }

    public static ProvidesCardDataFactory create(CardDataModule module, u5k identityProvider) {
        ProvidesCardDataFactory factory = new ProvidesCardDataFactory(module, identityProvider);
        return factory;
    }

    @Override
    public ArrayOps get() {
        return provideCardData(module, contextProvider);
    }

}
