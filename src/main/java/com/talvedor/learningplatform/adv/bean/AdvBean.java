package com.talvedor.learningplatform.adv.bean;

import com.talvedor.learningplatform.main.home.bean.InfoBean;

/**
 * banner/find 的资讯条目（CMService.getTitleList / getConstants）：资讯分类只用 name，
 * 某分类的资讯带 name、title、tz_url
 */
public class AdvBean extends InfoBean {
}
