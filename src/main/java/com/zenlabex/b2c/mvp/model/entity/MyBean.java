/*
 * Pairs a display text with an int icon; Lombok's constructor takes text first, then icon.
 */
package com.zenlabex.b2c.mvp.model.entity;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class MyBean {
    private String text;
    private int icon;
}
