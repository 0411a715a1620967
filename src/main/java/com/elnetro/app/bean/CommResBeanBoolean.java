/*
 * Response whose Result arrives as text rather than a boolean.
 */
package com.elnetro.app.bean;

/**
 *
 *　表示返回对象的Result字段为字符串形式的布尔值
 */
public class CommResBeanBoolean extends BaseResBean{
    public String Result;


    /**
     * Only the exact lowercase text "true" counts as success, so a null Result, "True" or "1" all
     * return false.
     */
    public boolean isResultSuccess(){
        return "true".equals(Result);
    }
}
