// Plain stand-in for Google Mobile Ads' initialization callback, an ad service.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
