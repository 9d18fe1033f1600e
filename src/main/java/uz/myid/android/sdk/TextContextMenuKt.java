/*
 * Builds text context menu data by walking a node tree. NodeSubscriber visits nodes under
 * FilterDispatcher's key, and each visited node must be a TransformHolder whose transform is
 * passed to a callback. createTextContextMenuData's callback applies each transform to one shared
 * ContextMenuBuilder, which is built once the walk ends.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class TextContextMenuKt {
    public static boolean traverseTextContextMenuNode(Function1 callback, Function1 skipToGroupEnd, ResultSource node) {
        // A node of any other type goes to CoroutineGuard.fail and yields false; true follows only
        // after the callback has run.
        if (!(node instanceof TransformHolder)) {
            unnamed.CoroutineGuard.fail("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.");
            return false;
        }
        callback.invoke(((TransformHolder) node).getTransform());
        return true;
    }

    public static final TextContextMenuData createTextContextMenuData(TrackerCallbacks node) {
        ContextMenuBuilder builder = new ContextMenuBuilder();
        // Each transform is cast to Function1 and invoked with the builder, so transforms must
        // accept a ContextMenuBuilder.
        launchFilterCollector(node, new AddFilterReference(builder), function -> invokeWithBuilder(builder, (Function1) function));
        return builder.build();
    }

    public static final Unit invokeWithBuilder(ContextMenuBuilder this_createTextContextMenuData, Function1 include) {
        include.invoke(this_createTextContextMenuData);
        return Unit.INSTANCE;
    }

    public static final void launchFilterCollector(TrackerCallbacks view, Function1 addFilter, Function1 traverse) {
        NodeSubscriber.traverse(view, FilterDispatcher.INSTANCE, node -> traverseTextContextMenuNode(traverse, addFilter, (ResultSource) node));
    }

    /* Function reference to ContextMenuBuilder.addFilter bound to a receiver. */
    public static final class AddFilterReference extends bza implements Function1 {

        /**
         * Passes arity 1, the bound receiver, and the target's class, name and JVM signature to
         * the superclass.
         */
        public AddFilterReference(Object receiver) {
            super(1, receiver, ContextMenuBuilder.class, "addFilter", "addFilter$foundation(Lkotlin/jvm/functions/Function1;)V", 0);
        }

        public final void addFilter(Function1 function) {
            ((ContextMenuBuilder) this.receiver).addFilter(function);
        }

        @Override // kotlin.jvm.functions.Function1
        public Object invoke(Object obj) {
            // Casts the argument to Function1, forwards it to the receiver's addFilter and returns
            // Unit.
            addFilter((Function1) obj);
            return Unit.INSTANCE;
        }
    }
}
