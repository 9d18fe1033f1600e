/*
 * Dagger factory that obtains a ValueSupplier3 from its module on each get call and throws through
 * Preconditions.checkNotNull if the module returns null. of is a static constructor, and
 * resolveProvider is the static path that get uses.
 */
package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class ProviderAdapter implements Factory {
   public final ValueSupplierModule provider;

   public ProviderAdapter(ValueSupplierModule provider) {
      this.provider = provider;
   }

   public static ProviderAdapter of(ValueSupplierModule provider) {
      return new ProviderAdapter(provider);
   }

   public static ValueSupplier3 resolveProvider(final ValueSupplierModule definitionProvider) {
      ValueSupplier3 instance = definitionProvider.provideValueSupplier();
      return (ValueSupplier3) Preconditions.checkNotNull(instance);
   }

   @Override
   public final ValueSupplier3 get() {
      return resolveProvider(this.provider);
   }
}
