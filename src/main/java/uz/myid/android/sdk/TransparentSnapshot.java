/*
 * Read-only snapshot that can observe reads but never accepts writes: write always throws, the
 * write observer is null, and readOnly is true. It counts active nested snapshots, starting at one
 * for itself, and calls onAllNestedDeactivated when the count drops to zero. takeNestedSnapshot
 * creates a NestedSnapshot that shares this snapshot's id and invalid set, with a read observer
 * merged from the given one, any thread-level observers, and this snapshot's own.
 */
package uz.myid.android.sdk;

import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class TransparentSnapshot extends AbstractSnapshot {
   public final Function1 readObserver;
   /**
    * Starts at 1 for the snapshot itself; dispose releases that count by calling nestedDeactivated
    * on itself.
    */
   public int nestingCount;

   public TransparentSnapshot(long id, CompactLongSet invalid, Function1 readObserver) {
      super(id, invalid, null);
      this.readObserver = readObserver;
      this.nestingCount = 1;
   }

   public Function1 getUsedReadObserver() {
      return this.readObserver;
   }

   @Override
   public void dispose() {
      // The isDisposed guard makes a second dispose do nothing, so the count is not decremented
      // twice and unregister runs once.
      if (!this.isDisposed()) {
         this.nestedDeactivated(this);
         super.dispose();
         ThreadSnapshots.unregister(this);
      }
   }

   @Override
   public Function1 getReadObserver() {
      return getUsedReadObserver();
   }

   @Override
   public boolean getReadOnly() {
      return true;
   }

   @Override
   public Function1 getWriteObserver() {
      return null;
   }

   @Override
   public void nestedActivated(AbstractSnapshot snapshot) {
      ++this.nestingCount;
   }

   @Override
   public void nestedDeactivated(AbstractSnapshot snapshot) {
      // For example, with one nested snapshot active the count is 2. When the nested one
      // deactivates it drops to 1, and dispose then brings it to 0, which runs
      // onAllNestedDeactivated.
      if (--this.nestingCount == 0) {
         this.onAllNestedDeactivated();
      }
   }

   @Override
   public void onNested() {
   }

   @Override
   public void write(StateHolder8 state) {
      // checkWritable runs first; if it returns normally, the write is still refused with
      // UnsupportedOperation.
      SnapshotSupport.checkWritable();
      throw new UnsupportedOperation();
   }

   @Override
   public AbstractSnapshot takeNestedSnapshot(Function1 readObserver) {
      SnapshotSupport.registerNested(this);
      ObserverList observers = ThreadSnapshots.getObservers();
      Map previousObservers;
      // When thread-level observers exist, they are registered for this snapshot and merged into
      // one read observer. The handle is disposed at once, and the previous observer map is kept
      // so it can be restored after the nested snapshot is created.
      if (observers != null) {
         Pair pair = ThreadSnapshots.registerObservers(observers, this, true, readObserver, null);
         ObserverHandle handle = (ObserverHandle) pair.component1();
         Function1 mergedObserver = handle.getObserver();
         handle.dispose();
         previousObservers = (Map) pair.component2();
         readObserver = mergedObserver;
      } else {
         previousObservers = null;
      }

      // The nested snapshot gets this snapshot as its parent, and its read observer combines the
      // possibly merged observer with this snapshot's own.
      NestedSnapshot nested = new NestedSnapshot(
         this.getId(),
         this.getInvalid(),
         SnapshotSupport.mergedReadObserver(readObserver, this.getUsedReadObserver(), false, 4, null),
         this
      );
      if (observers != null) {
         ThreadSnapshots.restoreObservers(observers, this, nested, previousObservers);
      }

      return nested;
   }
}
