// Stand-in for the Kakao AdFit SDK (an ad service that can't be had here): one loaded native ad.
// bind() fills the layout's views from the ad unit id, places the ad info icon where the request
// asks, and reports clicks on the bound views; unbind() undoes all of it.
package com.kakao.adfit.ads.na;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import java.util.ArrayList;
import java.util.List;

public final class AdFitNativeAdBinder {
  private final Context context;
  private final String adUnitId;
  private final AdFitNativeAdRequest request;
  private final List<View> clickableViews = new ArrayList<>();
  private OnAdClickListener onAdClickListener;
  private ImageView adInfoIcon;
  private ImageView mediaImage;

  AdFitNativeAdBinder(Context context, String adUnitId, AdFitNativeAdRequest request) {
    this.context = context;
    this.adUnitId = adUnitId;
    this.request = request;
  }

  public void setOnAdClickListener(OnAdClickListener listener) {
    onAdClickListener = listener;
  }

  public void bind(AdFitNativeAdLayout layout) {
    unbind();
    // The AdFit SDK binds an ad fetched from its server, while this stub fills the views with
    // fixed text and solid colors, and the media view gets a gray image.
    layout.titleView.setText("AdFit native ad " + adUnitId);
    clickableViews.add(layout.titleView);
    if (layout.bodyView != null) {
      layout.bodyView.setText("Body of AdFit native ad " + adUnitId);
      clickableViews.add(layout.bodyView);
    }
    if (layout.profileNameView != null) {
      layout.profileNameView.setText("AdFit advertiser");
      clickableViews.add(layout.profileNameView);
    }
    if (layout.profileIconView != null) {
      layout.profileIconView.setImageDrawable(new ColorDrawable(Color.BLUE));
      clickableViews.add(layout.profileIconView);
    }
    if (layout.mediaView != null) {
      mediaImage = new ImageView(context);
      mediaImage.setImageDrawable(new ColorDrawable(Color.GRAY));
      mediaImage.setContentDescription("AdFit media " + adUnitId);
      layout.mediaView.addView(mediaImage);
      clickableViews.add(layout.mediaView);
    }
    for (View view : clickableViews) {
      view.setOnClickListener(clicked -> {
        if (onAdClickListener != null) onAdClickListener.onAdClicked(clicked);
      });
    }
    adInfoIcon = new ImageView(context);
    adInfoIcon.setImageDrawable(new ColorDrawable(Color.YELLOW));
    adInfoIcon.setContentDescription("AdInfo");
    layout.containerView.addView(adInfoIcon, new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
        request.adInfoIconPosition.gravity));
  }

  public void unbind() {
    for (View view : clickableViews) {
      view.setOnClickListener(null);
      view.setClickable(false);
    }
    clickableViews.clear();
    for (View added : new View[] {adInfoIcon, mediaImage}) {
      if (added != null && added.getParent() instanceof ViewGroup) {
        ((ViewGroup) added.getParent()).removeView(added);
      }
    }
    adInfoIcon = null;
    mediaImage = null;
  }

  public interface OnAdClickListener {
    void onAdClicked(View view);
  }
}
