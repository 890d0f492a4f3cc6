// Stand-in for the IGAWorks SSP SDK (an ad service that can't be had here): a banner for a
// placement id. loadAd() answers on the main looper after it returns; a shown banner refreshes
// every refresh time while it is not paused or stopped.
package com.igaworks.ssp.part.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.igaworks.ssp.AdSize;
import com.igaworks.ssp.SSPErrorCode;
import com.igaworks.ssp.part.banner.listener.IBannerEventCallbackListener;

public class IgawBannerAd extends FrameLayout {
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final Runnable load = this::receive;
  private IBannerEventCallbackListener listener;
  private String placementId;
  private AdSize adSize = AdSize.BANNER_300x250;
  private int refreshSeconds;
  private int served;
  private boolean displayed;
  private boolean paused;
  private boolean stopped;

  public IgawBannerAd(Context context) {
    super(context);
    setOnClickListener(view -> {
      if (listener != null && displayed) listener.OnBannerAdClicked();
    });
  }

  public void setPlacementId(String placementId) {
    this.placementId = placementId;
  }

  public void setAdSize(AdSize adSize) {
    this.adSize = adSize;
  }

  public void setRefreshTime(int seconds) {
    refreshSeconds = seconds;
  }

  public void setBannerEventCallbackListener(IBannerEventCallbackListener listener) {
    this.listener = listener;
  }

  public boolean isDisplayed() {
    return displayed;
  }

  public void loadAd() {
    stopped = false;
    handler.post(load);
  }

  private void receive() {
    // Unlike the IGAWorks SDK, which requests the banner from its ad server, this stub builds a
    // text view locally from the placement id, the size and a count of banners served.
    SSPErrorCode error = SSPErrorCode.forLoad(placementId, stopped);
    if (error != null) {
      displayed = false;
      if (listener != null) listener.OnBannerAdReceiveFailed(error);
      return;
    }
    removeAllViews();
    TextView ad = new TextView(getContext());
    ad.setText("IGAWorks banner " + placementId + " " + adSize.width + "x" + adSize.height + " #" + (++served));
    addView(ad);
    displayed = true;
    if (listener != null) listener.OnBannerAdReceiveSuccess();
    if (refreshSeconds > 0 && !paused) handler.postDelayed(load, refreshSeconds * 1000L);
  }

  public void onResume() {
    paused = false;
    if (displayed && refreshSeconds > 0) {
      handler.removeCallbacks(load);
      handler.postDelayed(load, refreshSeconds * 1000L);
    }
  }

  public void onPause() {
    paused = true;
    handler.removeCallbacks(load);
  }

  public void stopAd() {
    stopped = true;
    displayed = false;
    handler.removeCallbacks(load);
  }
}
