/*
 * A parcelable item that carries no fields: writeToParcel writes nothing and CREATOR reads
 * nothing. Each item therefore takes no bytes of its own, and reading always yields a fresh empty
 * item. The Builder's list helpers pair Parcel.writeTypedList with createTypedArrayList over the
 * same CREATOR, so a list written by one is read back by the other.
 */
package com.google.ads;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** A parcelable content item. */
public final class ContentItem implements Parcelable {
  public static final Parcelable.Creator<ContentItem> CREATOR =
      new Parcelable.Creator<ContentItem>() {
        @Override
        public ContentItem createFromParcel(Parcel in) {
          return new ContentItem();
        }

        @Override
        public ContentItem[] newArray(int size) {
          return new ContentItem[size];
        }
      };

  @Override
  public int describeContents() {
    // Returns 0 because the item writes no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
  }

  /** Builder for {@link ContentItem}. */
  public static class Builder {
    public Builder copyFrom(ContentItem item) {
      return this;
    }

    public ContentItem build() {
      return new ContentItem();
    }

    /** Reads a list written by writeListTo. */
    public static List<ContentItem> readListFrom(Parcel in) {
      return in.createTypedArrayList(CREATOR);
    }

    /** Writes the count, then each item. */
    public static void writeListTo(Parcel dest, int flags, List<ContentItem> items) {
      dest.writeTypedList(items, flags);
    }
  }
}
