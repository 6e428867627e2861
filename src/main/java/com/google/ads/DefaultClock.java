/*
 * A Clock backed by System.currentTimeMillis, the wall-clock time in milliseconds.
 */
package com.google.ads;

/** Reads the system clock. */
public final class DefaultClock implements Clock {
   @Override
   public long now() {
      return System.currentTimeMillis();
   }
}
