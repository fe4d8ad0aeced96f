/* Stand-in for the backend's goods endpoints of the home tab, the searches and the browsing (sections, goods search and filters, categories, brands, hot words). */
package com.zenlabex.b2c.stub;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Goods (table "goods": goodsType 2 is the shop's goods source, 0 and 1 users' new and
 * second-hand goods; typeId is the level-two category, parentTypeId the level-one, brandId),
 * categories ("goodsTypes", parentId 0 for level one), brands ("goodsBrands", hot 1 for the home
 * strip), home banners, position images and hot words ("searchKeywords": a name search counts its
 * word). The home tab's other calls are GoodsApi's (flash-sale strip, home-page goods, position image,
 * cart count), PlansApi's (scene plans) and SiteWorkApi's (click records). Lists page by 10.
 */
public final class HomeGoodsApi {

    static final int PAGE_SIZE = 10;

    /** The goods-source type; the search types 10 and 56 stand for 0+1 and 5+6. */
    static final int SOURCE = 2;

    private HomeGoodsApi() {
    }

    static void register() {
        Routes.get("v3/goodsBannerList", x -> x.ok(Store.rows("goodsBanners")));
        Routes.get("v3/queryTypeLevelOneGoods", HomeGoodsApi::levelOneTypes);
        Routes.get("v3/goodsTypes", HomeGoodsApi::goodsTypes);
        Routes.get("v3/queryTryoutGoods", x -> x.ok(with(source(), "tryoutPrice")));
        Routes.get("v3/querySpecialGoods", x -> x.ok(where(source(), "isSpecial", 1)));
        Routes.get("v3/queryBrand2", HomeGoodsApi::brands);
        Routes.get("v3/queryGoodsImage", x -> x.ok(first("goodsActivityImages")));
        Routes.get("v3/groundByPositionBannerListForBlueCat", x -> x.ok(Store.where("positionBanners", "position", x.param("position"))));
        Routes.get("/json/share_attract_business.json", x -> x.ok(first("cooperationShare")));
        Routes.get("v3/queryGoodsListNew", HomeGoodsApi::goodsListNew);
        Routes.get("v3/search", HomeGoodsApi::search);
        Routes.get("v3/queryGoodsListByBrand", HomeGoodsApi::goodsListByBrand);
        Routes.get("v3/querySearchKeyword", HomeGoodsApi::searchKeywords);
        Routes.get("v3/queryGoodsBrands", x -> x.ok(brandsOf(source())));
        Routes.get("v3/queryGoodsBrandsNew", HomeGoodsApi::brandsByType);
        Routes.get("v3/queryGoodsBrandsOfName", x -> x.ok(brandsOf(named(source(), x.param("name")))));
    }

    /** The level-one categories, then the entry (id 0) that opens all brands. */
    static void levelOneTypes(Exchange x) {
        List<JSONObject> types = new ArrayList<>(Store.where("goodsTypes", "parentId", 0));
        JSONObject brands = new JSONObject(true);
        brands.put("id", 0);
        brands.put("name", "品牌");
        brands.put("icon", "");
        types.add(brands);
        x.ok(types);
    }

    /** The categories under parentId (level one when 0) of a category kind (1 goods), each with its childTypes. */
    static void goodsTypes(Exchange x) {
        List<JSONObject> types = new ArrayList<>();
        for (JSONObject row : where(Store.where("goodsTypes", "parentId", x.intParam("parentId", 0)), "category", x.intParam("category", 1))) {
            JSONObject type = new JSONObject(true);
            type.putAll(row);
            type.put("childTypes", Store.where("goodsTypes", "parentId", row.get("id")));
            types.add(type);
        }
        x.ok(types);
    }

    /** type 1: the brands of the home strip (hot); type 2: all brands; each with the categories of its goods. */
    static void brands(Exchange x) {
        List<JSONObject> brands = x.intParam("type", 2) == 1 ? Store.where("goodsBrands", "hot", 1) : Store.rows("goodsBrands");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : brands) {
            JSONObject brand = new JSONObject(true);
            brand.putAll(row);
            List<JSONObject> types = new ArrayList<>();
            for (JSONObject type : Store.rows("goodsTypes")) {
                if (!where(where(source(), "brandId", row.get("id")), "typeId", type.get("id")).isEmpty()) {
                    JSONObject t = new JSONObject(true);
                    t.put("id", type.get("id"));
                    t.put("name", type.get("name"));
                    types.add(t);
                }
            }
            brand.put("goodsTypeList", types);
            found.add(brand);
        }
        x.ok(found);
    }

    /**
     * Goods-source goods by name, category (typeId: level one or two), brands (comma-separated
     * ids) and order: synthesize 1 newest first, 2 free postage first; salesVolume 1 best-selling
     * first; priceSort 2 cheapest first, 1 dearest first. A name search counts the word as hot.
     */
    static void goodsListNew(Exchange x) {
        String name = x.param("name", "");
        List<JSONObject> goods = ofBrands(ofType(named(source(), name), x.intParam("typeId", 0)), x.param("brandId", ""));
        if (x.intParam("synthesize", -1) == 1) {
            goods.sort(Comparator.comparing((JSONObject g) -> g.getString("createTime")).reversed());
        } else if (x.intParam("synthesize", -1) == 2) {
            goods.sort(Comparator.comparing(g -> g.getDoubleValue("postage") == 0 ? 0 : 1));
        }
        if (x.intParam("salesVolume", 0) == 1) {
            goods.sort(Comparator.comparing((JSONObject g) -> g.getIntValue("salesSum")).reversed());
        }
        sortByPrice(goods, x.intParam("priceSort", 0));
        if (!name.isEmpty() && x.intParam("pageIndex", 1) == 1) {
            countKeyword(name);
        }
        x.ok(x.page(goods, PAGE_SIZE));
    }

    /**
     * The MVP search: goods of goodsType (2 goods source; 10 users' new and second-hand, 0 and 1;
     * 56 for 5 and 6) by goodsName, typeId, brandId (0: any), regionCode (0: anywhere; a province
     * or city code takes in its districts); timeSort 1 newest / 2 oldest, priceSort 2 cheapest /
     * 1 dearest, hotSort 1 most viewed / 2 least viewed.
     */
    static void search(Exchange x) {
        String name = x.param("goodsName", "");
        List<JSONObject> goods = named(ofGoodsType(x.intParam("goodsType", SOURCE)), name);
        goods = ofBrands(ofType(goods, x.intParam("typeId", 0)), "0".equals(x.param("brandId")) ? "" : x.param("brandId", ""));
        goods = ofRegion(goods, x.intParam("regionCode", 0));
        int timeSort = x.intParam("timeSort", 0);
        if (timeSort != 0) {
            Comparator<JSONObject> byTime = Comparator.comparing(g -> g.getString("createTime"));
            goods.sort(timeSort == 1 ? byTime.reversed() : byTime);
        }
        int hotSort = x.intParam("hotSort", 0);
        if (hotSort != 0) {
            Comparator<JSONObject> byViews = Comparator.comparing(g -> g.getIntValue("viewerNum"));
            goods.sort(hotSort == 1 ? byViews.reversed() : byViews);
        }
        sortByPrice(goods, x.intParam("priceSort", 0));
        x.ok(x.page(goods, PAGE_SIZE));
    }

    /** A brand's goods; orderType 2 cheapest first, 1 dearest first, else as stored. */
    static void goodsListByBrand(Exchange x) {
        List<JSONObject> goods = where(source(), "brandId", x.param("brandId"));
        sortByPrice(goods, x.intParam("orderType", 0));
        x.ok(x.page(goods, PAGE_SIZE));
    }

    /** The hot words, most searched first. */
    static void searchKeywords(Exchange x) {
        List<JSONObject> words = new ArrayList<>(Store.rows("searchKeywords"));
        words.sort(Comparator.comparing((JSONObject w) -> w.getIntValue("count")).reversed());
        List<String> names = new ArrayList<>();
        for (JSONObject w : words) {
            names.add(w.getString("keyword"));
        }
        x.ok(names);
    }

    /** The brands of the goods in a level-one category (parentId) and, when given, a level-two one (secondId). */
    static void brandsByType(Exchange x) {
        List<JSONObject> goods = ofType(source(), x.intParam("parentId", 0));
        x.ok(brandsOf(ofType(goods, x.intParam("secondId", 0))));
    }

    // ------------------------------------------------------------------------

    /** The goods-source goods on sale. */
    private static List<JSONObject> source() {
        return ofGoodsType(SOURCE);
    }

    /** The goods on sale (not taken off, not deleted) of a goods type or a search type (10, 56). */
    private static List<JSONObject> ofGoodsType(int goodsType) {
        List<JSONObject> goods = new ArrayList<>();
        for (JSONObject g : Store.rows("goods")) {
            int type = g.getIntValue("goodsType");
            if (g.getIntValue("isSale") != 1 || g.getIntValue("deleted") != 0) {
                continue;
            }
            if (type == goodsType || goodsType == 10 && (type == 0 || type == 1) || goodsType == 56 && (type == 5 || type == 6)) {
                goods.add(g);
            }
        }
        return goods;
    }

    private static JSONObject first(String table) {
        List<JSONObject> rows = Store.rows(table);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static List<JSONObject> where(List<JSONObject> rows, String column, Object value) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : rows) {
            if (Store.same(row.get(column), value)) {
                found.add(row);
            }
        }
        return found;
    }

    private static List<JSONObject> with(List<JSONObject> rows, String column) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : rows) {
            if (row.get(column) != null) {
                found.add(row);
            }
        }
        return found;
    }

    private static List<JSONObject> named(List<JSONObject> goods, String name) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject g : goods) {
            if (name == null || name.isEmpty() || g.getString("name").contains(name)) {
                found.add(g);
            }
        }
        return found;
    }

    private static List<JSONObject> ofType(List<JSONObject> goods, int typeId) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject g : goods) {
            if (typeId <= 0 || g.getIntValue("typeId") == typeId || g.getIntValue("parentTypeId") == typeId) {
                found.add(g);
            }
        }
        return found;
    }

    private static List<JSONObject> ofBrands(List<JSONObject> goods, String brandIds) {
        if (brandIds == null || brandIds.trim().isEmpty()) {
            return goods;
        }
        Set<String> ids = new LinkedHashSet<>(Arrays.asList(brandIds.split(",")));
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject g : goods) {
            if (ids.contains(String.valueOf(g.get("brandId")))) {
                found.add(g);
            }
        }
        return found;
    }

    /** 330000 (a province) takes in 33xxxx, 330100 (a city) 3301xx, 330106 only itself. */
    private static List<JSONObject> ofRegion(List<JSONObject> goods, int regionCode) {
        if (regionCode == 0) {
            return goods;
        }
        String prefix = String.valueOf(regionCode).replaceAll("(00)+$", "");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject g : goods) {
            if (String.valueOf(g.get("regionCode")).startsWith(prefix)) {
                found.add(g);
            }
        }
        return found;
    }

    private static void sortByPrice(List<JSONObject> goods, int priceSort) {
        if (priceSort == 2) {
            goods.sort(Comparator.comparing((JSONObject g) -> g.getBigDecimal("price")));
        } else if (priceSort == 1) {
            goods.sort(Comparator.comparing((JSONObject g) -> g.getBigDecimal("price")).reversed());
        }
    }

    /** The brands (id, name) of the goods, in brand order. */
    private static List<JSONObject> brandsOf(List<JSONObject> goods) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject brand : Store.rows("goodsBrands")) {
            if (!where(goods, "brandId", brand.get("id")).isEmpty()) {
                JSONObject b = new JSONObject(true);
                b.put("id", brand.get("id"));
                b.put("name", brand.get("name"));
                found.add(b);
            }
        }
        return found;
    }

    private static void countKeyword(String word) {
        JSONObject row = Store.find("searchKeywords", "keyword", word);
        if (row == null) {
            row = new JSONObject(true);
            row.put("keyword", word);
            row.put("count", 0);
            Store.insert("searchKeywords", row);
        }
        row.put("count", row.getIntValue("count") + 1);
    }
}
