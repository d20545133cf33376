// Stand-in for the XBanner library's SimpleBannerInfo (not served here): a banner model base class.
package com.stx.xhb.xbanner.entity;

public abstract class SimpleBannerInfo implements BaseBannerInfo {
}
