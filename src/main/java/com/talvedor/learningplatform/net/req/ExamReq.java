/*
 * One shared instance, built on first call; synchronized so racing first calls still share it.
 */
package com.talvedor.learningplatform.net.req;

/**
 * ExamService 的请求
 */
public class ExamReq extends BaseReq {
    private static ExamReq instance;

    public static synchronized ExamReq getInstance() {
        if (instance == null) instance = new ExamReq();
        return instance;
    }
}
