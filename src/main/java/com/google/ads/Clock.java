/*
 * Source of the current time, read as a millisecond count.
 */
package com.google.ads;

/** Gives the current time in milliseconds. */
public interface Clock {
   long now();
}
