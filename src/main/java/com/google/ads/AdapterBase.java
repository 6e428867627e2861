package com.google.ads;

/** Base of the adapters. */
abstract class AdapterBase {
}
