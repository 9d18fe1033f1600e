/*
 * Holds reusable composable lambdas for the language selection screen: three full-size language
 * icons, a centered language label, and a screen built with a default state and a search callback
 * that does nothing. Each lambda is created once through composableLambdaInstance with a fixed key
 * and calls a static draw method. Most draw methods follow one pattern. If the composer says the
 * work must run, they wrap it in trace events that use the lambda's key, emit the content and
 * return Unit; otherwise they skip to the end of the group.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ChooseLanguageComposables {

  public static final ChooseLanguageComposables INSTANCE = new ChooseLanguageComposables();
  /**
   * Each key given here is the same key that the matching draw method passes to traceEventStart,
   * so trace events line up with their lambda.
   */
  public static QuadFunction languageItemLambda = ComposableLambdaKt.composableLambdaInstance(
          -853369731, false, (QuadFunction) (given0, given1, given2, given3) -> drawLanguageItem(
                  (ScreenScope)given0,
                  ((Integer)given1).intValue(),
                  (Composer2)given2,
                  ((Integer)given3).intValue()
          )
  );

  public static Function3 firstLanguageIconLambda = ComposableLambdaKt.composableLambdaInstance(
          1090880491, false, (Function3) (given0, given1, given2) -> drawFirstLanguageIcon(
                  (ModifierFactory)given0,
                  (Composer2)given1,
                  ((Integer)given2).intValue()
          )
  );

  public static Function3 secondLanguageIconLambda = ComposableLambdaKt.composableLambdaInstance(
          1384150484, false, (Function3) (given0, given1, given2) -> drawSecondLanguageIcon(
                  (ModifierFactory)given0,
                  (Composer2)given1,
                  ((Integer)given2).intValue()
          )
  );

  public static Function3 thirdLanguageIconLambda = ComposableLambdaKt.composableLambdaInstance(
          -1728584077, false, (Function3) (given0, given1, given2) -> drawThirdLanguageIcon(
                  (ModifierFactory)given0,
                  (Composer2)given1,
                  ((Integer)given2).intValue()
          )
  );

  public static Function2 searchFieldLambda = ComposableLambdaKt.composableLambdaInstance(
          788042518, false, (Function2) (given0, given1) -> drawSearchField(
                  (Composer2)given0,
                  ((Integer)given1).intValue()
          )
  );

  public final Function3 getThirdLanguageIconLambda() {
    return thirdLanguageIconLambda;
  }


  public final QuadFunction getLanguageItemLambda() {
    return languageItemLambda;
  }

  public final Function3 getFirstLanguageIconLambda() {
    return firstLanguageIconLambda;
  }

  public final Function3 getSecondLanguageIconLambda() {
    return secondLanguageIconLambda;
  }

  /**
   * it is the changed-bits mask. (it & 17) != 16 is false only when, of those two bits, just the
   * 16 bit is set. For example, it = 16 gives false, while 0 or 17 gives true. This flag and the
   * low bit go to shouldExecute.
   */
  public static Unit drawSecondLanguageIcon(ModifierFactory icon, Composer2 msg, int it) {
    if (msg.shouldExecute((it & 17) != 16, it & 1)) {
      if (ComposerTracing.isTraceInProgress()) {
        ComposerTracing.traceEventStart(1384150484, it, -1,
                "uz.click.evo.screens.registration.language.ComposableSingletons$ChooseLanguageScreenKt.lambda$1384150484.<anonymous> (ChooseLanguageScreen.kt:119)"
        );
      }

      // Draws the second language icon with no content description and a modifier that fills the
      // parent in both directions.
      ImageKt.imageCore(
              PainterResources.painterResource(ResourceIds14.secondLanguageIcon, msg, 0),
              null,
              SizeModifiers.fillMaxSize(Modifier3.Companion, 0.0F, 1, null),
              null,
              null,
              0.0F,
              null, msg, Painter.MaxLayers | 432, 120
      );
      if (ComposerTracing.isTraceInProgress()) {
        ComposerTracing.traceEventEnd();
      }

    } else {
      msg.skipToGroupEnd();
    }

    return Unit.INSTANCE;
  }

  /**
   * Works like the second icon's method, but uses the first icon resource and its own trace key.
   */
  public static Unit drawFirstLanguageIcon(ModifierFactory icon, Composer2 msg, int it) {
    if (msg.shouldExecute((it & 17) != 16, it & 1)) {
      if (ComposerTracing.isTraceInProgress()) {
        ComposerTracing.traceEventStart(1090880491, it, -1,
                "uz.click.evo.screens.registration.language.ComposableSingletons$ChooseLanguageScreenKt.lambda$1090880491.<anonymous> (ChooseLanguageScreen.kt:107)"
        );
      }

      ImageKt.imageCore(
              PainterResources.painterResource(ResourceIds14.firstLanguageIcon, msg, 0),
              null,
              SizeModifiers.fillMaxSize(Modifier3.Companion, 0.0F, 1, null),
              null,
              null,
              0.0F,
              null, msg, Painter.MaxLayers | 432, 120
      );
      if (ComposerTracing.isTraceInProgress()) {
        ComposerTracing.traceEventEnd();
      }

    } else {
      msg.skipToGroupEnd();
    }

    return Unit.INSTANCE;
  }

  /**
   * Checks the mask with 3 instead of 17: (it & 3) != 2 is false only when the low two bits equal
   * 2.
   */
  public static Unit drawSearchField(Composer2 msg, int it) {
    if (msg.shouldExecute((it & 3) != 2, it & 1)) {
      if (ComposerTracing.isTraceInProgress()) {
        ComposerTracing.traceEventStart(788042518, it, -1,
                "uz.click.evo.screens.registration.language.ComposableSingletons$ChooseLanguageScreenKt.lambda$788042518.<anonymous> (ChooseLanguageScreen.kt:148)"
        );
      }

      ChooseLanguageState state = (new ChooseLanguageState(0, 1, null));
      // The callback is remembered across recompositions. A new lambda is created and stored only
      // when the slot is empty, so ChooseLanguageScreen gets the same instance every time.
      Object remembered = msg.rememberedValue();
      Function1 callback;
      if (remembered == Composer2.Companion.getEmpty()) {
        remembered = (Function1) language -> onSearchChange((Language) language);
        msg.updateRememberedValue(remembered);
      }

      callback = (Function1)remembered;
      ChooseLanguageScreenKt.ChooseLanguageScreen(state, callback, null, msg, 48, 4);
      if (ComposerTracing.isTraceInProgress()) {
        ComposerTracing.traceEventEnd();
      }
    } else {
      msg.skipToGroupEnd();
    }

    return Unit.INSTANCE;
  }

  /**
   * Works like the second icon's method, but uses the third icon resource and its own trace key.
   */
  public static Unit drawThirdLanguageIcon(ModifierFactory icon, Composer2 msg, int it) {
    if (msg.shouldExecute((it & 17) != 16, it & 1)) {
      if (ComposerTracing.isTraceInProgress()) {
        ComposerTracing.traceEventStart(-1728584077, it, -1,
                "uz.click.evo.screens.registration.language.ComposableSingletons$ChooseLanguageScreenKt.lambda$-1728584077.<anonymous> (ChooseLanguageScreen.kt:131)"
        );
      }

      ImageKt.imageCore(
              PainterResources.painterResource(ResourceIds14.thirdLanguageIcon, msg, 0),
              null,
              SizeModifiers.fillMaxSize(Modifier3.Companion, 0.0F, 1, null),
              null,
              null,
              0.0F,
              null, msg, Painter.MaxLayers | 432, 120
      );
      if (ComposerTracing.isTraceInProgress()) {
        ComposerTracing.traceEventEnd();
      }

    } else {
      msg.skipToGroupEnd();
    }

    return Unit.INSTANCE;
  }

  /**
   * Search callback that ignores its input, so typing a search here changes nothing.
   */
  public static final Unit onSearchChange(Language it) {
    return Unit.INSTANCE;
  }


  /**
   * Unlike the icon methods, this one always emits and has no skip check. stringLang is a string
   * resource ID, and it >> 3 & 14 moves the caller's changed bits for that argument into the
   * position stringResource reads.
   */
  public static Unit drawLanguageItem(ScreenScope c, int stringLang, Composer2 msg, int it) {
    if (ComposerTracing.isTraceInProgress()) {
      ComposerTracing.traceEventStart(-853369731, it, -1,
              "uz.click.evo.screens.registration.language.ComposableSingletons$ChooseLanguageScreenKt.lambda$-853369731.<anonymous> (ChooseLanguageScreen.kt:94)"
      );
    }

    String text = StringResources2.stringResource(stringLang, msg, it >> 3 & 14);
    TextStyle style = ThemeAliasKt.getAppTypo(msg, 0).getBodyStyle();
    long color = ThemeAliasKt.getAppColor(msg, 0).getTextColors().getPrimary();
    // Renders the label as centered text that fills the width, in the theme's body style and
    // primary text color.
    Text.render(
            text, SizeModifiers.fillMaxWidth(Modifier3.Companion, 0.0F, 1, null), color, 0L, null, null, null, 0L, null,
            TextAlign.box(TextAlign.Companion.getCenter()), 0L, 0, false, 0, 0, null, style, msg, 48, 0, 65016
    );
    if (ComposerTracing.isTraceInProgress()) {
      ComposerTracing.traceEventEnd();
    }

    return Unit.INSTANCE;
  }


}
