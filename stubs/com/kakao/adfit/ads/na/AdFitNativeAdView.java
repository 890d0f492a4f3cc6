// Stand-in for the Kakao AdFit SDK (an ad service that can't be had here): the native ad's outer view.
package com.kakao.adfit.ads.na;

import android.content.Context;
import android.widget.FrameLayout;

public class AdFitNativeAdView extends FrameLayout {
  public AdFitNativeAdView(Context context) {
    super(context);
  }
}
