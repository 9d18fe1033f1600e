/*
 * Renders one assistant chat text row by forwarding it to MarkdownText, choosing a status icon,
 * its tint and the text color from AssistantMessageStatus and isWarning. AssistantTextRowContent
 * records which arguments changed in bit flags and skips the body when the composer allows it. On
 * exit it registers a restart lambda that calls AssistantTextRow, which re-enters
 * AssistantTextRowContent with the force bit set.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.Unreachable;

public abstract class AssistantTextRowKt {
    /**
     * Restart entry point. OR-ing 1 into the first flags sets the force bit, so the recomposed
     * body runs even if nothing else changed. It returns Unit so it fits the restart lambda.
     */
    public static final kotlin.Unit AssistantTextRow(final String text, final String lang, final int position, final boolean keepNewLine, final boolean isRtl, final boolean isSelf, final boolean isWarning, final AssistantMessageStatus status, Modifier3 it, final Function1 function12, final Function1 function13, final Function2 function2, final int changedFlags, final int changedFlags1, final int defaults, Composer2 composer2, final int force) {
        AssistantTextRowKt.AssistantTextRowContent(text, lang, position, keepNewLine, isRtl, isSelf, isWarning, status, it, function12, function13, function2, composer2, ChangedFlags.update(changedFlags | 1), ChangedFlags.update(changedFlags1), defaults);
        return kotlin.Unit.INSTANCE;
    }

    public static final void AssistantTextRowContent(final String text, final String lang, final int position, final boolean keepNewLine, final boolean isRtl, final boolean isSelf, final boolean isWarning, final AssistantMessageStatus status, Modifier3 modifier, final Function1 function12, final Function1 function13, final Function2 function2, Composer2 composer2, final int changedFlags, final int changedFlags1, final int defaults) {
        long contentColor;
        long typeFaceColor;
        int changed = changedFlags;
        Composer2 composer = composer2.startRestartGroup(1573529659);
        int i = 2;
        // Each parameter owns a three-bit slot above force bit 0: text at mask 6, lang at 48, and
        // so on. A zero slot means unknown, so the composer is asked and the slot becomes 4
        // (changed) or 2 (same). Example: an unchanged text gives changed |= 2.
        if ((changed & 6) == 0) {
            changed |= composer.changed(text) ? 4 : i;
        }
        if ((changed & 48) == 0) {
            changed |= composer.changed(lang) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            changed |= composer.changedInt(position) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            changed |= composer.changedBoolean(keepNewLine) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            changed |= composer.changedBoolean(isRtl) ? 16384 : 8192;
        }
        if ((196608 & changed) == 0) {
            changed |= composer.changedBoolean(isSelf) ? 131072 : 65536;
        }
        if ((1572864 & changed) == 0) {
            changed |= composer.changedBoolean(isWarning) ? 1048576 : 524288;
        }
        if ((12582912 & changed) == 0) {
            changed |= composer.changedInt(status.ordinal()) ? 8388608 : 4194304;
        }
        Modifier3 defaultedModifier = modifier;
        // Bit 256 of defaults means the caller omitted the modifier. Its slot is then set to both
        // bits, the static value, and Modifier3.Companion is substituted once the body runs.
        if ((defaults & 256) != 0) {
            changed = changed | 100663296;
        } else if ((changed & 100663296) == 0) {
            changed = changed | (composer.changed(modifier) ? 67108864 : 33554432);
        }
        if ((805306368 & changed) == 0) {
            changed |= composer.changedInstance(function12) ? 536870912 : 268435456;
        }
        int _changed1 = changedFlags1;
        if ((_changed1 & 6) == 0) {
            _changed1 |= composer.changedInstance(function13) ? 4 : 2;
        }
        if ((_changed1 & 48) == 0) {
            _changed1 |= composer.changedInstance(function2) ? 32 : 16;
        }
        // Masks 306783379 and 19 keep the force bit and the "same" bit of every slot. The body is
        // skipped only when every slot reads same or static and force is clear, so any changed
        // argument or a forced restart runs it.
        if (!composer.shouldExecute(((306783379 & changed) ^ 306783378) != 0 || (_changed1 & 19) != 18, changed & 1)) {
            composer.skipToGroupEnd();
        } else {
            if ((defaults & 256) != 0) {
                defaultedModifier = Modifier3.Companion;
            }
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(1573529659, changed, _changed1, "uz.click.evo.screens.aiassistant.screens.chat.rows.AssistantTextRow (AssistantTextRow.kt:27)");
            }
            Integer led;
            long ledTintColor;
            // Each branch uses its own replace-group key, so switching status swaps a whole group
            // rather than misaligning remembered slots. NORMAL shows no icon.
            switch (status) {
                case NORMAL:
                    composer.startReplaceGroup(333533782);
                    led = null;
                    ledTintColor = ThemeKt.getAppColor(composer, 0).getStatus().getNormal();
                    composer.endReplaceGroup();
                    break;
                case WARNING:
                    composer.startReplaceGroup(333531597);
                    led = ResourceIds14.ic_warning;
                    ledTintColor = ThemeKt.getAppColor(composer, 0).getStatus().getWarning();
                    composer.endReplaceGroup();
                    break;
                case ERROR:
                    composer.startReplaceGroup(333529326);
                    led = ResourceIds14.ic_error;
                    ledTintColor = ThemeKt.getAppColor(composer, 0).getStatus().getError();
                    composer.endReplaceGroup();
                    break;

                // Any status outside the three handled cases throws before anything is drawn.
                default:
                    composer.startReplaceGroup(333528487);
                    composer.endReplaceGroup();
                    Unreachable.throwUnsupported();
                    return;
            }
            long ledTintColor2 = ledTintColor;
            // Any non-NORMAL status uses the on-status text color. Only NORMAL looks at isWarning,
            // picking secondary over primary. Example: WARNING with isWarning false still gets
            // onStatus.
            if (status != AssistantMessageStatus.NORMAL) {
                composer.startReplaceGroup(333537028);
                contentColor = ThemeKt.getAppColor(composer, 0).getText().getOnStatus();
                composer.endReplaceGroup();
            } else {
                if (isWarning) {
                    composer.startReplaceGroup(333538690);
                    typeFaceColor = ThemeKt.getAppColor(composer, 0).getText().getSecondary();
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(333539910);
                    typeFaceColor = ThemeKt.getAppColor(composer, 0).getText().getPrimary();
                    composer.endReplaceGroup();
                }
                contentColor = typeFaceColor;
            }
            TextStyle2 typeFace = ThemeKt.getAppTypo(composer, 0).getBody();
            // The flag expressions move each forwarded slot to the position MarkdownText expects.
            // For example, changed & 126 keeps the text and lang slots (bits 1 to 6) where they
            // are.
            MarkdownTextKt.MarkdownText(text, lang, keepNewLine, isRtl, defaultedModifier, led, isSelf, position, null, null, null, typeFace, 0L, contentColor, ledTintColor2, function12, function2, function13, composer, changed & 126 | (changed >> 3) & 896 | (changed >> 3) & 7168 | (changed >> 12) & 57344 | (changed << 3) & 3670016 | (changed << 15) & 29360128, 0x70000 & (changed >> 12) | (0x380000 & (_changed1 << 15)) | (29360128 & (_changed1 << 21)), 5888);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        }
        ScopeUpdateScope scopeUpdateScope = composer.endRestartGroup();
        // A null scope means there is nothing to restart, so no restart lambda is stored.
        if (scopeUpdateScope != null) {
            final Modifier3 paramModifier2 = defaultedModifier;
            scopeUpdateScope.updateScope((it, force) -> AssistantTextRowKt.AssistantTextRow(text, lang, position, keepNewLine, isRtl, isSelf, isWarning, status, paramModifier2, function12, function13, function2, changedFlags, changedFlags1, defaults, it, force));
        }
    }
}
