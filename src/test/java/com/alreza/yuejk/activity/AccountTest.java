/*
 * Exercises the account screens under Robolectric the way a person would: typing into fields,
 * clicking buttons, and then waiting for the screen to finish. Each screen is started from the
 * intent the previous one recorded. Its result is then fed back by hand with receiveResult,
 * because Robolectric does not chain activities on its own. SMS codes come from
 * TestSupport.smsCode, which reads the last code the backend logged for that mobile. Success is
 * judged by the account stored in AppPreferences and by RESULT_OK on each screen in the chain. The
 * error-path tests check the toasted message and that the screen stays open.
 */
package com.alreza.yuejk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.alreza.yuejk.AppPreferences;
import com.alreza.yuejk.R;
import com.alreza.yuejk.TestSupport;
import com.alreza.yuejk.biz.dataobject.Account;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The account jobs: sign in, register, forgotten password, set a password (with a mobile), sign out, the account guide. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshInstall() throws Exception {
        TestSupport.freshInstall();
    }

    @Test
    public void signInStoresAccountAndCloses() {
        // signInAs already waits for the screen to finish and checks the stored user name.
        LoginActivity login = signInAs("demo");
        assertEquals("demo", AppPreferences.getInstance(app).getCurrentAccount().userName);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void registerWithSmsCode() throws Exception {
        GetRegCodeActivity getCode = Robolectric.setupActivity(GetRegCodeActivity.class);
        // The agreement box is ticked before the click, and a button that starts the next screen
        // follows. The mobile is fixed, so this test registers the same account on every run
        // against one backend process.
        type(getCode, R.id.phone_number, "13606000001");
        ((CheckBox) getCode.findViewById(R.id.checkbox_agreement)).setChecked(true);
        getCode.findViewById(R.id.btn_get_reg_code).performClick();
        // TestSupport.next lets the app's timers run in 500 ms steps until the screen has started
        // another activity. The code request is answered asynchronously.
        Intent next = TestSupport.next(getCode);
        assertEquals("13606000001", next.getStringExtra("EXTRA_PHONE_NUMBER"));
        PhoneRegActivity reg = Robolectric.buildActivity(PhoneRegActivity.class, next).setup().get();
        // The code is read only after next() has returned, so the backend has already logged the
        // SMS for this mobile.
        type(reg, R.id.sms_code, TestSupport.smsCode("13606000001"));
        type(reg, R.id.password, "secret");
        reg.findViewById(R.id.btn_phone_reg).performClick();
        TestSupport.await(reg::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());
        assertEquals("13606000001", AppPreferences.getInstance(app).getCurrentAccount().userName);
        // Handing RESULT_OK back to the code screen makes it finish with RESULT_OK too, as the app
        // would when the registration screen closes.
        shadowOf(getCode).receiveResult(next, Activity.RESULT_OK, null);
        assertTrue(getCode.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(getCode).getResultCode());
    }

    @Test
    public void forgottenPasswordSignsInBySmsThenSetsNewPassword() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.btn_forget_pwd).performClick();
        // Read without waiting, since the forgotten-password button starts its screen directly on
        // the click.
        Intent forgetIntent = shadowOf(login).getNextStartedActivity();
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class, forgetIntent).setup().get();
        type(forget, R.id.phone_number, "13800000000");
        forget.findViewById(R.id.btn_send_sms_code).performClick();
        // The send button turning disabled marks the SMS as sent; reading the log before that
        // could find no code or an older one.
        TestSupport.await(() -> !forget.sendSmsButton.isEnabled());
        type(forget, R.id.sms_code, TestSupport.smsCode("13800000000"));
        forget.findViewById(R.id.btn_next).performClick();
        Intent resetIntent = TestSupport.next(forget);
        String codeAuth = AppPreferences.getInstance(app).getCurrentAccount().auth;
        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class, resetIntent).setup().get();
        type(reset, R.id.password, "new-secret");
        reset.findViewById(R.id.btn_confirm).performClick();
        TestSupport.await(reset::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
        Account account = AppPreferences.getInstance(app).getCurrentAccount();
        assertEquals("demo", account.userName);
        assertFalse(codeAuth.equals(account.auth));
        // Results are handed back innermost first, the reset screen to the forgotten-password
        // screen and then that to login, so each one finishes in the order the app closes them.
        shadowOf(forget).receiveResult(resetIntent, Activity.RESULT_OK, null);
        shadowOf(login).receiveResult(forgetIntent, Activity.RESULT_OK, null);
        assertTrue(forget.isFinishing() && login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void setPasswordBeforeChangingUserName() {
        // An account without a password whose user name is its mobile: the user name row asks for a password first.
        signInAs("13800000001");
        UserProfileActivity profile = Robolectric.setupActivity(UserProfileActivity.class);
        // Waits for the profile to load the account. Clicking the user name row before then could
        // act on an empty profile.
        TestSupport.await(() -> "13800000001".equals(text(profile, R.id.mobile)));
        profile.findViewById(R.id.username_li).performClick();
        Intent setPwdIntent = TestSupport.next(profile);
        SetPwdActivity setPwd = Robolectric.buildActivity(SetPwdActivity.class, setPwdIntent).setup().get();
        type(setPwd, R.id.password, "secret");
        setPwd.findViewById(R.id.btn_next).performClick();
        TestSupport.await(setPwd::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(setPwd).getResultCode());
        assertEquals("13800000001", AppPreferences.getInstance(app).getCurrentAccount().userName);
        shadowOf(profile).receiveResult(setPwdIntent, Activity.RESULT_OK, null);
        // Only after the password screen returns RESULT_OK does the profile go on to the user name
        // screen.
        assertEquals(ModifyUserNameActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void setPasswordWithMobile() throws Exception {
        // An account without a password or a mobile: the mobile row sets both.
        signInAs("yjk_5f3a9c");
        UserProfileActivity profile = Robolectric.setupActivity(UserProfileActivity.class);
        // This account has no mobile, so the profile is checked as loaded by its user name
        // instead.
        TestSupport.await(() -> "yjk_5f3a9c".equals(text(profile, R.id.username)));
        profile.findViewById(R.id.mobile_li).performClick();
        // The mobile row opens the first of two steps. Step one takes the mobile, and step two
        // takes the code and password.
        Intent step1Intent = TestSupport.next(profile);
        SetPwdAndMobileActivity1 step1 = Robolectric.buildActivity(SetPwdAndMobileActivity1.class, step1Intent).setup().get();
        type(step1, R.id.mobile, "13606000002");
        step1.findViewById(R.id.btn_next).performClick();
        Intent step2Intent = TestSupport.next(step1);
        SetPwdAndMobileActivity2 step2 = Robolectric.buildActivity(SetPwdAndMobileActivity2.class, step2Intent).setup().get();
        type(step2, R.id.sms_code, TestSupport.smsCode("13606000002"));
        type(step2, R.id.password, "secret");
        step2.findViewById(R.id.btn_confirm).performClick();
        TestSupport.await(step2::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(step2).getResultCode());
        // The user name is expected unchanged after adding a mobile and password.
        assertEquals("yjk_5f3a9c", AppPreferences.getInstance(app).getCurrentAccount().userName);
        shadowOf(step1).receiveResult(step2Intent, Activity.RESULT_OK, null);
        assertTrue(step1.isFinishing());
        shadowOf(profile).receiveResult(step1Intent, Activity.RESULT_OK, null);
        // After the result the profile shows the new mobile, so it reloads or updates the account
        // on return.
        TestSupport.await(() -> "13606000002".equals(text(profile, R.id.mobile)));
    }

    @Test
    public void signOutFromMyselfTab() {
        TestSupport.signIn(app);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Opening the myself tab makes the sign-out button reachable. The confirmation dialog is
        // the latest one shown.
        main.findViewById(R.id.tab_bar_item_myself).performClick();
        main.findViewById(R.id.btn_logout).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await(() -> !AppPreferences.getInstance(app).isLoggedIn());
        // After signing out the tab host is expected back on its first tab. Both waits idle the
        // looper, because sign-out completes asynchronously.
        TestSupport.await(() -> ((TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTab() == 0);
        assertEquals("", text(main, R.id.user_nick));
    }

    @Test
    public void accountGuideSignInReturnsOk() {
        AccountGuideActivity guide = Robolectric.setupActivity(AccountGuideActivity.class);
        guide.findViewById(R.id.btn_login).performClick();
        Intent loginIntent = shadowOf(guide).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        type(login, R.id.account, "demo");
        type(login, R.id.password, "secret");
        login.findViewById(R.id.btn_login).performClick();
        TestSupport.await(login::isFinishing);
        // The login screen's own result code is passed on, so the guide's RESULT_OK below depends
        // on the sign-in really succeeding.
        shadowOf(guide).receiveResult(loginIntent, shadowOf(login).getResultCode(), null);
        assertTrue(guide.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(guide).getResultCode());
        assertTrue(AppPreferences.getInstance(app).isLoggedIn());
    }

    // ---- error paths ----

    @Test
    public void emptyFieldsToastAndStay() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.btn_login).performClick();
        // The empty-field checks toast at once on the click, with no network call, so no await is
        // needed.
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.account, "demo");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        // The reset and set-password screens are started without an intent or a signed-in account.
        // Their empty-password check comes before anything that would need them.
        ResetPwdActivity reset = Robolectric.setupActivity(ResetPwdActivity.class);
        reset.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        SetPwdActivity setPwd = Robolectric.setupActivity(SetPwdActivity.class);
        setPwd.findViewById(R.id.btn_next).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        // Step two is given the MOBILE extra directly, because it is opened here without step one.
        Intent step2Intent = new Intent(app, SetPwdAndMobileActivity2.class).putExtra("MOBILE", "13606000003");
        SetPwdAndMobileActivity2 step2 = Robolectric.buildActivity(SetPwdAndMobileActivity2.class, step2Intent).setup().get();
        step2.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入您收到的验证码", ShadowToast.getTextOfLatestToast());
        type(step2, R.id.sms_code, "123456");
        step2.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入您的密码", ShadowToast.getTextOfLatestToast());
        assertFalse(reset.isFinishing() || setPwd.isFinishing() || step2.isFinishing());
    }

    @Test
    public void wrongSmsCodeToastsAndStays() {
        ForgetPwdActivity forget = Robolectric.setupActivity(ForgetPwdActivity.class);
        type(forget, R.id.phone_number, "13800000000");
        type(forget, R.id.sms_code, "000000");
        forget.findViewById(R.id.btn_next).performClick();
        // A wrong code must neither open the reset screen nor store an account.
        TestSupport.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(forget).getNextStartedActivity());
        assertFalse(AppPreferences.getInstance(app).isLoggedIn());

        // The account is signed in here so that step two reaches the backend and gets its code
        // error, rather than failing for want of an account.
        TestSupport.signIn(app);
        Intent step2Intent = new Intent(app, SetPwdAndMobileActivity2.class).putExtra("MOBILE", "13606000004");
        SetPwdAndMobileActivity2 step2 = Robolectric.buildActivity(SetPwdAndMobileActivity2.class, step2Intent).setup().get();
        type(step2, R.id.sms_code, "000000");
        type(step2, R.id.password, "secret");
        // Clears the earlier identical toast; otherwise the await below would pass at once on the
        // first half's message.
        ShadowToast.reset();
        step2.findViewById(R.id.btn_confirm).performClick();
        TestSupport.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(step2.isFinishing());
    }

    @Test
    public void noNetworkToastsAndStays() {
        // With no active network, both screens toast the no-connection message synchronously on
        // the click, before any request is made.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.account, "demo");
        type(login, R.id.password, "secret");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("网络连接不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
        ResetPwdActivity reset = Robolectric.setupActivity(ResetPwdActivity.class);
        type(reset, R.id.password, "new-secret");
        // Cleared so that the same message from the login screen cannot satisfy the next
        // assertion.
        ShadowToast.reset();
        reset.findViewById(R.id.btn_confirm).performClick();
        assertEquals("网络连接不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing() || reset.isFinishing());
    }

    // ---- helpers ----

    /** Signs in on the login screen as a person would; the screen closes once the account is stored. */
    private LoginActivity signInAs(String name) {
        // Every test account uses the password "secret"; the name decides which kind of account
        // the backend signs in.
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.account, name);
        type(login, R.id.password, "secret");
        login.findViewById(R.id.btn_login).performClick();
        TestSupport.await(login::isFinishing);
        assertEquals(name, AppPreferences.getInstance(app).getCurrentAccount().userName);
        return login;
    }

    /**
     * The id must belong to an EditText on that screen, or the cast throws ClassCastException.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        // Reads the view's current text; the id must belong to a TextView or one of its
        // subclasses.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
