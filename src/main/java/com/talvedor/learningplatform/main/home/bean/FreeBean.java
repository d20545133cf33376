/*
 * Banner page model holding a group of FreeItem entries. The page's banner image is the icon of
 * its first item, and each FreeItem also works as a banner entry on its own, using its icon as the
 * image. Both types extend the banner library's SimpleBannerInfo, which gets the image through
 * getXBannerUrl.
 */
package com.talvedor.learningplatform.main.home.bean;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.util.ArrayList;
import java.util.List;

public class FreeBean extends SimpleBannerInfo {
    private List<FreeItem> itemList = new ArrayList<>();

    public List<FreeItem> getItemList() {
        return itemList;
    }

    /**
     * Copies into the existing list; null is ignored and the current items are kept.
     */
    public void setItemList(List<FreeItem> itemList) {
        if (null != itemList) {
            this.itemList.clear();
            this.itemList.addAll(itemList);
        }
    }

    @Override
    public Object getXBannerUrl() {
        // Needs at least one item, because an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        return itemList.get(0).icon;
    }

    public static class FreeItem extends SimpleBannerInfo {
        private Integer icon;
        private String name;
        private String tz_url;

        public FreeItem(String name, Integer icon, String tz_url) {
            this.icon = icon;
            this.name = name;
            this.tz_url = tz_url;
        }

        public Integer getIcon() {
            return icon;
        }

        public void setIcon(Integer icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTz_url() {
            return tz_url;
        }

        public void setTz_url(String tz_url) {
            this.tz_url = tz_url;
        }

        @Override
        public Object getXBannerUrl() {
            // The Integer icon is returned as is, as the banner image.
            return icon;
        }
    }
}
