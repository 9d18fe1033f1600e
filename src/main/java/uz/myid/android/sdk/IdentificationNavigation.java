/*
 * Registers the identification start screen and the document-type picker in a navigation graph,
 * handing each screen callbacks that all act on one FragmentActivity. Most callbacks are bound
 * function references. Each one stores the activity as its receiver and records the target
 * method's name and JVM signature for the base class. On invoke, it casts the receiver and calls
 * the matching ActivityNavigationKt function. The other two callbacks are lambdas over
 * finishActivity and startIdentificationData, whose Unit return lets them serve as Kotlin function
 * values.
 */
package uz.myid.android.sdk;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import uz.click.evo.screens.identification.document.PickDocumentTypeNavigation;
import uz.click.evo.ui.identification.identificationdata.IdentificationDataActivity;

/**
 * Navigation wiring for the identification screens.
 */
public abstract class IdentificationNavigation {

  /**
   * Calls {@code openMainRouterClear} for the activity.
   */
  public static Unit finishActivity(final FragmentActivity activity) {
    ActivityNavigationKt.openMainRouterClear(activity, false);
    return Unit.INSTANCE;
  }

  /**
   * Opens identification data form with the selected document type.
   */
  public static Unit startIdentificationData(
      final FragmentActivity activity, final String firstName,
      final String lastName, final IdentificationDocumentType documentType,
      final boolean isAgreement) {

    // Only starts the new activity; the current one is not finished here.
    activity.startActivity(IdentificationDataActivity.Companion.createIntent(
        activity, firstName,
        lastName, documentType,
        isAgreement));
    return Unit.INSTANCE;
  }

  /**
   * Adds identification screens to the navigation graph.
   */
  public static void bindNavigation(TypedNavGraphBuilder builder,
      FragmentActivity activity, ContextDelegate delegate) {

    // Arguments are positional: settings, back, face verification, then finish. Swapping two
    // Function0 callbacks would still compile but wire the wrong actions.
    IdentificationStartNavigation.addIdentificationStartScreen(builder,
        new OpenSettingsFunction(activity),
        new GoBackFunction(activity),
        new FaceVerificationFunction(activity),
        () -> finishActivity(activity));

    // The picker's callback delivers its four arguments as Object, so the casts must match what
    // the screen passes, and a null isAgreement fails when the Boolean unboxes.
    PickDocumentTypeNavigation.addPickDocumentTypeScreen(builder,
        new ClearStackFunction(activity), (firstName,
            surname, documentType,
            isAgreement) -> startIdentificationData(activity,
            (String) firstName, (String) surname,
            (IdentificationDocumentType) documentType, (Boolean) isAgreement));
  }

  /**
   * Reference to {@code ActivityNavigationKt.openAppSettings} bound to a
   * context.
   */
  private static final class OpenSettingsFunction extends BoundFunctionReference
      implements Function0 {

    OpenSettingsFunction(final Object owner) {
      // Arity 0 matches invoke(). The receiver is used as a Context, so owner must be one or
      // openSettings throws ClassCastException.
      super(0, owner, ActivityNavigationKt.class,
          "openAppSettings",
          "openAppSettings(Landroid/content/Context;)V", 1);
    }

    public final void openSettings() {
      ActivityNavigationKt.openAppSettings((Context) this.receiver);
    }

    @Override
    public Object invoke() {
      openSettings();
      return Unit.INSTANCE;
    }
  }

  /**
   * Reference to {@code ActivityNavigationKt.onBack} bound to an Activity.
   */
  private static final class GoBackFunction extends BoundFunctionReference
      implements Function0 {

    GoBackFunction(final Object owner) {
      super(0, owner, ActivityNavigationKt.class,
          "onBack", "onBack(Landroid/app/Activity;)V", 1);
    }

    public final void goBack() {
      // The receiver must be an Activity for this cast to succeed.
      ActivityNavigationKt.onBack((Activity) this.receiver);
    }

    @Override
    public Object invoke() {
      goBack();
      return Unit.INSTANCE;
    }
  }

  /**
   * Reference to
   * {@code ActivityNavigationKt.navigateToFaceVerificationActivity(Activity, String, String, boolean)}
   * bound to an Activity.
   */
  private static final class FaceVerificationFunction extends
      BoundFunctionReference
      implements Function3 {

    FaceVerificationFunction(final Object owner) {
      // Arity 3 matches invoke(p1, p2, p3), which receives the session id, the token and the
      // foreign flag in that order.
      super(3, owner, ActivityNavigationKt.class,
          "navigateToFaceVerificationActivity",
          "navigateToFaceVerificationActivity(Landroid/app/Activity;Ljava/lang/String;Ljava/lang/String;Z)V",
          1);
    }

    public final void navigateToFaceVerification(final String sessionId,
        final String token, final boolean isForeign) {

      ActivityNavigationKt.navigateToFaceVerificationActivity((Activity) this.receiver,
          sessionId, token,
          isForeign);
    }

    @Override
    public Object invoke(final Object p1, final Object p2, final Object p3) {
      // Unboxing p3 as Boolean means a null third argument throws NullPointerException.
      navigateToFaceVerification((String) p1, (String) p2, (Boolean) p3);
      return Unit.INSTANCE;
    }
  }

  /**
   * Reference to
   * {@code ActivityNavigationKt.navigateToNavigatorWithClearStack} bound to
   * an Activity.
   */
  private static final class ClearStackFunction extends BoundFunctionReference
      implements Function0 {

    ClearStackFunction(final Object owner) {
      super(0, owner, ActivityNavigationKt.class,
          "navigateToNavigatorWithClearStack",
          "navigateToNavigatorWithClearStack(Landroid/app/Activity;)V", 1);
    }

    public final void openMainAndFinish() {
      // Uses the bound receiver as an Activity, like the other references.
      ActivityNavigationKt.navigateToNavigatorWithClearStack((Activity) this.receiver);
    }

    @Override
    public Object invoke() {
      openMainAndFinish();
      return Unit.INSTANCE;
    }
  }
}
