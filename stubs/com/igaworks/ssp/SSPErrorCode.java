// Stand-in for the IGAWorks SSP SDK (an ad service that can't be had here): why a load failed.
package com.igaworks.ssp;

public final class SSPErrorCode {
  public static final SSPErrorCode NOT_INITIALIZED = new SSPErrorCode(1000, "SDK is not initialized");
  public static final SSPErrorCode INVALID_PLACEMENT_ID = new SSPErrorCode(1001, "Invalid placement id");
  public static final SSPErrorCode AD_DESTROYED = new SSPErrorCode(1002, "Ad was stopped or destroyed");

  private final int errorCode;
  private final String errorMessage;

  private SSPErrorCode(int errorCode, String errorMessage) {
    this.errorCode = errorCode;
    this.errorMessage = errorMessage;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  /** The error for loading an ad of this placement now, or null when it can be served. */
  public static SSPErrorCode forLoad(String placementId, boolean stopped) {
    if (!IgawSSP.isInitialized()) return NOT_INITIALIZED;
    if (placementId == null || placementId.trim().isEmpty()) return INVALID_PLACEMENT_ID;
    return stopped ? AD_DESTROYED : null;
  }
}
