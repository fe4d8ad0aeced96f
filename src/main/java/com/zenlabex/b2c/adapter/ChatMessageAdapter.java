/*
 * Renders each chat message as one line: the sender name in blue, a space, then the message text.
 * The color of the rest of the text is chosen by the message type.
 */
package com.zenlabex.b2c.adapter;

import android.content.Context;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.ChatMessageBean;

import java.util.List;

public class ChatMessageAdapter extends BaseQuickAdapter<ChatMessageBean> {
    private Context mContext;

    public ChatMessageAdapter(Context context, int layoutResId, List<ChatMessageBean> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMessageBean item) {
        TextView tv_content = helper.getView(R.id.tv_content);
        SpannableStringBuilder builder = new SpannableStringBuilder(item.getName());
        builder.append(" ").append(item.getContent());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xff3BA8FD);
        // The span covers only the name characters. A four-character name colors indices 0 to 3,
        // and the space and content take the TextView's own text color set below.
        builder.setSpan(colorSpan, 0, item.getName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_content.setText(builder);
        // Join and collect messages get their own resource colors. Any other type, including null,
        // falls back to near-black, and the name keeps its blue span in every case.
        if ("join".equals(item.getType())) {
            tv_content.setTextColor(mContext.getResources().getColor(R.color.color_1EBF2D));
        } else if ("collect".equals(item.getType())) {
            tv_content.setTextColor(mContext.getResources().getColor(R.color.color_FE9402));
        } else {
            tv_content.setTextColor(0xff141414);
        }
    }
}
