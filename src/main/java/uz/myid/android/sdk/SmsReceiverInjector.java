/*
 * Static field injectors for SMSBroadcastReceiver, each assigning one dependency directly to a
 * field of the receiver.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.verification.broadcast.SMSBroadcastReceiver;

public abstract class SmsReceiverInjector implements ActivityInjector2<SMSBroadcastReceiver> {
    public static void injectDelegate(SMSBroadcastReceiver sMSBroadcastReceiver, FeatureFlagsChecker featureFlagsChecker) {
        sMSBroadcastReceiver.featureFlagsChecker = featureFlagsChecker;
    }

    public static void injectConfig(SMSBroadcastReceiver sMSBroadcastReceiver, ResultSource2 configParser) {
        // The configParser argument is stored in the receiver's otpCodeController field.
        sMSBroadcastReceiver.otpCodeController = configParser;
    }
}
