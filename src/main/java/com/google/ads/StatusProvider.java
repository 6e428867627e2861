/*
 * Reports two boolean states, active and idle, which implementers answer.
 */
package com.google.ads;

public interface StatusProvider {
   boolean isActive();

   boolean isIdle();
}
