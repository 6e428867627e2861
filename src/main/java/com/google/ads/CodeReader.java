package com.google.ads;

/** Base of the code readers. */
public abstract class CodeReader {
}
