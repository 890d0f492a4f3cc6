// Stand-in for the Kakao AdFit SDK (an ad service that can't be had here): where the ad info icon sits.
package com.kakao.adfit.ads.na;

import android.view.Gravity;

public enum AdFitAdInfoIconPosition {
  LEFT_BOTTOM(Gravity.LEFT | Gravity.BOTTOM),
  LEFT_TOP(Gravity.LEFT | Gravity.TOP),
  RIGHT_BOTTOM(Gravity.RIGHT | Gravity.BOTTOM),
  RIGHT_TOP(Gravity.RIGHT | Gravity.TOP);

  final int gravity;

  AdFitAdInfoIconPosition(int gravity) {
    this.gravity = gravity;
  }
}
