/*
 * Groups view property animations so they start, stop and report as one. Duration, interpolator
 * and listener set before start are pushed into each animation when start runs, and while the set
 * is started, these setters and addAnimator ignore changes. A shared proxy listener turns the
 * first child start into a single start callback and the last child end into a single end
 * callback, then clears the started flag so the set can run again.
 */
package com.google.ads;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Iterator;

public class ViewAnimatorSet {
   /**
    * -1 means each animation keeps its own duration.
    */
   private long duration = -1L;
   private Interpolator interpolator;
   AnimationCallback listener;
   private boolean started;
   final ArrayList<ViewPropertyAnimation> animators = new ArrayList<>();
   /**
    * Installed on the children only when a listener is set, so without a listener only cancel
    * clears the started flag.
    */
   private final AnimationListenerAdapter proxyListener = new AnimationListenerAdapter() {
      private int endedCount = 0;
      private boolean started = false;

      void reset() {
         this.endedCount = 0;
         this.started = false;
         ViewAnimatorSet.this.resetStarted();
      }

      @Override
      public void onAnimationEnd(View view) {
         // Counts child ends against the list size; e.g. with 3 animators, the third end fires
         // onAnimationEnd and resets the counters.
         int ended = ++this.endedCount;
         if (ended == ViewAnimatorSet.this.animators.size()) {
            if (ViewAnimatorSet.this.listener != null) {
               ViewAnimatorSet.this.listener.onAnimationEnd(null);
            }

            this.reset();
         }

      }

      @Override
      public void onAnimationStart(View view) {
         if (!this.started) {
            this.started = true;
            if (ViewAnimatorSet.this.listener != null) {
               ViewAnimatorSet.this.listener.onAnimationStart(null);
            }

         }
      }
   };

   public ViewAnimatorSet addAnimator(ViewPropertyAnimation animation) {
      if (!this.started) {
         this.animators.add(animation);
      }

      return this;
   }

   /**
    * Adds both animations even while the set is started. The second waits for the first's duration
    * as it is at call time; a later setDuration on the set changes the durations at start but not
    * this delay.
    */
   public ViewAnimatorSet chainAnimators(ViewPropertyAnimation first, ViewPropertyAnimation second) {
      this.animators.add(first);
      second.setStartDelay(first.getDuration());
      this.animators.add(second);
      return this;
   }

   public void cancel() {
      if (this.started) {
         Iterator<ViewPropertyAnimation> iterator = this.animators.iterator();

         while(iterator.hasNext()) {
            iterator.next().cancel();
         }

         this.started = false;
      }
   }

   void resetStarted() {
      this.started = false;
   }

   public ViewAnimatorSet setDuration(long duration) {
      if (!this.started) {
         this.duration = duration;
      }

      return this;
   }

   public ViewAnimatorSet setInterpolator(Interpolator interpolator) {
      if (!this.started) {
         this.interpolator = interpolator;
      }

      return this;
   }

   public ViewAnimatorSet setListener(AnimationCallback listener) {
      if (!this.started) {
         this.listener = listener;
      }

      return this;
   }

   public void start() {
      if (!this.started) {
         Iterator<ViewPropertyAnimation> iterator = this.animators.iterator();

         while(iterator.hasNext()) {
            ViewPropertyAnimation animation = iterator.next();
            long duration = this.duration;
            if (duration >= 0L) {
               animation.setDuration(duration);
            }

            if (this.interpolator != null) {
               animation.setInterpolator(this.interpolator);
            }

            if (this.listener != null) {
               animation.setListener(this.proxyListener);
            }

            animation.start();
         }

         // Set only after every child has started, which locks the setters until an end reset or
         // cancel clears it.
         this.started = true;
      }
   }
}
