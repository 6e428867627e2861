/*
 * Rebuilds a LaunchRequest from a parcel written in a field-header format. It validates the object
 * header to find the object's end, then reads fields until that end, taking fields 1 and 2 as ints
 * and field 3 as an Intent and skipping any other id. Fields that are absent keep 0 or null, and
 * ensureAtEnd checks where reading stopped against that end.
 */
package com.google.ads;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableIntentCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = ParcelUtils.validateObjectHeader(parcel);
      int valueTwo = 0;
      int valueOne = 0;
      Intent intent = null;

      while(parcel.dataPosition() < end) {
         int header = ParcelUtils.readHeader(parcel);
         int fieldId = ParcelUtils.getFieldId(header);
         if (fieldId != 1) {
            if (fieldId != 2) {
               if (fieldId != 3) {
                  ParcelUtils.skipUnknownField(parcel, header);
               } else {
                  intent = ParcelUtils.createParcelable(parcel, header, Intent.CREATOR);
               }
            } else {
               valueTwo = ParcelUtils.readInt(parcel, header);
            }
         } else {
            valueOne = ParcelUtils.readInt(parcel, header);
         }
      }

      ParcelUtils.ensureAtEnd(parcel, end);
      return new LaunchRequest(valueOne, valueTwo, intent);
   }

   @Override
   public final Object[] newArray(int size) {
      return new LaunchRequest[size];
   }
}
