// Stand-in for the Kakao AdFit SDK (an ad service that can't be had here): the banner listener.
package com.kakao.adfit.ads;

public interface AdListener {
  void onAdLoaded();

  void onAdFailed(int errorCode);

  void onAdClicked();
}
