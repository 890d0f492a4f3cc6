// Stand-in for the Five SDK (an ad service that can't be had here): the ad's event listener.
package com.five_corp.ad;

public interface FiveAdListener {
  enum ErrorCode {
    INVALID_STATE,
    BAD_APP_ID,
    BAD_SLOT_ID,
    FORMAT_NOT_ENABLED
  }

  void onFiveAdLoad(FiveAdInterface ad);

  void onFiveAdError(FiveAdInterface ad, ErrorCode errorCode);

  void onFiveAdClick(FiveAdInterface ad);

  void onFiveAdClose(FiveAdInterface ad);

  void onFiveAdStart(FiveAdInterface ad);

  void onFiveAdPause(FiveAdInterface ad);

  void onFiveAdResume(FiveAdInterface ad);

  void onFiveAdViewThrough(FiveAdInterface ad);

  void onFiveAdReplay(FiveAdInterface ad);

  void onFiveAdImpressionImage(FiveAdInterface ad);

  void onFiveAdStall(FiveAdInterface ad);

  void onFiveAdRecover(FiveAdInterface ad);
}
