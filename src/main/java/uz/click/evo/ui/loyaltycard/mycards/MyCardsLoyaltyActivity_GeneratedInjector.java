package uz.click.evo.ui.loyaltycard.mycards;

/** Implemented by the activity component: fills MyCardsLoyaltyActivity's @Inject fields. */
public interface MyCardsLoyaltyActivity_GeneratedInjector {
    void injectMyCardsLoyaltyActivity(MyCardsLoyaltyActivity activity);
}
