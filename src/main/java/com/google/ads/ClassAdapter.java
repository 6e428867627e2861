package com.google.ads;

/** Adapts a class, as built by a ClassAdapterFactory. */
interface ClassAdapter {
}
