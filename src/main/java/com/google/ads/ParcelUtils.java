/*
 * Parses the headers and sizes of a field-tagged parcel. A caller reads a header with readHeader,
 * then passes it to readInt, createParcelable or skipUnknownField, which read the size and consume
 * the field. validateObjectHeader and ensureAtEnd bracket a whole object: the first returns the
 * end position and the second checks that reading stopped exactly there.
 */
package com.google.ads;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads the field-header format. Each header int has the field id in its low 16 bits and the size
 * in its high 16 bits, where 0xFFFF means the size follows as an int.
 */
final class ParcelUtils {
   private static final int OBJECT_HEADER = 0x4F45;

   /**
    * Reads the object header and returns the position where the object ends.
    */
   static int validateObjectHeader(Parcel parcel) {
      int header = readHeader(parcel);
      int size = readSize(parcel, header);
      int start = parcel.dataPosition();
      if (getFieldId(header) != OBJECT_HEADER) {
         throw new BadParcelableException("Expected object header, got 0x" + Integer.toHexString(header));
      }
      // end is measured from the position after the size; for example, start 8 and size 12 give
      // end 20.
      int end = start + size;
      if (end > parcel.dataSize()) {
         throw new BadParcelableException("Size " + size + " runs past the parcel");
      }
      return end;
   }

   static int readHeader(Parcel parcel) {
      return parcel.readInt();
   }

   static int getFieldId(int header) {
      return header & 0xFFFF;
   }

   private static int readSize(Parcel parcel, int header) {
      // Header 0x00084F45 gives size 8, while header 0xFFFF4F45 makes the next int the size. The
      // unsigned shift keeps inline sizes between 0 and 0xFFFE.
      return (header & 0xFFFF0000) != 0xFFFF0000 ? header >>> 16 : parcel.readInt();
   }

   static int readInt(Parcel parcel, int header) {
      int size = readSize(parcel, header);
      if (size != 4) {
         throw new BadParcelableException("Expected size 4, got " + size);
      }
      return parcel.readInt();
   }

   /** Returns null for an empty field. */
   static <T extends Parcelable> T createParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
      int size = readSize(parcel, header);
      int start = parcel.dataPosition();
      // A size of 0 returns before the creator runs, so nothing past the header is consumed.
      if (size == 0) {
         return null;
      }
      T value = creator.createFromParcel(parcel);
      // Jumping to start plus size skips whatever the creator left unread.
      parcel.setDataPosition(start + size);
      return value;
   }

   static void skipUnknownField(Parcel parcel, int header) {
      int size = readSize(parcel, header);
      parcel.setDataPosition(parcel.dataPosition() + size);
   }

   static void ensureAtEnd(Parcel parcel, int end) {
      if (parcel.dataPosition() != end) {
         throw new BadParcelableException("Overread allowed size end=" + end);
      }
   }
}
