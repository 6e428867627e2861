/*
 * Defines a factory that says whether it handles a class and builds a ClassAdapter for it.
 */
package com.google.ads;

interface ClassAdapterFactory {
    boolean supports(Class<?> type);

    ClassAdapter create(Class<?> type);
}
