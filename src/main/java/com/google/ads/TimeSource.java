/*
 * Serves the current time through a static instance that wraps a DefaultClock supplier passed
 * through SupplierUtils.memoize; currentTime asks that instance for the clock and reads its now.
 */
package com.google.ads;

public final class TimeSource implements Provider {
   private static TimeSource instance = new TimeSource();
   private final Provider<Clock> clockSupplier;

   public TimeSource() {
      this(SupplierUtils.ofInstance(new DefaultClock()));
   }

   private TimeSource(Provider<Clock> clockSupplier) {
      this.clockSupplier = SupplierUtils.memoize(clockSupplier);
   }

   public static long currentTime() {
      return ((Clock)instance.get()).now();
   }

   @Override
   public final Object get() {
      return this.clockSupplier.get();
   }
}
