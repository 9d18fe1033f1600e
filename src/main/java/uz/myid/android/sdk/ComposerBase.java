/*
 * Abstract composer base that declares, without implementing, the operations a concrete composer
 * must supply: starting and ending groups and nodes, and reporting whether composition is active,
 * inserting or skipping. It also declares remembering observers, deferring side effects, removing
 * the current group, and recording slot updates and effects against a GrowableHashMap. It holds no
 * state, so every behavior comes from the subclass.
 */
package uz.myid.android.sdk;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public abstract class ComposerBase implements Composer2 {
    public abstract boolean changedInstance(RecomposeScope recomposeScope, Object obj);

    public abstract void deferSideEffect(Function0 function0);

    public abstract void endGroup();

    public abstract void endNode();

    public abstract List getCompositionLocals();

    public abstract RecomposeScope getCompositionContext();

    public abstract CompositionContext getObserverHolder();

    public abstract RecomposeScopeOwner getRecomposeScopeOwner();

    public abstract boolean hasChanged(GrowableHashMap slot, SlotChange change);

    public abstract boolean isComposing();

    public abstract boolean isInserting();

    public abstract boolean isSkipping();

    public abstract RememberedValue rememberObserver(Object obj);

    public abstract void startGroup();

    public abstract void startNode();

    public abstract void removeCurrentGroup();

    public abstract void recordSlotUpdate(GrowableHashMap slot);

    public abstract void recordEffect(GrowableHashMap slot, Function2 function2, SlotChange change);
}
