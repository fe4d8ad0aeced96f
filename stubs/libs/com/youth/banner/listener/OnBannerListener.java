/* Stand-in for Banner 1.4.x (com.youth.banner): the members this app calls, doing the real work. */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
