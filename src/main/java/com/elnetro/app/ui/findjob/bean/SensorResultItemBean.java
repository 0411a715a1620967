/*
 * Sensor page position summary carrying its distance as a string.
 */
package com.elnetro.app.ui.findjob.bean;

/**
 * 感应页result
 */
public class SensorResultItemBean extends ApplyForList_Result_Position {

    public String Distance;// 距离

}
