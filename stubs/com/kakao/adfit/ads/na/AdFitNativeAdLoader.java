// Stand-in for the Kakao AdFit SDK (an ad service that can't be had here): loads a native ad for an
// ad unit id, answering on the main looper after loadAd() returns.
package com.kakao.adfit.ads.na;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AdFitNativeAdLoader {
  /** The error code for an ad unit id it cannot serve. */
  static final int ERROR_LOAD_FAILED = 501;

  private final Context context;
  private final String adUnitId;

  private AdFitNativeAdLoader(Context context, String adUnitId) {
    this.context = context;
    this.adUnitId = adUnitId;
  }

  public static AdFitNativeAdLoader create(Context context, String adUnitId) {
    return new AdFitNativeAdLoader(context, adUnitId);
  }

  public void loadAd(AdFitNativeAdRequest request, AdLoadListener listener) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (adUnitId == null || adUnitId.trim().isEmpty()) {
        listener.onAdLoadError(ERROR_LOAD_FAILED);
      } else {
        listener.onAdLoaded(new AdFitNativeAdBinder(context, adUnitId, request));
      }
    });
  }

  public interface AdLoadListener {
    void onAdLoaded(AdFitNativeAdBinder binder);

    void onAdLoadError(int errorCode);
  }
}
