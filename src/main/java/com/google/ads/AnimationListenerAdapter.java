/*
 * Both callbacks ignore the view they get, so a listener built from this class reacts to neither
 * event unless a subclass overrides it.
 */
package com.google.ads;

import android.view.View;

/** An AnimationCallback that does nothing, so subclasses override only what they need. */
public class AnimationListenerAdapter implements AnimationCallback {
   @Override
   public void onAnimationStart(View view) {
   }

   @Override
   public void onAnimationEnd(View view) {
   }
}
