/*
 * Lets a user ask the server to resend an account activation email. The layout's email field and
 * send button are wired through the matching view binding, which routes taps to
 * onSendButtonClicked. That method checks the address locally, shows a progress dialog and
 * enqueues the request. The asynchronous callback dismisses the dialog and, on a non-null
 * response, pops this fragment off the back stack and shows a confirmation. Each onStart sends a
 * screen view plus a Tag Manager dimension set.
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
import com.talsaren.fanatikskor.service.response.ActivationMailResponse;
import com.talsaren.fanatikskor.utilities.AnalyticsHelper;
import com.talsaren.fanatikskor.utilities.CustomDimension;
import com.talsaren.fanatikskor.utilities.ProgressDialogHelper;
import com.talsaren.fanatikskor.utilities.TagManagerHelper;
import com.talsaren.fanatikskor.utilities.Utils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ActivateEmailFragment extends BaseFragment {
    @BindView(R.id.emailET)
    EditText emailET;
    @BindView(R.id.sendButton)
    TextView sendButton;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_activate_email;
    }

    @Override
    public void onAnimationCompleted() {

    }

    @Override
    public void onStart() {
        super.onStart();

        TagManagerHelper.trackScreen("/sifremi unuttum ekranini goruntule");
        addGtm();
    }

    @Override
    public void prepareHeaderType() {
        super.prepareHeaderType();
        // Posted sticky so a header that subscribes after this call still receives the back-button
        // header with this title.
        EventBus.getDefault().postSticky(new HeaderTypeEvent(HeaderFragment.HeaderType.HEADER_TYPE_TITLEWITH_BACKBUTTON, "Aktivasyon Maili"));
    }

    @OnClick(R.id.sendButton)
    public void onSendButtonClicked() {
        // The click is counted before validation, so taps with a bad address are tracked too.
        AnalyticsHelper.sendGAEvent("aktivasyon emaili", "click", "gonder");

        if (!Patterns.EMAIL_ADDRESS.matcher(emailET.getText().toString()).matches()) {
            emailET.setError("Lütfen geçerli bir email giriniz");
            emailET.requestFocus();
            return;
        }

        ProgressDialogHelper.showCircularProgressDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("Email", emailET.getText().toString());

        ServiceConnector.baseAPI.sendActivationEmail(params).enqueue(new SuccessCallback<ActivationMailResponse>() {
            @Override
            public void onSuccess(ActivationMailResponse object) {
                ProgressDialogHelper.dismiss();
                // A null response only closes the progress dialog; the screen stays open with no
                // message.
                if (object == null) {
                    return;
                }
                MainActivity.activity.getSupportFragmentManager().popBackStack();
                Utils.showMaterialDialog("Bilgi", "Aktivasyon maili başarı ile gönderildi.");
            }
        });
    }

    /**
     * Every dimension is set, unused ones to an empty string, before the map is built and sent;
     * the app-open tag is fired last with this screen's path.
     */
    public void addGtm(){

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
