// Stand-in for the Five SDK (an ad service that can't be had here): the ad formats an app enables.
package com.five_corp.ad;

public enum FiveAdFormat {
  CUSTOM_LAYOUT
}
