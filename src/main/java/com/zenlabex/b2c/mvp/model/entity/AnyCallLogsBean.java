/*
 * A Lombok data holder for one log entry, with all four values as strings and a hand-written
 * toString that emits JSON in place of Lombok's format.
 */
package com.zenlabex.b2c.mvp.model.entity;

import org.json.JSONObject;

import lombok.Data;

@Data
public class AnyCallLogsBean {

    private String name;
    private String phone;
    private String type;
    private String timestamp;

    /**
     * Because this constructor is declared, Lombok generates no no-argument constructor, so every
     * instance needs all four values.
     */
    public AnyCallLogsBean(String name, String phone, String type, String timestamp) {
        this.name = name;
        this.phone = phone;
        this.type = type;
        this.timestamp = timestamp;
    }

    // Renders the entry as a JSON object string.
    @Override
    public String toString() {
        // A null field drops that key, since org.json removes a mapping when put is given null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", name);
            jsonObject.put("phone", phone);
            jsonObject.put("type", type);
            jsonObject.put("timestamp", timestamp);
        } catch (Exception e) {
            // On a JSONException the keys already added are kept, so the returned string may hold
            // only some fields.
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
