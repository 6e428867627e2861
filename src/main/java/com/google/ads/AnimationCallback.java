/*
 * Callback pair for the start and end of a view's animation.
 */
package com.google.ads;

import android.view.View;

/** Told when an animation of a view starts and ends. */
public interface AnimationCallback {
   void onAnimationStart(View view);

   void onAnimationEnd(View view);
}
