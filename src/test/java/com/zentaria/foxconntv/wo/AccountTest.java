/*
 * Exercises sign-in, registration and the personal settings screen in Robolectric. It checks each
 * form's validation toasts in the order the forms check them, then the server-side effects through
 * HttpUtils and the stored preferences through SharedUtil. choosePicture() plays the gallery and
 * crop screens by answering the two activity-for-result requests the screen starts, so tests can
 * supply a head picture without a device. The tests share static state such as FTVConstant.userId,
 * FTVConstant's toggle flags and the isLogin preference.
 */
package com.zentaria.foxconntv.wo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;
import android.widget.RadioButton;

import com.zentaria.foxconntv.AppTest;
import com.zentaria.foxconntv.MainActivity;
import com.zentaria.foxconntv.R;
import com.zentaria.foxconntv.global.FTVConstant;
import com.zentaria.foxconntv.stubs.Host;
import com.zentaria.foxconntv.util.HttpUtils;
import com.zentaria.foxconntv.util.SharedUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;
import java.util.Map;

public class AccountTest extends AppTest {

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Picks a picture in the gallery and crops it: the host's camera and crop screens answer. */
    private static void choosePicture(Activity activity, int imageId) {
        activity.findViewById(imageId).performClick();
        // The head-picture click opens a popup window; its pick-photo button starts the gallery
        // request read below.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_pick_photo).performClick();
        ShadowActivity screen = shadowOf(activity);
        ShadowActivity.IntentForResult pick = screen.getNextStartedActivityForResult();
        // Answering the gallery request with a content URI is what makes the screen start the crop
        // request. The order of the two results matters.
        screen.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult crop = screen.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // A 20x20 blue bitmap is returned in the "data" extra as the cropped picture, so the
        // upload carries non-empty bytes.
        Bitmap photo = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        screen.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
    }

    @Test
    public void loginChecksItsFieldsThenSignsInAndThePersonalCentreShowsTheName() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_confirm_btn).performClick();
        // Validation checks the phone first: with both fields empty only the phone toast appears,
        // and the password toast needs a phone to be present.
        assertEquals("手机号码不能为空", toast());
        type(login, R.id.login_edit_phone, "13800000000");
        login.findViewById(R.id.login_confirm_btn).performClick();
        assertEquals("请输入密码", toast());
        type(login, R.id.login_edit_password, "wrong-one");
        login.findViewById(R.id.login_confirm_btn).performClick();
        // A wrong password goes to the backend, so its toast is waited for. The screen must stay
        // open afterwards.
        Host.waitUntil(() -> "账号或密码错误".equals(toast()));
        assertFalse(login.isFinishing());

        type(login, R.id.login_edit_password, "foxconn123");
        login.findViewById(R.id.login_confirm_btn).performClick();
        Host.waitUntil(login::isFinishing);
        assertEquals("恭喜您,登录成功", toast());
        // With the default false, this passes only if true was actually stored at sign-in.
        assertTrue(SharedUtil.getBoolean(login, "isLogin", false));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.main_rb_wo)).setChecked(true);
        Host.idle();
        // The wo tab's header view wo_header_unlog_text shows the signed-in phone number.
        assertEquals("13800000000", text(main, R.id.wo_header_unlog_text));
    }

    @Test
    public void theRegisterLinkOpensRegistration() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_to_register_btn).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerChecksItsFieldsThenStoresTheUserOnceWithThePicture() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.findViewById(R.id.register_confirm_btn).performClick();
        assertEquals("手机号码不能为空", toast());
        type(register, R.id.register_edit_phone, "13900000001");
        type(register, R.id.register_edit_password, "abc");
        // "abc" fails the password rule, which is checked before the confirmation. The
        // confirmation is compared next, and the picture is required last.
        register.findViewById(R.id.register_confirm_btn).performClick();
        assertEquals("密码应由6~18位字母数字或下划线组成", toast());
        type(register, R.id.register_edit_password, "secret_88");
        type(register, R.id.register_edit_confirm_password, "secret_89");
        register.findViewById(R.id.register_confirm_btn).performClick();
        assertEquals("两次输入的密码不一致", toast());
        type(register, R.id.register_edit_confirm_password, "secret_88");
        register.findViewById(R.id.register_confirm_btn).performClick();
        assertEquals("请选择您的头像", toast());

        choosePicture(register, R.id.activity_register_image);
        register.findViewById(R.id.register_confirm_btn).performClick();
        Host.waitUntil(register::isFinishing);
        assertEquals("恭喜您,注册成功", toast());
        Map<String, String> account = new HashMap<String, String>();
        account.put("userName", "13900000001");
        account.put("password", "secret_88");
        // Signing in directly with the new credentials returns the user id, which must equal the
        // FTVConstant.userId left by registration. The stub's LoginServlet reads userName and
        // password from the POST body.
        assertEquals(FTVConstant.userId, HttpUtils.postRequest("http://media.example:8080/tv/servlet/LoginServlet", account));
        // The picture is served back under userpic/<id>.jpg, where the stub keeps uploaded
        // pictures.
        assertTrue(HttpUtils.getRequest("http://media.example:8080/userpic/" + FTVConstant.userId + ".jpg").length() > 0);

        // A second registration with the same phone but another password is refused as a repeat:
        // the stub answers findRepeatUser and the screen stays open.
        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(again, R.id.register_edit_phone, "13900000001");
        type(again, R.id.register_edit_password, "other_pass");
        type(again, R.id.register_edit_confirm_password, "other_pass");
        choosePicture(again, R.id.activity_register_image);
        again.findViewById(R.id.register_confirm_btn).performClick();
        Host.waitUntil(() -> "您输入的手机号码已注册".equals(toast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void settingsUploadTheHeadPictureSwitchTheTogglesAndLogOut() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_edit_phone, "13700000000");
        type(login, R.id.login_edit_password, "foxconn456");
        login.findViewById(R.id.login_confirm_btn).performClick();
        Host.waitUntil(login::isFinishing);
        PersonalSetting settings = Robolectric.buildActivity(PersonalSetting.class).setup().get();
        choosePicture(settings, R.id.personal_setting_head_pic_layout);
        Host.waitUntil(() -> "恭喜您,更改头像成功".equals(toast()));
        // 3 has to be the id the seed data gives 13700000000, because the stub files an updated
        // picture under userpic/<id>.jpg.
        assertTrue(HttpUtils.getRequest("http://media.example:8080/userpic/3.jpg").length() > 0);

        // Each checkbox click flips a static FTVConstant flag and toasts the new state. The
        // expectations assume isReceiveNewMessage starts true and isNiMingComment starts false.
        settings.findViewById(R.id.personal_setting_receive_new_message_cb).performClick();
        assertEquals("您关闭了接收新消息", toast());
        assertFalse(FTVConstant.isReceiveNewMessage);
        settings.findViewById(R.id.personal_setting_niming_gentie_cb).performClick();
        assertEquals("您开启了匿名跟帖", toast());
        assertTrue(FTVConstant.isNiMingComment);

        settings.findViewById(R.id.personal_setting_logout_btn).performClick();
        // Logging out goes through a confirm dialog, and only its positive button clears the
        // login.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle();
        // With the default true, this passes only if false was actually stored.
        assertFalse(SharedUtil.getBoolean(settings, "isLogin", true));
        assertTrue(settings.isFinishing());
    }
}
