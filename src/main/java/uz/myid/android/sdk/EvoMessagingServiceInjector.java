/*
 * Static setters that write each dependency straight into the matching public field of an
 * EvoMessagingService. Each call overwrites the field and nothing checks for null. The setters are
 * independent of each other, so any order works, but a field keeps its previous value until its
 * setter is called.
 */
package uz.myid.android.sdk;

import uz.click.evo.core.fcm.EvoMessagingService;
import uz.click.evo.data.local.pref.legacy.SettingsStorageLegacy;
import uz.click.evo.data.repository.AuthRepository;

public abstract class EvoMessagingServiceInjector {
    public static void injectAuthRepository(EvoMessagingService evoMessagingService, AuthRepository authRepository) {
        evoMessagingService.authRepository = authRepository;
    }

    /**
     * The SdkMessagingService argument is stored in the field named mindboxManager.
     */
    public static void injectMindboxManager(EvoMessagingService evoMessagingService, SdkMessagingService sdkMessagingService) {
        evoMessagingService.mindboxManager = sdkMessagingService;
    }

    public static void injectMyHomeRepository(EvoMessagingService evoMessagingService, MyHomeRepository myHomeRepository) {
        evoMessagingService.myHomeRepository = myHomeRepository;
    }

    public static void injectPushMessageController(EvoMessagingService evoMessagingService, PushMessageController pushMessageController) {
        evoMessagingService.pushMessageController = pushMessageController;
    }

    public static void injectSettingsStorage(EvoMessagingService evoMessagingService, SettingsStorageLegacy settingsStorageLegacy) {
        evoMessagingService.settingsStorageLegacy = settingsStorageLegacy;
    }
}
