/* Stand-in for the backend's app-wide endpoint api/user/{id}/updateClientVersion (the older home list's live lookup, queryLiveStatusByArticleId, is CommunityApi's). */
package com.zenlabex.b2c.stub;

import com.alibaba.fastjson.JSONObject;

/**
 * The client versions on offer ("clientVersions": client, versionCode, versionName, content,
 * downloadUrl, forceUpdate).
 */
public final class AppApi {

    /** The token the app sends while nobody is logged in (Constants.BASE_TOKEN); MessageApi's read state answers it. */
    static final String GUEST_TOKEN = "tos_base_token";

    private AppApi() {
    }

    static void register() {
        Routes.get("updateClientVersion", AppApi::latestVersion);
    }

    /** The newest Android version, with needUpdate 1 when it is newer than the caller's "version". */
    static void latestVersion(Exchange x) {
        JSONObject latest = null;
        for (JSONObject row : Store.where("clientVersions", "client", "Android")) {
            if (latest == null || row.getIntValue("versionCode") > latest.getIntValue("versionCode")) {
                latest = row;
            }
        }
        if (latest == null) {
            x.fail("20020", "暂无版本信息");
            return;
        }
        JSONObject view = new JSONObject(true);
        view.putAll(latest);
        view.put("needUpdate", newer(latest.getString("versionName"), x.param("version", "")) ? 1 : 0);
        x.ok(view);
    }

    /** Whether version a (e.g. "1.2.0") is above b, part by part; an empty b is below any version. */
    static boolean newer(String a, String b) {
        String[] left = a.split("\\.");
        String[] right = b.isEmpty() ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int l = i < left.length ? number(left[i]) : 0;
            int r = i < right.length ? number(right[i]) : 0;
            if (l != r) {
                return l > r;
            }
        }
        return false;
    }

    private static int number(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
