package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.Resource;

/**
 * An interface for transformations that can be applied to resources.
 *
 * @param <T> The type of the resource that will be transformed.
 */
public interface Transformation<T> extends Key {

  /**
   * Applies a transformation to the given resource and returns the transformed result.
   *
   * @param context  A context
   * @param resource The resource to transform.
   * @param outWidth  The ideal width of the transformed resource.
   * @param outHeight The ideal height of the transformed resource.
   */
  Resource<T> transform(com.bumptech.glide.g context,
      Resource<T> resource,
      int outWidth,
      int outHeight);
}
