/*
 * Supplier of a value; SupplierUtils builds fixed and memoizing ones.
 */
package com.google.ads;

/** Supplies a value of type T. */
public interface Provider<T> {
   T get();
}
