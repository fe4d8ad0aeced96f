package com.zenlabex.b2c.web;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenlabex.b2c.mvp.model.entity.TosGoods;

import java.math.BigDecimal;

/** The older home list: nothing in the app hosts it, so a plain screen shows its list. */
abstract class HomeListTestBase extends WebTestBase {

    /** A list on a plain screen, as the home page would hold it. */
    RecyclerView list(Activity host, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        return list;
    }

    /** The row at the position, the list laid out first. */
    View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertTrue("no row " + position, holder != null);
        return holder.itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A second-hand or new goods a user posted (seeded goods 4, by user 1). */
    static TosGoods postedGoods() {
        TosGoods goods = new TosGoods();
        goods.setId(4);
        goods.setUserId(1);
        goods.setUserType(1);
        goods.setGoodsType(0);
        goods.setName("全新电风扇");
        goods.setNickname("张三");
        goods.setAvator("");
        goods.setImage("http://img.example/goods/4.png");
        goods.setLocation("浙江省,杭州市,西湖区");
        goods.setPrice(new BigDecimal("199.00"));
        goods.setOriginalPrice(new BigDecimal("259.00"));
        goods.setOtherUserPrice(new BigDecimal("0.00"));
        return goods;
    }

    /** A repair dispatch (goodsType 4) as the grab list shows it. */
    static TosGoods repairOrder() {
        TosGoods goods = new TosGoods();
        goods.setId(40);
        goods.setOrderId(101);
        goods.setUserId(2);
        goods.setSellerUserId(2);
        goods.setGoodsType(4);
        goods.setGoodsTypeName("空调维修");
        goods.setFault("不制冷");
        goods.setNickname("李师傅");
        goods.setLocation("浙江省,杭州市,西湖区");
        goods.setPrice(new BigDecimal("120.00"));
        goods.setCreateTime("2019-07-01 08:05:09");
        goods.setUpdateTime("2019-07-02 09:00:00");
        return goods;
    }
}
