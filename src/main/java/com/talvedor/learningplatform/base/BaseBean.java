/*
 * Generic response envelope holding a status code and a typed payload, filled by JSON parsing and
 * read only through getters.
 */
package com.talvedor.learningplatform.base;

/**
 * CMService 返回的外层结构
 */
public class BaseBean<T> {
    private String code;
    private T data;

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
