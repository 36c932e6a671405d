// A stand-in for Google Mobile Ads' InitializationStatus, not the real library: the app reads
// nothing from it.
package com.google.android.gms.ads.initialization;

/**
 * This is empty, unlike the SDK's interface, which declares getAdapterStatusMap.
 */
public interface InitializationStatus {
}
