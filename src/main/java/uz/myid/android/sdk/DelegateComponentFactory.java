/*
 * Builds a FeatureGate from the creation context: it collects every registered DelegateCreator,
 * sorts them with UnsupportedComparator, checks the first one with NullCheck.failIfNonNull, and
 * constructs the gate from the context's Context.
 */
package uz.myid.android.sdk;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class DelegateComponentFactory implements Creator {
    public static final DelegateComponentFactory INSTANCE = new DelegateComponentFactory();

    @Override
    public final Object create(CreationContext creationContext) {
        Set set = creationContext.getSet(DelegateCreator.class);
        List arrayList = new ArrayList(set);
        // An empty set of creators fails this state check with the given message before any
        // sorting happens.
        Preconditions.checkState(!arrayList.isEmpty(), "No delegate creator registered.");
        Collections.sort(arrayList, UnsupportedComparator.INSTANCE);
        Context context = (Context) creationContext.get(Context.class);
        NullCheck.failIfNonNull(arrayList.get(0));
        return new FeatureGate(context, null);
    }
}
