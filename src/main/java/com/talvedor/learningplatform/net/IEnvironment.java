package com.talvedor.learningplatform.net;

/**
 * Retrofit Url访问路径
 */
public interface IEnvironment {
   //正式环境Url
    String getFormalUrl();

}
