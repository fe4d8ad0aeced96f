package com.zenlabex.b2c.app.utils;

import com.zenlabex.b2c.mvp.model.entity.City;
import com.zenlabex.b2c.mvp.model.entity.Location;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * In-memory app data: the current city and location, and the province/city/district tree read
 * from assets/district.plist.
 * <p>
 * The tree is a list of province maps; each region map holds an int "code", a String "name" and,
 * above district level, a "children" list of the next level's maps.
 */
public class DataCenter {

    private static DataCenter instance;

    private City city = new City();
    private Location location = new Location();
    private List<Object> district = new ArrayList<>();

    public static synchronized DataCenter getInstance() {
        if (instance == null) {
            instance = new DataCenter();
        }
        return instance;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public Location getLocation() {
        return location;
    }

    public List<Object> getDistrict() {
        return district;
    }

    public void setDistrict(List<Object> district) {
        this.district = district == null ? new ArrayList<Object>() : district;
    }

    /**
     * The districts of the city with code cityCode in the province with code provinceCode; empty
     * when either is not found.
     */
    public List<Object> queryAreaList(String provinceCode, String cityCode) {
        Map<String, Object> province = findByCode(district, provinceCode);
        if (province != null) {
            Map<String, Object> city = findByCode((List<Object>) province.get("children"), cityCode);
            if (city != null && city.get("children") != null) {
                return (List<Object>) city.get("children");
            }
        }
        return new ArrayList<>();
    }

    private static Map<String, Object> findByCode(List<Object> regions, String code) {
        if (regions == null || code == null) {
            return null;
        }
        for (Object region : regions) {
            Map<String, Object> map = (Map<String, Object>) region;
            if (code.trim().equals(String.valueOf(map.get("code")))) {
                return map;
            }
        }
        return null;
    }
}
