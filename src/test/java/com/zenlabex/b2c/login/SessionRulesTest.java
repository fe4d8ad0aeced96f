/*
 * Drives the login screen and the app's service calls against the server data in Store to check
 * how the session token is kept, sent and dropped. logIn types a phone number and password, then
 * waits until the login screen finishes itself. requestUserInfo sends a userInfo request and waits
 * until its answer lands in the shared reply field. Each test then checks the TosUserInfo
 * singleton, Store's records, toasts and the next started screen.
 */
package com.zenlabex.b2c.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.ServerTestBase;
import com.zenlabex.b2c.app.Constants;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.SignUtil;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.common.WEApplication;
import com.zenlabex.b2c.mvp.model.api.service.CommonService;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosUser;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.activity.login.LoginActivity;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.zenlabex.b2c.nohttp.CallServer;
import com.zenlabex.b2c.nohttp.HttpListener;
import com.zenlabex.b2c.stub.Store;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** The session rules: the stored token goes with later calls; "1001" logs the user out. */
@RunWith(RobolectricTestRunner.class)
public class SessionRulesTest extends ServerTestBase {

    /**
     * Set only by onSucceed, so null means no answer yet; each requestUserInfo call resets it.
     */
    private BaseEntity reply;

    /** Logs in through the login screen; returns the screen. */
    private LoginActivity logIn(String phone, String password) {
        // goLoginPage only queues the intent; nextStarted takes it from the queue and start
        // launches the screen.
        Navigation.goLoginPage(app());
        LoginActivity login = start(nextStarted(null));
        type(login, R.id.et_phone_number, phone);
        type(login, R.id.et_import_code, password);
        click(login, R.id.tv_login);
        // The screen finishing itself is taken as the end of a successful login; a wrong password
        // would leave this wait unmet.
        idleUntil("the login", login::isFinishing);
        return login;
    }

    /** userInfo over nohttp, as MyFragment asks for it (the token goes only in the header). */
    private void requestUserInfo(Context context, int otherUserId) {
        // Without this reset, a reply left from an earlier call would end the wait below at once.
        reply = null;
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getUserInfoUrl(), RequestMethod.GET, BaseEntity.class);
        // Only the user being asked about is a parameter; the session comes from what the app
        // stored at login.
        request.add("otherUserId", otherUserId);
        CallServer.getRequestInstance().addRequest(context, 1, request, new HttpListener<BaseEntity>() {
            @Override
            public void onSucceed(int what, Response<BaseEntity> response, BaseEntity data) {
                reply = data;
            }

            @Override
            public void onFailed(int what, Response<BaseEntity> response) {
                // Throwing here fails the test at once, instead of leaving idleUntil waiting for a
                // reply that never arrives.
                throw new AssertionError("userInfo failed", response.getException());
            }
        }, false, false, false);
        // The request runs asynchronously, so the reply is read only after this wait ends.
        idleUntil("the userInfo reply", () -> reply != null);
    }

    private CommonService service() {
        // The cast needs app() to be the WEApplication, whose component holds the service manager.
        return ((WEApplication) app()).getAppComponent().serviceManager().getCommonService();
    }

    @Test
    public void theStoredTokenIsSentOnLaterCalls() {
        Activity login = logIn("13800000002", "654321");
        assertEquals(2, TosUserInfo.getInstance().getId());
        // The token kept in memory must be the one the server recorded for user 2 at login.
        assertEquals(Store.find("users", "id", 2).getString("token"), TosUserInfo.getInstance().getToken());

        requestUserInfo(login, 1);
        assertEquals("200", reply.status);
        // data is untyped; writing it out and parsing it back as TosUser gives typed getters.
        TosUser other = JSON.parseObject(JSON.toJSONString(reply.data), TosUser.class);
        assertEquals("张三", other.getNickname());
        // The other user's password and token must not leave the server.
        assertNull(other.getPassword());
        assertNull(other.getToken());
        // Asking about another user must not replace the user who is logged in.
        assertEquals(2, TosUserInfo.getInstance().getId());
    }

    @Test
    public void anUnknownTokenClearsTheUserAndOpensLogin() {
        Activity login = logIn("13800000001", "123456");
        // the same account logs in on another device: the server gives it a new token
        Map<String, Object> form = new HashMap<>();
        form.put("mphone", "13800000001");
        form.put("password", SignUtil.password("123456"));
        form.put("type", 0);
        // The second login carries the base token, like a device that has no session yet.
        form.put("token", Constants.BASE_TOKEN);
        // toBlocking().first() waits for the single answer, so the new token exists before the
        // app's next call.
        BaseJson<TosUser> elsewhere = service().login("0", form).toBlocking().first();
        assertEquals("200", elsewhere.getStatus());

        requestUserInfo(login, 0);
        // The app still sends its old token, which the second login replaced, so the server
        // answers 1001.
        assertEquals("1001", reply.status);
        assertEquals(reply.message, ShadowToast.getTextOfLatestToast());
        assertFalse(TosUserInfo.getInstance().isLogin());
        // On 1001 the token falls back to the base token, not to null.
        assertEquals(Constants.BASE_TOKEN, TosUserInfo.getInstance().getToken());
        // A new instance filled by intiUserInfo reads the stored copy; its id of 0 shows the
        // stored user was cleared too, not only the singleton.
        TosUserInfo stored = new TosUserInfo();
        stored.intiUserInfo();
        assertEquals(0, stored.getId());
        assertEquals(LoginActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void afterLogoutTheOldTokenIsUnknown() {
        Activity login = logIn("13800000001", "123456");
        TosUserInfo me = TosUserInfo.getInstance();
        BaseJson result = service().logout(me.getId(), me.getToken()).toBlocking().first();
        assertEquals("200", result.getStatus());
        // Logout removes the token from the user's record, so the old token matches no user.
        assertNull(Store.find("users", "id", 1).getString("token"));

        requestUserInfo(login, 0);
        assertEquals("1001", reply.status);
        assertFalse(TosUserInfo.getInstance().isLogin());
    }

    @Test
    public void theSyncedUserKeepsNoPassword() {
        logIn("13800000001", "123456");
        // A hashed password is put on the user before sync, so the check below shows sync leaves
        // it out of the "LoginInfo" preferences.
        TosUserInfo.getInstance().setPassword(SignUtil.password("123456"));
        TosUserInfo.getInstance().sync();
        assertNull(app().getSharedPreferences("LoginInfo", Context.MODE_PRIVATE).getString("password", null));
    }

    @Test
    public void callsThatNeedAUserAnswer1001WithoutOne() {
        // The screen is started directly, with no login, so no user token exists.
        Activity login = start(new android.content.Intent(app(), LoginActivity.class));
        requestUserInfo(login, 1);
        assertEquals("1001", reply.status);
        // A 1001 reply starts another screen even when no user was logged in.
        assertNotNull(nextStarted(login));
    }
}
