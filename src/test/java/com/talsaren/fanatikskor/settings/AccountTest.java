/*
 * Drives MainActivity's account screens under Robolectric: each test opens the settings tab
 * through a helper, types into EditTexts, clicks buttons, then either polls until the expected
 * fragment is resumed or pauses, and reads the newest MaterialDialog or toast. The main field is
 * set only in openSettings, so every test first calls openSettings, openSignIn or openSignUp
 * before any view helper. User and Hawk state outlives a test, which is why logOut runs after each
 * one. deviceMember reads the server's private device map by reflection to find a device's member.
 */
package com.talsaren.fanatikskor.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.orhanobut.hawk.Hawk;
import com.talsaren.fanatikskor.AppTestBase;
import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.fragments.settings.SettingsMainFragment;
import com.talsaren.fanatikskor.fragments.settings.signinsignup.ActivateEmailFragment;
import com.talsaren.fanatikskor.fragments.settings.signinsignup.ForgotPasswordFragment;
import com.talsaren.fanatikskor.fragments.settings.signinsignup.SignInFragment;
import com.talsaren.fanatikskor.model.User;
import com.talsaren.fanatikskor.utilities.Utils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Job 16: sign in, sign up, resend activation mail, forgot password and log out, from the footer's
 * settings tab; and the sign-up form's field checks.
 */
public class AccountTest extends AppTestBase {

    /**
     * Null until openSettings starts the app; each view helper reads it.
     */
    private MainActivity main;

    /**
     * Runs after every test, including the log-out test, so the next test starts signed out
     * whatever the previous one did.
     */
    @After
    public void logOut() {
        User.logout();
    }

    @Test
    public void signInFetchesTheMemberAndMovesTheDeviceToIt() throws Exception {
        openSignIn();
        type(R.id.userNameET, "demo@ornek.com.tr");
        type(R.id.passwordET, "1234");
        click(main.findViewById(R.id.signInButton));
        waitFor(SettingsMainFragment.class);

        assertEquals("Başarı ile giriş yaptınız!", dialogText());
        assertEquals("Deniz Kaya", text(R.id.nameTV));
        assertEquals("demo@ornek.com.tr", text(R.id.emailTV));
        assertEquals(View.VISIBLE, main.findViewById(R.id.logoutButton).getVisibility());
        // The device is moved to the member after the settings screen appears, so this is polled
        // rather than checked once; it stays false while the server has no entry for the device.
        waitUntil("the device to be moved to the member", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return User.getCurrent().id.equals(deviceMember(Utils.getDeviceId(main)));
            }
        });
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        openSignIn();
        type(R.id.userNameET, "demo@ornek.com.tr");
        type(R.id.passwordET, "yanlis");
        click(main.findViewById(R.id.signInButton));
        // A refused sign-in changes no screen, so there is no fragment to wait for; the fixed
        // pause lets the reply arrive before the dialog is read.
        settle(500);

        assertEquals("Hatalı kullanıcı adı ya da şifre. Lütfen bilgilerinizi kontrol ediniz.", dialogText());
        assertTrue(shown() instanceof SignInFragment);
        assertFalse(User.getCurrent().isLoggedIn);
    }

    @Test
    public void signUpRegistersAndSignsTheMemberIn() {
        // nanoTime makes the address new on each run; an address the server already knows is
        // refused, as the last test shows.
        String email = "uye" + System.nanoTime() + "@ornek.com.tr";
        openSignUp();
        fillSignUp("Ayşe", "Demir", "aysed", email, "abcd", "abcd");
        ((android.widget.CompoundButton) main.findViewById(R.id.registerSwitch)).setChecked(true);
        // The agreement switch is on, so the click reaches the server instead of stopping at the
        // toast.
        click(main.findViewById(R.id.signUpButton));
        waitFor(SettingsMainFragment.class);

        assertEquals("Üyeliğiniz başarılı bir şekilde oluşturuldu!", dialogText());
        assertEquals("Ayşe Demir", text(R.id.nameTV));
        assertEquals(email, text(R.id.emailTV));
        // Both the auth object and the saved "User" entry in Hawk must exist after a successful
        // sign-up.
        assertTrue(User.getCurrent().auth != null && Hawk.get("User") != null);
    }

    @Test
    public void resendActivationMailReachesAMemberOnly() {
        // Mails already sent are counted so that index before picks the first mail this test
        // causes; if two were sent earlier, get(2) is the new one.
        int before = server.sentMails().size();
        openSignIn();
        click(main.findViewById(R.id.sendActivationEmail));
        type(R.id.emailET, "kimse@ornek.com.tr");
        click(main.findViewById(R.id.sendButton));
        settle(500);
        assertEquals("Bu e-posta adresine kayıtlı üye bulunamadı.", dialogText());
        // An unknown address keeps the activation screen, so the next step retypes into the same
        // field.
        assertTrue(shown() instanceof ActivateEmailFragment);

        type(R.id.emailET, "demo@ornek.com.tr");
        click(main.findViewById(R.id.sendButton));
        // Waiting for SignInFragment also makes sure the dialog read next is the success one, not
        // the earlier error.
        waitFor(SignInFragment.class);

        assertEquals("Aktivasyon maili başarı ile gönderildi.", dialogText());
        assertEquals("activation:demo@ornek.com.tr", server.sentMails().get(before));
    }

    @Test
    public void forgotPasswordWithAnUnknownEmailShowsTheServersMessage() {
        int before = server.sentMails().size();
        openSignIn();
        click(main.findViewById(R.id.forgotPasswordButton));
        type(R.id.emailET, "kimse@ornek.com.tr");
        click(main.findViewById(R.id.sendButton));
        settle(500);

        assertEquals("Bu e-posta adresine kayıtlı üye bulunamadı.", dialogText());
        assertTrue(shown() instanceof ForgotPasswordFragment);
        // An unknown address must not add any mail, so the count is unchanged.
        assertEquals(before, server.sentMails().size());
    }

    @Test
    public void logOutAfterConfirmingShowsSignInAgain() {
        // Builds a signed-in user locally and saves it, skipping the sign-in flow and the server.
        User.getCurrent().isLoggedIn = true;
        User.getCurrent().name = "Deniz";
        User.getCurrent().surname = "Kaya";
        User.getCurrent().email = "demo@ornek.com.tr";
        User.saveUser();
        openSettings();
        assertEquals("Deniz Kaya", text(R.id.nameTV));

        click(main.findViewById(R.id.logoutButton));
        // The log-out click only opens a confirmation, so the newest dialog is the one to accept.
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Üyeliğinizden çıkış yapmak istediğinize emin misiniz?", confirm.getContentView().getText().toString());
        click(confirm.getActionButton(DialogAction.POSITIVE));

        assertFalse(User.getCurrent().isLoggedIn);
        assertNull(Hawk.get("User"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.logoutContainer).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.loginContainer).getVisibility());
    }

    @Test
    public void signUpChecksEachFieldInTurnThenTheServer() {
        openSignUp();
        // Each click reports only the first failing field in form order, so fields are filled one
        // more at a time; with a name but no surname the error lands on surnameET.
        assertError(R.id.nameET, "Lütfen bir isim giriniz");
        fillSignUp("Ayşe", "", "", "", "", "");
        assertError(R.id.surnameET, "Lütfen bir soyisim giriniz");
        fillSignUp("Ayşe", "Demir", "", "", "", "");
        assertError(R.id.userNameET, "Lütfen bir kullanıcı adı giriniz");
        fillSignUp("Ayşe", "Demir", "aysed", "ayse@", "", "");
        assertError(R.id.emailET, "Lütfen geçerli bir email giriniz");
        fillSignUp("Ayşe", "Demir", "aysed", "demo@ornek.com.tr", "abc", "");
        // "abc" has three characters, one below the four-character minimum.
        assertError(R.id.passwordET, "Şifre 4 karakterden küçük olamaz.");
        fillSignUp("Ayşe", "Demir", "aysed", "demo@ornek.com.tr", "abcd", "abc");
        assertError(R.id.rePasswordET, "Şifre tekrarı 4 karakterden küçük olamaz.");
        fillSignUp("Ayşe", "Demir", "aysed", "demo@ornek.com.tr", "abcd", "abce");
        // A mismatch is reported on passwordET, and the repeat field is emptied.
        assertError(R.id.passwordET, "Şifre ve şifre tekrarı uyuşmuyor");
        assertEquals("", text(R.id.rePasswordET));

        fillSignUp("Ayşe", "Demir", "aysed", "demo@ornek.com.tr", "abcd", "abcd");
        click(main.findViewById(R.id.signUpButton));
        // With every field valid but the agreement switch off, the form answers with a toast, not
        // a dialog.
        assertEquals("Lütfen üyelik sözleşmesini kabul ediniz", ShadowToast.getTextOfLatestToast());

        // The form is valid now; the server refuses an e-mail that already has a member.
        ((android.widget.CompoundButton) main.findViewById(R.id.registerSwitch)).setChecked(true);
        click(main.findViewById(R.id.signUpButton));
        settle(500);
        // The fixed address already has a member, so the server refuses it and the user stays
        // signed out.
        assertEquals("Bu e-posta adresi ile daha önce üye olunmuş.", dialogText());
        assertFalse(User.getCurrent().isLoggedIn);
    }

    // ---- helpers

    private void openSettings() {
        main = startApp();
        click(main.findViewById(R.id.settingsFL));
        assertTrue(shown() instanceof SettingsMainFragment);
    }

    private void openSignIn() {
        openSettings();
        click(main.findViewById(R.id.signInButton));
        assertTrue(shown() instanceof SignInFragment);
    }

    private void openSignUp() {
        openSettings();
        click(main.findViewById(R.id.signUpButton));
    }

    private Fragment shown() {
        // May be null when nothing sits in mainContainer; callers test it with instanceof or
        // isInstance.
        return main.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
    }

    private void waitFor(final Class<? extends Fragment> screen) {
        waitUntil(screen.getSimpleName() + " to be shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Requires both the expected fragment type and its resumed state before the wait
                // ends.
                return screen.isInstance(shown()) && shown().isResumed();
            }
        });
    }

    private void type(int id, String text) {
        ((EditText) main.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void fillSignUp(String name, String surname, String nick, String email, String password, String again) {
        type(R.id.nameET, name);
        type(R.id.surnameET, surname);
        type(R.id.userNameET, nick);
        type(R.id.emailET, email);
        type(R.id.passwordET, password);
        type(R.id.rePasswordET, again);
    }

    /**
     * Clicks sign-up itself, then expects the error text on the given field and focus moved to it.
     */
    private void assertError(int id, String error) {
        click(main.findViewById(R.id.signUpButton));
        EditText field = main.findViewById(id);
        // String.valueOf turns a missing error into "null", so the assertion fails instead of
        // throwing.
        assertEquals(error, String.valueOf(field.getError()));
        assertTrue(field.hasFocus());
    }

    private static String dialogText() {
        // Returns the content of the most recent dialog even if it came from an earlier step, so
        // callers wait or pause first; the cast fails if that dialog is not a MaterialDialog.
        return ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString();
    }

    /** The member id the score server has for this device (its state is only in its fields). */
    private static Object deviceMember(String deviceId) throws Exception {
        // getDeclaredField throws if the server class has no field named "devices".
        Field devices = server.getClass().getDeclaredField("devices");
        devices.setAccessible(true);
        Object device;
        // The map is read while holding the server object's monitor.
        synchronized (server) {
            device = ((Map<?, ?>) devices.get(server)).get(deviceId);
        }
        // An unregistered device gives null, which makes the member comparison in the first test
        // false.
        if (device == null) return null;
        Field member = device.getClass().getDeclaredField("memberId");
        member.setAccessible(true);
        return member.get(device);
    }
}
