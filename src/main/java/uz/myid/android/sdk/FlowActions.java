/*
 * Connects three navigation destinations (an anti-fraud check, its result screen and PIN entry) to
 * actions on a host activity and a ContextDelegate. startAntiFraudCheck gives each destination
 * builder its callbacks. Some are local BoundFunctionReference subclasses that forward to a static
 * ActivityNavigation or AntiFraudDialogs method with the activity as argument. Others are lambdas
 * that call this class's static helpers. Nothing navigates while the graph is built: the activity
 * and delegate are only captured, and each action runs later, when its destination invokes the
 * callback. Every helper returns Unit.INSTANCE so it can serve as the body of a Kotlin-style
 * function value.
 */
package uz.myid.android.sdk;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class FlowActions {

    /**
     * Finishes the delegate via complete() and yields Unit. The PIN destination receives this as
     * its completion callback, so the delegate is completed only when that callback fires.
     */
    public static Unit completeDelegate(ContextDelegate contextDelegate) {
        contextDelegate.complete();
        return Unit.INSTANCE;
    }

    /**
     * Wires the flow's screens to navigation actions on the given activity and delegate.
     */
    public static final void startAntiFraudCheck(TypedNavGraphBuilder typedNavGraphBuilder, FragmentActivity activity,
            ContextDelegate contextDelegate) {
        // Zero-arity bound reference: the 0 passed to super matches Function0's no-argument
        // invoke. invoke() runs ActivityNavigation.onBack on the receiver cast to Activity, and it
        // throws ClassCastException if the receiver is not an Activity.
        final class OnBackReference extends BoundFunctionReference implements Function0 {
            public OnBackReference(Object target) {
                super(0, target, ActivityNavigation.class, "onBack", "onBack(Landroid/app/Activity;)V", 1);
            }

            public final void invokeTarget() {
                ActivityNavigation.onBack((Activity) receiver);
            }

            @Override
            public Object invoke() {
                invokeTarget();
                return Unit.INSTANCE;
            }
        }
        // Same pattern as the back reference, but the receiver is cast to FragmentActivity to show
        // the user anti-fraud dialog. The activity passed in below is a FragmentActivity, so the
        // cast holds.
        final class ShowAntiFraudDialogReference extends BoundFunctionReference implements Function0 {
            public ShowAntiFraudDialogReference(Object target) {
                super(0, target, AntiFraudDialogs.class, "showUserAntiFraudDialog",
                        "showUserAntiFraudDialog(Landroidx/fragment/app/FragmentActivity;)V", 1);
            }

            public final void invokeTarget() {
                AntiFraudDialogs.showUserAntiFraudDialog((FragmentActivity) receiver);
            }

            @Override
            public Object invoke() {
                invokeTarget();
                return Unit.INSTANCE;
            }
        }
        // Registers the check destination with its back and dialog actions, both bound to the same
        // activity.
        AntiFraudGraph.antiFraudDestination(typedNavGraphBuilder, new OnBackReference(activity),
                new ShowAntiFraudDialogReference(activity));
        // Has the same body as OnBackReference. Local classes are scoped to this method, so the
        // result destination gets its own back-action instance.
        final class ResultOnBackReference extends BoundFunctionReference implements Function0 {
            public ResultOnBackReference(Object target) {
                super(0, target, ActivityNavigation.class, "onBack", "onBack(Landroid/app/Activity;)V", 1);
            }

            public final void invokeTarget() {
                ActivityNavigation.onBack((Activity) receiver);
            }

            @Override
            public Object invoke() {
                invokeTarget();
                return Unit.INSTANCE;
            }
        }
        final class OpenMalwareAppsCheckReference extends BoundFunctionReference implements Function0 {
            public OpenMalwareAppsCheckReference(Object target) {
                super(0, target, ActivityNavigation.class, "openMalwareAppsCheck",
                        "openMalwareAppsCheck(Landroid/app/Activity;)V", 1);
            }

            public final void invokeTarget() {
                ActivityNavigation.openMalwareAppsCheck((Activity) receiver);
            }

            @Override
            public Object invoke() {
                invokeTarget();
                return Unit.INSTANCE;
            }
        }
        // The result destination gets six actions in this order: back, rerun the anti-fraud check,
        // open PIN entry, show identification status for the String the destination supplies,
        // return to the main router, and open the malware apps check.
        AntiFraudResultGraph.antiFraudResultDestination(typedNavGraphBuilder, new ResultOnBackReference(activity),
                () -> openAntiFraudFor(contextDelegate), () -> openPinFor(contextDelegate),
                status -> openIdentificationStatus(activity, status), () -> openMainRouter(activity),
                new OpenMalwareAppsCheckReference(activity));
        // One-argument reference: arity 1 matches Function1. invoke casts its single argument to
        // String, so the PIN destination must pass a String (or null), otherwise the cast throws
        // before triggerPinEncodeWorker runs.
        final class TriggerPinEncodeWorkerReference extends BoundFunctionReference implements Function1 {
            public TriggerPinEncodeWorkerReference(Object target) {
                super(1, target, ActivityNavigation.class, "triggerPinEncodeWorker",
                        "triggerPinEncodeWorker(Landroid/app/Activity;Ljava/lang/String;)V", 1);
            }

            public final void invokeTarget(String pin) {
                ActivityNavigation.triggerPinEncodeWorker((Activity) receiver, pin);
            }

            @Override
            public Object invoke(Object o) {
                invokeTarget((String) o);
                return Unit.INSTANCE;
            }
        }
        // PIN destination: its completion callback finishes the delegate, and its pin callback
        // hands the entered value, together with the activity, to triggerPinEncodeWorker.
        PinGraph.pinDestination(typedNavGraphBuilder, () -> completeDelegate(contextDelegate),
                new TriggerPinEncodeWorkerReference(activity));
    }

    /**
     * Opens the main router through openMainRouterClear with the flag set to true. It serves as
     * the result destination's main-router action.
     */
    public static Unit openMainRouter(FragmentActivity activity) {
        ActivityNavigation.openMainRouterClear(activity, true);
        return Unit.INSTANCE;
    }

    /**
     * Reopens the anti-fraud flow through AntiFraudGraph.openAntiFraud, passing the delegate
     * followed by null, 1 and null.
     */
    public static Unit openAntiFraudFor(ContextDelegate contextDelegate) {
        AntiFraudGraph.openAntiFraud(contextDelegate, null, 1, null);
        return Unit.INSTANCE;
    }

    /**
     * Starts PIN entry from the delegate. It serves as the result destination's PIN action.
     */
    public static Unit openPinFor(ContextDelegate contextDelegate) {
        PinGraph.openPin(contextDelegate);
        return Unit.INSTANCE;
    }

    /**
     * Forwards the status String from the result destination unchanged to
     * openIdentificationStatusFor on the same activity.
     */
    public static Unit openIdentificationStatus(FragmentActivity activity, String str) {
        ActivityNavigation.openIdentificationStatusFor(activity, str);
        return Unit.INSTANCE;
    }
}
