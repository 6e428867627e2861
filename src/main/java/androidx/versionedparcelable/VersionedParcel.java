/*
 * Declares the primitive reads and writes of a field-based parcel format and leaves storage to
 * subclasses. A writer calls setOutputField with an id before each value and closeField after the
 * last one. A reader calls readField with an id and reads the value only when it returns true, as
 * VersionedParcelParcelTest does. The method and class caches are taken in the constructor and
 * kept in final fields.
 */
package androidx.versionedparcelable;

import android.os.Parcelable;

import com.google.ads.SimpleArrayMap;

import java.lang.reflect.Method;

/**
 * Writes and reads fields by id. Subclasses store the data, and the caches are shared with
 * sub-parcels.
 */
public abstract class VersionedParcel {
   protected final SimpleArrayMap<String, Method> mReadCache;
   protected final SimpleArrayMap<String, Method> mWriteCache;
   protected final SimpleArrayMap<String, Class> mParcelizerCache;

   /**
    * Stores the given map references without copying them, so every parcel built with the same
    * maps sees the same entries.
    */
   public VersionedParcel(SimpleArrayMap<String, Method> readCache, SimpleArrayMap<String, Method> writeCache, SimpleArrayMap<String, Class> parcelizerCache) {
      this.mReadCache = readCache;
      this.mWriteCache = writeCache;
      this.mParcelizerCache = parcelizerCache;
   }

   protected abstract void closeField();

   protected abstract VersionedParcel createSubParcel();

   protected abstract boolean readBoolean();

   protected abstract byte[] readByteArray();

   protected abstract CharSequence readCharSequence();

   protected abstract int readInt();

   protected abstract <T extends Parcelable> T readParcelable();

   protected abstract String readString();

   /** Moves to the field with the given id and tells whether it was found. */
   protected abstract boolean readField(int fieldId);

   /** Starts a field with the given id. */
   protected abstract void setOutputField(int fieldId);

   protected abstract void writeCharSequence(CharSequence value);

   protected abstract void writeInt(int value);

   protected abstract void writeParcelable(Parcelable value);

   protected abstract void writeString(String value);

   protected abstract void writeBoolean(boolean value);

   protected abstract void writeByteArray(byte[] bytes);
}
