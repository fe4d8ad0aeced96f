/*
 * Orders City objects by their sort-key strings, handling the two marker keys before the plain
 * string comparison.
 */
package com.zenlabex.b2c.app.utils;

import com.zenlabex.b2c.mvp.model.entity.City;

import java.util.Comparator;

public class CityPinyinComparator implements Comparator<City>{
    @Override
    public int compare(City o1, City o2) {
        //"@"排在最前，"#"排在最后
        if (o1.getCitySort().equals(o2.getCitySort())){
            return 0;
        }else if (o1.getCitySort().equals("@") || o2.getCitySort().equals("#")){
            return -1;
        }else if (o1.getCitySort().equals("#") || o2.getCitySort().equals("@")){
            return 1;
        }else {
            // Other keys compare by String.compareTo, in UTF-16 code-unit order.
            return o1.getCitySort().compareTo(o2.getCitySort());
        }
    }
}
