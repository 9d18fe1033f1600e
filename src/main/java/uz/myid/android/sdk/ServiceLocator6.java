/*
 * Serves as a singleton accessor for service, repository and API instances held in a
 * ServiceRegistry. Each getter passes its type's Class object to registry.resolve and casts the
 * result to that type. The class keeps no state of its own, so what comes back, and whether
 * repeated calls share an instance, depends entirely on the registry. The registry is passed in on
 * every call and never stored, so one locator can serve several registries.
 */
package uz.myid.android.sdk;

public final class ServiceLocator6 {
    /**
     * The shared instance used by callers such as ComponentProvider; it holds no fields, so calls
     * on it depend only on the registry argument.
     */
    public static final ServiceLocator6 INSTANCE = new ServiceLocator6();

    /**
     * The cast matches the Class key, so a registry entry of another type under this key throws
     * ClassCastException here, at the lookup, rather than later at first use.
     */
    public final RetryExecutor2 getRetryExecutor2(ServiceRegistry registry) {
        return (RetryExecutor2) registry.resolve(RetryExecutor2.class);
    }

    public final ConfigApi getConfigApi(ServiceRegistry registry) {
        return (ConfigApi) registry.resolve(ConfigApi.class);
    }

    /**
     * HomeApi2 and HomeApi are separate Class keys, so each resolves its own registry entry, and
     * the two are not interchangeable.
     */
    public final HomeApi2 getHomeApi2(ServiceRegistry registry) {
        return (HomeApi2) registry.resolve(HomeApi2.class);
    }

    public final AuthApi getAuthApi(ServiceRegistry registry) {
        return (AuthApi) registry.resolve(AuthApi.class);
    }

    /**
     * A new type needs both a getter of this shape and a registry entry for the same Class; the
     * getter only looks up an instance and never creates one.
     */
    public final NotificationApiService getNotificationApiService(ServiceRegistry registry) {
        return (NotificationApiService) registry.resolve(NotificationApiService.class);
    }

    public final PaymentApi getPaymentApi(ServiceRegistry registry) {
        return (PaymentApi) registry.resolve(PaymentApi.class);
    }

    /**
     * Repositories and clients are resolved exactly like API interfaces, so their lifetime and
     * sharing are decided by the registry, not here.
     */
    public final PollingRepository getPollingRepository(ServiceRegistry registry) {
        return (PollingRepository) registry.resolve(PollingRepository.class);
    }

    public final CouponApi getCouponApi(ServiceRegistry registry) {
        return (CouponApi) registry.resolve(CouponApi.class);
    }

    public final ApiService3 getApiService3(ServiceRegistry registry) {
        return (ApiService3) registry.resolve(ApiService3.class);
    }

    public final RegularPaymentIssueApi getRegularPaymentIssueApi(ServiceRegistry registry) {
        return (RegularPaymentIssueApi) registry.resolve(RegularPaymentIssueApi.class);
    }

    public final PaymentStatusClient getPaymentStatusClient(ServiceRegistry registry) {
        return (PaymentStatusClient) registry.resolve(PaymentStatusClient.class);
    }

    public final CallbackApi getCallbackApi(ServiceRegistry registry) {
        return (CallbackApi) registry.resolve(CallbackApi.class);
    }

    public final PaymentsApi getPaymentsApi(ServiceRegistry registry) {
        return (PaymentsApi) registry.resolve(PaymentsApi.class);
    }

    public final ResetPinApi getResetPinApi(ServiceRegistry registry) {
        return (ResetPinApi) registry.resolve(ResetPinApi.class);
    }

    public final SafeModeRemoteApi getSafeModeRemoteApi(ServiceRegistry registry) {
        return (SafeModeRemoteApi) registry.resolve(SafeModeRemoteApi.class);
    }

    public final SearchApi getSearchApi(ServiceRegistry registry) {
        return (SearchApi) registry.resolve(SearchApi.class);
    }

    public final PopularServicesApi getPopularServicesApi(ServiceRegistry registry) {
        return (PopularServicesApi) registry.resolve(PopularServicesApi.class);
    }

    public final ProfileApi getProfileApi(ServiceRegistry registry) {
        return (ProfileApi) registry.resolve(ProfileApi.class);
    }

    public final HomeApi getHomeApi(ServiceRegistry registry) {
        return (HomeApi) registry.resolve(HomeApi.class);
    }

    public final StoryApi getStoryApi(ServiceRegistry registry) {
        return (StoryApi) registry.resolve(StoryApi.class);
    }

    public final SubscriptionApi getSubscriptionApi(ServiceRegistry registry) {
        return (SubscriptionApi) registry.resolve(SubscriptionApi.class);
    }

    public final OfferApi getOfferApi(ServiceRegistry registry) {
        return (OfferApi) registry.resolve(OfferApi.class);
    }

    public final TrustlistApi getTrustlistApi(ServiceRegistry registry) {
        return (TrustlistApi) registry.resolve(TrustlistApi.class);
    }

    public final WalletApi getWalletApi(ServiceRegistry registry) {
        return (WalletApi) registry.resolve(WalletApi.class);
    }

    public final GuestSessionApi getGuestSessionApi(ServiceRegistry registry) {
        return (GuestSessionApi) registry.resolve(GuestSessionApi.class);
    }

    public final ConfirmApi getConfirmApi(ServiceRegistry registry) {
        return (ConfirmApi) registry.resolve(ConfirmApi.class);
    }

    public final DeliveryAddressApi getDeliveryAddressApi(ServiceRegistry registry) {
        return (DeliveryAddressApi) registry.resolve(DeliveryAddressApi.class);
    }

    /**
     * ApiClient and ApiClient2 are distinct keys, and a caller must pick the getter whose type it
     * actually needs.
     */
    public final ApiClient getApiClient(ServiceRegistry registry) {
        return (ApiClient) registry.resolve(ApiClient.class);
    }

    public final ThreadsApi getThreadsApi(ServiceRegistry registry) {
        return (ThreadsApi) registry.resolve(ThreadsApi.class);
    }

    public final AirWaysApi getAirWaysApi(ServiceRegistry registry) {
        return (AirWaysApi) registry.resolve(AirWaysApi.class);
    }

    public final CashbackApi getCashbackApi(ServiceRegistry registry) {
        return (CashbackApi) registry.resolve(CashbackApi.class);
    }

    public final AutoPayApi getAutoPayApi(ServiceRegistry registry) {
        return (AutoPayApi) registry.resolve(AutoPayApi.class);
    }

    public final BillingApi getBillingApi(ServiceRegistry registry) {
        return (BillingApi) registry.resolve(BillingApi.class);
    }

    public final BnplApi getBnplApi(ServiceRegistry registry) {
        return (BnplApi) registry.resolve(BnplApi.class);
    }

    public final CardAplApi getCardAplApi(ServiceRegistry registry) {
        return (CardAplApi) registry.resolve(CardAplApi.class);
    }

    public final ApiClient2 getApiClient2(ServiceRegistry registry) {
        return (ApiClient2) registry.resolve(ApiClient2.class);
    }

    public final TransferApi getTransferApi(ServiceRegistry registry) {
        return (TransferApi) registry.resolve(TransferApi.class);
    }

    public final NearbyUsersApi getNearbyUsersApi(ServiceRegistry registry) {
        return (NearbyUsersApi) registry.resolve(NearbyUsersApi.class);
    }

    /**
     * A null from resolve passes through the cast unchanged, so a caller that needs a value has to
     * check for null itself.
     */
    public final PaymentService getPaymentService(ServiceRegistry registry) {
        return (PaymentService) registry.resolve(PaymentService.class);
    }

    public final ListRepository getListRepository(ServiceRegistry registry) {
        return (ListRepository) registry.resolve(ListRepository.class);
    }

    public final DeviceApi getDeviceApi(ServiceRegistry registry) {
        return (DeviceApi) registry.resolve(DeviceApi.class);
    }

    public final ReceiptService getReceiptService(ServiceRegistry registry) {
        return (ReceiptService) registry.resolve(ReceiptService.class);
    }

    public final FavoritesApi getFavoritesApi(ServiceRegistry registry) {
        return (FavoritesApi) registry.resolve(FavoritesApi.class);
    }

    public final FinesApi getFinesApi(ServiceRegistry registry) {
        return (FinesApi) registry.resolve(FinesApi.class);
    }

    public final HumoPayApi getHumoPayApi(ServiceRegistry registry) {
        return (HumoPayApi) registry.resolve(HumoPayApi.class);
    }

    public final CatalogApi getCatalogApi(ServiceRegistry registry) {
        return (CatalogApi) registry.resolve(CatalogApi.class);
    }

    public final IndoorApi getIndoorApi(ServiceRegistry registry) {
        return (IndoorApi) registry.resolve(IndoorApi.class);
    }

    public final InvoiceApi getInvoiceApi(ServiceRegistry registry) {
        return (InvoiceApi) registry.resolve(InvoiceApi.class);
    }

    public final ErrorLogService getErrorLogService(ServiceRegistry registry) {
        return (ErrorLogService) registry.resolve(ErrorLogService.class);
    }

    public final LoyaltyCardApi getLoyaltyCardApi(ServiceRegistry registry) {
        return (LoyaltyCardApi) registry.resolve(LoyaltyCardApi.class);
    }

    public final WidgetApi getWidgetApi(ServiceRegistry registry) {
        return (WidgetApi) registry.resolve(WidgetApi.class);
    }

    /**
     * Backs ComponentProvider.provideConfirmRemote, which adds a non-null check on top of this
     * lookup.
     */
    public final ConfirmRemote getConfirmRemote(ServiceRegistry registry) {
        return (ConfirmRemote) registry.resolve(ConfirmRemote.class);
    }
}
