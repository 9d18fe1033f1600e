package uz.myid.android.sdk;

/** Implemented by the singleton component: fills AdvertisementView's @Inject fields (its analytics). */
public interface AdvertisementView_GeneratedInjector {
    void injectAdvertisementView(AdvertisementView view);
}
