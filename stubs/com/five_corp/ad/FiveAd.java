// Stand-in for the Five SDK (an ad service that can't be had here): the process-wide initialisation.
package com.five_corp.ad;

import android.content.Context;

public final class FiveAd {
  private static FiveAdConfig config;

  private FiveAd() {}

  public static synchronized void initialize(Context context, FiveAdConfig adConfig) {
    if (config == null) config = adConfig;
  }

  public static synchronized boolean isInitialized() {
    return config != null;
  }

  static synchronized FiveAdConfig config() {
    return config;
  }
}
