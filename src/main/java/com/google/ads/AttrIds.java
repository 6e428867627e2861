/*
 * Holds fixed integer attribute resource ids for alpha, the font-provider settings, font style,
 * weight, variation settings and TrueType collection index, as constants that other code can pass
 * wherever an attribute id is needed.
 */
package com.google.ads;

public final class AttrIds {
   public static final int alpha = 2130903082;
   public static final int font = 2130903201;
   public static final int fontProviderAuthority = 2130903203;
   public static final int fontProviderCerts = 2130903204;
   public static final int fontProviderFetchStrategy = 2130903205;
   public static final int fontProviderFetchTimeout = 2130903206;
   public static final int fontProviderPackage = 2130903207;
   public static final int fontProviderQuery = 2130903208;
   public static final int fontStyle = 2130903209;
   public static final int fontVariationSettings = 2130903210;
   public static final int fontWeight = 2130903211;
   public static final int ttcIndex = 2130903404;
}
