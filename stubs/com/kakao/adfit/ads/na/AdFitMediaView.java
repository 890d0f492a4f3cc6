// Stand-in for the Kakao AdFit SDK (an ad service that can't be had here): the native ad's media view.
package com.kakao.adfit.ads.na;

import android.content.Context;
import android.widget.FrameLayout;

public class AdFitMediaView extends FrameLayout {
  public AdFitMediaView(Context context) {
    super(context);
  }
}
