// Plain stand-in for Google Mobile Ads' initialization result, an ad service: it holds nothing.
package com.google.android.gms.ads.initialization;

/**
 * Declares no methods; the library's interface has getAdapterStatusMap.
 */
public interface InitializationStatus {
}
