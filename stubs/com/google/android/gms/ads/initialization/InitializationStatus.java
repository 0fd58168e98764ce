// Stand-in for Google Mobile Ads: it loads no ads, shows nothing and grants no reward.
package com.google.android.gms.ads.initialization;

/**
 * Declares no getAdapterStatusMap, unlike the library interface.
 */
public interface InitializationStatus {
}
