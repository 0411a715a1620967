/*
 * Response wrapper whose Result holds the sensor page position results.
 */
package com.elnetro.app.ui.findjob.bean;

import com.elnetro.app.bean.BaseResBean;

public class BasicSensorResultBean extends BaseResBean {
    public SensorResultBean Result;
}
