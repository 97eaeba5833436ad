package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.Resource;

/**
 * An {@link Encoder} for {@link Resource}s.
 *
 * @param <T> The type of the data contained by the resource.
 */
public interface ResourceEncoder<T> extends Encoder<Resource<T>> {

  /**
   * Chooses how the resource is encoded, which may depend on the given options.
   */
  EncodeStrategy getEncodeStrategy(Options options);
}
