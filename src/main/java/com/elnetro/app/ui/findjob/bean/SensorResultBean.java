/*
 * Sensor page result list with a last-page flag visible only inside this package.
 */
package com.elnetro.app.ui.findjob.bean;

import java.util.List;

public class SensorResultBean {
    public List<SensorResultItemBean> Position;  // 感应页结果
    boolean IsLastPage;
}
