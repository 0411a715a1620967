/*
 * Response variant whose Result is parsed as a real boolean.
 */
package com.elnetro.app.bean;

/**
 * 调用结果
 * {"Code":0,"Result":true}
 */
public class PositionRecommandBean extends BaseResBean{
    public boolean Result;
}
