/*
 * Tests the user profile screen and each of its editors under Robolectric. The success tests sign
 * in and open the profile with profile(), which returns once the mobile field is filled. Each
 * opens an editor, enters a value and saves, then hands the editor's result back with
 * TestSupport.returns and checks the profile label. The error tests open editors on their own and
 * use saveAndExpect: click, expect a given toast, check the screen stays open, then clear the
 * toast. The helpers at the end share typing, reading labels and matching an ImageView to the
 * loader's cached bitmap.
 */
package com.alreza.yuejk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alreza.yuejk.AppPreferences;
import com.alreza.yuejk.R;
import com.alreza.yuejk.TestSupport;
import com.alreza.yuejk.activity.fragment.MyselfFragment;
import com.alreza.yuejk.biz.dataobject.Account;
import com.alreza.yuejk.widget.MainTab;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** The profile screen and its editors (avatar, user name, nickname, gender, birthday, mobile, password), and their error paths. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Shared by the tests for system services, cache files, strings and preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshInstall() throws Exception {
        TestSupport.freshInstall();
    }

    @Test
    public void profileShowsTheSignedInUser() {
        // signIn, not signInNewAccount, gives the demo user whose fixed fields are asserted below.
        TestSupport.signIn(app);
        UserProfileActivity profile = profile();
        assertEquals("demo", text(profile, R.id.username));
        assertEquals("小悦", text(profile, R.id.usernick));
        assertEquals("13800000000", text(profile, R.id.mobile));
        assertEquals("男", text(profile, R.id.gender));
        assertEquals("1990-05-01", text(profile, R.id.birthday));
        assertEquals(View.INVISIBLE, profile.findViewById(R.id.username_li_arrow).getVisibility());   // demo chose its name
    }

    @Test
    public void avatarIsCroppedUploadedAndShownOnProfileAndMyselfTab() throws Exception {
        TestSupport.signInNewAccount(app);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.switchTab(MainTab.MYSELF);
        MyselfFragment myself = (MyselfFragment) main.getSupportFragmentManager().findFragmentById(R.id.myself_fragment);
        // Tapping the user info area on the Myself tab opens the profile; a filled mobile field
        // marks it as loaded.
        myself.getView().findViewById(R.id.user_info_layout).performClick();
        UserProfileActivity profile = TestSupport.opened(main, UserProfileActivity.class);
        TestSupport.await(() -> !text(profile, R.id.mobile).isEmpty());

        profile.findViewById(R.id.avatar_li).performClick();
        // The avatar row must start ImagePickerActivity. Its result is then faked with a 400 by
        // 300 PNG written to the cache dir through the JVM's ImageIO.
        Intent picker = TestSupport.next(profile);
        assertEquals(ImagePickerActivity.class.getName(), picker.getComponent().getClassName());
        File photo = new File(app.getCacheDir(), "photo.png");
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", photo);
        ArrayList<String> picked = new ArrayList<>(List.of(photo.getPath()));
        // The picked path goes under the "select_result" key as a one-element list, which the
        // profile forwards to ClipImageActivity.
        shadowOf(profile).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        ClipImageActivity clip = TestSupport.opened(profile, ClipImageActivity.class);
        // Confirm is only clicked once the clip layout's first child, an ImageView, has a
        // drawable.
        TestSupport.await(() -> ((ImageView) clip.clipLayout.getChildAt(0)).getDrawable() != null);
        clip.findViewById(R.id.btn_confirm).performClick();
        TestSupport.await(clip::isFinishing);
        // The clip screen's result is handed back to the profile, which starts the upload.
        TestSupport.returns(profile, clip);

        // The stored avatar url changes to one containing "/static/upload/" once the upload is
        // accepted.
        TestSupport.await(() -> AppPreferences.getInstance(app).getUserInfo().avatarUrl.contains("/static/upload/"));
        String url = AppPreferences.getInstance(app).getUserInfo().avatarUrl;
        // shows needs the bitmap shown to be one the image loader cached for this url, not just
        // any image.
        TestSupport.await(() -> shows((ImageView) profile.findViewById(R.id.avatar), url));
        // Finishing the profile and returning its result to main must refresh the Myself tab's
        // avatar too.
        profile.finish();
        TestSupport.returns(main, profile);
        TestSupport.await(() -> shows((ImageView) myself.getView().findViewById(R.id.avatar), url));
    }

    @Test
    public void userNameIsChangedOnce() throws Exception {
        // The new account's mobile is returned and reused to build a user name unique to this run.
        String mobile = TestSupport.signInNewAccount(app);
        UserProfileActivity profile = profile();
        // The arrow shows only while the name can still be changed.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.username_li_arrow).getVisibility());
        profile.findViewById(R.id.username_li).performClick();
        ModifyUserNameActivity editor = TestSupport.opened(profile, ModifyUserNameActivity.class);
        type(editor, R.id.username, "u" + mobile);
        editor.findViewById(R.id.btn_save).performClick();
        TestSupport.await(editor::isFinishing);
        TestSupport.returns(profile, editor);
        TestSupport.await(() -> ("u" + mobile).equals(text(profile, R.id.username)));
        assertEquals(View.INVISIBLE, profile.findViewById(R.id.username_li_arrow).getVisibility());

        // A second tap only shows the not-allowed toast and starts no editor.
        profile.findViewById(R.id.username_li).performClick();
        TestSupport.await(() -> app.getString(R.string.yjk_user_profile_modify_user_name_not_allowed).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(profile).getNextStartedActivity());
    }

    @Test
    public void nicknameIsChanged() throws Exception {
        TestSupport.signInNewAccount(app);
        UserProfileActivity profile = profile();
        profile.findViewById(R.id.usernick_li).performClick();
        ModifyUserNickActivity editor = TestSupport.opened(profile, ModifyUserNickActivity.class);
        // The editor opens prefilled with the current nickname.
        assertEquals(text(profile, R.id.usernick), text(editor, R.id.usernick));
        type(editor, R.id.usernick, "新昵称");
        editor.findViewById(R.id.btn_save).performClick();
        TestSupport.await(editor::isFinishing);
        TestSupport.returns(profile, editor);
        TestSupport.await(() -> "新昵称".equals(text(profile, R.id.usernick)));
    }

    @Test
    public void genderIsChanged() throws Exception {
        TestSupport.signInNewAccount(app);
        UserProfileActivity profile = profile();
        // A new account's gender shows the unset label.
        assertEquals(app.getString(R.string.yjk_user_profile_li_gender_unset), text(profile, R.id.gender));
        profile.findViewById(R.id.gender_li).performClick();
        ModifyGenderActivity editor = TestSupport.opened(profile, ModifyGenderActivity.class);
        editor.findViewById(R.id.female).performClick();
        editor.findViewById(R.id.btn_save).performClick();
        TestSupport.await(editor::isFinishing);
        TestSupport.returns(profile, editor);
        TestSupport.await(() -> "女".equals(text(profile, R.id.gender)));
    }

    @Test
    public void birthdayIsChanged() throws Exception {
        TestSupport.signInNewAccount(app);
        UserProfileActivity profile = profile();
        profile.findViewById(R.id.birthday_li).performClick();
        ModifyBirthdayActivity editor = TestSupport.opened(profile, ModifyBirthdayActivity.class);
        ((DatePicker) editor.findViewById(R.id.date_picker)).updateDate(1985, 2, 9);
        editor.findViewById(R.id.btn_save).performClick();
        TestSupport.await(editor::isFinishing);
        TestSupport.returns(profile, editor);
        TestSupport.await(() -> "1985-03-09".equals(text(profile, R.id.birthday)));
    }

    @Test
    public void mobileIsChangedWithCodesToTheOldAndTheNewNumber() throws Exception {
        String oldMobile = TestSupport.signInNewAccount(app);
        String newMobile = TestSupport.newMobile();
        UserProfileActivity profile = profile();
        profile.findViewById(R.id.mobile_li).performClick();
        ModifyMobileActivity1 step1 = TestSupport.opened(profile, ModifyMobileActivity1.class);
        // Step one shows the signed-in account's number, read from the profile.
        assertEquals(oldMobile, text(step1, R.id.old_mobile));
        // The send button turning disabled marks the code request as accepted, so smsCode can then
        // read the code.
        step1.findViewById(R.id.btn_send_sms_code).performClick();
        TestSupport.await(() -> !step1.sendSmsButton.isEnabled());
        type(step1, R.id.sms_code, TestSupport.smsCode(oldMobile));
        type(step1, R.id.new_mobile, newMobile);
        // Next must open step two with the new number's code, and the confirm there closes step
        // two.
        step1.findViewById(R.id.btn_next).performClick();
        ModifyMobileActivity2 step2 = TestSupport.opened(step1, ModifyMobileActivity2.class);
        type(step2, R.id.sms_code, TestSupport.smsCode(newMobile));
        step2.findViewById(R.id.btn_confirm).performClick();
        TestSupport.await(step2::isFinishing);
        // Results go back in order, step two to step one, then step one to the profile, before the
        // label updates.
        TestSupport.returns(step1, step2);
        TestSupport.returns(profile, step1);
        TestSupport.await(() -> newMobile.equals(text(profile, R.id.mobile)));
    }

    @Test
    public void passwordIsChangedAfterTheCurrentOneAndAnSmsCode() throws Exception {
        String mobile = TestSupport.signInNewAccount(app);
        Account before = AppPreferences.getInstance(app).getCurrentAccount();
        UserProfileActivity profile = profile();
        profile.findViewById(R.id.password_li).performClick();
        // The password row opens a dialog asking for the current password. The GO action submits
        // it; it must be accepted, so the dialog closes and ModifyPwdActivity opens.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof CheckPwdDialog);
        CheckPwdDialog dialog = (CheckPwdDialog) ShadowDialog.getLatestDialog();
        dialog.passwordField.requestFocus();
        dialog.passwordField.setText("secret");
        dialog.passwordField.onEditorAction(EditorInfo.IME_ACTION_GO);
        ModifyPwdActivity editor = TestSupport.opened(profile, ModifyPwdActivity.class);
        assertFalse(dialog.isShowing());
        // A code for the account's own mobile and a new password are needed to confirm.
        type(editor, R.id.sms_code, TestSupport.smsCode(mobile));
        type(editor, R.id.password, "secret2");
        editor.findViewById(R.id.btn_confirm).performClick();
        TestSupport.await(editor::isFinishing);
        // The user id stays the same, while auth changes to the new session from the answer. The
        // account stays signed in.
        Account after = AppPreferences.getInstance(app).getCurrentAccount();
        assertEquals(before.userId, after.userId);
        assertNotEquals(before.auth, after.auth);   // the new session the answer carries
        assertTrue(AppPreferences.getInstance(app).isLoggedIn());
    }

    // ---- error paths ----

    @Test
    public void emptyFieldsAreToldAndTheEditorStaysOpen() {
        // Every editor here starts empty, and no one is signed in.
        ModifyUserNameActivity name = Robolectric.setupActivity(ModifyUserNameActivity.class);
        saveAndExpect(name, R.id.btn_save, "请输入用户名");
        ModifyUserNickActivity nick = Robolectric.setupActivity(ModifyUserNickActivity.class);
        saveAndExpect(nick, R.id.btn_save, "请输入昵称");

        // Step one checks the code before the new number: only after a code is typed does the
        // number message appear.
        ModifyMobileActivity1 step1 = Robolectric.buildActivity(ModifyMobileActivity1.class,
                new Intent(app, ModifyMobileActivity1.class).putExtra("OLD_MOBILE", "13800000000")).setup().get();
        saveAndExpect(step1, R.id.btn_next, "请输入您收到的验证码");
        type(step1, R.id.sms_code, "123456");
        saveAndExpect(step1, R.id.btn_next, "请输入您要更换的手机号码");
        ModifyMobileActivity2 step2 = Robolectric.buildActivity(ModifyMobileActivity2.class,
                new Intent(app, ModifyMobileActivity2.class).putExtra("NEW_MOBILE", "13900000000")).setup().get();
        saveAndExpect(step2, R.id.btn_confirm, "请输入您收到的验证码");

        // The password editor checks the code before the password, in the same way.
        ModifyPwdActivity pwd = Robolectric.buildActivity(ModifyPwdActivity.class,
                new Intent(app, ModifyPwdActivity.class).putExtra("MOBILE", "13800000000")).setup().get();
        saveAndExpect(pwd, R.id.btn_confirm, "请输入验证码");
        type(pwd, R.id.sms_code, "123456");
        saveAndExpect(pwd, R.id.btn_confirm, "请输入密码");
    }

    @Test
    public void wrongSmsCodesAreRefused() throws Exception {
        String mobile = TestSupport.signInNewAccount(app);
        // Step one gets the real number, so the code request can succeed.
        ModifyMobileActivity1 step1 = Robolectric.buildActivity(ModifyMobileActivity1.class,
                new Intent(app, ModifyMobileActivity1.class).putExtra("OLD_MOBILE", mobile)).setup().get();
        step1.findViewById(R.id.btn_send_sms_code).performClick();
        TestSupport.await(() -> !step1.sendSmsButton.isEnabled());
        // The real code for the old number is kept and reused below on the password screen.
        String oldNumbersCode = TestSupport.smsCode(mobile);
        // A five-digit code is refused, and no step two is started.
        type(step1, R.id.sms_code, "12345");
        type(step1, R.id.new_mobile, TestSupport.newMobile());
        saveAndExpect(step1, R.id.btn_next, "验证码错误");
        assertNull(shadowOf(step1).getNextStartedActivity());

        // the old number's code (type 4) is not the password change's (type 6)
        ModifyPwdActivity pwd = Robolectric.buildActivity(ModifyPwdActivity.class,
                new Intent(app, ModifyPwdActivity.class).putExtra("MOBILE", mobile)).setup().get();
        // A real code for the same number is still refused, since it was sent for a mobile change.
        type(pwd, R.id.sms_code, oldNumbersCode);
        type(pwd, R.id.password, "secret2");
        saveAndExpect(pwd, R.id.btn_confirm, "验证码错误");

        // the new number's code only follows a verified old number
        ModifyMobileActivity2 step2 = Robolectric.buildActivity(ModifyMobileActivity2.class,
                new Intent(app, ModifyMobileActivity2.class).putExtra("NEW_MOBILE", TestSupport.newMobile())).setup().get();
        // Step two, opened without a verified step one, refuses any code with the message to
        // verify the old number first.
        type(step2, R.id.sms_code, "123456");
        saveAndExpect(step2, R.id.btn_confirm, "请先验证原手机号");
    }

    @Test
    public void noNetworkIsToldAndTheEditorStaysOpen() {
        TestSupport.signIn(app);
        // With no active network, saving is expected to stop with the no-network toast before any
        // request.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ModifyUserNickActivity nick = Robolectric.setupActivity(ModifyUserNickActivity.class);
        type(nick, R.id.usernick, "新昵称");
        saveAndExpect(nick, R.id.btn_save, "网络连接不可用，请检查网络设置");
    }

    @Test
    public void signedOutAndEndedSessionAreTold() {
        // Nothing signs in here, so the save meets the signed-out branch.
        ModifyUserNickActivity nick = Robolectric.setupActivity(ModifyUserNickActivity.class);
        type(nick, R.id.usernick, "新昵称");
        saveAndExpect(nick, R.id.btn_save, "请先登录");

        // After endedSession, the save meets the ended-session branch, which also clears the
        // signed-in state.
        TestSupport.endedSession(app);
        ModifyGenderActivity gender = Robolectric.setupActivity(ModifyGenderActivity.class);
        gender.findViewById(R.id.male).performClick();
        saveAndExpect(gender, R.id.btn_save, "登录已失效，请重新登录");
        assertFalse(AppPreferences.getInstance(app).isLoggedIn());
    }

    // ---- helpers ----

    private static UserProfileActivity profile() {
        // The profile fills its fields after loading, so the test waits for a non-empty mobile
        // before returning.
        UserProfileActivity profile = Robolectric.setupActivity(UserProfileActivity.class);
        TestSupport.await(() -> !text(profile, R.id.mobile).isEmpty());
        return profile;
    }



    /**
     * The toast is cleared after each check so a later call cannot match a stale toast left by an
     * earlier one.
     */
    private static void saveAndExpect(Activity screen, int button, String toast) {
        screen.findViewById(button).performClick();
        TestSupport.await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        ShadowToast.reset();
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    private static String text(Activity screen, int view) {
        // Reads any TextView's text, including EditTexts and labels.
        return ((TextView) screen.findViewById(view)).getText().toString();
    }

    /** The view shows the bitmap that the image loader fetched from the url. */
    private static boolean shows(ImageView view, String url) {
        // The loader's memory cache is searched for bitmaps stored under this url. The view's
        // current bitmap must be one of them.
        List<Bitmap> loaded = MemoryCacheUtils.findCachedBitmapsForImageUri(url, ImageLoader.getInstance().getMemoryCache());
        return view.getDrawable() instanceof BitmapDrawable && loaded.contains(((BitmapDrawable) view.getDrawable()).getBitmap());
    }
}
