/*
 * Sends a password-reset email for the address the user types. A tap on the bound send button
 * validates the address, shows a progress dialog and enqueues the request. The callback dismisses
 * the dialog and then either shows an error or pops this fragment and confirms. Unlike the
 * activation screen, a response counts as success only when it is non-null and carries status code
 * 200. onStart reports Tag Manager dimensions before the screen view.
 */
package com.talsaren.fanatikskor.fragments.settings.signinsignup;

import android.util.Patterns;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.events.HeaderTypeEvent;
import com.talsaren.fanatikskor.fragments.BaseFragment;
import com.talsaren.fanatikskor.fragments.navigation.HeaderFragment;
import com.talsaren.fanatikskor.service.ServiceConnector;
import com.talsaren.fanatikskor.service.SuccessCallback;
import com.talsaren.fanatikskor.service.response.ForgotPasswordResponse;
import com.talsaren.fanatikskor.utilities.AnalyticsHelper;
import com.talsaren.fanatikskor.utilities.CustomDimension;
import com.talsaren.fanatikskor.utilities.ProgressDialogHelper;
import com.talsaren.fanatikskor.utilities.TagManagerHelper;
import com.talsaren.fanatikskor.utilities.Utils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ForgotPasswordFragment extends BaseFragment {
    @BindView(R.id.emailET)
    EditText emailET;
    @BindView(R.id.sendButton)
    TextView sendButton;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_forgot_password;
    }

    @Override
    public void onAnimationCompleted() {

    }

    @Override
    public void onStart() {
        super.onStart();
        addGtm();
        TagManagerHelper.trackScreen("/sifremi unuttum ekranini goruntule");
    }

    @Override
    public void prepareHeaderType() {
        super.prepareHeaderType();
        // The sticky post lets a header that registers later still pick up the title and back
        // button.
        EventBus.getDefault().postSticky(new HeaderTypeEvent(HeaderFragment.HeaderType.HEADER_TYPE_TITLEWITH_BACKBUTTON, "Şifremi Unuttum"));
    }

    @OnClick(R.id.sendButton)
    public void onSendButtonClicked() {
        AnalyticsHelper.sendGAEvent("sifremi unuttum", "click", "gonder");

        if (!Patterns.EMAIL_ADDRESS.matcher(emailET.getText().toString()).matches()) {
            emailET.setError("Lütfen geçerli bir email giriniz");
            emailET.requestFocus();
            return;
        }

        // The dialog is closed in onSuccess on both outcomes, before any message dialog is shown.
        ProgressDialogHelper.showCircularProgressDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("Email", emailET.getText().toString());

        ServiceConnector.baseAPI.sendForgotPasswordEmail(params).enqueue(new SuccessCallback<ForgotPasswordResponse>() {
            @Override
            public void onSuccess(ForgotPasswordResponse object) {
                ProgressDialogHelper.dismiss();
                // A reply with statusCode 404 or a null body lands here; the server's errorMessage
                // is shown if present, otherwise a generic message.
                if (object == null || object.statusCode != 200) {
                    Utils.showMaterialDialog("Hata", object != null && object.errorMessage != null ? object.errorMessage : "Bir hata oluştu");
                    return;
                }
                // Leaving the screen happens only after a 200 reply, so on errors the typed
                // address stays for another try.
                MainActivity.activity.getSupportFragmentManager().popBackStack();
                Utils.showMaterialDialog("Bilgi", "Şifre sıfırlama maili başarılı bir şekilde gönderildi.");
            }
        });
    }

    public void addGtm(){

        // All dimension fields are filled, the unused ones with empty strings, then mapped and
        // sent before the app-open tag for the reset path.
        CustomDimension dimension = new CustomDimension();
        dimension.setfCat1("uye girisi");
        dimension.setfCat2("sifremi unuttum");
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
        TagManagerHelper.appOpenTag(this.getContext(),"uyelik/sifremi-unuttum");
    }
}
