// Stand-in for the Kakao AdFit SDK (an ad service that can't be had here): the video auto-play policy.
package com.kakao.adfit.ads.na;

public enum AdFitVideoAutoPlayPolicy {
  NONE,
  ALWAYS,
  WIFI_ONLY
}
