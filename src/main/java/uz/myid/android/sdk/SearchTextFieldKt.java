/*
 * Draws a search text field in two variants, one driven by a String and one by a TextFieldValue
 * with an extra session factory, both delegating to the shared app text field with a clear button
 * only while the text is non-empty. Each entry point opens a restart group, records per-parameter
 * change state from the caller's flags, resolves defaulted parameters, and then renders or skips.
 * Afterwards it registers a lambda that calls the matching replay method, which re-enters with the
 * resolved values and the force bit set. A standalone default leading icon composable sits
 * alongside.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class SearchTextFieldKt {
    /**
     * Returns Unit with no side effects; SearchTextField wraps it in a remembered lambda and uses
     * it as onClear when the caller leaves onClear at its default.
     */
    public static final Unit NoOpAction() {
        return Unit.INSTANCE;
    }

    /**
     * Same no-op as NoOpAction, used instead by SearchTextFieldState for its defaulted onClear.
     */
    public static final Unit NoOpStateAction() {
        return Unit.INSTANCE;
    }

    // changed/changed1 carry the caller's parameter-change bits; defaultMask marks parameters left at their defaults.
    public static final void SearchTextField(String query, Function1 onQueryChange, Modifier3 modifier,
            Function0 onClear, Function2 leadingContent, Function2 trailingIcon, boolean enabled, boolean readOnly,
            KeyboardOptions keyboardOptions, CallbackSet callbackSet, MutableInteractionSource interactionSource,
            String placeholder, AppTextFieldColors appTextFieldColors, Composer2 composer, int changed,
            int changed1, int defaultMask) {
        // Flag layout: parameter i of the first ten owns bits 3i+1 to 3i+3 of dirty, with bit 0 as
        // the force bit, and interactionSource, placeholder and colors use the same layout in
        // dirty1 from bit 1. Within a slot, 2 means unchanged, 4 means changed and 6 marks a
        // defaulted parameter, while bit i of defaultMask marks parameter i as defaulted. A slot
        // the caller already filled is kept, and only empty slots are probed against the composer.
        int dirty = changed;
        int dirty1 = changed1;
        // Opens the restart group keyed 1015982401; the skip and render paths both reach
        // endRestartGroup below.
        Composer2 composerStartRestartGroup = composer.startRestartGroup(1015982401);
        // Example: with changed = 0 and a query that differs from the stored one, bits 1-2 get 4,
        // so dirty = 4; an equal query would give dirty = 2.
        if ((changed & 6) == 0) {
            dirty = (composerStartRestartGroup.changed(query) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerStartRestartGroup.changedInstance(onQueryChange) ? 32 : 16;
        }
        // modifier is parameter 2, hence default bit 4; a defaulted modifier gets slot value 6
        // (0x180) without probing, because its real value is only chosen when defaults are
        // resolved.
        int modifierDefault = defaultMask & 4;
        Modifier3 currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            currentModifier = modifier;
        } else if ((changed & 0x180) == 0) {
            currentModifier = modifier;
            dirty |= composerStartRestartGroup.changed(modifier) ? 256 : 128;
        } else {
            currentModifier = modifier;
        }
        int onClearDefault = defaultMask & 8;
        if (onClearDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composerStartRestartGroup.changedInstance(onClear) ? 2048 : 1024;
        }
        int leadingContentDefault = defaultMask & 0x10;
        if (leadingContentDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= composerStartRestartGroup.changedInstance(leadingContent) ? 16384 : 8192;
        }
        int trailingIconDefault = defaultMask & 0x20;
        Function2 currentTrailingIcon;
        if (trailingIconDefault != 0) {
            dirty |= 0x30000;
            currentTrailingIcon = trailingIcon;
        } else {
            currentTrailingIcon = trailingIcon;
            if ((changed & 0x30000) == 0) {
                dirty |= composerStartRestartGroup.changedInstance(trailingIcon) ? 131072 : 65536;
            }
        }
        int enabledDefault = defaultMask & 0x40;
        if (enabledDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            dirty |= composerStartRestartGroup.changed(enabled) ? 1048576 : 524288;
        }
        int readOnlyDefault = defaultMask & 0x80;
        if (readOnlyDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            dirty |= composerStartRestartGroup.changed(readOnly) ? 8388608 : 4194304;
        }
        int keyboardOptionsDefault = defaultMask & 0x100;
        if (keyboardOptionsDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0x6000000) == 0) {
            dirty |= composerStartRestartGroup.changed(keyboardOptions) ? 67108864 : 33554432;
        }
        int callbackSetDefault = defaultMask & 0x200;
        if (callbackSetDefault != 0) {
            dirty |= 0x30000000;
        } else if ((changed & 0x30000000) == 0) {
            dirty |= composerStartRestartGroup.changed(callbackSet) ? 536870912 : 268435456;
        }
        int interactionSourceDefault = defaultMask & 0x400;
        if (interactionSourceDefault != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composerStartRestartGroup.changed(interactionSource) ? 4 : 2);
        }
        int placeholderDefault = defaultMask & 0x800;
        if (placeholderDefault != 0) {
            dirty1 |= 0x30;
        } else if ((changed1 & 0x30) == 0) {
            dirty1 |= composerStartRestartGroup.changed(placeholder) ? 32 : 16;
        }
        // Colors differ from the other defaultable parameters: a defaulted colors value is
        // recorded as unchanged (128, slot value 2) instead of 6 and is never probed, while a slot
        // value the caller already put in changed1 is kept as is.
        int colorsDirty = (changed1 & 0x180) == 0
                ? dirty1 | ((defaultMask & 0x1000) == 0 && composerStartRestartGroup.changed(appTextFieldColors) ? 256 : 128)
                : dirty1;
        Function0 currentOnClear;
        Function2 currentLeadingContent;
        KeyboardOptions currentKeyboardOptions;
        CallbackSet currentCallbackSet;
        AppTextFieldColors currentColors;
        MutableInteractionSource currentInteractionSource;
        String currentPlaceholder;
        // Asks to run unless bit 0 is clear and every slot's low bit is set, meaning each
        // parameter reports unchanged or defaulted. 0x12492493 selects bit 0 and bits 1, 4, ...,
        // 28 of dirty, and 306783378 is those bits without bit 0; 0x93 and 146 do the same for the
        // three slots in colorsDirty. Example: a changed enabled sets bit 20 but not bit 19, so
        // the masked value differs and the body runs. The force bit is passed as well.
        if (composerStartRestartGroup.shouldExecute((dirty & 0x12492493) != 306783378 || (colorsDirty & 0x93) != 146,
                dirty & 1)) {
            composerStartRestartGroup.startDefaults();
            // With the force bit set, as replaySearchTextField always passes, and defaults still
            // valid, the defaults group is skipped and the arguments are used as given; on replay
            // these are the values resolved by an earlier run. The colors slot is cleared here too
            // so the forwarded flags match the resolving branch.
            if ((changed & 1) != 0 && !composerStartRestartGroup.defaultsInvalid()) {
                composerStartRestartGroup.skipToGroupEnd();
                if ((defaultMask & 0x1000) != 0) {
                    colorsDirty &= ~0x380;
                }
                currentOnClear = onClear;
                currentLeadingContent = leadingContent;
                currentKeyboardOptions = keyboardOptions;
                currentCallbackSet = callbackSet;
                currentInteractionSource = interactionSource;
                currentPlaceholder = placeholder;
                currentColors = appTextFieldColors;
            } else {
                // Defaults are resolved only in this branch: modifier falls back to
                // Modifier3.companion, leading content, trailing icon and placeholder to null,
                // enabled to true and readOnly to false.
                currentModifier = modifierDefault != 0 ? Modifier3.companion : currentModifier;
                if (onClearDefault != 0) {
                    // The default onClear is remembered: the first composition finds the
                    // composer's empty sentinel, creates the lambda and stores it, and later
                    // compositions get that same instance back.
                    Object objRememberedValue = composerStartRestartGroup.rememberedValue();
                    if (objRememberedValue == Composer2.ComposerKey.empty()) {
                        objRememberedValue = (Function0) () -> NoOpAction();
                        composerStartRestartGroup.updateRememberedValue(objRememberedValue);
                    }
                    currentOnClear = (Function0) objRememberedValue;
                } else {
                    currentOnClear = onClear;
                }
                currentLeadingContent = leadingContentDefault != 0 ? null : leadingContent;
                if (trailingIconDefault != 0) {
                    currentTrailingIcon = null;
                }
                if (enabledDefault != 0) {
                    enabled = true;
                }
                if (readOnlyDefault != 0) {
                    readOnly = false;
                }
                // The default keyboard options take their IME action from
                // KeyboardDefaults.Default; unlike onClear, a new instance is built on every run
                // that resolves defaults.
                currentKeyboardOptions = keyboardOptionsDefault != 0
                        ? new KeyboardOptions(0, null, 0, KeyboardDefaults.Default.getImeAction(), null, null, null, 119, null)
                        : keyboardOptions;
                currentCallbackSet = callbackSetDefault != 0 ? CallbackSet.Companion.getDefault() : callbackSet;
                if (interactionSourceDefault != 0) {
                    // A defaulted interaction source is remembered the same way as onClear, so one
                    // instance persists across recompositions at this position.
                    Object objRememberedValue2 = composerStartRestartGroup.rememberedValue();
                    if (objRememberedValue2 == Composer2.ComposerKey.empty()) {
                        objRememberedValue2 = InteractionSources.create();
                        composerStartRestartGroup.updateRememberedValue(objRememberedValue2);
                    }
                    currentInteractionSource = (MutableInteractionSource) objRememberedValue2;
                } else {
                    currentInteractionSource = interactionSource;
                }
                currentPlaceholder = placeholderDefault != 0 ? null : placeholder;
                // Default colors come from AppTextFieldColorsDefaults, which receives this
                // composer; the colors slot (bits 7-9) is then cleared so no change state is
                // forwarded for a value computed here.
                if ((defaultMask & 0x1000) != 0) {
                    currentColors = AppTextFieldColorsDefaults.INSTANCE.colors(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                            0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                            0L, composerStartRestartGroup, 0, 0, 0, 24576, Integer.MAX_VALUE, 7);
                    colorsDirty &= ~0x380;
                } else {
                    currentColors = appTextFieldColors;
                }
            }
            composerStartRestartGroup.endDefaults();
            // Tracing is reported only while a trace is active, with the restart group's key and
            // both flag words.
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1015982401, dirty, colorsDirty,
                        "uz.click.evo.designsystem.components.textfield.SearchTextField (SearchTextField.kt:40)");
            }
            ComposableLambda clearIcon;
            // The clear icon exists only for non-empty text: for an empty query clearIcon stays
            // null and AppTextField gets no clear button. Each branch opens its own replace group
            // with a distinct key, the empty branch included, so the composer can tell the two
            // branches apart. query must be non-null, or length() throws.
            if (query.length() > 0) {
                composerStartRestartGroup.startReplaceGroup(497903579);
                // The resolved onClear is copied into a local the lambda captures; the lambda is
                // remembered under key -738305512, the same key SearchTrailingIcon traces with.
                Function0 clearAction = currentOnClear;
                clearIcon = ComposableLambdaKt.rememberComposableLambda(-738305512, true,
                        (Function2) (scopeComposer, scopeChanged) -> SearchTrailingIcon(clearAction,
                                (Composer2) scopeComposer, ((Integer) scopeChanged).intValue()),
                        composerStartRestartGroup, 54);
                composerStartRestartGroup.endReplaceGroup();
            } else {
                composerStartRestartGroup.startReplaceGroup(498192188);
                composerStartRestartGroup.endReplaceGroup();
                clearIcon = null;
            }
            // A null trailing icon, whether defaulted or passed explicitly as null, is replaced by
            // the default from SearchComposables.
            Function2 resolvedTrailingIcon = currentTrailingIcon == null
                    ? SearchComposables.INSTANCE.defaultTrailingIcon()
                    : currentTrailingIcon;
            // Re-packs the flags into AppTextField's layout, where its parameter j sits in word
            // j/10. dirty & 0x3fe forwards query, onQueryChange and modifier as is, and dirty << 6
            // moves leadingContent from slot 4 here to slot 6 there. shifted drops five slots,
            // putting enabled, readOnly, keyboardOptions and callbackSet into slots 11-14, and
            // 0x30000 marks the constant true argument as 6. Colors move from bits 7-9 to 28-30,
            // and interactionSource and placeholder go to slots 21 and 25. Example: a changed
            // enabled sets bit 20 of dirty, which becomes bit 5 of shifted, slot value 4.
            int shifted = dirty >> 15;
            AppTextFieldKt.AppTextField(query, onQueryChange, currentModifier, null, null, null, currentLeadingContent,
                    null, false, resolvedTrailingIcon, clearIcon, enabled, readOnly, currentKeyboardOptions,
                    currentCallbackSet, true, false, 0, 0, currentColors, null, currentInteractionSource, null, null,
                    null, currentPlaceholder, composerStartRestartGroup, dirty & 0x3fe | 0x380000 & dirty << 6,
                    shifted & 0xe000 | (shifted & 0x70 | 0x30000 | shifted & 0x380 | shifted & 0x1c00)
                            | colorsDirty << 21 & 0x70000000,
                    colorsDirty << 3 & 0x70 | colorsDirty << 12 & 0x70000, 30867896);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            // Skipped: nothing is drawn, and the arguments pass unchanged to the replay lambda
            // below.
            composerStartRestartGroup.skipToGroupEnd();
            currentOnClear = onClear;
            currentLeadingContent = leadingContent;
            currentCallbackSet = callbackSet;
            currentInteractionSource = interactionSource;
            currentKeyboardOptions = keyboardOptions;
            currentPlaceholder = placeholder;
            currentColors = appTextFieldColors;
        }
        // A non-null scope lets the composer rerun this call later. The lambda captures the
        // resolved values with the original changed, changed1 and defaultMask. The locals are
        // first copied into new variables because enabled, readOnly and the current values are
        // assigned more than once, and Java lambdas capture only effectively final locals.
        ScopeUpdateScope endRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier3 finalModifier = currentModifier;
            Function0 finalOnClear = currentOnClear;
            Function2 finalLeadingContent = currentLeadingContent;
            Function2 finalTrailingIcon = currentTrailingIcon;
            boolean finalEnabled = enabled;
            boolean finalReadOnly = readOnly;
            KeyboardOptions finalKeyboardOptions = currentKeyboardOptions;
            CallbackSet finalCallbackSet = currentCallbackSet;
            MutableInteractionSource finalInteractionSource = currentInteractionSource;
            String finalPlaceholder = currentPlaceholder;
            AppTextFieldColors finalColors = currentColors;
            endRestartGroup.updateScope((scopeComposer, scopeChanged) -> replaySearchTextField(query, onQueryChange,
                    finalModifier, finalOnClear, finalLeadingContent, finalTrailingIcon, finalEnabled, finalReadOnly,
                    finalKeyboardOptions, finalCallbackSet, finalInteractionSource, finalPlaceholder, finalColors,
                    changed, changed1, defaultMask, (Composer2) scopeComposer, ((Integer) scopeChanged).intValue()));
        }
    }

    /**
     * Re-entry point for recomposition: ORs the force bit into changed, passes both flag words
     * through ChangedFlags.updateChangedFlags, keeps defaultMask and ignores scopeChanged, and
     * returns Unit to fit the Function2 lambda shape.
     */
    public static Unit replaySearchTextField(String query, Function1 onQueryChange, Modifier3 modifier,
            Function0 onClear, Function2 leadingContent, Function2 trailingIcon, boolean enabled, boolean readOnly,
            KeyboardOptions keyboardOptions, CallbackSet callbackSet, MutableInteractionSource interactionSource,
            String placeholder, AppTextFieldColors appTextFieldColors, int changed, int changed1, int defaultMask,
            Composer2 composer, int scopeChanged) {
        SearchTextField(query, onQueryChange, modifier, onClear, leadingContent, trailingIcon, enabled, readOnly,
                keyboardOptions, callbackSet, interactionSource, placeholder, appTextFieldColors, composer,
                ChangedFlags.updateChangedFlags(changed | 1), ChangedFlags.updateChangedFlags(changed1), defaultMask);
        return Unit.INSTANCE;
    }

    /**
     * Body of SearchTextField's clear-icon lambda. It asks to run unless the force bit is clear
     * and bits 0-1 equal 2, then draws an IconButton that calls onClear, tagged clear_btn through
     * testTagIfEnabled, with SearchComposables' trailing icon content.
     */
    public static Unit SearchTrailingIcon(Function0 onClear, Composer2 composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-738305512, changed, -1,
                        "uz.click.evo.designsystem.components.textfield.SearchTextField.<anonymous> (SearchTextField.kt:43)");
            }
            IconButtonKt.IconButton(onClear, ModifierExtKt.testTagIfEnabled(Modifier3.companion, "clear_btn"), false,
                    null, null, SearchComposables.INSTANCE.getTrailingIconContent(), composer, 196656, 28);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same flow as SearchTextField over a TextFieldValue, with sessionFactory inserted after
     * callbackSet. That insertion moves every later default bit up by one: sessionFactory 0x400,
     * interactionSource 0x800, placeholder 0x1000 and colors 0x2000. In dirty1, sessionFactory
     * takes the first slot, so colors move to bits 10-12.
     */
    public static final void SearchTextFieldState(TextFieldValue textFieldValue, Function1 onValueChange,
            Modifier3 modifier, Function0 onClear, Function2 leadingContent, Function2 trailingIcon, boolean enabled,
            boolean readOnly, KeyboardOptions keyboardOptions, CallbackSet callbackSet, SessionFactory sessionFactory,
            MutableInteractionSource interactionSource, String placeholder, AppTextFieldColors appTextFieldColors,
            Composer2 composer, int changed, int changed1, int defaultMask) {
        int dirty = changed;
        int dirty1 = changed1;
        Composer2 composerStartRestartGroup = composer.startRestartGroup(651422639);
        if ((changed & 6) == 0) {
            dirty = (composerStartRestartGroup.changed(textFieldValue) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerStartRestartGroup.changedInstance(onValueChange) ? 32 : 16;
        }
        int modifierDefault = defaultMask & 4;
        Modifier3 currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            currentModifier = modifier;
        } else if ((changed & 0x180) == 0) {
            currentModifier = modifier;
            dirty |= composerStartRestartGroup.changed(modifier) ? 256 : 128;
        } else {
            currentModifier = modifier;
        }
        int onClearDefault = defaultMask & 8;
        // colorsUnchanged is the unchanged value (slot value 2) for the colors slot at bits 10-12
        // of colorsDirty, recorded when colors are defaulted or compare equal.
        int colorsUnchanged = 1024;
        if (onClearDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composerStartRestartGroup.changedInstance(onClear) ? 2048 : 1024;
        }
        int leadingContentDefault = defaultMask & 0x10;
        Function2 currentLeadingContent;
        if (leadingContentDefault != 0) {
            dirty |= 0x6000;
            currentLeadingContent = leadingContent;
        } else if ((changed & 0x6000) == 0) {
            currentLeadingContent = leadingContent;
            dirty |= composerStartRestartGroup.changedInstance(leadingContent) ? 16384 : 8192;
        } else {
            currentLeadingContent = leadingContent;
        }
        int trailingIconDefault = defaultMask & 0x20;
        Function2 currentTrailingIcon;
        if (trailingIconDefault != 0) {
            dirty |= 0x30000;
            currentTrailingIcon = trailingIcon;
        } else {
            currentTrailingIcon = trailingIcon;
            if ((changed & 0x30000) == 0) {
                dirty |= composerStartRestartGroup.changedInstance(trailingIcon) ? 131072 : 65536;
            }
        }
        int enabledDefault = defaultMask & 0x40;
        if (enabledDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            dirty |= composerStartRestartGroup.changed(enabled) ? 1048576 : 524288;
        }
        int readOnlyDefault = defaultMask & 0x80;
        if (readOnlyDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            dirty |= composerStartRestartGroup.changed(readOnly) ? 8388608 : 4194304;
        }
        int keyboardOptionsDefault = defaultMask & 0x100;
        if (keyboardOptionsDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0x6000000) == 0) {
            dirty |= composerStartRestartGroup.changed(keyboardOptions) ? 67108864 : 33554432;
        }
        int callbackSetDefault = defaultMask & 0x200;
        if (callbackSetDefault != 0) {
            dirty |= 0x30000000;
        } else if ((changed & 0x30000000) == 0) {
            dirty |= composerStartRestartGroup.changed(callbackSet) ? 536870912 : 268435456;
        }
        int sessionFactoryDefault = defaultMask & 0x400;
        if (sessionFactoryDefault != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composerStartRestartGroup.changed(sessionFactory) ? 4 : 2);
        }
        int interactionSourceDefault = defaultMask & 0x800;
        if (interactionSourceDefault != 0) {
            dirty1 |= 0x30;
        } else if ((changed1 & 0x30) == 0) {
            dirty1 |= composerStartRestartGroup.changed(interactionSource) ? 32 : 16;
        }
        int placeholderDefault = defaultMask & 0x1000;
        if (placeholderDefault != 0) {
            dirty1 |= 0x180;
        } else if ((changed1 & 0x180) == 0) {
            dirty1 |= composerStartRestartGroup.changed(placeholder) ? 256 : 128;
        }
        int colorsDirty = (changed1 & 0xc00) == 0
                ? dirty1 | ((defaultMask & 0x2000) == 0 && composerStartRestartGroup.changed(appTextFieldColors) ? 2048 : colorsUnchanged)
                : dirty1;
        AppTextFieldColors currentColors;
        Function0 currentOnClear;
        KeyboardOptions currentKeyboardOptions;
        CallbackSet currentCallbackSet;
        SessionFactory currentSessionFactory;
        MutableInteractionSource currentInteractionSource;
        String currentPlaceholder;
        // 0x493 and 1170 check the force bit and the low bit of all four slots in colorsDirty, as
        // 0x93 does for three slots in SearchTextField.
        if (composerStartRestartGroup.shouldExecute((dirty & 0x12492493) != 306783378 || (colorsDirty & 0x493) != 1170,
                dirty & 1)) {
            composerStartRestartGroup.startDefaults();
            // Replay with valid defaults: the arguments are used as passed, and a defaulted colors
            // slot (bits 10-12) is cleared to match the resolving branch.
            if ((changed & 1) != 0 && !composerStartRestartGroup.defaultsInvalid()) {
                composerStartRestartGroup.skipToGroupEnd();
                currentKeyboardOptions = keyboardOptions;
                currentCallbackSet = callbackSet;
                currentSessionFactory = sessionFactory;
                currentInteractionSource = interactionSource;
                currentPlaceholder = placeholder;
                currentColors = appTextFieldColors;
                colorsDirty = (defaultMask & 0x2000) != 0 ? colorsDirty & ~0x1c00 : colorsDirty;
                currentOnClear = onClear;
            } else {
                if (modifierDefault != 0) {
                    currentModifier = Modifier3.companion;
                }
                if (onClearDefault != 0) {
                    // Same remember pattern as SearchTextField, but storing a lambda around
                    // NoOpStateAction.
                    Object objRememberedValue = composerStartRestartGroup.rememberedValue();
                    if (objRememberedValue == Composer2.ComposerKey.empty()) {
                        objRememberedValue = (Function0) () -> NoOpStateAction();
                        composerStartRestartGroup.updateRememberedValue(objRememberedValue);
                    }
                    currentOnClear = (Function0) objRememberedValue;
                } else {
                    currentOnClear = onClear;
                }
                if (leadingContentDefault != 0) {
                    currentLeadingContent = null;
                }
                if (trailingIconDefault != 0) {
                    currentTrailingIcon = null;
                }
                if (enabledDefault != 0) {
                    enabled = true;
                }
                if (readOnlyDefault != 0) {
                    readOnly = false;
                }
                if (keyboardOptionsDefault != 0) {
                    currentKeyboardOptions = new KeyboardOptions(0, null, 0, KeyboardDefaults.Default.getImeAction(),
                            null, null, null, 119, null);
                } else {
                    currentKeyboardOptions = keyboardOptions;
                }
                if (callbackSetDefault != 0) {
                    currentCallbackSet = CallbackSet.Companion.getDefault();
                } else {
                    currentCallbackSet = callbackSet;
                }
                // A defaulted session factory is fetched from SessionFactory.INSTANCE.getDefault()
                // on every resolving run and is not remembered.
                if (sessionFactoryDefault != 0) {
                    currentSessionFactory = SessionFactory.INSTANCE.getDefault();
                } else {
                    currentSessionFactory = sessionFactory;
                }
                if (interactionSourceDefault != 0) {
                    Object objRememberedValue2 = composerStartRestartGroup.rememberedValue();
                    if (objRememberedValue2 == Composer2.ComposerKey.empty()) {
                        objRememberedValue2 = InteractionSources.create();
                        composerStartRestartGroup.updateRememberedValue(objRememberedValue2);
                    }
                    currentInteractionSource = (MutableInteractionSource) objRememberedValue2;
                } else {
                    currentInteractionSource = interactionSource;
                }
                if (placeholderDefault != 0) {
                    currentPlaceholder = null;
                } else {
                    currentPlaceholder = placeholder;
                }
                // Default colors are resolved as in SearchTextField; here the colors slot is bits
                // 10-12, so ~0x1c00 clears it.
                if ((defaultMask & 0x2000) != 0) {
                    currentColors = AppTextFieldColorsDefaults.INSTANCE.colors(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                            0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                            0L, composerStartRestartGroup, 0, 0, 0, 24576, Integer.MAX_VALUE, 7);
                    colorsDirty &= ~0x1c00;
                } else {
                    currentColors = appTextFieldColors;
                }
            }
            composerStartRestartGroup.endDefaults();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(651422639, dirty, colorsDirty,
                        "uz.click.evo.designsystem.components.textfield.SearchTextField (SearchTextField.kt:87)");
            }
            ComposableLambda clearIcon;
            // The clear icon appears only when the value's text is non-empty. Its lambda key
            // -1597612488 matches SearchClearIcon's trace key, and distinct replace-group keys
            // separate the two branches.
            if (textFieldValue.getText().length() > 0) {
                composerStartRestartGroup.startReplaceGroup(1870421645);
                Function0 clearAction = currentOnClear;
                clearIcon = ComposableLambdaKt.rememberComposableLambda(-1597612488, true,
                        (Function2) (scopeComposer, scopeChanged) -> SearchClearIcon(clearAction,
                                (Composer2) scopeComposer, ((Integer) scopeChanged).intValue()),
                        composerStartRestartGroup, 54);
                composerStartRestartGroup.endReplaceGroup();
            } else {
                composerStartRestartGroup.startReplaceGroup(1870710254);
                composerStartRestartGroup.endReplaceGroup();
                clearIcon = null;
            }
            // A null trailing icon falls back to defaultTrailingIconAlt, not the default that
            // SearchTextField uses.
            Function2 resolvedTrailingIcon = currentTrailingIcon == null
                    ? SearchComposables.INSTANCE.defaultTrailingIconAlt()
                    : currentTrailingIcon;
            // Same re-packing as in SearchTextField except for colorsDirty, whose slots sit one
            // higher. Colors move from bits 10-12 to 28-30 (<< 18), sessionFactory and
            // interactionSource keep bits 1-6 for AppTextFieldValue's slots 20 and 21, and
            // placeholder moves from bits 7-9 to 16-18 for slot 25.
            int shifted = dirty >> 15;
            AppTextFieldKt.AppTextFieldValue(textFieldValue, onValueChange, currentModifier, null, null, null,
                    currentLeadingContent, null, false, resolvedTrailingIcon, clearIcon, enabled, readOnly,
                    currentKeyboardOptions, currentCallbackSet, true, false, 0, 0, currentColors,
                    currentSessionFactory, currentInteractionSource, null, null, null, currentPlaceholder,
                    composerStartRestartGroup, dirty & 0x3fe | 0x380000 & dirty << 6,
                    shifted & 0xe000 | (shifted & 0x70 | 0x30000 | shifted & 0x380 | shifted & 0x1c00)
                            | colorsDirty << 18 & 0x70000000,
                    colorsDirty & 0x7e | colorsDirty << 9 & 0x70000, 29819320);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
            currentOnClear = onClear;
            currentSessionFactory = sessionFactory;
            currentInteractionSource = interactionSource;
            currentColors = appTextFieldColors;
            currentKeyboardOptions = keyboardOptions;
            currentCallbackSet = callbackSet;
            currentPlaceholder = placeholder;
        }
        ScopeUpdateScope endRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier3 finalModifier = currentModifier;
            Function0 finalOnClear = currentOnClear;
            Function2 finalLeadingContent = currentLeadingContent;
            Function2 finalTrailingIcon = currentTrailingIcon;
            boolean finalEnabled = enabled;
            boolean finalReadOnly = readOnly;
            KeyboardOptions finalKeyboardOptions = currentKeyboardOptions;
            CallbackSet finalCallbackSet = currentCallbackSet;
            SessionFactory finalSessionFactory = currentSessionFactory;
            MutableInteractionSource finalInteractionSource = currentInteractionSource;
            String finalPlaceholder = currentPlaceholder;
            AppTextFieldColors finalColors = currentColors;
            // Captures sessionFactory in addition to SearchTextField's values, so a replay gets
            // back the factory resolved here.
            endRestartGroup.updateScope((scopeComposer, scopeChanged) -> replaySearchTextFieldState(textFieldValue,
                    onValueChange, finalModifier, finalOnClear, finalLeadingContent, finalTrailingIcon, finalEnabled,
                    finalReadOnly, finalKeyboardOptions, finalCallbackSet, finalSessionFactory,
                    finalInteractionSource, finalPlaceholder, finalColors, changed, changed1, defaultMask,
                    (Composer2) scopeComposer, ((Integer) scopeChanged).intValue()));
        }
    }

    /**
     * Re-entry like replaySearchTextField: forces bit 0 and also forwards sessionFactory.
     */
    public static Unit replaySearchTextFieldState(TextFieldValue textFieldValue, Function1 onValueChange,
            Modifier3 modifier, Function0 onClear, Function2 leadingContent, Function2 trailingIcon, boolean enabled,
            boolean readOnly, KeyboardOptions keyboardOptions, CallbackSet callbackSet, SessionFactory sessionFactory,
            MutableInteractionSource interactionSource, String placeholder, AppTextFieldColors appTextFieldColors,
            int changed, int changed1, int defaultMask, Composer2 composer, int scopeChanged) {
        SearchTextFieldState(textFieldValue, onValueChange, modifier, onClear, leadingContent, trailingIcon, enabled,
                readOnly, keyboardOptions, callbackSet, sessionFactory, interactionSource, placeholder,
                appTextFieldColors, composer, ChangedFlags.updateChangedFlags(changed | 1),
                ChangedFlags.updateChangedFlags(changed1), defaultMask);
        return Unit.INSTANCE;
    }

    /**
     * Clear-icon body for SearchTextFieldState, with the same skip rule and IconButton as
     * SearchTrailingIcon but using SearchComposables' clear icon content.
     */
    public static Unit SearchClearIcon(Function0 onClear, Composer2 composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1597612488, changed, -1,
                        "uz.click.evo.designsystem.components.textfield.SearchTextField.<anonymous> (SearchTextField.kt:90)");
            }
            IconButtonKt.IconButton(onClear, ModifierExtKt.testTagIfEnabled(Modifier3.companion, "clear_btn"), false,
                    null, null, SearchComposables.INSTANCE.getClearIconContent(), composer, 196656, 28);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws a 24 dp icon from a painter resource with no content description. Having no parameters
     * of its own, it asks to run only when changed is non-zero, passing the force bit along.
     */
    public static final void DefaultSearchLeadingIcon(Composer2 composer, int changed) {
        Composer2 composerStartRestartGroup = composer.startRestartGroup(-1340345934);
        if (composerStartRestartGroup.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1340345934, changed, -1,
                        "uz.click.evo.designsystem.components.textfield.DefaultSearchLeadingIcon (SearchTextField.kt:120)");
            }
            Icon.create(PainterResources.painterResource(ResourceIds14.resIdLowerS3, composerStartRestartGroup, 0),
                    null, SizeModifiers.fillMaxSize(Modifier3.companion, Dimensions.dp(24.0F)), 0L,
                    composerStartRestartGroup, IconPainter.stableFlags | 0x1b0, 8);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((scopeComposer, scopeChanged) -> replayDefaultSearchLeadingIcon(changed,
                    (Composer2) scopeComposer, ((Integer) scopeChanged).intValue()));
        }
    }

    /**
     * Replays DefaultSearchLeadingIcon with the force bit set; scopeChanged is unused.
     */
    public static Unit replayDefaultSearchLeadingIcon(int changed, Composer2 composer, int scopeChanged) {
        DefaultSearchLeadingIcon(composer, ChangedFlags.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Calls DefaultSearchLeadingIcon directly with the caller's flags, adding no force bit.
     */
    public static final void invokeDefaultSearchLeadingIcon(Composer2 composer, int changed) {
        DefaultSearchLeadingIcon(composer, changed);
    }
}
