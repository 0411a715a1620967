/*
 * Base for request payloads, holding only a public integer Code.
 */
package com.elnetro.app.bean;

public class BaseReqBean {
    public int Code;
}
