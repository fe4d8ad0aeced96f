/*
 * Holds a contact's name and phone plus a Pinyin first letter and full spelling, both upper-cased
 * and computed in the constructor; compareTo sorts contacts alphabetically by these two keys with
 * non-letter initials last, and toString renders all four fields as JSON.
 */
package com.zenlabex.b2c.mvp.model.entity;

import com.blankj.utilcode.utils.PinyinUtils;

import org.json.JSONObject;

import lombok.Data;

@Data
public class AnyCallBookBean implements Comparable<AnyCallBookBean> {
    private String name;
    private String phone;
    private String initial;
    private String spelling;

    public AnyCallBookBean(String name, String phone) {
        this.name = name;
        this.phone = phone;
        initial = PinyinUtils.getPinyinFirstLetter(name).toUpperCase();
        spelling = PinyinUtils.ccs2Pinyin(name).toUpperCase();
        // A first letter outside A–Z, such as a digit or symbol, is grouped under '#'.
        if (!initial.matches("[A-Z]")) {
            initial = "#";
        }
    }

    /**
     * 比较逻辑
     * 首字母相同按照名字的全拼排序
     * 首字母不同按照首字母排序
     * '#'始终排在末位
     */
    public int compareTo(AnyCallBookBean bean) {
        if (getInitial().equals(bean.getInitial())) {
            return getSpelling().compareTo(bean.getSpelling());
        } else if ("#".equals(getInitial())) {
            return 1;
        } else if ("#".equals(bean.getInitial())) {
            return -1;
        }
        // For example, initials B and A differ and neither is '#', so the result is positive and A
        // sorts first.
        return getInitial().compareTo(bean.getInitial());
    }

    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", name);
            json.put("phone", phone);
            json.put("initial", initial);
            json.put("spelling", spelling);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
