/*
 * Plain holder for a place's latitude, longitude, city and address, all kept as strings.
 */
package com.elnetro.app.bean;

/**
 * 位置信息
 */
public class LocationBean {
    public LocationBean(){}
    public String latitude;
    public String longitude;
    public String city;
    public String address;

    /**
     * Longitude comes first here, the reverse of the field order, and city and address stay null.
     */
    public LocationBean(String longitude,String latitude){
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
