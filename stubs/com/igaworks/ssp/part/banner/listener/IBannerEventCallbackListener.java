// Stand-in for the IGAWorks SSP SDK (an ad service that can't be had here): banner events.
package com.igaworks.ssp.part.banner.listener;

import com.igaworks.ssp.SSPErrorCode;

public interface IBannerEventCallbackListener {
  void OnBannerAdReceiveSuccess();

  void OnBannerAdReceiveFailed(SSPErrorCode errorCode);

  void OnBannerAdClicked();
}
