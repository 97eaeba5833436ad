package com.bumptech.glide.load;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Utility classes for interacting with {@link ImageHeaderParser}s.
 */
public final class ImageHeaderParserUtils {

  /**
   * Returns the orientation for the image from the given parsers in the order provided in the given
   * list.
   *
   * @param byteArrayPool A byte array pool to use to allocate the byte array used for retrieving
   *                      data from the image header.
   * @param is          An {@link InputStream} to read image data from. Streams that do not support
   *                    mark are wrapped in a {@link RecyclableBufferedInputStream}.
   *                    <p> Note - This is not closed in this method, the caller must close it. </p>
   * @param parsers     The parsers to search.
   */
  public static int getOrientation(com.bumptech.glide.load.engine.bitmap_recycle.b_2 byteArrayPool,
                                   InputStream is, List<ImageHeaderParser> parsers)
      throws IOException {
    // A null stream yields the unknown value rather than an exception, so no parser is consulted.
    if (is == null) {
      return ImageHeaderParser.UNKNOWN_ORIENTATION;
    }

    // Each parser must be able to rewind to the same start; a stream without mark support is
    // buffered so reset works.
    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }
    // Mark the current position in the stream so we can reset it after each call.
    is.mark(5 * 1024 * 1024);
    // Parsers run in list order and the first non-unknown answer wins; an empty list gives
    // unknown.
    final int parsersSize = parsers.size();
    for (int i = 0; i < parsersSize; i++) {
      ImageHeaderParser parser = parsers.get(i);
      int orientation;
      // Reset runs in finally so even a parser that throws leaves the stream at the marked
      // position for the caller.
      try {
        orientation = parser.getOrientation(is, byteArrayPool);
      } finally {
        // Reset the stream back to the first position so the next parser or the caller can re-use
        // it.
        is.reset();
      }
      if (orientation != ImageHeaderParser.UNKNOWN_ORIENTATION) {
        return orientation;
      }
    }
    return ImageHeaderParser.UNKNOWN_ORIENTATION;
  }

  /**
   * Returns the outFormat for the image from the given parsers in the order provided in the given
   * list.
   *
   * @param byteArrayPool A byte array pool to use to allocate the byte array used for retrieving
   *                      data from the image header.
   * @param is          An {@link InputStream} to read image data from. Streams that do not support
   *                    mark are wrapped in a {@link RecyclableBufferedInputStream}.
   *                    <p> Note - This is not closed in this method, the caller must close it. </p>
   * @param parsers     The parsers to search.
   */
  public static ImageType getType(com.bumptech.glide.load.engine.bitmap_recycle.b_2 byteArrayPool,
                                  InputStream is, List<ImageHeaderParser> parsers) throws IOException {
    // Same contract as getOrientation: null stream gives unknown, and the 5 MB mark limit bounds
    // how far any parser may read before reset fails.
    if (is == null) {
      return ImageType.UNKNOWN;
    }
    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }
    // Mark the current position in the stream so we can reset it after each call.
    is.mark(5 * 1024 * 1024);
    final int parsersSize = parsers.size();
    for (int i = 0; i < parsersSize; i++) {
      ImageHeaderParser parser = parsers.get(i);
      ImageType type;
      try {
        type = parser.getType(is);
      } finally {
        // Reset the stream back to the first position so the next parser or the caller can re-use
        // it.
        is.reset();
      }
      if (type != ImageType.UNKNOWN) {
        return type;
      }
    }
    return ImageType.UNKNOWN;
  }

  /**
   * The buffer is handed to each parser as is, with no mark or rewind, so each parser must leave
   * its position usable by the next one.
   */
  public static ImageType getType(List<ImageHeaderParser> parsers,
      ByteBuffer byteBuffer) throws IOException {
    if (byteBuffer == null) {
      return ImageType.UNKNOWN;
    }

    final int parsersSize = parsers.size();
    for (int i = 0; i < parsersSize; i++) {
      ImageHeaderParser parser = parsers.get(i);
      ImageHeaderParser.ImageType type = parser.getType(byteBuffer);
      if (type != ImageType.UNKNOWN) {
        return type;
      }
    }
    return ImageType.UNKNOWN;
  }
}
