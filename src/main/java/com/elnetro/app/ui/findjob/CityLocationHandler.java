/*
 * Takes a location result on the handler's thread, stores its coordinates on the city picker and
 * shows the located city in the title, where CityConfirmClickListener later reads it.
 */
package com.elnetro.app.ui.findjob;

import android.os.Handler;
import android.os.Message;

import com.elnetro.app.bean.LocationBean;

class CityLocationHandler extends Handler {
    final GetCityActivity activity;

    CityLocationHandler(GetCityActivity getCityActivity) {
        this.activity = getCityActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // message.obj must be a non-null LocationBean, or the cast or field reads fail.
        LocationBean locationBean = (LocationBean) message.obj;
        this.activity.longitude = locationBean.longitude;
        this.activity.latitude = locationBean.latitude;
        this.activity.cityTitle.setText(locationBean.city);
    }
}
