// Stand-in for the Kakao AdFit SDK (an ad service that can't be had here): the views a native ad binds to.
package com.kakao.adfit.ads.na;

import android.widget.ImageView;
import android.widget.TextView;

public final class AdFitNativeAdLayout {
  final AdFitNativeAdView containerView;
  final TextView titleView;
  final TextView bodyView;
  final TextView profileNameView;
  final ImageView profileIconView;
  final AdFitMediaView mediaView;

  private AdFitNativeAdLayout(Builder builder) {
    containerView = builder.containerView;
    titleView = builder.titleView;
    bodyView = builder.bodyView;
    profileNameView = builder.profileNameView;
    profileIconView = builder.profileIconView;
    mediaView = builder.mediaView;
  }

  public static final class Builder {
    private final AdFitNativeAdView containerView;
    private TextView titleView;
    private TextView bodyView;
    private TextView profileNameView;
    private ImageView profileIconView;
    private AdFitMediaView mediaView;

    public Builder(AdFitNativeAdView containerView) {
      this.containerView = containerView;
    }

    public Builder setTitleView(TextView view) {
      titleView = view;
      return this;
    }

    public Builder setBodyView(TextView view) {
      bodyView = view;
      return this;
    }

    public Builder setProfileNameView(TextView view) {
      profileNameView = view;
      return this;
    }

    public Builder setProfileIconView(ImageView view) {
      profileIconView = view;
      return this;
    }

    public Builder setMediaView(AdFitMediaView view) {
      mediaView = view;
      return this;
    }

    public AdFitNativeAdLayout build() {
      return new AdFitNativeAdLayout(this);
    }
  }
}
