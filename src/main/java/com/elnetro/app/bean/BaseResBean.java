/*
 * Base for server responses: a numeric Code plus an ErrorDesc text, extended by beans that add a
 * Result field.
 */
package com.elnetro.app.bean;

public class BaseResBean {
    public int Code; //0表示成功，非0表示失败
    public String ErrorDesc;

    public boolean isCodeSuccess(){
        return Code == 0;
    }
}
