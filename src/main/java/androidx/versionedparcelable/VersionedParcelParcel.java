/*
 * Adapts an Android Parcel to the VersionedParcel read/write API, storing each field as a size
 * int, an id int, then its data. When writing, setOutputField records where a field starts and
 * writes placeholder header ints, and closeField later patches the real size in once the data is
 * written. When reading, readField walks forward from readCursor, jumping from field to field by
 * their stored sizes until it meets the requested id. Sub-parcels share the same Parcel and
 * reflection caches but get a narrower end bound and a longer prefix.
 */
package androidx.versionedparcelable;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.google.ads.SimpleArrayMap;

import java.lang.reflect.Method;

class VersionedParcelParcel extends VersionedParcel {
   /**
    * Exclusive bound on reads; readField stops scanning once readCursor reaches it.
    */
   private final int endPosition;
   /**
    * Id of the field whose header readField last consumed; it stays -1 until a header is read.
    */
   private int currentFieldId = -1;
   private final String prefix;
   private final Parcel parcel;
   /**
    * Id of the field currently being written, or -1 while no field has been opened.
    */
   private int outputFieldId = -1;
   /**
    * Parcel position of the next field header to read; each step of readField advances it by that
    * field's stored size.
    */
   private int readCursor = 0;
   private final int startPosition;
   /**
    * Maps each written field id to the parcel position of its size slot, so closeField can go back
    * and patch that slot.
    */
   private final SparseIntArray positionMap = new SparseIntArray();

   VersionedParcelParcel(Parcel parcel) {
      // Reading or writing starts at the parcel's current position and may run up to its data
      // size, with an empty prefix and fresh caches.
      this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new SimpleArrayMap<String, Method>(), new SimpleArrayMap<String, Method>(), new SimpleArrayMap<String, Class>());
   }

   private VersionedParcelParcel(Parcel parcel, int offset, int end, String prefix, SimpleArrayMap<String, Method> readCache, SimpleArrayMap<String, Method> writeCache, SimpleArrayMap<String, Class> parcelizerCache) {
      super(readCache, writeCache, parcelizerCache);
      this.parcel = parcel;
      this.startPosition = offset;
      this.endPosition = end;
      this.readCursor = offset;
      this.prefix = prefix;
   }

   @Override
   public void closeField() {
      // Does nothing until setOutputField has opened a field, since outputFieldId starts at
      // -1.
      int fieldId = this.outputFieldId;
      if (fieldId >= 0) {
         // The stored size is measured from the size slot itself, so it covers the size int, the
         // id int and the data; e.g. a field opened at 100 and closed at 112 gets 12. The final
         // setDataPosition puts the write position back after the data so writing can continue.
         int fieldStart = this.positionMap.get(fieldId);
         int current = this.parcel.dataPosition();
         this.parcel.setDataPosition(fieldStart);
         this.parcel.writeInt(current - fieldStart);
         this.parcel.setDataPosition(current);
      }

   }

   @Override
   protected VersionedParcel createSubParcel() {
      int position = this.parcel.dataPosition();
      // A sub-parcel starts where the parent's parcel is now. If the parent has already read a
      // field header, the sub-parcel ends where that field ends (readCursor); otherwise it ends at
      // the parent's own end.
      int end = this.readCursor == this.startPosition ? this.endPosition : this.readCursor;
      return new VersionedParcelParcel(this.parcel, position, end, this.prefix + "  ", this.mReadCache, this.mWriteCache, this.mParcelizerCache);
   }

   @Override
   public boolean readBoolean() {
      return this.parcel.readInt() != 0;
   }

   @Override
   public byte[] readByteArray() {
      // A negative length is the null marker that writeByteArray writes.
      int length = this.parcel.readInt();
      if (length < 0) {
         return null;
      }
      byte[] bytes = new byte[length];
      this.parcel.readByteArray(bytes);
      return bytes;
   }

   @Override
   protected CharSequence readCharSequence() {
      return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
   }

   @Override
   public int readInt() {
      return this.parcel.readInt();
   }

   @Override
   public <T extends Parcelable> T readParcelable() {
      return this.parcel.readParcelable(VersionedParcelParcel.class.getClassLoader());
   }

   @Override
   public String readString() {
      return this.parcel.readString();
   }

   // Each field is stored as [size, id, data]; skip forward until the requested id is found.
   @Override
   public boolean readField(int fieldId) {
      while(this.readCursor < this.endPosition) {
         int value = this.currentFieldId;
         if (value == fieldId) {
            return true;
         }

         // Ids are compared as decimal strings, so the scan stops once the current id sorts after
         // the requested one; e.g. "10" sorts before "2".
         if (String.valueOf(value).compareTo(String.valueOf(fieldId)) > 0) {
            return false;
         }

         // Seeks to the next header, reads its size and id, and moves readCursor past the whole
         // field, which leaves the parcel positioned at that field's data.
         this.parcel.setDataPosition(this.readCursor);
         value = this.parcel.readInt();
         this.currentFieldId = this.parcel.readInt();
         this.readCursor += value;
      }

      return this.currentFieldId == fieldId;
   }

   @Override
   public void setOutputField(int fieldId) {
      // Closing first patches the size of any field still open, so fields can be written one after
      // another without explicit close calls.
      this.closeField();
      this.outputFieldId = fieldId;
      this.positionMap.put(fieldId, this.parcel.dataPosition());
      // placeholder for the field size, filled in by closeField
      this.writeInt(0);
      this.writeInt(fieldId);
   }

   @Override
   protected void writeCharSequence(CharSequence value) {
      TextUtils.writeToParcel(value, this.parcel, 0);
   }

   @Override
   public void writeInt(int value) {
      this.parcel.writeInt(value);
   }

   @Override
   public void writeParcelable(Parcelable value) {
      this.parcel.writeParcelable(value, 0);
   }

   @Override
   public void writeString(String value) {
      this.parcel.writeString(value);
   }

   @Override
   public void writeBoolean(boolean value) {
      this.parcel.writeInt(value ? 1 : 0);
   }

   @Override
   public void writeByteArray(byte[] bytes) {
      if (bytes != null) {
         this.parcel.writeInt(bytes.length);
         this.parcel.writeByteArray(bytes);
      } else {
         this.parcel.writeInt(-1);
      }

   }
}
