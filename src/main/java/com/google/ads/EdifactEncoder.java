/*
 * encode maps each character from the context's position to a 6-bit value and packs every full
 * block. After each block it asks zxing's look-ahead whether to stay in this encodation. When the
 * look-ahead switches away or the message ends, the leftover values and the terminator go to
 * handleEndOfData. That method weighs the free room in the current symbol and then writes them,
 * drops a lone terminator, or moves pos back so the leftovers are encoded again after the switch
 * to encodation 0. All shared state lives in the context: pos, codewords, symbol and next
 * encodation.
 */
package com.google.ads;

/**
 * Buffers characters as 6-bit values and writes each group of four as three codewords. The 0x1F
 * value appended in encode is flushed through handleEndOfData.
 */
final class EdifactEncoder implements Encoder {
  /**
   * Four 6-bit values fill exactly 24 bits, the width of three 8-bit codewords.
   */
  public int getBlockSize() {
    return 4;
  }

  /**
   * Packs up to four 6-bit values of {@code codeString}, starting at
   * {@code offset}, into up to three 8-bit characters and returns them as a
   * string. The characters are not removed from the builder.
   */
  private static String encodeToCodewords(CharSequence codeString, int offset) {
    int count = codeString.length() - offset;
    if (count == 0) {
      throw new IllegalStateException("StringBuilder must not be empty");
    }

    // count may exceed 4, but only the first four values from offset are read. For example, 1, 2,
    // 3, 4 gives n = 270532 = 0x0420C4, so the chars are 0x04, 0x20 and 0xC4.
    int n = (codeString.charAt(offset) << 18)
          + ((count >= 2 ? codeString.charAt(offset + 1) : (char) 0) << 12)
          + ((count >= 3 ? codeString.charAt(offset + 2) : (char) 0) << 6)
          + (count >= 4 ? codeString.charAt(offset + 3) : (char) 0);

    // Splits the 24-bit value into its top, middle and low bytes. The four values sit in bits
    // 18-23, 12-17, 6-11 and 0-5.
    char high = (char) ((n >> 16) & 0xff);
    char mid = (char) ((n >> 8) & 0xff);
    char low = (char) (n & 0xff);

    StringBuilder out = new StringBuilder(3);
    out.append(high);
    // One value yields one char, two values yield two, and three or more yield three.
    if (count >= 2) {
      out.append(mid);
    }
    if (count >= 3) {
      out.append(low);
    }
    return out.toString();
  }

  private static void encodeChar(char c, StringBuilder codeString) {
    // Values 32..63 are kept as they are, and 64..94 are lowered by 64 to 0..30, so every buffered
    // value fits in six bits. Any other character goes to HighLevelEncoder.illegalCharacter.
    if (c >= ' ' && c <= '?') {
      codeString.append(c);
    } else if (c >= '@' && c <= '^') {
      codeString.append((char) (c - 64));
    } else {
      HighLevelEncoder.illegalCharacter(c);
    }
  }

  private static void handleEndOfData(EncoderContext context, CharSequence codeString) {
    try {
      int length = codeString.length();
      // Empty input writes nothing, but the finally block still signals encoder 0.
      if (length == 0) {
        return;
      } else if (length == 1) {
        // Only the terminator is buffered here. It is left out when the remaining characters fit
        // into at most two free codewords of the symbol.
        context.updateSymbolInfo();
        // Free codewords left in the current symbol; for example, capacity 8 with 6 written leaves
        // 2.
        int available = context.getSymbolInfo().getDataCapacity() - context.getCodewordCount();
        int maxSize = context.getRemainingCharacters();
        // If the rest of the message does not fit, asks for a symbol that holds one more codeword
        // and recomputes the free room.
        if (maxSize > available) {
          context.updateSymbolInfo(context.getCodewordCount() + 1);
          available = context.getSymbolInfo().getDataCapacity() - context.getCodewordCount();
        }

        if (maxSize <= available && available <= 2) {
          return;
        }
      }

      // encode always passes one to four values: its buffer holds at most three after each full
      // block is removed, plus the terminator.
      if (length > 4) {
        throw new IllegalStateException("Count must not exceed 4");
      }
      int restChars = codeString.length() - 1;
      String encoded = encodeToCodewords(codeString, 0);

      // restChars counts the values before the last one. At the end of the message with at most two
      // of them, they are written only if at least three codewords stay free after reserving them.
      // Otherwise pos steps back by restChars so those characters are encoded again.
      boolean endOfSymbolReached = !context.hasMoreCharacters() && (restChars <= 2);
      if (restChars <= 2) {
        // Sizes the symbol for restChars more codewords before checking that at least three
        // codewords stay free.
        context.updateSymbolInfo(context.getCodewordCount() + restChars);
        if (context.getSymbolInfo().getDataCapacity() - context.getCodewordCount() >= 3) {
          // Grows the symbol, if needed, to hold the packed codewords that are now going to be
          // written.
          context.updateSymbolInfo(context.getCodewordCount() + encoded.length());
          endOfSymbolReached = false;
        }
      }

      if (endOfSymbolReached) {
        context.resetSymbolInfo();
        context.pos -= restChars;
      } else {
        context.writeCodewords(encoded);
      }
    } finally {
      // Runs on every exit, including the early returns and exceptions.
      context.signalEncoderChange(0);
    }
  }

  @Override
  public void encode(EncoderContext context) {
    // Holds the 6-bit values that are not yet packed. It never reaches five, because each full
    // block is written and removed at once.
    StringBuilder codeString = new StringBuilder();
    while (context.hasMoreCharacters()) {
      char c = context.getCurrentChar();
      encodeChar(c, codeString);
      // pos moves past the character before the look-ahead runs, so lookAheadTest starts at the
      // next unread one.
      context.pos++;

      // The look-ahead below runs only after a full block has been written and removed.
      if (codeString.length() < getBlockSize()) {
        continue;
      } else {
        context.writeCodewords(encodeToCodewords(codeString, 0));
        codeString.delete(0, getBlockSize());
      }

      // getBlockSize() is also passed as lookAheadTest's current encodation and compared with its
      // result. Any other answer signals 0 and leaves the loop.
      int needed = HighLevelEncoder.lookAheadTest(context.getMessage(), context.pos, getBlockSize());
      if (needed != getBlockSize()) {
        context.signalEncoderChange(0);
        break;
      }
    }
    // The terminator is added even when the loop stopped because the message ended.
    codeString.append((char) 0x1F);
    handleEndOfData(context, codeString);
  }
}
