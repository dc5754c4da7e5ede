/*
 * Covers the account screens: the launcher's choice between login and main, registration, login,
 * password reset and the agreement pages. Tests start from the launcher's login screen, fill in
 * fields and click the button, then check the toast, whether the page finished, and the rows saved
 * through the xUtils database. Each test registers its own phone number. Validation is checked one
 * field at a time, so the sequence of messages shows the order in which each screen checks its
 * fields.
 */
package com.pro.youyanshe.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pro.youyanshe.AppTestCase;
import com.pro.youyanshe.R;
import com.pro.youyanshe.model.User;
import com.pro.youyanshe.ui.MainActivity;
import com.pro.youyanshe.ui.WebViewActivity;
import com.pro.youyanshe.utils.DBUtils;
import com.pro.youyanshe.utils.RandomUtils;

import org.junit.Test;
import org.xutils.db.table.DbModel;

import java.util.Random;

public class AccountTest extends AppTestCase {

    @Test
    public void launcherShowsLoginWhenNoLoginIsSaved() {
        // With no saved login, the launcher's first screen is the login page.
        assertTrue(launch() instanceof LoginActivity);
    }

    @Test
    public void registerSavesTheUserWithAvatarAndGold() throws Exception {
        // A seeded Random makes the avatar picks the same on every run.
        RandomUtils.r = new Random(1);
        Activity register = startRegister();
        String avatar = ((RegisterActivity) register).avatar;
        assertTrue(avatar.startsWith("file:///android_asset/avatar/"));
        // A new random pick can equal the current avatar, so the change link is clicked until the
        // avatar really differs, and that last one becomes the expected value.
        do {
            click(register, R.id.change_avatar_tv);
        } while (avatar.equals(((RegisterActivity) register).avatar));
        avatar = ((RegisterActivity) register).avatar;
        type(register, R.id.phone_edit, "13800000001");
        type(register, R.id.password_edit, "pw");
        type(register, R.id.nickname_edit, "小明");
        type(register, R.id.jianjie_edit, "爱玩游戏");
        click(register, R.id.btn);

        assertEquals("注册成功", toast());
        assertTrue(register.isFinishing());
        // Only five columns are selected into a DbModel. gold reads as the string 50, and the
        // intro typed into jianjie_edit is stored as desc.
        DbModel user = DBUtils.getInstance().getDbManager().selector(User.class)
                .select("gold", "desc", "avatar", "username", "createTime").where("phone", "=", "13800000001").findFirst();
        assertEquals("50", user.getString("gold"));
        assertEquals("爱玩游戏", user.getString("desc"));
        assertEquals(avatar, user.getString("avatar"));
        assertEquals("小明", user.getString("username"));
        // A creation time above 0 shows the time was set when the user was saved.
        assertTrue(user.getLong("createTime", 0) > 0);
    }

    @Test
    public void registerRefusesMissingFieldsAndATakenPhone() {
        Activity register = startRegister();
        // Each click with a field still empty is refused, in the order phone, password, nickname;
        // the intro field is never required here.
        click(register, R.id.btn);
        assertEquals("请输入手机号码", toast());
        type(register, R.id.phone_edit, "13800000002");
        click(register, R.id.btn);
        assertEquals("请输入密码", toast());
        type(register, R.id.password_edit, "pw");
        click(register, R.id.btn);
        assertEquals("请输入昵称", toast());
        type(register, R.id.nickname_edit, "甲");
        click(register, R.id.btn);
        assertEquals("注册成功", toast());

        // A second registration with the same phone is refused even with a different password and
        // nickname, and the page stays open.
        Activity again = startRegister();
        type(again, R.id.phone_edit, "13800000002");
        type(again, R.id.password_edit, "other");
        type(again, R.id.nickname_edit, "乙");
        click(again, R.id.btn);
        assertEquals("用户已存在", toast());
        assertFalse(again.isFinishing());
    }

    @Test
    public void loginOpensMainAndRemembersTheUser() {
        Activity main = registerAndLogin("13800000003", "pw");
        assertTrue(main instanceof MainActivity);
        assertEquals("登录成功", toast());
        // The logged-in user becomes User.getInstance, and the bottom tabs read 首页 and 游戏.
        assertEquals("玩家13800000003", User.getInstance().getUsername());
        assertEquals("首页", ((TextView) main.findViewById(R.id.home_tv)).getText());
        assertEquals("游戏", ((TextView) main.findViewById(R.id.game_tv)).getText());

        // Clearing the in-memory user makes the next launch depend on the saved login. That launch
        // should open main directly and restore the same user.
        User.setUser(null);
        Activity again = launch();
        assertTrue(again instanceof MainActivity);
        assertFalse(again.isFinishing());
        assertEquals("玩家13800000003", User.getInstance().getUsername());
    }

    @Test
    public void loginRefusesWithoutAgreementOrWithWrongCredentials() {
        Activity login = launch();
        register(login, "13800000004", "pw");
        // The tick image starts filled: clicking the agreement row clears it, and a second click
        // restores it.
        ImageView tick = login.findViewById(R.id.view);
        click(login, R.id.xieyi_layout);
        assertNull(tick.getDrawable());
        // A null result is taken as a refused login, each paired with its toast.
        assertNull(login(login, "13800000004", "pw"));
        assertEquals("请勾选同意用户协议和隐私政策", toast());
        click(login, R.id.xieyi_layout);
        assertNotNull(tick.getDrawable());

        assertNull(login(login, "", "pw"));
        assertEquals("请输入手机号码", toast());
        assertNull(login(login, "13800000004", ""));
        assertEquals("请输入密码", toast());
        // A wrong password and an unknown phone get the same message.
        assertNull(login(login, "13800000004", "wrong"));
        assertEquals("账号或密码错误", toast());
        assertNull(login(login, "13900000000", "pw"));
        assertEquals("账号或密码错误", toast());
        // None of the refused attempts leaves a current user set.
        assertNull(User.getInstance());
    }

    @Test
    public void resetPasswordChangesWhichPasswordLogsIn() {
        Activity login = launch();
        register(login, "13800000005", "old");
        click(login, R.id.reset_psw);
        Activity reset = next();
        click(reset, R.id.btn);
        assertEquals("请输入手机号码", toast());
        // An unregistered phone passes the first check and is refused only after the password and
        // repeat checks. The order is therefore: phone present, password present, passwords equal,
        // phone registered.
        type(reset, R.id.phone_edit, "13900000000");
        click(reset, R.id.btn);
        assertEquals("请输入密码", toast());
        type(reset, R.id.password_edit, "new");
        type(reset, R.id.repassword_edit, "neu");
        click(reset, R.id.btn);
        assertEquals("密码不一致，请重新输入", toast());
        type(reset, R.id.repassword_edit, "new");
        click(reset, R.id.btn);
        assertEquals("此号码未注册", toast());
        type(reset, R.id.phone_edit, "13800000005");
        click(reset, R.id.btn);
        assertEquals("密码已重置", toast());
        // Reset closes its page on success, after which only the new password logs in.
        assertTrue(reset.isFinishing());

        assertNull(login(login, "13800000005", "old"));
        assertTrue(login(login, "13800000005", "new") instanceof MainActivity);
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        Activity login = launch();
        click(login, R.id.yonghu_xieyi_tv);
        assertPage(next(), "用户协议", "file:///android_asset/yonghuxieyi.html");
        click(login, R.id.yinsi_zhengce_tv);
        assertPage(next(), "隐私政策", "file:///android_asset/yinsi.html");
    }

    private static void assertPage(Activity page, String title, String url) {
        // Each agreement link must open the web page activity with its title, and its last loaded
        // URL is read through Robolectric's WebView shadow.
        assertTrue(page instanceof WebViewActivity);
        assertEquals(title, ((TextView) page.findViewById(R.id.title_tv)).getText());
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    private static Activity startRegister() {
        // Registration is reached from the login page's register link, so every register test
        // starts from a launch.
        Activity login = launch();
        click(login, R.id.register_tv);
        return next();
    }
}
