/* Stand-in for the backend's service-coin endpoints (api/user/{id}/credit/queryUserCoinListNew, credit/addUserCoin). */
package com.zenlabex.b2c.stub;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Service coins (table "userCoins": a user's coins, status 0 unused / 1 used; an unused coin of
 * coinType 1 whose deadline has passed counts as invalid) and redeem codes (table "coinCodes":
 * cardNumber and the coin it gives; userId is set once it is redeemed).
 */
public final class CoinApi {

    private CoinApi() {
    }

    static void register() {
        Routes.post("credit/queryUserCoinListNew", CoinApi::coinList);
        Routes.post("credit/addUserCoin", CoinApi::addUserCoin);
    }

    /** type 0 unused, 1 used, 2 invalid; goodsType 99 means any goods; paged by pageIndex/pageSize. */
    static void coinList(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        int type = x.intParam("type", 0);
        int goodsType = x.intParam("goodsType", 99);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject coin : Store.where("userCoins", "userId", me.get("id"))) {
            if (stateOf(coin) == type && (goodsType == 99 || coin.getIntValue("coinRange") == 0
                    || coin.getIntValue("goodsType") == goodsType)) {
                found.add(coin);
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("tosUserCoinList", x.page(found, 10));
        x.ok(data);
    }

    /** Redeems a code once: data 1, a new coin and one more in the user's coinCount; an unknown code gives data 0, a used one an error. */
    static void addUserCoin(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        JSONObject code = Store.find("coinCodes", "cardNumber", x.param("cardNumber", ""));
        if (code == null) {
            x.ok(0);
            return;
        }
        if (code.get("userId") != null) {
            x.fail("10031", "该兑换码已被使用");
            return;
        }
        code.put("userId", me.get("id"));
        JSONObject coin = new JSONObject(true);
        for (String key : new String[]{"coinValue", "coinType", "coinRange", "describes", "needLimitValue", "limitValue", "deadline"}) {
            coin.put(key, code.get(key));
        }
        coin.put("userId", me.get("id"));
        coin.put("status", 0);
        coin.put("updateTime", now());
        Store.insert("userCoins", coin);
        me.put("coinCount", me.getIntValue("coinCount") + 1);
        x.ok(1);
    }

    /** 0 unused, 1 used, 2 invalid (a timed coin past its deadline). */
    static int stateOf(JSONObject coin) {
        if (coin.getIntValue("status") == 1) {
            return 1;
        }
        String deadline = coin.getString("deadline");
        if (coin.getIntValue("coinType") == 1 && deadline != null && deadline.compareTo(now()) < 0) {
            return 2;
        }
        return coin.getIntValue("status");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
