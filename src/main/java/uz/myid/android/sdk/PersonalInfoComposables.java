/*
 * Singleton that creates four composable lambdas once, when the class loads, each with a fixed
 * integer key and a static render method as its body. Every render method follows the same
 * pattern: it asks the composer whether to run, wraps the body in trace start and end calls while
 * a trace is active, and otherwise skips to the end of the group. The bodies draw a screen title
 * text, two icons, and the whole personal info screen built from a default ProfileUiState.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PersonalInfoComposables {
    public static final PersonalInfoComposables INSTANCE = new PersonalInfoComposables();

    /**
     * This key equals the id passed to traceEventStart in renderTitle; the other three lambdas
     * pair their keys with their render methods the same way, so traces line up with the lambda
     * that produced them.
     */
    public static Function2 titleComposable = ComposableLambdas.composableLambdaInstance(
            1014470750,
            false,
            (Function2<ComposerHandle, Integer, Unit>) PersonalInfoComposables::renderTitle);

    public static Function2 iconComposable = ComposableLambdas.composableLambdaInstance(
            2118385214,
            false,
            (Function2<ComposerHandle, Integer, Unit>) PersonalInfoComposables::renderIcon);

    public static Function2 labelComposable = ComposableLambdas.composableLambdaInstance(
            447472682,
            false,
            (Function2<ComposerHandle, Integer, Unit>) PersonalInfoComposables::renderLabel);

    public static Function2 sheetComposable = ComposableLambdas.composableLambdaInstance(
            1329691398,
            false,
            (Function2<ComposerHandle, Integer, Unit>) PersonalInfoComposables::renderSheet);

    public static Unit renderIcon(ComposerHandle composer, int i) {
        // The first argument is true unless the low two bits of i equal 2: i = 6 gives 2 and lets
        // the composer decide, while i = 5 gives 1 and forces execution; the low bit of i is
        // passed as well.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // Tracing calls run only while a trace is in progress, and each start is matched by
            // the end call after the body.
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(2118385214, i, -1, "uz.click.evo.screens.profile.ComposableSingletons$PersonalInfoScreenKt.lambda$2118385214.<anonymous> (PersonalInfoScreen.kt:285)");
            }
            // Draws the headerIcon painter, passing 0 as the fourth argument where renderLabel
            // passes the unspecified color.
            IconComposable.icon(PainterResources.painterResource(DrawableIds.headerIcon, composer, 0), null, null, 0L, composer, ImagePainter.stableFlags | 0x30, 12);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit renderLabel(ComposerHandle composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(447472682, i, -1, "uz.click.evo.screens.profile.ComposableSingletons$PersonalInfoScreenKt.lambda$447472682.<anonymous> (PersonalInfoScreen.kt:298)");
            }
            // Draws the tintedIcon painter with Color2's unspecified value as the fourth argument.
            IconComposable.icon(PainterResources.painterResource(DrawableIds.tintedIcon, composer, 0), null, null, Color2.Companion.getUnspecified(), composer, ImagePainter.stableFlags | 0xc30, 4);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit renderSheet(ComposerHandle composer, int flags) {
        if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1329691398, flags, -1, "uz.click.evo.screens.profile.ComposableSingletons$PersonalInfoScreenKt.lambda$1329691398.<anonymous> (PersonalInfoScreen.kt:736)");
            }
            // Renders the full screen with a ProfileUiState made mostly of false, null and zero
            // values, and with every other screen argument null.
            PersonalInfoScreenKt.PersonalInfoScreen(
                    null,
                    new ProfileUiState(false, null, null, false, null, null, null, null, null, null, null, null, null, null, null, null,
                            false, 0L, null, false, false, false, false, false, false, 33554423, null),
                    null,
                    null, null, null, null, null, null, null, null, null, null, null, null, null, composer,
                    48, 0, 65533
            );
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit renderTitle(ComposerHandle composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1014470750, i, -1, "uz.click.evo.screens.profile.ComposableSingletons$PersonalInfoScreenKt.lambda$1014470750.<anonymous> (PersonalInfoScreen.kt:272)");
            }
            // Tags the text with "title" so that UI tests can find it by that tag.
            Modifier3 titleModifier = TestTagModifiers.testTag(Modifier3.EMPTY, "title");
            TextComposable.text(StringLookup.stringResource(StringIds.screenTitle, composer, 0), titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 48, 0, 131068);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Getters exist for the title, icon and label lambdas; sheetComposable is reached only through
     * its public static field.
     */
    public final Function2 getTitleComposable() {
        return titleComposable;
    }

    public final Function2 getIconComposable() {
        return iconComposable;
    }

    public final Function2 getLabelComposable() {
        return labelComposable;
    }
}
