package uz.myid.android.sdk;

import uz.click.evo.core.fcm.EvoMessagingService;

/**
 * Setters for the service's public dependency fields. Each stores the given object as is, and all
 * must run before the service reads these fields.
 */
public abstract class EvoMessagingServiceInjector implements ServiceInjector {
    public static void injectAuthRepository(EvoMessagingService evoMessagingService, VerificationApi verificationApi) {
        evoMessagingService.authRepository = verificationApi;
    }

    public static void injectMindboxManager(EvoMessagingService evoMessagingService, SdkMessagingService sdkMessagingService) {
        evoMessagingService.mindboxManager = sdkMessagingService;
    }

    public static void injectMyHomeRepository(EvoMessagingService evoMessagingService, MyHomeRepository myHomeRepository) {
        evoMessagingService.myHomeRepository = myHomeRepository;
    }

    public static void injectPushMessageController(EvoMessagingService evoMessagingService, PushMessageController pushMessageController) {
        evoMessagingService.pushMessageController = pushMessageController;
    }

    public static void injectSettingsStorage(EvoMessagingService evoMessagingService, UserPreferences userPreferences) {
        evoMessagingService.settingsStorage = userPreferences;
    }
}
