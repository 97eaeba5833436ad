/*
 * Gson maps the JSON keys named in each annotation, such as mime_type and source_url, to these
 * private fields. No accessors exist.
 */
package com.alvorio.dailyhoroscope.model.ImageModel;

import com.google.gson.annotations.SerializedName;

public final class ImageDetails {

  @SerializedName("file")
  private String file;

  @SerializedName("width")
  private Integer width;

  @SerializedName("height")
  private Integer height;

  @SerializedName("mime_type")
  private String mimeType;

  @SerializedName("source_url")
  private String sourceUrl;

}
