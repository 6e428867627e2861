package com.google.ads;

import java.util.HashMap;

/**
 * A plain map. android.util.ArrayMap is final, so this extends HashMap instead.
 */
public class SimpleArrayMap<K, V> extends HashMap<K, V> {
}
