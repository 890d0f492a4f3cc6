// Stand-in for the IGAWorks SSP SDK (an ad service that can't be had here): native ad events.
package com.igaworks.ssp.part.nativead.listener;

import com.igaworks.ssp.SSPErrorCode;

public interface INativeAdEventCallbackListener {
  void onNativeAdLoadSuccess();

  void onNativeAdLoadFailed(SSPErrorCode errorCode);

  void onImpression();

  void onClicked();
}
