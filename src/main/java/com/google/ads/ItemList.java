/*
 * Holds a read-only list of ContentItem values on top of the ContentModel fields, made through the
 * nested Builder or read back from a Parcel. The Builder skips null items and stores a newly built
 * ContentItem made from each one it is given. writeToParcel writes the superclass data first and
 * then the items, and the Parcel constructor reads them in that same order, so the two must change
 * together.
 */
package com.google.ads;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemList extends ContentModel<ItemList, ItemList.Builder> {
  public static final Parcelable.Creator<ItemList> CREATOR =
      new Parcelable.Creator<ItemList>() {
        @Override
        public ItemList createFromParcel(Parcel in) {
          return new ItemList(in);
        }

        @Override
        public ItemList[] newArray(int size) {
          return new ItemList[size];
        }
      };
  private final List<ContentItem> items;

  private ItemList(Builder builder) {
    super(builder);
    items = Collections.unmodifiableList(builder.items);
  }

  ItemList(Parcel in) {
    super(in);
    // This must come after super(in), because writeToParcel writes the superclass data before the
    // item list.
    items = Collections.unmodifiableList(ContentItem.Builder.readListFrom(in));
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public List<ContentItem> getItems() {
    return items;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    ContentItem.Builder.writeListTo(dest, flags, items);
  }

  /** Builder for {@link ItemList}. */
  public static class Builder extends ContentModel.Builder<ItemList, Builder> {
    private final List<ContentItem> items = new ArrayList<>();

    public Builder addItem(ContentItem item) {
      // Null items are dropped without error, so the list never holds null.
      if (item != null) {
        items.add(new ContentItem.Builder().copyFrom(item).build());
      }
      return this;
    }

    @Override
    public ItemList build() {
      return new ItemList(this);
    }

    /**
     * Replaces the items of this builder with copies of the given ones.
     *
     * @param items items to set, may be null
     * @return the builder
     */
    public Builder setItems(List<ContentItem> items) {
      // Clearing first makes this a replacement rather than an append; a null list leaves the
      // builder with no items.
      this.items.clear();
      addItems(items);
      return this;
    }

    public Builder addItems(List<ContentItem> items) {
      if (items != null) {
        for (ContentItem item : items) {
          addItem(item);
        }
      }
      return this;
    }

    @Override
    public Builder mergeFrom(ItemList model) {
      // A null model is ignored. Otherwise the superclass fields merge and the model's items are
      // added after any items the builder already holds, without replacing them.
      if (model == null) {
        return this;
      }
      super.mergeFrom(model);
      addItems(model.getItems());
      return this;
    }
  }
}
