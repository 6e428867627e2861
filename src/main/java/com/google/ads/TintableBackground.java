/*
 * Declares getters and setters for a view's background tint list and tint blend mode, so callers
 * can tint backgrounds through one common type.
 */
package com.google.ads;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public interface TintableBackground {
   ColorStateList getSupportBackgroundTintList();

   PorterDuff.Mode getSupportBackgroundTintMode();

   void setSupportBackgroundTintList(ColorStateList tint);

   void setSupportBackgroundTintMode(PorterDuff.Mode tintMode);
}
