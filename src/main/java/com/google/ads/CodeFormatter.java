package com.google.ads;

/**
 * Expands compressed codes by inserting zeros at the place given by their
 * sixth digit.
 */
public final class CodeFormatter extends CodeReader {
  static final int TABLES[][] = {
      {56, 52, 50, 49, 44, 38, 35, 42, 41, 37},
      {7, 11, 13, 14, 19, 25, 28, 21, 22, 26}};
  /**
   * Expands the given compressed code.
   * @param code a leading digit, six digits and an optional trailing digit
   */
  public static String formatCode(String code) {
    // code needs at least seven characters, or getChars throws. For example, "01234531" has sixth
    // digit 3 and becomes "012300000451".
    char[] digits = new char[6];
    code.getChars(1, 7, digits, 0);
    StringBuilder sb = new StringBuilder(12);
    sb.append(code.charAt(0));
    // Digits 0 to 2 become the third digit, 3 and 4 set where the zeros start, and 5 to 9 become
    // the last digit.
    switch (digits[5]) {
      case '0':
      case '1':
      case '2':
        sb.append(digits, 0, 2);
        sb.append(digits[5]);
        sb.append("0000");
        sb.append(digits, 2, 3);
        break;
      case '3':
        sb.append(digits, 0, 3);
        sb.append("00000");
        sb.append(digits, 3, 2);
        break;
      case '4':
        sb.append(digits, 0, 4);
        sb.append("00000");
        sb.append(digits[4]);
        break;
      default:
        sb.append(digits, 0, 5);
        sb.append("0000");
        sb.append(digits[5]);
        break;
    }
    if (code.length() >= 8) {
      sb.append(code.charAt(7));
    }

    return sb.toString();
  }
}
