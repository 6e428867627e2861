/*
 * A single step of an encodation that consumes characters from the shared context.
 */
package com.google.ads;

/** Encodes characters of the context in one encodation. */
interface Encoder {
  void encode(EncoderContext context);
}
