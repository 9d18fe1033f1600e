/*
 * Connects the navigation callbacks of a TypedNavGraphBuilder to actions on an Activity. bind
 * wraps Activity operations in Kotlin function-reference objects bound to the given activity. It
 * passes four one-argument link actions and one finish action to Navigator2.setupLinks, then
 * passes a finish action and a back action to BackPressHandler.setupBack. Each wrapper casts its
 * argument to String where it takes one, calls the ActivityNavigationKt function or
 * Activity.finish on its stored receiver, and returns Unit.INSTANCE to satisfy the Function0 or
 * Function1 return type.
 */
package uz.myid.android.sdk;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class DeepLinkBinder {
    public static final void bind(TypedNavGraphBuilder builder, Activity activity, ContextDelegate navController) {
        // Each local class keeps only the receiver passed to its constructor, so each instance
        // acts on the activity it was built with.
        final class DeepLinkAction extends FunctionReference implements Function1 {
            public DeepLinkAction(Object obj) {
                // Arity 1 with the activity as bound receiver; the name and JVM signature identify
                // the target openDeepLink(Activity, String) for Kotlin reflection and reference
                // equality.
                super(1, obj, ActivityNavigationKt.class, "openDeepLink", "openDeepLink(Landroid/app/Activity;Ljava/lang/String;)V", 1);
            }

            public final void openLink(String p0) {
                ActivityNavigationKt.openDeepLink((Activity) this.receiver, p0);
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                openLink((String) obj);
                return Unit.INSTANCE;
            }
        }
        // Behaves the same as DeepLinkAction; it is a separate instance for its own parameter slot
        // in setupLinks.
        final class AltDeepLinkAction extends FunctionReference implements Function1 {
            public AltDeepLinkAction(Object obj) {
                super(1, obj, ActivityNavigationKt.class, "openDeepLink", "openDeepLink(Landroid/app/Activity;Ljava/lang/String;)V", 1);
            }

            public final void openLink(String p0) {
                ActivityNavigationKt.openDeepLink((Activity) this.receiver, p0);
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                openLink((String) obj);
                return Unit.INSTANCE;
            }
        }
        final class CallNumberAction extends FunctionReference implements Function1 {
            public CallNumberAction(Object obj) {
                // Targets openCallNumber instead, so the string passed in is handed on as a number
                // to call.
                super(1, obj, ActivityNavigationKt.class, "openCallNumber", "openCallNumber(Landroid/app/Activity;Ljava/lang/String;)V", 1);
            }

            public final void callNumber(String p0) {
                ActivityNavigationKt.openCallNumber((Activity) this.receiver, p0);
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                callNumber((String) obj);
                return Unit.INSTANCE;
            }
        }
        final class FallbackDeepLinkAction extends FunctionReference implements Function1 {
            public FallbackDeepLinkAction(Object obj) {
                super(1, obj, ActivityNavigationKt.class, "openDeepLink", "openDeepLink(Landroid/app/Activity;Ljava/lang/String;)V", 1);
            }

            public final void openLink(String p0) {
                ActivityNavigationKt.openDeepLink((Activity) this.receiver, p0);
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                openLink((String) obj);
                return Unit.INSTANCE;
            }
        }
        final class FinishAction extends FunctionReference implements Function0 {
            public FinishAction(Object obj) {
                // Arity 0, bound to the activity, pointing at Activity.finish.
                super(0, obj, Activity.class, "finish", "finish()V", 0);
            }

            public final void finishActivity() {
                ((Activity) this.receiver).finish();
            }

            @Override // kotlin.jvm.functions.Function0
            public Object invoke() {
                finishActivity();
                return Unit.INSTANCE;
            }
        }
        // setupLinks takes its actions by position, so swapping arguments here would route links
        // to the wrong action, for example phone numbers to openDeepLink.
        Navigator2.setupLinks(builder, new DeepLinkAction(activity), new AltDeepLinkAction(activity), new CallNumberAction(activity), new FallbackDeepLinkAction(activity), new FinishAction(activity));
        final class FinishBackAction extends FunctionReference implements Function0 {
            public FinishBackAction(Object obj) {
                super(0, obj, Activity.class, "finish", "finish()V", 0);
            }

            public final void finishActivity() {
                ((Activity) this.receiver).finish();
            }

            @Override // kotlin.jvm.functions.Function0
            public Object invoke() {
                finishActivity();
                return Unit.INSTANCE;
            }
        }
        final class BackAction extends FunctionReference implements Function0 {
            public BackAction(Object obj) {
                super(0, obj, ActivityNavigationKt.class, "onBack", "onBack(Landroid/app/Activity;)V", 1);
            }

            public final void goBack() {
                ActivityNavigationKt.onBack((Activity) this.receiver);
            }

            @Override // kotlin.jvm.functions.Function0
            public Object invoke() {
                goBack();
                return Unit.INSTANCE;
            }
        }
        // Back handling is set up after the link actions, with finish as the first argument and
        // onBack as the second.
        BackPressHandler.setupBack(builder, new FinishBackAction(activity), new BackAction(activity));
    }
}
