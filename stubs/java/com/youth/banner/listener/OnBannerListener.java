package com.youth.banner.listener;

/**
 * Small local stand-in for OnBannerListener of youth Banner 1.4.x (not served by Maven): told
 * which page of the banner was tapped.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
