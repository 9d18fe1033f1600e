/*
 * Modifier2 element that holds a Dimension2 provider in a final field and exposes it through
 * getProvider.
 */
package uz.myid.android.sdk;

public final class ProviderHolder3 implements ProviderElements.Modifier2 {
   public final Dimension2 provider;

   public ProviderHolder3(Dimension2 provider) {
      super();
      this.provider = provider;
   }

   public final Dimension2 getProvider() {
      return this.provider;
   }
}
