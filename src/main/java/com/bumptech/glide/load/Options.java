package com.bumptech.glide.load;

import java.security.MessageDigest;

/**
 * A set of key/value pairs describing how a load should be performed.
 *
 * @see {@link Option}
 */
public final class Options implements Key {
  /**
   * Entry order in this map drives the digest order in updateDiskCacheKey, and equality and
   * hashing delegate to it.
   */
  public final com.bumptech.glide.util.CachedHashCodeArrayMap<Option<?>, Object> values =
      new com.bumptech.glide.util.CachedHashCodeArrayMap<>();

  /**
   * Each option feeds its key bytes and value to its own updater, so two option sets with equal
   * entries give the same digest.
   */
  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    for (int i = 0; i < values.size(); i++) {
      Option option = values.keyAt(i);
      Object value = values.valueAt(i);

      // The key bytes are computed once and cached on the option.
      if (option.keyBytes == null) {
        // Computed once and stored on the option; later calls reuse the stored bytes.
        option.keyBytes = option.key.getBytes(CHARSET);
      }
      option.cacheKeyUpdater.update(option.keyBytes, value, messageDigest);
    }
  }

  @SuppressWarnings("unchecked")
  public <T> T get(Option<T> option) {
    // A key present with a null value returns null, not the default; the default is used only when
    // the key is absent.
    return (T) (values.containsKey(option) ? values.getOrDefault(option, null) : option.defaultValue);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{" + "values=" + values
        + '}';
  }
}
