/*
 * Bridges to zxing's DataMatrix encoder through an error helper that always throws and a
 * reflective call to zxing's look-ahead.
 */
package com.google.ads;

import java.lang.reflect.Method;

/** Helpers of the DataMatrix high-level encoding. */
final class HighLevelEncoder {
  static void illegalCharacter(char c) {
    // For example, 'é' gives "Illegal character: é (0xe9)".
    throw new IllegalArgumentException(
        "Illegal character: " + c + " (0x" + Integer.toHexString(c) + ')');
  }

  /**
   * Returns the encodation, 0 for ASCII to 5 for Base256, that the look-ahead of zxing picks at
   * startpos. zxing keeps that method package-private, so it is called by reflection.
   */
  static int lookAheadTest(CharSequence msg, int startpos, int currentMode) {
    // The method is looked up again on every call. An exception thrown inside it reaches here
    // wrapped by invoke as InvocationTargetException, so it also becomes an IllegalStateException.
    try {
      Method method = com.google.zxing.datamatrix.encoder.HighLevelEncoder.class.getDeclaredMethod(
          "lookAheadTest", CharSequence.class, int.class, int.class);
      method.setAccessible(true);
      return (Integer) method.invoke(null, msg, startpos, currentMode);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
