package com.google.ads;

import com.google.zxing.datamatrix.encoder.SymbolInfo;

/**
 * State of a DataMatrix encoding: the message, the position in it, the codewords written so far,
 * the encodation to change to and the symbol that holds the codewords.
 */
final class EncoderContext {
  private final String msg;
  public int pos;
  private final StringBuilder codewords = new StringBuilder();
  private int newEncoding = -1;
  private SymbolInfo symbolInfo;

  EncoderContext(String msg) {
    this.msg = msg;
  }

  public String getMessage() {
    return msg;
  }

  public char getCurrentChar() {
    return msg.charAt(pos);
  }

  public boolean hasMoreCharacters() {
    return pos < msg.length();
  }

  public int getRemainingCharacters() {
    return msg.length() - pos;
  }

  public int getCodewordCount() {
    return codewords.length();
  }

  public StringBuilder getCodewords() {
    return codewords;
  }

  public void writeCodewords(String codewords) {
    this.codewords.append(codewords);
  }

  public void signalEncoderChange(int encoding) {
    newEncoding = encoding;
  }

  public int getNewEncoding() {
    return newEncoding;
  }

  public SymbolInfo getSymbolInfo() {
    return symbolInfo;
  }

  public void updateSymbolInfo() {
    updateSymbolInfo(getCodewordCount());
  }

  /** Picks the smallest symbol for len codewords, unless the current one already holds them. */
  public void updateSymbolInfo(int len) {
    if (symbolInfo == null || len > symbolInfo.getDataCapacity()) {
      symbolInfo = SymbolInfo.lookup(len);
    }
  }

  public void resetSymbolInfo() {
    symbolInfo = null;
  }
}
