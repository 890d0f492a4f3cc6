// Stand-in for the IGAWorks SSP SDK (an ad service that can't be had here): the SDK's initialisation.
package com.igaworks.ssp;

import android.content.Context;

public final class IgawSSP {
  private static boolean initialized;

  private IgawSSP() {}

  public static synchronized void init(Context context) {
    initialized = true;
  }

  public static synchronized boolean isInitialized() {
    return initialized;
  }
}
