/*
 * Supplies an ItemActionListener by reading a context, a TrackerDao, a ControllerAgent and
 * ControllerSettings from four suppliers and passing them to ControllerFactory.create.
 * Preconditions2 rejects a null result before it is returned.
 */
package uz.myid.android.sdk;

import android.content.Context;

public final class BlrFactory implements Provider4 {
   public final Supplier2 contextProvider;
   public final Supplier2 agentProvider;
   public final Supplier2 settingsProvider;
   public final Supplier2 vfProvider;
   /**
    * Parameters come in the order context, vf, agent, settings, which differs from the field
    * order; create and provide use the same order.
    */
   public BlrFactory(Supplier2 contextProvider, Supplier2 vfProvider, Supplier2 agentProvider, Supplier2 settingsProvider) {
      this.contextProvider = contextProvider;
      this.vfProvider = vfProvider;
      this.agentProvider = agentProvider;
      this.settingsProvider = settingsProvider;
   }

   public static BlrFactory create(Supplier2 contextProvider, Supplier2 vfProvider, Supplier2 agentProvider, Supplier2 settingsProvider) {
      return new BlrFactory(contextProvider, vfProvider, agentProvider, settingsProvider);
   }

   public static ItemActionListener provide(Context context, TrackerDao vf, ControllerAgent agent, ControllerSettings settings) {
      return (ItemActionListener)Preconditions2.checkProvidesNonNull(ControllerFactory.create(context, vf, agent, settings));
   }

   @Override
   public ItemActionListener get() {
      // Each call reads all four suppliers again, and a supplier that returns the wrong type fails
      // here with ClassCastException.
      return provide((Context) contextProvider.get(), (TrackerDao) vfProvider.get(), (ControllerAgent) agentProvider.get(), (ControllerSettings) settingsProvider.get());
   }
}
