// Stand-in for the Five SDK (an ad service that can't be had here): the state of one ad.
package com.five_corp.ad;

public enum FiveAdState {
  NOT_LOADED,
  LOADING,
  LOADED,
  ERROR
}
