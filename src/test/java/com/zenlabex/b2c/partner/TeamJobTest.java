/*
 * Checks team screens in Robolectric against the stubbed server, switching between seeded users
 * with Partners.signIn: 121 leads a team with member 122, 123 is waiting to join, and 124 has no
 * team. The tests drive dialogs, list rows and popups, then check teamStatus and the rows in the
 * users, teams and repairOrders tables. Because the signed-in user is shared app state, each
 * sign-in decides what the screens opened after it show. A user's teamStatus is 3 while waiting, 2
 * as a member, 1 as leader and 0 with no team.
 */
package com.zenlabex.b2c.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.ServerTestBase;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.mvp.ui.activity.LeaderChangeActivity;
import com.zenlabex.b2c.mvp.ui.activity.MemberInfoActivity;
import com.zenlabex.b2c.mvp.ui.activity.MemberListActivity;
import com.zenlabex.b2c.mvp.ui.activity.MyTeamActivity;
import com.zenlabex.b2c.mvp.ui.activity.TeamCheckActivity;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The team, its members and their orders, join requests, removal and moving an order. */
@RunWith(RobolectricTestRunner.class)
public class TeamJobTest extends ServerTestBase {

    private MyTeamActivity openTeam() {
        // Opens the team page from the host and starts the captured intent as a real activity.
        Navigation.goMyTeamPage(host());
        return start(nextStarted(host()));
    }

    /** Types into the create/join dialog and confirms. */
    private void confirmDialog(MyTeamActivity team, int opener, String text) {
        click(team, opener);
        // The opener's click shows the dialog, so the latest dialog is the one just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_input)).setText(text);
        dialog.findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void theLeaderSeesTheTeamAndAMembersOrders() {
        Partners.signIn(121);
        MyTeamActivity team = openTeam();
        // All three parts load from the server, so the test waits until the team name, the member
        // count and the member all show.
        idleUntil("the team", () -> shows(team, "王师傅维修队") && shows(team, "团队信息(2人)") && shows(team, "赵师傅"));
        assertTrue(shows(team, "邀请码120001"));
        assertTrue(shows(team, "处理中工单数量1单"));

        // Tapping the member's row opens that member's details with the member's id.
        Partners.clickRow(team, "赵师傅");
        Intent member = nextStarted(team);
        assertEquals(122, member.getIntExtra("memberId", 0));
        MemberInfoActivity info = start(member);
        // The label and the value sit in one text view separated by a newline, so the text must
        // match with the newline.
        idleUntil("the member's orders", () -> shows(info, "累计总单量\n2") && shows(info, "累计单量总收入\n280"));
        assertTrue(shows(info, "维修中"));
        assertTrue(shows(info, "移出团队"));

        // The order count opens the member's order list with the member's id as teamUserId.
        click(info, R.id.tv_count);
        Intent list = nextStarted(info);
        assertEquals(MemberListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(122, list.getIntExtra("teamUserId", 0));
    }

    @Test
    public void aJoinRequestShowsForTheLeaderAndApprovingItAddsTheMember() {
        Partners.signIn(124);
        MyTeamActivity team = openTeam();
        // An unknown invite code is refused by the server and the page stays open.
        confirmDialog(team, R.id.tv_joined, "999999");
        idleUntil("the refusal", () -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        confirmDialog(team, R.id.tv_joined, "120001");
        // A valid code closes the team page and opens the waiting page.
        idleUntil("the request", team::isFinishing);
        TeamCheckActivity waiting = start(nextStarted(team));
        assertEquals(android.view.View.VISIBLE, waiting.findViewById(R.id.tv_hint).getVisibility());
        assertTrue(shows(waiting, "入团申请已提交，请等待团长审核"));
        // Status 3 marks a user waiting for the leader's approval.
        assertEquals(3, Partners.user(124).getIntValue("teamStatus"));

        Partners.signIn(121);
        Navigation.goTeamCheckPage(host());
        TeamCheckActivity check = start(nextStarted(host()));
        // Two requests are pending: the one just made and the seeded one from user 123.
        idleUntil("the requests", () -> shows(check, "待审核(2人)") && shows(check, "孙师傅(13812000124)"));
        tap(check, "孙师傅(13812000124)", R.id.tv_agreed);
        idleUntil("the approval", () -> shows(check, "待审核(1人)") && shows(check, "已同意"));
        // Approval makes user 124 a member, status 2, and lowers the pending count from 2 to 1.
        assertEquals(2, Partners.user(124).getIntValue("teamStatus"));

        tap(check, "钱师傅(13812000123)", R.id.tv_reject);
        idleUntil("the refusal", () -> shows(check, "待审核(0人)"));
        // A refusal resets the user to status 0, so that user does not show in the team.
        assertEquals(0, Partners.user(123).getIntValue("teamStatus"));

        MyTeamActivity leader = openTeam();
        idleUntil("the new member", () -> shows(leader, "团队信息(3人)") && shows(leader, "孙师傅"));
        assertFalse(shows(leader, "钱师傅"));
    }

    @Test
    public void refusingTheLastRequestShowsItAsRefused() {
        Partners.signIn(121);
        Navigation.goTeamCheckPage(host());
        TeamCheckActivity check = start(nextStarted(host()));
        // In the seeded data one request is pending and an earlier one is already approved.
        idleUntil("the request", () -> shows(check, "待审核(1人)") && shows(check, "钱师傅(13812000123)"));
        tap(check, "钱师傅(13812000123)", R.id.tv_reject);
        idleUntil("the refusal", () -> shows(check, "待审核(0人)") && shows(check, "已拒绝"));
        // The approved row stays in the list next to the refused one.
        assertTrue(shows(check, "已同意"));
    }

    /** Taps a button of the list row that shows the text. */
    private static void tap(Activity activity, String text, int button) {
        android.view.View row = Partners.find(activity.getWindow().getDecorView(), text);
        // Climbs from the matching text view to the list row, the child of the RecyclerView, so
        // the button is looked up inside that row only.
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (android.view.View) row.getParent();
        }
        row.findViewById(button).performClick();
    }

    @Test
    public void aTransferredOrderMovesToTheMember() {
        Partners.signIn(121);
        // The change page is opened for order 1201, which the leader holds.
        Navigation.goLeaderChangePage(host(), 1201);
        LeaderChangeActivity change = start(nextStarted(host()));
        idleUntil("the members", () -> shows(change, "赵师傅"));
        assertFalse(shows(change, "王师傅")); // the holder is not offered
        click(change, R.id.tv_sure);
        // Confirming with nobody selected is refused on the page.
        assertEquals("请选择团员", ShadowToast.getTextOfLatestToast());

        Partners.clickRow(change, "赵师傅");
        // Lets the row selection take effect before the confirm tap reads it.
        shadowOf(Looper.getMainLooper()).idle();
        click(change, R.id.tv_sure);
        idleUntil("the transfer", change::isFinishing);
        assertEquals("转单成功", ShadowToast.getTextOfLatestToast());
        JSONObject order = Store.find("repairOrders", "id", 1201);
        // The order's seller becomes the member, while the leader id stays on it.
        assertEquals(122, order.getIntValue("sellerUserId"));
        assertEquals(121, order.getIntValue("groupLeaderUserId")); // the member can return it to the leader

        Navigation.goMemberInfoPage(host(), 122);
        MemberInfoActivity info = start(nextStarted(host()));
        // The member's total rises from 2 to 3 with the moved order.
        idleUntil("the member's orders", () -> shows(info, "累计总单量\n3"));
    }

    @Test
    public void teamRules() {
        // a member sees the team without the leader's tools, and can't remove anyone
        Partners.signIn(122);
        MyTeamActivity member = openTeam();
        // The member sees the team, but its view has no join-review entry.
        idleUntil("the team", () -> shows(member, "团队信息(2人)") && shows(member, "我的信息"));
        assertFalse(shows(member, "入团审核"));
        Navigation.goMemberInfoPage(host(), 121);
        MemberInfoActivity other = start(nextStarted(host()));
        // Only a leader's own members can be opened, so the member gets a refusal and no remove
        // option.
        idleUntil("the refusal", () -> "该用户不是您的团员".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(shows(other, "移出团队"));

        // one waiting for the leader can neither create nor join
        Partners.signIn(123);
        MyTeamActivity waiting = openTeam();
        // A user whose join request is pending is stopped before the create dialog opens.
        click(waiting, R.id.tv_create);
        assertEquals("您申请加入团队正在审核中，暂时不能创建团队", ShadowToast.getTextOfLatestToast());

        // the leader removes a member
        Partners.signIn(121);
        Navigation.goMemberInfoPage(host(), 122);
        MemberInfoActivity info = start(nextStarted(host()));
        idleUntil("the member's orders", () -> shows(info, "累计总单量\n2"));
        click(info, R.id.tv_right);
        // The remove option opens a popup window, and its right button confirms the removal.
        android.widget.PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.btn_right).performClick();
        idleUntil("the removal", info::isFinishing);
        assertEquals("移出成功", ShadowToast.getTextOfLatestToast());
        // A removed member goes back to status 0, and the team shrinks from 2 to 1.
        assertEquals(0, Partners.user(122).getIntValue("teamStatus"));
        MyTeamActivity after = openTeam();
        idleUntil("the smaller team", () -> shows(after, "团队信息(1人)"));
        assertFalse(shows(after, "赵师傅"));
    }

    @Test
    public void aNewTeamMakesItsCreatorLeader() {
        Partners.signIn(124);
        MyTeamActivity team = openTeam();
        // Visibility 0 is View.VISIBLE, so the create option must show one way or the other.
        assertTrue(shows(team, "创建团队") || team.findViewById(R.id.tv_create).getVisibility() == 0);
        confirmDialog(team, R.id.tv_create, "王师傅维修队");
        // A name already used by another team is refused.
        idleUntil("the refusal", () -> "团队名称已存在".equals(ShadowToast.getTextOfLatestToast()));
        confirmDialog(team, R.id.tv_create, "孙师傅工作室");
        idleUntil("the team", team::isFinishing);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        // The creator becomes leader, status 1, in the signed-in user at once.
        assertEquals(1, TosUserInfo.getInstance().getTeamStatus());
        // After creating, the page restarts itself, so the new team shows on the page it launched.
        MyTeamActivity leader = start(nextStarted(team));
        idleUntil("the new team", () -> shows(leader, "孙师傅工作室") && shows(leader, "团队信息(1人)"));
        assertNotNull(Store.find("teams", "leaderUserId", 124));
    }
}
