/*
 * Passing state of a checked value: copyWith runs the condition on the held value and returns this
 * same object when it passes, or else a FailedValue carrying the same value, tag, handler and
 * validator plus the failure message.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function1;

/**
 * Holds a value; a failed check on it yields a {@link FailedValue}.
 */
public final class FilteredValue extends ValueWrapper {
   public final Object value;
   public final String tag;
   public final LogLevel validator;
   public final MessageLogger errorHandler;
   
   public FilteredValue(Object value, String tag, LogLevel validator, MessageLogger errorHandler) {
      this.value = value;
      this.tag = tag;
      this.validator = validator;
      this.errorHandler = errorHandler;
   }

   @Override
   public Object getValue() {
      return this.value;
   }

   @Override
   public ValueWrapper copyWith(String message, Function1 condition) {
      // condition must return a non-null Boolean; a null result fails on unboxing.
      return ((Boolean) condition.invoke(this.value)).booleanValue() ? this : (ValueWrapper) (new FailedValue(this.value, this.tag, message, this.errorHandler, this.validator));
   }
}
