// Stand-in for the Five SDK (an ad service that can't be had here): the app's configuration.
package com.five_corp.ad;

import java.util.EnumSet;

public final class FiveAdConfig {
  public final String appId;
  public EnumSet<FiveAdFormat> formats = EnumSet.noneOf(FiveAdFormat.class);
  public boolean isTest;

  public FiveAdConfig(String appId) {
    this.appId = appId;
  }
}
