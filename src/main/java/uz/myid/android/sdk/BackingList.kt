/*
 * Presents a thread-aware mutable list whose contents live in immutable lists held by records
 * chained from state, newest first. Reads resolve the visible record through ListGuards.readable
 * and query its list. Most writes go through update, which reads the current list and its
 * modification count, applies a transform off-lock, and commits through ListGuards.tryUpdate,
 * retrying until it succeeds. addAll with an index and retainAll use ListGuards.mutate instead,
 * and clear writes directly. Parceling writes the size and then each element, and CREATOR reads
 * them back in the same order.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.ImmutableList

import android.os.Parcel
import android.os.Parcelable

import java.util.RandomAccess

// region SnapshotStateList

class BackingList(
  state: ImmutableList<Any?>
) : StateHolder8, MutableList<Any?>, RandomAccess, Parcelable{

  /**
   * Starts the record chain from an empty immutable list.
   */
  constructor() : this(ImmutableLists.empty())

  override val size: Int
    get() = ListGuards.readable(this).state.size

  /**
   * Head of the record chain; the constructor's list seeds the first record.
   */
  override var state: ChainNode = ListGuards.createRecord(this, state)

  /**
   * The old head becomes value.next, keeping the chain newest first; the cast throws for any
   * ChainNode that is not a TimelineSnapshot, after next is already set.
   */
  override fun prependRecord(value: ChainNode) {
    value.next = state
    state = value as TimelineSnapshot
  }

  override fun isEmpty(): Boolean = ListGuards.readable(this).state.isEmpty()

  override fun contains(element: Any?): Boolean =
    ListGuards.readable(this).state.contains(element)

  override fun get(index: Int): Any? =
    ListGuards.readable(this).state[index]

  override fun indexOf(element: Any?): Int =
    ListGuards.readable(this).state.indexOf(element)

  override fun lastIndexOf(element: Any?): Int =
    ListGuards.readable(this).state.lastIndexOf(element)

  override fun containsAll(elements: Collection<Any?>): Boolean =
    ListGuards.readable(this).state.containsAll(elements)

  override fun add(element: Any?): Boolean = update { it.add(element) }

  override fun add(index: Int, element: Any?) {
    update { it.add(index, element) }
  }

  override fun addAll(index: Int, elements: Collection<Any?>): Boolean =
    ListGuards.mutate(this) { it.addAll(index, elements) }

  override fun addAll(elements: Collection<Any?>): Boolean = update { it.addAll(elements) }

  /**
   * The element is read before the write, so the returned value comes from the list as it was
   * before removal.
   */
  override fun removeAt(index: Int): Any? = this.get(index).also { update { it.removeAt(index) } }

  override fun remove(element: Any?): Boolean = update { it.remove(element) }

  override fun removeAll(elements: Collection<Any?>): Boolean = update { it.removeAll(elements) }

  override fun retainAll(elements: Collection<Any?>): Boolean =
    ListGuards.mutate(this) { it.retainAll(elements) }

  /**
   * Unlike update, clear never compares old and new lists: it bumps both counters and notifies
   * even when the list is already empty. Snapshots.lock is taken before ListGuards.lock, the same
   * nesting update uses.
   */
  override fun clear() {
    val record = state as TimelineSnapshot
    val snapshot: StateSnapshot
    synchronized(Snapshots.lock()) {
      snapshot = StateSnapshot.current
      val writable = Snapshots.writableRecord(record, this, snapshot)
      synchronized(ListGuards.lock()) {
        writable.state = ImmutableLists.empty()
        // This is the count update reads and passes to ListGuards.tryUpdate.
        writable.modification += 1
        writable.structuralChange += 1
      }
    }
    Snapshots.notifyWrite(snapshot, this)
  }

  /**
   * structural = false because replacing an element keeps the size. If the new list equals the old
   * one, for example set(0, "a") on ["a"], update writes nothing and "a" is still returned.
   */
  override fun set(index: Int, element: Any?): Any? {
    val old = get(index)
    update(structural = false) { it.set(index, element) }
    return old
  }

  override fun iterator(): MutableIterator<Any?> =
    listIterator()

  override fun listIterator(): MutableListIterator<Any?> =
    BackingListIterator(this, 0)

  override fun listIterator(index: Int): MutableListIterator<Any?> =
    BackingListIterator(this, index)

  override fun subList(fromIndex: Int, toIndex: Int): MutableList<Any?> {
    // Requires 0 <= fromIndex <= toIndex <= size; with size 3, (1, 3) passes and (2, 1) fails.
    if (!(fromIndex >= 0 && fromIndex <= toIndex && toIndex <= size)) {
      Preconditions8.failArgument("fromIndex or toIndex are out of bounds")
    }

    return SubList(this, fromIndex, toIndex)
  }

  /**
   * Clears [fromIndex, toIndex) on a builder copy; [a, b, c, d] with (1, 3) becomes [a, d], and an
   * empty range produces an equal list, so nothing is written.
   */
  fun removeRange(fromIndex: Int, toIndex: Int) {
    update {
      val builder = it.builder()
      builder.subList(fromIndex, toIndex).clear()
      builder.build()
    }
  }

  override fun toString(): String {
    val value = Snapshots.current(state as TimelineSnapshot)
    return "SnapshotStateList(value=${value.state})@${hashCode()}"
  }

  internal fun asList() = ListGuards.readable(this).state

  fun retainInRange(elements: Collection<Any?>, fromIndex: Int, toIndex: Int): Int {
    val size = size
    update {
      val builder = it.builder()
      builder.subList(fromIndex, toIndex).retainAll(elements)
      builder.build()
    }
    // Returns the number removed: with [a, b, c, d], elements {b} and range (1, 3), c is dropped
    // and 4 - 3 = 1.
    return size - this.size
  }

  // Applies the transform to the current list and writes the result back,
  // retrying while a concurrent write wins. Returns false if the list did not change.
  private inline fun update(
    structural: Boolean = true,
    transform: (ImmutableList<Any?>) -> ImmutableList<Any?>
  ): Boolean {
    // Each pass rereads the current list, so the transform is reapplied to whatever a competing
    // write left behind.
    do {
      val modification: Int
      val oldList: ImmutableList<Any?>
      synchronized(ListGuards.lock()) {
        val current = Snapshots.current(state as TimelineSnapshot)
        modification = current.modification
        oldList = current.state
      }
      val newList = transform(oldList)
      // An unchanged list skips the write and the notification entirely.
      if (newList == oldList) return false
      val record = state as TimelineSnapshot
      val snapshot: StateSnapshot
      val written: Boolean
      synchronized(Snapshots.lock()) {
        snapshot = StateSnapshot.current
        written = ListGuards.tryUpdate(
          Snapshots.writableRecord(record, this, snapshot),
          modification,
          newList,
          structural
        )
      }
      // Notification runs once per attempt, including attempts where written is false.
      Snapshots.notifyWrite(snapshot, this)
    } while (!written)
    return true
  }
  
  override fun writeToParcel(
    dest: Parcel,
    flags: Int,
  ) {
    // Each element goes through Parcel.writeValue, which throws for types it cannot write.
    val items = this.asList()
    val n = items.size
    dest.writeInt(n)
    for (i in 0 until n) {
      dest.writeValue(items[i])
    }
  }

  override fun describeContents(): Int = 0

  companion object {
    @Suppress("KotlinBuiltin")
    @JvmField
    val CREATOR = object : Parcelable.ClassLoaderCreator<BackingList> {
      override fun createFromParcel(source: Parcel): BackingList {
        // A null loader falls back to the creator object's own class loader.
        return createFromParcel(source, null)
      }

      override fun createFromParcel(source: Parcel, loader: ClassLoader?): BackingList {
        val classLoader = loader ?: javaClass.classLoader
        val n = source.readInt()
        // n values are read in the order they were written; readValue ignores the index and relies
        // on each call consuming the next value in the parcel.
        return ListGuards.create(n) {
          readValue(source, classLoader, it)
        }
      }
      
      private fun readValue(
        source: Parcel,
        classLoader: ClassLoader?,
        @Suppress("UNUSED_PARAMETER") index: Int,
      ): Any? {
        return source.readValue(classLoader)
      }
      
      override fun newArray(size: Int): Array<BackingList?> = arrayOfNulls(size)
    }
  }
}


// endregion
