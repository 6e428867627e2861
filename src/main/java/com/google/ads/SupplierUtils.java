/*
 * Factories for Provider: one that gives a fixed value and one that wraps a delegate and memoizes
 * its result.
 */
package com.google.ads;

public final class SupplierUtils {
   /** Always gives the given instance. */
   public static <T> Provider<T> ofInstance(T instance) {
      return () -> instance;
   }

   /**
    * Asks the delegate once, on the first get, and keeps that value, even null, for later calls.
    */
   public static <T> Provider<T> memoize(Provider<T> delegate) {
      return new Provider<T>() {
         private boolean done;
         private T value;

         @Override
         public T get() {
            // The done flag, not a null check, marks the first call, so a null result is also kept
            // and not asked for again.
            if (!this.done) {
               this.value = delegate.get();
               this.done = true;
            }
            return this.value;
         }
      };
   }
}
