package uz.myid.android.sdk;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/** Records measurements for a given {@link KeyedDescriptor} to its registered callbacks. */
public final class MeasurementRecorder implements MeasurementSink, InstrumentCallbacks {

  public static final Logger LOGGER = Logger.getLogger(MeasurementRecorder.class.getName());

  /* The callback currently being recorded; null outside a callback. */
  public volatile CallbackKey currentCallback;

  public final LogWrapper log = new LogWrapper(LOGGER);

  public final InstrumentationScope provider;
  public final KeyedDescriptor instrument;
  /**
   * The list is stored as given, without a copy.
   */
  public final List<CallbackEntry> callbacks;

  /**
   * Constructs a new MeasurementRecorder object.
   *
   * @param provider instrumentation scope of the instrument.
   * @param instrument the {@link KeyedDescriptor} associated with the recorder.
   * @param callbacks the list of {@link CallbackEntry} corresponding to the instrument.
   */
  public MeasurementRecorder(
      InstrumentationScope provider,
      KeyedDescriptor instrument,
      List<CallbackEntry> callbacks) {
    this.provider = provider;
    this.instrument = instrument;
    this.callbacks = callbacks;
  }

  public static MeasurementRecorder create(
      InstrumentationScope provider,
      KeyedDescriptor instrument,
      List<CallbackEntry> callbacks) {
    return new MeasurementRecorder(provider, instrument, callbacks);
  }

  /**
   * Records the given measurement to all callbacks matching the current callback. Outside a
   * callback the measurement is dropped.
   *
   * @param value the measurement value
   * @param attributes the measurement attributes
   */
  @Override
  public void record(long value, Attributes attributes) {
    // The volatile field is read once, so every entry in this call is matched against the same
    // key.
    CallbackKey callback = currentCallback;
    // With no callback set, the value is logged at FINE and discarded.
    if (callback == null) {
      logDroppedMeasurement();
      return;
    }

    for (CallbackEntry callbackEntry : callbacks) {
      if (callbackEntry.getKey().equals(callback)) {
        callbackEntry.record(attributes, value);
      }
    }
  }

  /** Returns the instrument associated with this recorder. */
  public KeyedDescriptor getInstrument() {
    return instrument;
  }

  public List<CallbackEntry> getCallbacks() {
    return this.callbacks;
  }

  public final void logDroppedMeasurement() {
    log.log(
        Level.FINE,
        "Measurement recorded for instrument "
            + instrument.getName()
            + " outside callback registered to instrument. Dropping measurement.");
  }

  /** Sets the current callback and records with each matching callback entry. */
  public void recordWithCallback(CallbackKey callback, long startEpochNanos, long epochNanos) {
    this.currentCallback = callback;
    for (CallbackEntry callbackEntry : callbacks) {
      if (callbackEntry.getKey().equals(currentCallback)) {
        callbackEntry.recordWithCallback(startEpochNanos, epochNanos);
      }
    }
  }

  /** Clears the current callback. */
  public void clearCurrentCallback() {
    currentCallback = null;
  }
}
