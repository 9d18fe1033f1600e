package uz.myid.android.sdk;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Draws the card at one list index. types and uids are the two restriction lists, and at most one
 * is expected.
 */
public final class CardPickerItemContent implements rya {
    public final List cards;
    public final List types;
    public final List uids;
    public final Long selectedId;
    public final boolean isClickable;
    public final Function1 onCardClick;
    public final boolean showLoading;

    public CardPickerItemContent(List cards, List types, List uids, Long selectedId, boolean isClickable,
            Function1 onCardClick, boolean showLoading) {
        this.cards = cards;
        this.types = types;
        this.uids = uids;
        this.selectedId = selectedId;
        this.isClickable = isClickable;
        this.onCardClick = onCardClick;
        this.showLoading = showLoading;
    }

    public final void invoke(nid itemScope, int index, lt5 composer, int changed) {
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (composer.Z(itemScope) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.e(index) ? 32 : 16;
        }
        // 146 (0x92) is the unchanged pattern for itemScope, index and the third slot. Any other
        // value, or bit 0 being set, runs the body.
        if (composer.t((dirty & 0x93) != 146, dirty & 1)) {
            if (qt5.j()) {
                qt5.m(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            CardUIState card = (CardUIState) cards.get(index);
            composer.a0(-1429215366);
            // Only one restriction applies: card types first, then account ids
            List restriction = types;
            Object key;
            boolean allowed;
            // types wins when both lists are set. With neither set, every card is allowed.
            if (restriction != null) {
                key = card.getCardType();
                allowed = restriction.contains(key);
            } else {
                restriction = uids;
                if (restriction == null) {
                    allowed = true;
                } else {
                    // accountId is boxed to Long, and List.contains uses equals, so uids must hold
                    // Long values; an Integer 5 never equals a Long 5.
                    key = card.getAccountId();
                    allowed = restriction.contains(key);
                }
            }
            boolean active;
            // Being active needs a positive card status as well as passing the restriction. A
            // status of 0 or below leaves the card inactive even when it is allowed.
            if (card.getCardStatus() > 0 && allowed) {
                active = true;
            } else {
                active = false;
            }
            Long selected = selectedId;
            long accountId = card.getAccountId();
            // A null selectedId selects no card; otherwise the card whose account id equals it is
            // selected.
            boolean isSelected = selected != null && selected.longValue() == accountId;
            t6f cardModifier = c12.d(th4.a(t8i.o(q8n.h(t6f.a_4, 0.0F, 1, null), fv8.h(16.0F), 0.0F, 2, null),
                    ThemeAliasKt.getAppShape(composer, 0).getRounded()),
                    ThemeAliasKt.getAppColor(composer, 0).getSurface().getContainer(), null, 2, null);
            // The click handler is rebuilt when isClickable, active, onCardClick or the card
            // changes, and reused otherwise.
            boolean invalid = composer.c(isClickable) | composer.c(active) | composer.Z(onCardClick) | composer.Z(card);
            Object onClick = composer.I();
            if (invalid || onClick == lt5.a_4.a()) {
                onClick = new CardPickerItemClick(isClickable, active, onCardClick, card);
                composer.z(onClick);
            }
            CardKt.Card(t8i.m(kh4.n(cardModifier, false, null, null, null, (Function0) onClick, 15, null),
                    fv8.h(12.0F)), card, showLoading, isSelected, allowed, composer, 0, 0);
            composer.U();
            if (qt5.j()) {
                qt5.l();
            }
            return;
        }
        composer.Q();
    }

    @Override
    public Object b(Object o, Object o1, Object o2, Object o3) {
        invoke((nid) o, ((Number) o1).intValue(), (lt5) o2, ((Number) o3).intValue());
        return Unit.a;
    }
}
