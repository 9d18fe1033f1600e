/*
 * Holds the tab position for the inspector-info slot of composed; TabRowStyle passes it only when
 * debug inspector info is enabled.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TabClickHandler extends Lambda implements Function1 {
    public final TabPositionInfo tabState;

    public TabClickHandler(TabPositionInfo tabPosition) {
        super(1);
        this.tabState = tabPosition;
    }

    public final void applyTo(InspectorInfoData info) {
        throw null;
    }

    @Override
    public Object invoke(Object obj) {
        NullCheck.failIfNonNull(obj);
        applyTo(null);
        return Unit.INSTANCE;
    }
}
