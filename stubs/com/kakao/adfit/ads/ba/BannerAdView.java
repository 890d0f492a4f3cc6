// Stand-in for the Kakao AdFit SDK (an ad service that can't be had here): a banner view that
// fills itself from its client id on the main looper after loadAd() returns.
package com.kakao.adfit.ads.ba;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.kakao.adfit.ads.AdListener;

public class BannerAdView extends FrameLayout {
  /** The error code for a client id it cannot serve or a destroyed view. */
  static final int ERROR_LOAD_FAILED = 501;

  private final Handler handler = new Handler(Looper.getMainLooper());
  private AdListener adListener;
  private String clientId;
  private boolean paused;
  private boolean destroyed;
  private boolean heldWhilePaused;

  public BannerAdView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOnClickListener(view -> {
      if (adListener != null) adListener.onAdClicked();
    });
  }

  public void setAdListener(AdListener listener) {
    adListener = listener;
  }

  public void setTestMode(boolean testMode) {
    // A test banner and a real one are filled alike here.
  }

  public void setClientId(String id) {
    clientId = id;
  }

  public void loadAd() {
    handler.post(this::deliver);
  }

  /** A load that ends while paused is held until resume(). */
  private void deliver() {
    if (paused) {
      heldWhilePaused = true;
      return;
    }
    if (adListener == null) return;
    if (destroyed || clientId == null || clientId.trim().isEmpty()) {
      adListener.onAdFailed(ERROR_LOAD_FAILED);
      return;
    }
    removeAllViews();
    TextView ad = new TextView(getContext());
    ad.setText("AdFit banner " + clientId);
    addView(ad);
    adListener.onAdLoaded();
  }

  public void resume() {
    paused = false;
    if (heldWhilePaused) {
      heldWhilePaused = false;
      handler.post(this::deliver);
    }
  }

  public void pause() {
    paused = true;
  }

  public void destroy() {
    destroyed = true;
    handler.removeCallbacksAndMessages(null);
    removeAllViews();
  }
}
