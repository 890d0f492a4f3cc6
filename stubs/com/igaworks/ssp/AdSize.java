// Stand-in for the IGAWorks SSP SDK (an ad service that can't be had here): banner sizes in dp.
package com.igaworks.ssp;

public enum AdSize {
  BANNER_300x250(300, 250);

  public final int width;
  public final int height;

  AdSize(int width, int height) {
    this.width = width;
    this.height = height;
  }
}
