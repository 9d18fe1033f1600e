/*
 * Wraps a StateReadObserver created from the constructor callback and offers a fixed set of
 * per-item actions as shared singleton function objects. submit hands an object to the store's
 * clear, and removeInactive drops entries whose AvailabilityChecker reports unavailable. process
 * starts the store, and flushAll stops it and then clears everything. Every action casts its
 * argument to ContainerActions, does nothing when isAvailable is false, and returns Unit so it
 * fits the Function1 shape.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActionQueue {

    /**
     * Copies the store's $stable value, so this class reports the same value as the observer it
     * wraps.
     */
    public static final int $stable = StateReadObserver.$stable;

    /**
     * Created once in the constructor and never replaced; every queue operation goes through it.
     */
    public final StateReadObserver store;
    /**
     * Each action field points at a shared singleton, so every ActionQueue hands out the same
     * function objects and they carry no per-queue state.
     */
    public final Function1 flagAction = FlagAction.INSTANCE;
    public final Function1 clearAction = ClearAction.INSTANCE;
    public final Function1 stopAction = StopAction.INSTANCE;
    public final Function1 resetAction = ResetAction.INSTANCE;
    public final Function1 collapseAction = CollapseAction.INSTANCE;
    public final Function1 removeAction = RemoveAction.INSTANCE;
    public final Function1 deleteAction = DeleteAction.INSTANCE;

    public ActionQueue(Function1 callback) {
        this.store = new StateReadObserver(callback);
    }

    /**
     * These static accessors only read the field of the given instance and add no logic; passing
     * null throws NullPointerException.
     */
    public static final StateReadObserver getStore(ActionQueue actionQueue) {
        return actionQueue.store;
    }

    public static final Function1 getClearAction(ActionQueue actionQueue) {
        return actionQueue.clearAction;
    }

    public static final Function1 getStopAction(ActionQueue actionQueue) {
        return actionQueue.stopAction;
    }

    public static final Function1 getResetAction(ActionQueue actionQueue) {
        return actionQueue.resetAction;
    }

    public static final Function1 getRemoveAction(ActionQueue actionQueue) {
        return actionQueue.removeAction;
    }

    public static final Function1 getDeleteAction(ActionQueue actionQueue) {
        return actionQueue.deleteAction;
    }

    public static final Function1 getFlagAction(ActionQueue actionQueue) {
        return actionQueue.flagAction;
    }

    public static final Function1 getCollapseAction(ActionQueue actionQueue) {
        return actionQueue.collapseAction;
    }

    /**
     * Passes the object straight to the store's clear, so StateReadObserver decides what happens
     * to it.
     */
    public final void submit(Object obj) {
        this.store.clear(obj);
    }

    public final void removeInactive() {
        // InactivePredicate is a stateless singleton, so no predicate is allocated per call.
        this.store.clearIf(InactivePredicate.INSTANCE);
    }


    public final void process() {
        this.store.start();
    }


    public final void flushAll() {
        this.store.stop();
        this.store.clearAll();
    }

    // Matches entries that are no longer available
    public static final class InactivePredicate extends Lambda implements Function1 {
        public static final InactivePredicate INSTANCE = new InactivePredicate();

        public InactivePredicate() {
            super(1);
        }

        @Override
        public final Boolean invoke(Object o) {
            // The cast requires every checked entry to be an AvailabilityChecker, otherwise a
            // ClassCastException ends the clearIf pass; the result is true, meaning remove,
            // exactly when isAvailable returns false.
            return !((AvailabilityChecker) o).isAvailable();
        }
    }

    public static final class ClearAction extends Lambda implements Function1 {
        public static final ClearAction INSTANCE = new ClearAction();

        public ClearAction() {
            super(1);
        }

        /**
         * The same availability guard wraps every action in this class, so unavailable containers
         * are skipped without error instead of being acted on.
         */
        public final void invoke(ContainerActions containerActions) {
            if (containerActions.isAvailable()) {
                ContainerActions.clear(containerActions, false, false, false, 7, null);
            }
        }

        /**
         * This Object overload is the Function1 entry point: it casts to ContainerActions, so any
         * other argument type throws ClassCastException, and it returns Unit because the typed
         * invoke returns nothing.
         */
        @Override
        public Object invoke(Object o) {
            invoke((ContainerActions) o);
            return Unit.INSTANCE;
        }
    }

    public static final class StopAction extends Lambda implements Function1 {
        public static final StopAction INSTANCE = new StopAction();

        public StopAction() {
            super(1);
        }

        public final void invoke(ContainerActions containerActions) {
            if (containerActions.isAvailable()) {
                containerActions.stop();
            }
        }

        @Override
        public Object invoke(Object o) {
            invoke((ContainerActions) o);
            return Unit.INSTANCE;
        }
    }

    public static final class ResetAction extends Lambda implements Function1 {
        public static final ResetAction INSTANCE = new ResetAction();

        public ResetAction() {
            super(1);
        }

        public final void invoke(ContainerActions containerActions) {
            if (containerActions.isAvailable()) {
                ContainerActions.reset(containerActions, false, 1, null);
            }
        }

        @Override
        public Object invoke(Object o) {
            invoke((ContainerActions) o);
            return Unit.INSTANCE;
        }
    }

    public static final class CollapseAction extends Lambda implements Function1 {
        public static final CollapseAction INSTANCE = new CollapseAction();

        public CollapseAction() {
            super(1);
        }

        /**
         * Makes the same reset call as ResetAction, so collapseAction and resetAction behave
         * identically.
         */
        public final void invoke(ContainerActions containerActions) {
            if (containerActions.isAvailable()) {
                ContainerActions.reset(containerActions, false, 1, null);
            }
        }

        @Override
        public Object invoke(Object o) {
            invoke((ContainerActions) o);
            return Unit.INSTANCE;
        }
    }

    public static final class RemoveAction extends Lambda implements Function1 {
        public static final RemoveAction INSTANCE = new RemoveAction();

        public RemoveAction() {
            super(1);
        }

        public final void invoke(ContainerActions containerActions) {
            if (containerActions.isAvailable()) {
                ContainerActions.remove(containerActions, false, 1, null);
            }
        }

        @Override
        public Object invoke(Object o) {
            invoke((ContainerActions) o);
            return Unit.INSTANCE;
        }
    }

    public static final class DeleteAction extends Lambda implements Function1 {
        public static final DeleteAction INSTANCE = new DeleteAction();

        public DeleteAction() {
            super(1);
        }

        /**
         * Makes the same remove call as RemoveAction, so deleteAction and removeAction behave
         * identically.
         */
        public final void invoke(ContainerActions containerActions) {
            if (containerActions.isAvailable()) {
                ContainerActions.remove(containerActions, false, 1, null);
            }
        }

        @Override
        public Object invoke(Object o) {
            invoke((ContainerActions) o);
            return Unit.INSTANCE;
        }
    }

    public static final class FlagAction extends Lambda implements Function1 {
        public static final FlagAction INSTANCE = new FlagAction();

        public FlagAction() {
            super(1);
        }

        public final void invoke(ContainerActions containerActions) {
            if (containerActions.isAvailable()) {
                // Passes the same three false flags and trailing arguments as ClearAction, but
                // calls flag instead of clear.
                ContainerActions.flag(containerActions, false, false, false, 7, null);
            }
        }

        @Override
        public Object invoke(Object o) {
            invoke((ContainerActions) o);
            return Unit.INSTANCE;
        }
    }
}
