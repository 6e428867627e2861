package com.google.ads;

/**
 * The level screen for levels above 36.
 */
public class LevelActivity2 extends LevelActivity {
}
