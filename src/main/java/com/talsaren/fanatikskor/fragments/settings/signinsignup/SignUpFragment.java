/*
 * Collects a new member's details in a sign-up form, checks them locally and posts them to the
 * registration endpoint. prepareView attaches the phone formatter, screen tracking, the agreement
 * switch and the clickable agreement link. The switch listener keeps isRegisterAgreementApproved
 * in step with the switch, and isFormValid reads that flag as its last check. On a sign-up tap
 * that passes validation, a progress dialog is shown; a successful reply fills, saves and
 * subscribes the shared User.getCurrent() record and pops this screen. The view fields are set by
 * SignUpFragment_ViewBinding's constructor and nulled by its unbind.
 */
package com.talsaren.fanatikskor.fragments.settings.signinsignup;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.util.Patterns;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.events.HeaderTypeEvent;
import com.talsaren.fanatikskor.extensions.PhoneTextWatcher;
import com.talsaren.fanatikskor.fragments.BaseFragment;
import com.talsaren.fanatikskor.fragments.navigation.HeaderFragment;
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
import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class SignUpFragment extends BaseFragment {

    @BindView(R.id.nameET)
    EditText nameET;
    @BindView(R.id.surnameET)
    EditText surnameET;
    @BindView(R.id.userNameET)
    EditText userNameET;
    @BindView(R.id.emailET)
    EditText emailET;
    @BindView(R.id.passwordET)
    EditText passwordET;
    @BindView(R.id.rePasswordET)
    EditText rePasswordET;
    @BindView(R.id.phoneET)
    EditText phoneET;
    @BindView(R.id.registerAggreementTitle)
    TextView registerAggreementTitle;
    @BindView(R.id.registerSwitch)
    SwitchCompat registerSwitch;

    private static User user;
    /**
     * Mirrors the agreement switch and starts false, so the form is rejected until the user turns
     * the switch on.
     */
    boolean isRegisterAgreementApproved = false;

    public boolean isLoggedIn = false;


    /**
     * Bound as the sign-up button's click handler through SignUpFragment_ViewBinding. The
     * analytics event is sent on every tap before validation, so taps on an invalid form are
     * counted too.
     */
    @OnClick(R.id.signUpButton)
    public void onSignUpButtonClicked() {


        AnalyticsHelper.sendGAEvent("yeni uyelik", "click", "uye ol");

        // If any check fails, nothing is sent and no progress dialog appears; isFormValid has
        // already marked the failing field.
        if (isFormValid()){
            ProgressDialogHelper.showCircularProgressDialog();


            // The contract and email approval flags are sent as literal true rather than read from
            // the switch; isFormValid has already required the switch to be on before this point.
            HashMap<String, Object> json = new HashMap<>();


            json.put("Platform", "CanlıSkor");
            json.put("Email", emailET.getText().toString());
            json.put("isContractAccepted", true);
            json.put("Nickname", userNameET.getText().toString());
            json.put("Name", nameET.getText().toString());
            json.put("EmailApproval", true);
            json.put("Surname", surnameET.getText().toString());
            json.put("Password", passwordET.getText().toString());

            // onSuccess treats a non-null result as a successful registration, and a null result
            // as a failure whose text is in ErrorMessage.
            ServiceConnector.baseAPI.register(json).enqueue(new SuccessCallback<MeResponseV2>() {
                @Override
                public void onSuccess(MeResponseV2 response) {

                    if (response.result != null){
                        ProgressDialogHelper.dismiss();
                        // The token is copied only when present, so a result without one leaves
                        // any earlier auth value on the current user unchanged.
                        if (response.result.access_token != null){
                            User.getCurrent().auth = response.result.access_token;
                        }

                        // The profile fields are taken from the form, not from the response, so
                        // they hold exactly what the user typed.
                        User.getCurrent().email = emailET.getText().toString();
                        User.getCurrent().isLoggedIn = true;
                        User.getCurrent().name = nameET.getText().toString();
                        User.getCurrent().nickname = userNameET.getText().toString();
                        User.getCurrent().surname = surnameET.getText().toString();

                        // Persists the fields set above on the shared current user.
                        User.saveUser();

                        User.subscribeToChannels(MainActivity.activity);

                        // Leaves the sign-up screen by popping the activity's back stack, then
                        // shows the success dialog.
                        MainActivity.activity.getSupportFragmentManager().popBackStack();


                        Utils.showMaterialDialog("Bilgi", "Üyeliğiniz başarılı bir şekilde oluşturuldu!");


                        // Response is ignored; the request is only fired after registration.
                        ServiceConnector.baseAPI.getMemberWithToken().enqueue(new SuccessCallback<GetMemberWithTokenResponse>() {
                            @Override
                            public void onSuccess(GetMemberWithTokenResponse response) {

                            }
                        });

                        AnalyticsHelper.trackRegistriation();
                        AnalyticsHelper.trackLogin();

                    }else {
                        // On failure the server's message is shown and the dialog dismissed; the
                        // form keeps its contents so the user can correct them and tap again.
                        Utils.showMaterialDialog("Bilgi", response.ErrorMessage);
                        ProgressDialogHelper.dismiss();

                    }




                }
            });
        }

    }

    /**
     * Checks the fields top to bottom and stops at the first failure, setting an error and focus
     * on that field only. For example, with both the name and the email wrong, only the name shows
     * an error. Name, surname and username only need to be non-empty, so a name of a single space
     * passes. The email must match Patterns.EMAIL_ADDRESS, and each password field needs at least
     * 4 characters.
     */
    private boolean isFormValid(){

        if (nameET.getText().toString().isEmpty()){
            nameET.setError("Lütfen bir isim giriniz");
            nameET.requestFocus();
            return false;
        }

        if (surnameET.getText().toString().isEmpty()){
            surnameET.setError("Lütfen bir soyisim giriniz");
            surnameET.requestFocus();
            return false;
        }

        if (userNameET.getText().toString().isEmpty()){
            userNameET.setError("Lütfen bir kullanıcı adı giriniz");
            userNameET.requestFocus();
            return false;
        }

        if (!android.util.Patterns.EMAIL_ADDRESS.matcher(emailET.getText().toString()).matches()){
            emailET.setError("Lütfen geçerli bir email giriniz");
            emailET.requestFocus();
            return false;
        }

        if (passwordET.getText().toString().length() < 4){
            passwordET.setError("Şifre 4 karakterden küçük olamaz.");
            passwordET.requestFocus();
            return false;
        }

        if (rePasswordET.getText().toString().length() < 4){
            rePasswordET.setError("Şifre tekrarı 4 karakterden küçük olamaz.");
            rePasswordET.requestFocus();
            return false;
        }

        // Lengths are checked before equality, so "abcd" and "abce" reach this check. Both fields
        // are then cleared, and the error goes on the password field.
        if (!passwordET.getText().toString().equals(rePasswordET.getText().toString())){
            passwordET.setText("");
            rePasswordET.setText("");

            passwordET.setError("Şifre ve şifre tekrarı uyuşmuyor");
            passwordET.requestFocus();
            return false;
        }


        // Checked last, after all field checks. It is reported with a Toast because the switch has
        // no error text of its own.
        if (!isRegisterAgreementApproved){
            Toast.makeText(MainActivity.activity, "Lütfen üyelik sözleşmesini kabul ediniz",
                    Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_signup;
    }


    /**
     * Runs with the inflated view after the superclass setup, so the bound fields are usable here.
     */
    @Override
    public void prepareView(View view) {
        super.prepareView(view);

        phoneET.addTextChangedListener(new PhoneTextWatcher(phoneET));

        TagManagerHelper.trackScreen("/kayit ekranini goruntule");

        addGtm();

        registerSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isRegisterAgreementApproved = isChecked;
            }
        });

        // LinkBuilder styles occurrences of this exact phrase in the title's text, so the string
        // must match the wording of the layout text.
        highLighTextView("Üyelik Sözleşmesi Koşulları", registerAggreementTitle);
    }

    /**
     * Styles the given phrase in the primary colour, underlined and bold, with a 0.4 alpha
     * highlight. A tap on the phrase opens the agreement screen through MainActivity.
     */
    private void highLighTextView(String link, TextView textView) {

        Link termOfUseLink = new Link(link)
                .setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.colorPrimary))
                .setHighlightAlpha(.4f)
                .setUnderlined(true)
                .setBold(true)
                .setOnClickListener(new Link.OnClickListener() {
                    @Override
                    public void onClick(String text) {
                        MainActivity.activity.switchToAgreement();
                    }
                });

        LinkBuilder.on(textView)
                .addLink(termOfUseLink)
                .build();
    }

    @Override
    public void onAnimationCompleted() {

    }

    /**
     * Posted as a sticky event so that a header subscriber registering later still receives the
     * title-with-back-button layout.
     */
    @Override
    public void prepareHeaderType() {
        super.prepareHeaderType();

        EventBus.getDefault().postSticky(new HeaderTypeEvent(HeaderFragment.HeaderType.HEADER_TYPE_TITLEWITH_BACKBUTTON, "Yeni Üyelik"));

    }

    /**
     * Fills a CustomDimension with the settings and sign-up categories and the detail page type,
     * and sets every other field here to an empty string. It then sends the mapped metrics and an
     * app-open tag for this screen.
     */
    public void addGtm() {

        CustomDimension customDimension = new CustomDimension();

        customDimension.setfCat1("ayarlar");
        customDimension.setfCat2("yeni uyelik");
        customDimension.setfCat3("");
        customDimension.setfTitle("");
        customDimension.setfTag("");
        customDimension.setfFromUrl("");
        customDimension.setfPageType("detail");
        customDimension.setfBrand("");
        customDimension.setfLogin("");
        customDimension.setfTeam("");
        customDimension.setfScore("");
        customDimension.setfMatch("");
        customDimension.setfLeague("");
        customDimension.setfSeason("");
        customDimension.setfSportType("");
        customDimension.setfBetCode("");

        TagManagerHelper.sendMetrics(TagManagerHelper.mapMetrics(customDimension));
        TagManagerHelper.appOpenTag(getContext(), "yeni-uyelik");
    }

}
