/*
 * Finds the video banner's play button, thumbnail and YouTube player among the descendants of a
 * given root and holds them in final fields. bind is the only way to build one. It either returns
 * all three views or throws, so a binding never holds a missing view.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.alvorio.horoscope.bengali.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * The product screens' video banner: the thumbnail, its play button and the player that replaces
 * them, looked up inside the screen's root.
 */
public final class ProductVideoBannerBinding {
  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView imgThumbnail;

  @NonNull
  public final YouTubePlayerView youtubePlayer;

  private ProductVideoBannerBinding(@NonNull ImageView imgPlay, @NonNull ImageView imgThumbnail,
      @NonNull YouTubePlayerView youtubePlayer) {
    this.imgPlay = imgPlay;
    this.imgThumbnail = imgThumbnail;
    this.youtubePlayer = youtubePlayer;
  }

  @NonNull
  public static ProductVideoBannerBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so a failed lookup makes the exception below name
    // exactly that view. For example, if the play button is found but the thumbnail is not, the
    // message names img_thumbnail.
    int id = R.id.img_play;
    ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
    if (imgPlay != null) {
      id = R.id.img_thumbnail;
      ImageView imgThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgThumbnail != null) {
        id = R.id.youtube_player;
        YouTubePlayerView youtubePlayer = ViewBindings.findChildViewById(rootView, id);
        if (youtubePlayer != null) {
          return new ProductVideoBannerBinding(imgPlay, imgThumbnail, youtubePlayer);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
