package com.zenlabex.b2c.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.ui.activity.GoodsOrderDetailActivity;
import com.zenlabex.b2c.mvp.ui.activity.ServiceChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * "contact customer service" dials the service number; the web service chat asks the
 * chat service for its page and opens it with the user's nickname.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobTest extends MessageTestBase {

    @Test
    public void contactServiceDialsAndTheWebChatOpensItsPage() {
        signIn(1);
        GoodsOrderDetailActivity order = start(new Intent(app(), GoodsOrderDetailActivity.class).putExtra("order_id", 1));
        click(order, R.id.tv_contact_service);
        Intent dial = nextStarted(null);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        // the web chat has no caller in the app: started as its class
        signIn(CUSTOMER);
        ServiceChatActivity chat = start(new Intent(app(), ServiceChatActivity.class));
        assertEquals("示例服务呼叫中心", text(chat, R.id.tv_title));
        WebView page = chat.findViewById(R.id.wv_chat);
        waitFor("the chat page", () -> shadowOf(page).getLastLoadedUrl() != null);
        assertEquals("http://a1.chat-service.example/webchat/index.html?accountId=YOUR_ACCOUNT_ID&chatId=YOUR_CHAT_ID"
                + "&nickName=%E5%88%98%E5%A5%B3%E5%A3%AB", shadowOf(page).getLastLoadedUrl());
    }
}
