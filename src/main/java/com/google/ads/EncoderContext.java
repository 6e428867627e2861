/*
 * Encoders share one instance: they read characters at pos and advance it, append codewords, and
 * record the next encodation. updateSymbolInfo replaces the symbol only when it is unset or too
 * small for the requested codeword count, until resetSymbolInfo clears it.
 */
package com.google.ads;

import com.google.zxing.datamatrix.encoder.SymbolInfo;

/**
 * State of a DataMatrix encoding: the message, the position in it, the codewords written so far,
 * the encodation to change to and the symbol that holds the codewords.
 */
final class EncoderContext {
  private final String msg;
  /**
   * Public so that encoders can move it directly; EdifactEncoder both advances it and steps it
   * back.
   */
  public int pos;
  /**
   * Holds one char per codeword, so its length is the codeword count.
   */
  private final StringBuilder codewords = new StringBuilder();
  /**
   * Stays -1 until an encoder signals a change.
   */
  private int newEncoding = -1;
  private SymbolInfo symbolInfo;

  EncoderContext(String msg) {
    this.msg = msg;
  }

  String getMessage() {
    return msg;
  }

  char getCurrentChar() {
    return msg.charAt(pos);
  }

  boolean hasMoreCharacters() {
    return pos < msg.length();
  }

  int getRemainingCharacters() {
    return msg.length() - pos;
  }

  int getCodewordCount() {
    return codewords.length();
  }

  /**
   * Returns the live builder, so changes made through it change the context.
   */
  StringBuilder getCodewords() {
    return codewords;
  }

  void writeCodewords(String codewords) {
    this.codewords.append(codewords);
  }

  void signalEncoderChange(int encoding) {
    newEncoding = encoding;
  }

  int getNewEncoding() {
    return newEncoding;
  }

  SymbolInfo getSymbolInfo() {
    return symbolInfo;
  }

  void updateSymbolInfo() {
    updateSymbolInfo(getCodewordCount());
  }

  /** Picks the smallest symbol for len codewords, unless the current one already holds them. */
  void updateSymbolInfo(int len) {
    if (symbolInfo == null || len > symbolInfo.getDataCapacity()) {
      symbolInfo = SymbolInfo.lookup(len);
    }
  }

  void resetSymbolInfo() {
    symbolInfo = null;
  }
}
