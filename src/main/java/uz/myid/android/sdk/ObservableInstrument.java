/*
 * Handle for a registered observable-instrument callback. A single class serves the counter,
 * up-down counter, gauge, measurement and batch handle interfaces. Closing the handle removes the
 * callback from the registry once; any later close only logs a warning that names the callback.
 */
package uz.myid.android.sdk;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ObservableInstrument implements ObservableCounterHandle, ObservableUpDownCounterHandle, ScopedCloseable, ObservableGaugeHandle, ObservableMeasurementHandle, AutoCloseableNoOp, BatchCallbackHandle {

   public static final Logger LOGGER = Logger.getLogger(ObservableInstrument.class.getName());
   public final CallbackRegistration callback;
   public final InstrumentRegistry registry;
   public final AtomicBoolean closed = new AtomicBoolean(false);
   public final RateLimitedLogger logger;

   public ObservableInstrument(InstrumentRegistry registry, CallbackRegistration callback) {
      this.logger = new RateLimitedLogger(LOGGER);
      this.registry = registry;
      this.callback = callback;
   }

   @Override
   public void close() {
      // compareAndSet lets only the first caller, even across threads, remove the callback; every
      // repeat takes the warning branch instead.
      if (!this.closed.compareAndSet(false, true)) {
         this.logger.log(Level.WARNING, this.callback + " has called close() multiple times.");
      } else {
         this.registry.removeCallback(this.callback);
      }
   }

   @Override
   public String toString() {
      return "SdkObservableInstrument{callback=" + this.callback + '}';
   }
}
