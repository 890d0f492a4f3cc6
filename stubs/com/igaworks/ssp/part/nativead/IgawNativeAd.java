// Stand-in for the IGAWorks SSP SDK (an ad service that can't be had here): a native ad layout.
// loadAd() answers on the main looper and fills the views its IgawViewBinder names from the
// placement id; a click on the native ad view is reported.
package com.igaworks.ssp.part.nativead;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.igaworks.ssp.SSPErrorCode;
import com.igaworks.ssp.part.nativead.binder.IgawViewBinder;
import com.igaworks.ssp.part.nativead.listener.INativeAdEventCallbackListener;

public class IgawNativeAd extends FrameLayout {
  private final Handler handler = new Handler(Looper.getMainLooper());
  private INativeAdEventCallbackListener listener;
  private IgawViewBinder viewBinder;
  private String placementId;
  private boolean destroyed;

  public IgawNativeAd(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setPlacementId(String placementId) {
    this.placementId = placementId;
  }

  public void setIgawViewBinder(IgawViewBinder viewBinder) {
    this.viewBinder = viewBinder;
  }

  public void setNativeAdEventCallbackListener(INativeAdEventCallbackListener listener) {
    this.listener = listener;
  }

  public void loadAd() {
    handler.post(() -> {
      SSPErrorCode error = SSPErrorCode.forLoad(placementId, destroyed || viewBinder == null);
      if (error != null) {
        if (listener != null) listener.onNativeAdLoadFailed(error);
        return;
      }
      // The IGAWorks SDK fills these views with an ad fetched from its server, while this stub
      // writes fixed text and plain color images.
      setText(viewBinder.titleViewId, "IGAWorks native ad " + placementId);
      setText(viewBinder.descViewId, "Description of IGAWorks native ad " + placementId);
      setText(viewBinder.callToActionId, "Learn more");
      setImage(viewBinder.iconImageViewId, Color.RED);
      setImage(viewBinder.mainImageViewId, Color.DKGRAY);
      View adView = findViewById(viewBinder.nativeAdViewId);
      if (adView != null) {
        adView.setOnClickListener(view -> {
          if (listener != null) listener.onClicked();
        });
      }
      if (listener != null) listener.onNativeAdLoadSuccess();
      if (listener != null) listener.onImpression();
    });
  }

  private void setText(int id, String text) {
    View view = findViewById(id);
    if (view instanceof TextView) ((TextView) view).setText(text);
  }

  private void setImage(int id, int color) {
    View view = findViewById(id);
    if (view instanceof ImageView) ((ImageView) view).setImageDrawable(new ColorDrawable(color));
  }

  public void destroy() {
    destroyed = true;
    listener = null;
    handler.removeCallbacksAndMessages(null);
  }
}
