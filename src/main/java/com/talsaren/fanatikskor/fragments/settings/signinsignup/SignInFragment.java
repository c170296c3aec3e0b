/*
 * Signs a member in with email and password. Two of the three bound buttons open the
 * activation-email or forgot-password screen through MainActivity. The third validates the form
 * and starts a chain of three requests: login returns an access token, which is stored on the
 * current User; the token fetches the member profile, which fills and saves the User and closes
 * this screen; finally the device is registered against the member id. The progress dialog stays
 * up from the login call until the profile reply or a login failure.
 */
package com.talsaren.fanatikskor.fragments.settings.signinsignup;

import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.events.HeaderTypeEvent;
import com.talsaren.fanatikskor.fragments.BaseFragment;
import com.talsaren.fanatikskor.fragments.navigation.HeaderFragment;
import com.talsaren.fanatikskor.model.ChangeMemberSignin.ChangeMember;
import com.talsaren.fanatikskor.model.User;
import com.talsaren.fanatikskor.service.ServiceConnector;
import com.talsaren.fanatikskor.service.SuccessCallback;
import com.talsaren.fanatikskor.service.response.GetMemberWithTokenResponse;
import com.talsaren.fanatikskor.service.response.MeResponseV2;
import com.talsaren.fanatikskor.utilities.AnalyticsHelper;
import com.talsaren.fanatikskor.utilities.CustomDimension;
import com.talsaren.fanatikskor.utilities.ProgressDialogHelper;
import com.talsaren.fanatikskor.utilities.TagManagerHelper;
import com.talsaren.fanatikskor.utilities.Utils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SignInFragment extends BaseFragment {
    @BindView(R.id.userNameET)
    EditText userNameET;
    @BindView(R.id.passwordET)
    EditText passwordET;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_signin;
    }

    @Override
    public void onAnimationCompleted() {

    }

    @Override
    public void onStart() {
        super.onStart();
        TagManagerHelper.trackScreen("/giris ekranini goruntule");
        addGtm();
    }

    @Override
    public void prepareHeaderType() {
        super.prepareHeaderType();
        EventBus.getDefault().postSticky(new HeaderTypeEvent(HeaderFragment.HeaderType.HEADER_TYPE_TITLEWITH_BACKBUTTON, "Üye Girişi"));
    }

    @OnClick(R.id.sendActivationEmail)
    public void sendActivationEmailClicked() {
        AnalyticsHelper.sendGAEvent("uye girisi", "click", "aktivasyon maili gonder");

        MainActivity.activity.switchToActivateEmail();
    }

    @OnClick(R.id.forgotPasswordButton)
    public void onForgotPasswordClicked() {
        AnalyticsHelper.sendGAEvent("uye girisi", "click", "sifremi unuttum");

        MainActivity.activity.switchtoForgotPassword();
    }


    @OnClick(R.id.signInButton)
    public void onSignInClicked() {
        AnalyticsHelper.sendGAEvent("uye girisi", "click", "giris yap");

        // Validation happens after the click is tracked, so rejected attempts are still counted.
        if (!isFormValid()) {
            return;
        }

        loginWithEmail();
    }

    private void loginWithEmail() {

        // The user name field is sent under the "Email" key, and the device id goes with the
        // credentials.
        HashMap<String, Object> loginParams = new HashMap<>();
        loginParams.put("Password", passwordET.getText().toString());
        loginParams.put("Email", userNameET.getText().toString());
        loginParams.put("DeviceId", Utils.getDeviceId(MainActivity.activity));

        ProgressDialogHelper.showCircularProgressDialog();
        ServiceConnector.baseAPI.login(loginParams).enqueue(new SuccessCallback<MeResponseV2>() {
            @Override
            public void onSuccess(MeResponseV2 object) {
                // A reply without a result is a failed login: the server's ErrorMessage is shown
                // when there is one, else a wrong-credentials message. The dialog is dismissed
                // here because no second request follows.
                if(object == null || object.result == null)
                {
                    if(object != null && object.ErrorMessage != null)
                        Utils.showMaterialDialog("Bilgi", object.ErrorMessage);
                    else
                        Utils.showMaterialDialog("Bilgi", "Hatalı kullanıcı adı ya da şifre. Lütfen bilgilerinizi kontrol ediniz.");

                    ProgressDialogHelper.dismiss();
                    return;
                }
                // The token is saved before the connector is re-initialised and before the profile
                // request, which passes the same token explicitly.
                User.getCurrent().auth = object.result.access_token;
                User.saveUser();
                ServiceConnector.initForBaseUrl();

                ServiceConnector.baseAPI.getMember(object.result.access_token).enqueue(new SuccessCallback<GetMemberWithTokenResponse>() {
                    @Override
                    public void onSuccess(GetMemberWithTokenResponse user) {
                        ProgressDialogHelper.dismiss();
                        // A null profile shows an error but leaves the token saved and isLoggedIn
                        // untouched; the dialog is already closed either way.
                        if (user == null) {
                            Utils.showMaterialDialog("Bilgi", "Hatalı kullanıcı adı ya da şifre");
                        } else {
                            User.getCurrent().id = user._id;
                            User.getCurrent().email = user.email;
                            User.getCurrent().name = user.name;
                            User.getCurrent().surname = user.surname;
                            // isLoggedIn is set only once the profile arrives, and the User is
                            // saved a second time to persist these fields.
                            User.getCurrent().isLoggedIn = true;
                            User.getCurrent().nickname = user.nickname;
                            User.saveUser();
                            MainActivity.activity.getSupportFragmentManager().popBackStack();
                            Utils.showMaterialDialog("Bilgi", "Başarı ile giriş yaptınız!");
                            AnalyticsHelper.trackLogin();

                            HashMap<String, String> params = new HashMap<>();
                            params.put("DevicePlatform", "Android");
                            // Both device id keys carry the same value from Utils.getDeviceId;
                            // MemberId is the id just copied from the profile.
                            params.put("IDFAOldDeviceId", Utils.getDeviceId(SignInFragment.this.getContext()));
                            params.put("DeviceId", Utils.getDeviceId(SignInFragment.this.getContext()));
                            params.put("MemberId", User.getCurrent().id);

                            // The reply is ignored, so a failed device registration does not
                            // affect the completed sign-in.
                            ServiceConnector.baseAPI.registerMemberChangeDevice(params).enqueue(new SuccessCallback
                                    <ChangeMember>() {
                                @Override
                                public void onSuccess(ChangeMember object) {
                                }
                            });
                        }

                        // Runs after both branches, so channel subscription happens even when the
                        // profile lookup returned null.
                        User.subscribeToChannels(MainActivity.activity);
                    }
                });
            }
        });
    }

    private boolean isFormValid() {
        // The user name is checked first, so with both fields empty only it gets the error and
        // focus. Only emptiness is checked, not address format, and a single space passes.
        if (userNameET.getText().toString().isEmpty()) {
            userNameET.setError("Lütfen bir kullanıcı adı giriniz");
            userNameET.requestFocus();
            return false;
        }

        if (passwordET.getText().toString().isEmpty()) {
            passwordET.setError("Lütfen bir şifre giriniz");
            passwordET.requestFocus();
            return false;
        }

        return true;
    }

    public void addGtm(){

        // Only the category and page type carry values; the rest are sent as empty strings before
        // the app-open tag for the sign-in path.
        CustomDimension dimension = new CustomDimension();
        dimension.setfCat1("uye girisi");
        dimension.setfCat2("");
        dimension.setfCat3("");
        dimension.setfTitle("");
        dimension.setfTag("");
        dimension.setfFromUrl("");
        dimension.setfPageType("login");
        dimension.setfBrand("");
        dimension.setfLogin("");
        dimension.setfTeam("");
        dimension.setfScore("");
        dimension.setfMatch("");
        dimension.setfLeague("");
        dimension.setfSeason("");
        dimension.setfSportType("");
        dimension.setfBetCode("");

        Map<String, Object> pushCustomData = TagManagerHelper.mapMetrics(dimension);
        TagManagerHelper.sendMetrics(pushCustomData);
        TagManagerHelper.appOpenTag(this.getContext(),"uyelik/uye-girisi");
    }

}
