/*
 * Push payload holding an integer type and a string fkid.
 */
package com.elnetro.app.bean;

/**
 *
 * push到PIN客户端，
 */
public class PinPushBean {
    public int type;
    public String fkid;
}
