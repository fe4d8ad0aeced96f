/*
 * Covers login, registration, profile completion and password reset by driving each activity under
 * Robolectric. Each test checks two sides: the TosUserInfo singleton the app fills in, and the
 * users and smsCodes rows the server keeps in Store. The SMS flows read the code the server stored
 * for the phone, and the wrong-code tests derive a code that cannot match it. Stored passwords are
 * compared with SignUtil.password of the typed one, so they are held to that form rather than to
 * the plain text.
 */
package com.zenlabex.b2c.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.ServerTestBase;
import com.zenlabex.b2c.app.Constants;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.SignUtil;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.activity.RegisterAccountActivity;
import com.zenlabex.b2c.mvp.ui.activity.login.CompleteDataActivity;
import com.zenlabex.b2c.mvp.ui.activity.login.LoginActivity;
import com.zenlabex.b2c.mvp.ui.activity.login.RegisterActivity;
import com.zenlabex.b2c.mvp.ui.activity.login.ResetPasswordActivity;
import com.zenlabex.b2c.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Log in, register, complete the profile, reset the password, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest extends ServerTestBase {

    private LoginActivity openLogin() {
        // Navigation starts the login screen from the application context, and the test then
        // starts the intent recorded for it.
        Navigation.goLoginPage(app());
        return start(nextStarted(null));
    }

    /**
     * Fills the phone and the password or code field and taps login; the caller then waits for the
     * outcome.
     */
    private void logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.et_phone_number, phone);
        type(login, R.id.et_import_code, password);
        click(login, R.id.tv_login);
    }

    /**
     * Reads the code the server stored for this phone, failing with a message that names the phone
     * if no code was sent.
     */
    private String smsCodeSentTo(String phone) {
        JSONObject row = Store.find("smsCodes", "mphone", phone);
        assertNotNull("the server sent no code to " + phone, row);
        return row.getString("code");
    }

    /**
     * Compares against the latest toast; when there has been no toast yet, the result is false
     * rather than an exception.
     */
    private boolean toastIs(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordLoginWithTheStoredPasswordLogsTheUserIn() {
        LoginActivity login = openLogin();
        logIn(login, "13800000001", "123456");

        // A successful login finishes the screen, so isFinishing serves as the wait condition.
        idleUntil("the login screen to close", login::isFinishing);
        TosUserInfo me = TosUserInfo.getInstance();
        assertTrue(me.isLogin());
        assertEquals(1, me.getId());
        assertEquals("张三", me.getNickname());
        String token = Store.find("users", "id", 1).getString("token");
        // Login issues a new token: it must differ from the seeded one, and the client must hold
        // the same value as the users row.
        assertNotEquals("seed-token-1", token);
        assertEquals(token, me.getToken());
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginActivity login = openLogin();
        logIn(login, "13800000001", "1234567");

        // status 10004: the presenter shows its own text for it
        idleUntil("the refusal", () -> shows(login, "帐号或密码不正确，用验证码登录试试。"));
        assertFalse(TosUserInfo.getInstance().isLogin());
        assertFalse(login.isFinishing());
        // A refused login leaves the stored token as it was seeded.
        assertEquals("seed-token-1", Store.find("users", "id", 1).getString("token"));
    }

    @Test
    public void wrongSmsCodeShowsTheServersMessage() {
        LoginActivity login = openLogin();
        click(login, R.id.tv_sms_code_login);
        type(login, R.id.et_phone_number, "13800000001");
        click(login, R.id.get_sms_code);
        idleUntil("the code to be sent", () -> toastIs("验证码已经发送"));
        // Any code other than the sent one will do. If the server sent 0000 the test types 1111,
        // otherwise 0000, so the two never match.
        String wrong = smsCodeSentTo("13800000001").equals("0000") ? "1111" : "0000";
        type(login, R.id.et_import_code, wrong);
        click(login, R.id.tv_login);

        idleUntil("the server's message", () -> shows(login, "验证码错误或已失效"));
        assertFalse(TosUserInfo.getInstance().isLogin());
    }

    @Test
    public void smsLoginOfANewPhoneLeadsToCompleteDataWhichRegisters() {
        LoginActivity login = openLogin();
        click(login, R.id.tv_login_change);
        type(login, R.id.et_phone_number, "13912345678");
        click(login, R.id.get_sms_code);
        idleUntil("the code to be sent", () -> toastIs("验证码已经发送"));
        String code = smsCodeSentTo("13912345678");
        type(login, R.id.et_import_code, code);
        click(login, R.id.tv_login);

        idleUntil("the login screen to move on", login::isFinishing);
        Intent next = nextStarted(login);
        // A phone with no account moves on to CompleteDataActivity, which receives the phone as
        // the Constants.PHONE_NUMBER extra.
        assertEquals(CompleteDataActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13912345678", next.getStringExtra(Constants.PHONE_NUMBER));
        JSONObject made = Store.find("users", "mphone", "13912345678");
        // The account already exists after the code login, with no nickname yet, and the client
        // already holds its id.
        assertNull(made.getString("nickname"));
        assertEquals(made.getIntValue("id"), TosUserInfo.getInstance().getId());

        CompleteDataActivity complete = start(next);
        type(complete, R.id.et_name, "小王");
        type(complete, R.id.et_pwd, "abc12345");
        click(complete, R.id.tv_confirm);

        idleUntil("the profile screen to close", complete::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals("小王", TosUserInfo.getInstance().getNickname());
        JSONObject user = Store.find("users", "mphone", "13912345678");
        assertEquals("小王", user.getString("nickname"));
        // Completing the profile stores the nickname and the password in SignUtil form, and the
        // client takes the token from the users row.
        assertEquals(SignUtil.password("abc12345"), user.getString("password"));
        assertEquals(user.getString("token"), TosUserInfo.getInstance().getToken());
    }

    @Test
    public void registerAccountWithTheCodeTheServerStored() {
        LoginActivity login = openLogin();
        click(login, R.id.tv_go_register);
        RegisterAccountActivity register = start(nextStarted(login));
        type(register, R.id.et_numb, "13700000007");
        click(register, R.id.tv_code);
        // This screen's toast reads differently from the login screen's, so each wait matches its
        // own text.
        idleUntil("the code to be sent", () -> toastIs("验证码已发送"));

        type(register, R.id.et_code, smsCodeSentTo("13700000007"));
        type(register, R.id.et_pass, "qwe12345");
        type(register, R.id.et_name, "新用户");
        click(register, R.id.tv_check);
        click(register, R.id.tv_agree);

        idleUntil("the register screen to close", register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        JSONObject user = Store.find("users", "mphone", "13700000007");
        assertNotNull(user);
        assertEquals("新用户", user.getString("nickname"));
        assertEquals(SignUtil.password("qwe12345"), user.getString("password"));
        assertEquals(user.getIntValue("id"), TosUserInfo.getInstance().getId());
        // Registering also finishes the login screen behind it.
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerAccountWithAWrongCodeShowsTheServersMessage() {
        LoginActivity login = openLogin();
        click(login, R.id.tv_go_register);
        RegisterAccountActivity register = start(nextStarted(login));
        type(register, R.id.et_numb, "13700000007");
        click(register, R.id.tv_code);
        idleUntil("the code to be sent", () -> toastIs("验证码已发送"));
        type(register, R.id.et_code, smsCodeSentTo("13700000007").equals("0000") ? "1111" : "0000");
        type(register, R.id.et_pass, "qwe12345");
        type(register, R.id.et_name, "新用户");
        click(register, R.id.tv_check);
        click(register, R.id.tv_agree);

        idleUntil("the server's message", () -> toastIs("验证码错误或已失效"));
        // A wrong code creates no users row for the phone.
        assertNull(Store.find("users", "mphone", "13700000007"));
        assertFalse(TosUserInfo.getInstance().isLogin());
    }

    @Test
    public void registerScreenRegistersWithTheStoredCode() {
        RegisterActivity register = start(new Intent(app(), RegisterActivity.class));
        type(register, R.id.et_phone, "13600000006");
        click(register, R.id.tv_code);
        idleUntil("the code to be sent", () -> toastIs("验证码已发送"));
        type(register, R.id.et_code, smsCodeSentTo("13600000006"));
        type(register, R.id.et_pwd, "pass6666");
        click(register, R.id.tv_submit);

        idleUntil("the register screen to close", register::isFinishing);
        JSONObject user = Store.find("users", "mphone", "13600000006");
        assertEquals(SignUtil.password("pass6666"), user.getString("password"));
        // This screen stores userFrom 2 on the new user.
        assertEquals(2, user.getIntValue("userFrom"));
        assertEquals(user.getIntValue("id"), TosUserInfo.getInstance().getId());
    }

    @Test
    public void resetPasswordThenLogInWithTheNewOne() {
        LoginActivity login = openLogin();
        click(login, R.id.forget_pwd);
        ResetPasswordActivity reset = start(nextStarted(login));
        type(reset, R.id.et_phone, "13800000001");
        click(reset, R.id.tv_code);
        idleUntil("the code to be sent", () -> toastIs("验证码已发送"));
        type(reset, R.id.et_code, smsCodeSentTo("13800000001"));
        type(reset, R.id.et_pwd, "newpass1");
        click(reset, R.id.tv_submit);

        idleUntil("the reset screen to close", reset::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        // The reset writes the new password, in SignUtil form, over user 1's row.
        assertEquals(SignUtil.password("newpass1"), Store.find("users", "id", 1).getString("password"));

        // The reset screen hands back to a new login screen, started from the intent it recorded.
        LoginActivity again = start(nextStarted(reset));
        logIn(again, "13800000001", "123456");
        idleUntil("the old password to be refused", () -> shows(again, "帐号或密码不正确，用验证码登录试试。"));
        assertFalse(TosUserInfo.getInstance().isLogin());

        // The retry happens on the same screen, with only the password field retyped.
        type(again, R.id.et_import_code, "newpass1");
        click(again, R.id.tv_login);
        idleUntil("the login screen to close", again::isFinishing);
        assertEquals(1, TosUserInfo.getInstance().getId());
    }
}
