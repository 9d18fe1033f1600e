/*
 * Abstract iterator that produces values lazily. Subclasses implement computeNext and call
 * endOfData to signal the end. hasNext and next drive a four-state machine that caches one
 * computed value between calls.
 */
package uz.myid.android.sdk;

public abstract class ComputingIterator extends IteratorBase {

  public State state;
  public Object nextValue;

  public ComputingIterator() {
    this.state = State.NOT_READY;
  }

  public abstract Object computeNext();

  public final Object endOfData() {
    this.state = State.DONE;
    return null;
  }

  public final boolean hasNext() {
    Checks2.checkState(this.state != State.FAILED);

    switch (state) {
      case READY:
        return true;
      case DONE:
        return false;
      default:
        return this.tryToComputeNext();
    }
  }

  public final boolean tryToComputeNext() {
    // FAILED is set first, so an exception in computeNext leaves the iterator marked failed, and
    // the next hasNext rejects it through checkState.
    this.state = State.FAILED;
    this.nextValue = this.computeNext();
    if (this.state != State.DONE) {
      this.state = State.READY;
      return true;
    } else {
      return false;
    }
  }

  public final Object next() {
    if (this.hasNext()) {
      // Resetting to NOT_READY makes the next hasNext compute a fresh value.
      this.state = State.NOT_READY;
      Object result = NonNullChecks.castNonNull(this.nextValue);
      //noinspection AssignmentToNull
      this.nextValue = null;
      return result;
    }
    EmptyCollectionErrors.noSuchElement();
    return null;
  }

  public enum State {
    READY,
    NOT_READY,
    DONE,
    FAILED;
  }
}
