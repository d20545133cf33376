package com.talvedor.learningplatform.adv.bean;

/**
 * banner/find、pop/list 返回的广告/公告条目；调用方只判断外层 code，不读其字段
 */
public class AdvBean {
}
