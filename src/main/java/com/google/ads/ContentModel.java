/*
 * Self-typed base for parcelable models and their builders, where M is the model and B its
 * builder. Neither constructor nor writeToParcel touches the parcel, so a subclass's calls to
 * super add or consume no bytes.
 */
package com.google.ads;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base of the parcelable models. It holds nothing itself, so subclasses write and read their own
 * fields after calling up.
 */
public abstract class ContentModel<M extends ContentModel<M, B>, B extends ContentModel.Builder<M, B>>
    implements Parcelable {
  protected ContentModel(B builder) {
  }

  protected ContentModel(Parcel in) {
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
  }

  /** Builder for a {@link ContentModel}. */
  public abstract static class Builder<M extends ContentModel<M, B>, B extends Builder<M, B>> {
    public abstract M build();

    /** Copies the base part of the model, which is empty, and returns this builder. */
    @SuppressWarnings("unchecked")
    public B mergeFrom(M model) {
      // The unchecked cast holds when B is the builder's own concrete type, as the self-bound
      // generics require.
      return (B) this;
    }
  }
}
