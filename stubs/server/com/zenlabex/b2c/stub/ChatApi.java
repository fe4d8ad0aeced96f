/* Stand-in for the backend's group member endpoint (chatGroup/queryGroupUserList; an order's group id, chatGroup/selectGroupId, is SiteWorkApi's) and the customer-service chat hosts a1.chat-service.example (/commonInte) and im.chat-service.example (/open_platform/uploadVoiceFile). */
package com.zenlabex.b2c.stub;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Order group chats ("chatGroups": the IM group id of a "repairOrders" order, by orderId, and
 * its members' user ids; a user's IM id is the user id), the web chat's accounts ("chatServices":
 * accountId, md5 key, chatId and the chat page it opens) and the voice messages uploaded to it
 * ("voiceFiles").
 */
public final class ChatApi {

    /** AMR-NB (12.2 kbit/s): a 6-byte "#!AMR\n" header, then 32-byte frames of 20 ms. */
    private static final int AMR_HEADER = 6;
    private static final int AMR_FRAME = 32;

    private ChatApi() {
    }

    static void register() {
        Routes.get("chatGroup/queryGroupUserList", ChatApi::members);
        Routes.webGet("/commonInte", ChatApi::commonInte);
        Routes.webPost("/open_platform/uploadVoiceFile", ChatApi::uploadVoice);
    }

    private static boolean member(JSONObject group, JSONObject user) {
        for (Object id : group.getJSONArray("userIds")) {
            if (Store.same(id, user.get("id"))) {
                return true;
            }
        }
        return false;
    }

    /** GroupMemberBean per member, for members of the group only. */
    static void members(Exchange x) {
        JSONObject me = x.user();
        if (me == null) {
            return;
        }
        JSONObject group = Store.find("chatGroups", "groupId", x.param("groupId"));
        if (group == null || !member(group, me)) {
            x.fail("20020", "您不在该群组中");
            return;
        }
        List<JSONObject> list = new ArrayList<>();
        for (Object id : group.getJSONArray("userIds")) {
            JSONObject user = Store.find("users", "id", id);
            if (user != null) {
                JSONObject item = new JSONObject(true);
                item.put("userId", user.get("id"));
                item.put("easemobId", user.getString("id"));
                item.put("avator", user.get("avator"));
                item.put("nickname", user.get("nickname"));
                item.put("tel", user.get("mphone"));
                list.add(item);
            }
        }
        x.ok(list);
    }

    /** {success, interface}: the chat page of the account when the key and flag 401 match. */
    static void commonInte(Exchange x) {
        JSONObject account = Store.find("chatServices", "accountId", x.param("accountId"));
        JSONObject reply = new JSONObject(true);
        boolean ok = account != null && Store.same(account.get("md5"), x.param("md5"))
                && "401".equals(x.param("flag")) && Store.same(account.get("chatId"), x.param("chatId"));
        reply.put("success", ok);
        reply.put("interface", ok ? account.getString("interface") : "");
        x.json(reply);
    }

    /** {Succeed, VoiceUrl, VoiceTimelength (whole seconds)} for an AMR file in the part "file". */
    static void uploadVoice(Exchange x) {
        Exchange.FilePart file = x.file("file");
        JSONObject reply = new JSONObject(true);
        if (file == null || file.bytes.length <= AMR_HEADER
                || !new String(file.bytes, 0, AMR_HEADER, java.nio.charset.StandardCharsets.ISO_8859_1).equals("#!AMR\n")) {
            reply.put("Succeed", false);
            reply.put("Message", "不是有效的录音文件");
            x.json(reply);
            return;
        }
        JSONObject row = new JSONObject(true);
        row.put("fileName", file.fileName);
        row.put("size", file.bytes.length);
        row.put("createTime", GoodsApi.now());
        Store.insert("voiceFiles", row);
        int frames = (file.bytes.length - AMR_HEADER) / AMR_FRAME;
        reply.put("Succeed", true);
        reply.put("VoiceUrl", "http://im.chat-service.example/open_platform/voice/" + row.get("id") + ".amr");
        reply.put("VoiceTimelength", String.valueOf((frames * 20 + 999) / 1000));
        x.json(reply);
    }
}
