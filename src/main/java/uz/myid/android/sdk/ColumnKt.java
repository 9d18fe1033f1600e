/*
 * Emits a column layout node and runs its children inside it. Column turns the caller's change
 * flags and defaults mask into per-argument dirty bits and skips the group when nothing changed.
 * Otherwise it fills in defaults, creates or reuses a GlanceNode from NodeFactory, applies the
 * modifier and alignments through the Set*Block setters, and runs content in ColumnContentScope.
 * It then stores a ColumnBlock for later restarts.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public abstract class ColumnKt {
    public static final void Column(ComposeModifier modifier, int verticalAlignment, int horizontalAlignment, Function3 content, Composer2 composer, int $changed, int i) {
        int $dirty;
        Composer2 composerStartRestartGroup = composer.startRestartGroup(-1883910253);
        int $dirty2 = $changed;
        // Each argument owns a bit pair: modifier 6, vertical 48, horizontal 384, content 3072. A
        // defaulted argument gets both bits. Otherwise, unless the caller already set them, the
        // composer sets the high bit (4, 32, 256, 2048) for a new value or the low one for an
        // equal value.
        if ((i & 1) != 0) {
            $dirty2 |= 6;
        } else if (($changed & 6) == 0) {
            $dirty2 |= composerStartRestartGroup.changed(modifier) ? 4 : 2;
        }
        if ((i & 2) != 0) {
            $dirty = $dirty2 | 48;
        } else if (($changed & 48) == 0) {
            $dirty = $dirty2 | (composerStartRestartGroup.changed(verticalAlignment) ? 32 : 16);
        } else {
            $dirty = $dirty2;
        }
        if ((i & 4) != 0) {
            $dirty |= 384;
        } else if (($changed & 384) == 0) {
            $dirty |= composerStartRestartGroup.changed(horizontalAlignment) ? 256 : 128;
        }
        if ((i & 8) != 0) {
            $dirty |= 3072;
        } else if (($changed & 3072) == 0) {
            $dirty |= composerStartRestartGroup.changed(content) ? 2048 : 1024;
        }
        // Mask 1171 keeps bit 0 plus each pair's low bit, so it equals 1170 only if no argument
        // changed and force bit 0 is clear: 2|16|128|1024 = 1170 skips, but content marked 2048
        // does not.
        if (($dirty & 1171) == 1170 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            if ((i & 1) != 0) {
                modifier = ComposeModifier.INSTANCE;
            }
            int verticalAlignment2 = (i & 2) != 0 ? Alignment3.DEFAULT.getVertical() : verticalAlignment;
            int horizontalAlignment2 = (i & 4) != 0 ? Alignment3.DEFAULT.getHorizontal() : horizontalAlignment;
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1883910253, $dirty, -1, "androidx.glance.layout.Column (Column.kt:87)");
            }
            ComposeModifier compositeKeyHash = modifier;
            int verticalAlignment3 = verticalAlignment2;
            int horizontalAlignment3 = horizontalAlignment2;
            NodeFactory nodeFactory = NodeFactory.INSTANCE;
            composerStartRestartGroup.startReplaceableGroup(578571862);
            composerStartRestartGroup.startReplaceableGroup(-548224868);
            // Only a ChildNodeAdapter applier can hold this node; any other applier is reported
            // through invalidApplier.
            if (!(composerStartRestartGroup.getApplier() instanceof ChildNodeAdapter)) {
                CompositionKeys.invalidApplier();
            }
            composerStartRestartGroup.startNode();
            // While inserting, NodeFactory builds a fresh node; on recomposition the node already
            // in this slot is reused.
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(nodeFactory);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer2 composer2 = StateUtils.identity(composerStartRestartGroup);
            // Each setter runs only when its value differs from the stored one, so unchanged
            // values do not touch the node.
            StateUtils.setIfChanged(composer2, compositeKeyHash, SetModifierBlock.INSTANCE);
            StateUtils.setIfChanged(composer2, Alignment3.HorizontalAlignment.box(horizontalAlignment3), SetHorizontalAlignBlock.INSTANCE);
            StateUtils.setIfChanged(composer2, Alignment3.VerticalAlignment.box(verticalAlignment3), SetVerticalAlignBlock.INSTANCE);
            // Content gets its own flags: its pair is shifted down 6 into bits 4-5, plus 6 marking
            // the scope static; content dirty 2048 becomes 32 | 6 = 38.
            content.invoke(ColumnContentScope.INSTANCE, composerStartRestartGroup, Integer.valueOf(($dirty >> 6) & 112 | 6));
            composerStartRestartGroup.endNode();
            composerStartRestartGroup.endReplaceableGroup();
            composerStartRestartGroup.endReplaceableGroup();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
            // Writing the resolved values back makes the ColumnBlock below capture the defaults
            // rather than the caller's inputs.
            modifier = compositeKeyHash;
            verticalAlignment = verticalAlignment3;
            horizontalAlignment = horizontalAlignment3;
        }
        GroupRestartScope endRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ColumnBlock(modifier, verticalAlignment, horizontalAlignment, content, $changed, i));
        }
    }

    // Re-runs Column with the resolved arguments when the group is recomposed.
    static final class ColumnBlock extends Lambda implements Function2 {
        final int $$changed;
        final Function3 $content;
        final int $horizontalAlignment;
        final ComposeModifier $modifier;
        final int $verticalAlignment;
        final int $$changed1;

        ColumnBlock(ComposeModifier $modifier, int $verticalAlignment, int $horizontalAlignment, Function3 $content, int $changed, int $changed1) {
            super(2);
            this.$modifier = $modifier;
            this.$verticalAlignment = $verticalAlignment;
            this.$horizontalAlignment = $horizontalAlignment;
            this.$content = $content;
            this.$$changed = $changed;
            this.$$changed1 = $changed1;
        }

        @Override
        public Object invoke(Object obj, Object obj2) {
            invoke((Composer2) obj, ((Number) obj2).intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(Composer2 composer, int i) {
            // Bit 0 forces the rerun past the skip check, and the original defaults mask is
            // reused.
            ColumnKt.Column(this.$modifier, this.$verticalAlignment, this.$horizontalAlignment, this.$content, composer, this.$$changed | 1, this.$$changed1);
        }
    }
}
