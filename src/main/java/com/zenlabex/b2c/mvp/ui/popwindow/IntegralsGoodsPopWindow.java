/*
 * Bottom popup that shows how many integrals a goods item needs. Callers create it with
 * newInstance, pass the goods to setIntegralsGoods, then call showAtBottom, which writes the
 * integral count into the text view before showing. Only the close icon gets a click handler, and
 * it dismisses the popup.
 */
package com.zenlabex.b2c.mvp.ui.popwindow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.mine.TosIntegralsGoods;

public class IntegralsGoodsPopWindow extends BasePopupWindow implements View.OnClickListener{

    private TextView tv_integrals;
    private TextView btn_sure;

    private int goodsType;

    private TosIntegralsGoods integralsGoods;

    public static IntegralsGoodsPopWindow newInstance(Context context) {
        return new IntegralsGoodsPopWindow(context);
    }

    /**
     * Private, so instances come only from newInstance. The width fills the screen, and the views
     * are looked up once here.
     */
    private IntegralsGoodsPopWindow(Context context) {
        super(context, R.layout.popup_integrals_goods);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle();
        initViews();
    }

    private void setAnimationStyle() {
        popupWindow.setAnimationStyle(R.style.popwin_anim_style_bottom);
    }

    @Override
    public void showAtBottom(View parentView) {
        // Requires setIntegralsGoods to have been called first, because integralsGoods is read
        // here; a need of 200 shows as "200积分".
        tv_integrals.setText(integralsGoods.getServerNeededIntegrals()+"积分");
        super.showAtBottom(parentView);
    }


    private void initViews() {

        tv_integrals = (TextView) view.findViewById(R.id.tv_integrals);
        btn_sure = (TextView) view.findViewById(R.id.btn_sure);

        view.findViewById(R.id.iv_close).setOnClickListener(this);
    }

    public void setIntegralsGoods(TosIntegralsGoods integralsGoods) {
        this.integralsGoods = integralsGoods;
        this.goodsType = integralsGoods.getGoodsType();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close://关闭
                dismiss();
                break;
            default:
                break;
        }
    }

}
