// Stand-in for the Five SDK (an ad service that can't be had here): what every Five ad exposes.
package com.five_corp.ad;

public interface FiveAdInterface {
  FiveAdState getState();
}
