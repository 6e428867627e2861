/*
 * Holds two ints and an Intent in final fields that the constructor sets once.
 */
package com.google.ads;

import android.content.Intent;

/** Two ints and an Intent, as read by ParcelableIntentCreator. */
final class LaunchRequest {
   final int valueOne;
   final int valueTwo;
   final Intent intent;

   LaunchRequest(int valueOne, int valueTwo, Intent intent) {
      this.valueOne = valueOne;
      this.valueTwo = valueTwo;
      this.intent = intent;
   }
}
