/*
 * Version-aware wrapper around a camera2 InputConfiguration. wrap maps null to null and otherwise
 * picks an implementation by API level. Equality, hashing and text all delegate to the wrapped
 * configuration.
 */
package uz.myid.android.sdk;

import android.hardware.camera2.params.InputConfiguration;
import android.os.Build;

import java.util.Objects;

public final class InputConfigurationCompat {
   public final InputConfigurationCompat.InputConfigurationImplContract impl;

   public InputConfigurationCompat(InputConfigurationCompat.InputConfigurationImplContract impl) {
      this.impl = impl;
   }

   /**
    * A null input gives a null wrapper rather than a wrapper around null.
    */
   public static InputConfigurationCompat wrap(Object configuration) {
      if (configuration == null) {
         return null;
      } else {
         // On API 31 and above the Impl31 variant is used. It adds nothing to the base, so both
         // store the same cast configuration.
         return Build.VERSION.SDK_INT >= 31 ? new InputConfigurationCompat(new InputConfigurationCompat.InputConfigurationImpl31(configuration)) : new InputConfigurationCompat(new InputConfigurationCompat.InputConfigurationImplBase(configuration));
      }
   }

   public Object getConfiguration() {
      return this.impl.getConfiguration();
   }

   @Override
   public boolean equals(Object other) {
      if (!(other instanceof InputConfigurationCompat)) {
         return false;
      } else {
         // Two wrappers are equal when their implementations compare equal. That comes down to
         // comparing the underlying configurations.
         return this.impl.equals(((InputConfigurationCompat)other).impl);
      }
   }

   @Override
   public int hashCode() {
      return this.impl.hashCode();
   }

   @Override
   public String toString() {
      return this.impl.toString();
   }

   public static final class InputConfigurationImpl31 extends InputConfigurationCompat.InputConfigurationImplBase {
      public InputConfigurationImpl31(Object configuration) {
         super(configuration);
      }
   }

   public interface InputConfigurationImplContract {
      Object getConfiguration();
   }

   public static class InputConfigurationImplBase implements InputConfigurationCompat.InputConfigurationImplContract {
      public final InputConfiguration inputConfiguration;

      public InputConfigurationImplBase(Object configuration) {
         // The cast fails with ClassCastException for anything that is not an InputConfiguration.
         this.inputConfiguration = (InputConfiguration)configuration;
      }

      @Override
      public Object getConfiguration() {
         return this.inputConfiguration;
      }

      @Override
      public boolean equals(Object other) {
         if (!(other instanceof InputConfigurationCompat.InputConfigurationImplContract)) {
            return false;
         } else {
            InputConfiguration configuration = this.inputConfiguration;
            // Any contract implementation can match, including another API variant, as long as the
            // configurations are equal by Objects.equals.
            return Objects.equals(configuration, ((InputConfigurationCompat.InputConfigurationImplContract)other).getConfiguration());
         }
      }

      @Override
      public int hashCode() {
         return this.inputConfiguration.hashCode();
      }

      @Override
      public String toString() {
         return this.inputConfiguration.toString();
      }
   }
}
