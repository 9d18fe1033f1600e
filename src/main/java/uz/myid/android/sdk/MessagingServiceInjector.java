/*
 * Declares one callback that receives an EvoMessagingService to inject into.
 */
package uz.myid.android.sdk;

import uz.click.evo.core.fcm.EvoMessagingService;

public interface MessagingServiceInjector {
    void onInject(EvoMessagingService evoMessagingService);
}
