// Stand-in for the Five SDK (an ad service that can't be had here): a custom-layout ad for a slot
// id. loadAdAsync() answers on the main looper, from the slot id and the SDK's configuration.
package com.five_corp.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

public class FiveAdCustomLayout extends FrameLayout implements FiveAdInterface {
  private final String slotId;
  private FiveAdListener listener;
  private FiveAdState state = FiveAdState.NOT_LOADED;

  public FiveAdCustomLayout(Context context, String slotId) {
    super(context);
    this.slotId = slotId;
    setOnClickListener(view -> {
      if (listener != null && state == FiveAdState.LOADED) listener.onFiveAdClick(this);
    });
  }

  public void setListener(FiveAdListener listener) {
    this.listener = listener;
  }

  @Override
  public FiveAdState getState() {
    return state;
  }

  public void loadAdAsync() {
    state = FiveAdState.LOADING;
    new Handler(Looper.getMainLooper()).post(() -> {
      FiveAdConfig config = FiveAd.config();
      FiveAdListener.ErrorCode error = null;
      if (config == null) {
        error = FiveAdListener.ErrorCode.INVALID_STATE;
      } else if (config.appId == null || config.appId.trim().isEmpty()) {
        error = FiveAdListener.ErrorCode.BAD_APP_ID;
      } else if (!config.formats.contains(FiveAdFormat.CUSTOM_LAYOUT)) {
        error = FiveAdListener.ErrorCode.FORMAT_NOT_ENABLED;
      } else if (slotId == null || slotId.trim().isEmpty()) {
        error = FiveAdListener.ErrorCode.BAD_SLOT_ID;
      }
      if (error != null) {
        state = FiveAdState.ERROR;
        if (listener != null) listener.onFiveAdError(this, error);
        return;
      }
      removeAllViews();
      TextView ad = new TextView(getContext());
      ad.setText("Five ad " + slotId + " of app " + config.appId);
      addView(ad);
      state = FiveAdState.LOADED;
      if (listener != null) listener.onFiveAdLoad(this);
    });
  }
}
