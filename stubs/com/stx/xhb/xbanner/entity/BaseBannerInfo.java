// Stand-in for the XBanner library's banner model interface (not served here): the image source of one page.
package com.stx.xhb.xbanner.entity;

public interface BaseBannerInfo {
    Object getXBannerUrl();
}
