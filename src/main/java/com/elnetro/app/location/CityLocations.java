/*
 * Maps city and district names in one province to fixed coordinates. The two parallel arrays list
 * the short city names and their codes, and the shared static map is filled lazily on the first
 * lookup. getLocation then looks a name up directly, or with the city suffix appended, and returns
 * the stored LocationBean.
 */
package com.elnetro.app.location;

import com.elnetro.app.bean.LocationBean;

import java.util.HashMap;

public class CityLocations {
    /**
     * Index-aligned with cityCodes: cityNames[i] pairs with cityCodes[i]. These names carry no "市"
     * suffix, unlike the map keys.
     */
    public static String[] cityNames = {"福州", "泉州", "厦门", "漳州", "莆田", "龙岩","宁德", "南平", "三明"};
    public static String[] cityCodes = {"2101","2102","2103","2104","2105","2107","2108","2109","2110"};

    /**
     * Public and static, so callers share one map. Entries added by anyone become part of every
     * later lookup.
     */
    public static HashMap<String,LocationBean> locationCache = new HashMap<String,LocationBean>();

    /**
     * Example: "福州" is not a key, so the lookup retries with "福州市" and finds it. "仓山区" is found
     * directly. A name that matches neither form returns null.
     */
    public static LocationBean getLocation(String cityName){
        // The table is loaded only while the map is empty. If any entry is already present, the
        // built-in coordinates are not added.
        if(locationCache.size() <=0){
            // Each constructor call passes longitude first, then latitude.
            locationCache.put("福州市", new LocationBean("119.30334236899","26.080457166258"));
            locationCache.put("泉州市", new LocationBean("118.68231825827","24.88024071415"));
            locationCache.put("厦门市", new LocationBean("118.09590855375","24.485816355228"));
            locationCache.put("漳州市", new LocationBean("117.6538299548","24.519199788512"));
            locationCache.put("莆田市", new LocationBean("119.01423019663","25.45996201983"));
            locationCache.put("龙岩市", new LocationBean("117.0236672923","25.081256661639"));
            locationCache.put("宁德市", new LocationBean("119.55470343196","26.671748097779"));
            locationCache.put("南平市", new LocationBean("118.18429939048","26.647666881059"));
            locationCache.put("三明市", new LocationBean("117.64574493572","26.269681763834"));

            //以下为area名称
            locationCache.put("仓山区", new LocationBean("119.28009521053","26.052896790521"));
            locationCache.put("台江区", new LocationBean("119.32054653645","26.058573184843"));
            locationCache.put("晋安区", new LocationBean("119.33476204148","26.087231913654"));
            locationCache.put("鼓楼区", new LocationBean("119.31054219782","26.088096028472"));
            locationCache.put("马尾区", new LocationBean("119.46217122717","25.995036565557"));

            locationCache.put("闽侯县", new LocationBean("119.13787431444","26.156233927598"));
            locationCache.put("闽清县", new LocationBean("118.87009806574","26.226822098498"));
            locationCache.put("永泰县", new LocationBean("118.93901085427","25.873002797202"));
            locationCache.put("连江县", new LocationBean("119.54620375506","26.203666682087"));
            locationCache.put("罗源县", new LocationBean("119.55620530894","26.495429780243"));
            locationCache.put("平潭县", new LocationBean("119.39051797802","25.726516950827"));

            // The same key is put twice. The second put at the next line replaces this value, so
            // lookups return the later coordinates.
            locationCache.put("福清市", new LocationBean("119.30334236899","26.080457166258"));
            locationCache.put("福清市", new LocationBean("119.52967547266","25.969184688271"));

        }
        // 城市键带“市”，调用处传入的城市名（如“福州”）不带
        return locationCache.containsKey(cityName) ? locationCache.get(cityName) : locationCache.get(cityName + "市");
    }
}
