package uz.click.evo.ui.promo.bigcashback;

/** Implemented by the activity component: fills BigCashBackActivity's @Inject fields. */
public interface BigCashBackActivity_GeneratedInjector {
    void injectBigCashBackActivity(BigCashBackActivity activity);
}
