package com.google.ads.utils;

import com.google.ads.glst;

/**
 * The game menu, which is the games list.
 */
public class MainActivity extends glst {
}
