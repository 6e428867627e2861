/*
 * Forwards timing, interpolation, listener, start and cancel calls to the view's
 * ViewPropertyAnimator, which the constructor obtains once. Animator events are reported as
 * AnimationCallback calls that carry the view.
 */
package com.google.ads;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

/**
 * Wraps the property animator of a view, so properties set through view.animate() are animated
 * by start.
 */
public class ViewPropertyAnimation {
   private final View view;
   private final ViewPropertyAnimator animator;

   public ViewPropertyAnimation(View view) {
      this.view = view;
      // view.animate() returns the view's own animator, so other code that animates the same view
      // shares these settings.
      this.animator = view.animate();
   }

   public void setDuration(long duration) {
      this.animator.setDuration(duration);
   }

   public long getDuration() {
      return this.animator.getDuration();
   }

   public void setStartDelay(long delay) {
      this.animator.setStartDelay(delay);
   }

   public void setInterpolator(Interpolator interpolator) {
      this.animator.setInterpolator(interpolator);
   }

   /** Reports start and end with the animated view. */
   public void setListener(final AnimationCallback callback) {
      // Replaces any listener set before, because the animator keeps one listener. The callback
      // receives the wrapped view rather than the Animator.
      this.animator.setListener(new AnimatorListenerAdapter() {
         @Override
         public void onAnimationStart(Animator animation) {
            callback.onAnimationStart(view);
         }

         @Override
         public void onAnimationEnd(Animator animation) {
            callback.onAnimationEnd(view);
         }
      });
   }

   public void start() {
      this.animator.start();
   }

   public void cancel() {
      this.animator.cancel();
   }
}
