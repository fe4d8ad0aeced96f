package com.zenlabex.b2c.app;

/**
 * Process-wide state shared between the search screens.
 */
public class Variables {

    private static Variables instance;

    /**
     * Goods type chosen in SearchActivity (10 new, 56 second hand).
     */
    public int mGoodsType;

    public static synchronized Variables getInstance() {
        if (instance == null) {
            instance = new Variables();
        }
        return instance;
    }
}
