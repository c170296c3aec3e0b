/*
 * Shows the agreement text in a web view. When onAnimationCompleted fires, the screen fetches the
 * contract. On success the progress dialog closes, the returned HTML is loaded, and the
 * screen-view and custom-dimension metrics are sent. Tracking therefore happens only after a
 * successful load, never on screen entry alone.
 */
package com.talsaren.fanatikskor.fragments.settings;

import android.webkit.WebView;

import butterknife.BindView;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.events.HeaderTypeEvent;
import com.talsaren.fanatikskor.fragments.BaseFragment;
import com.talsaren.fanatikskor.fragments.navigation.HeaderFragment;
import com.talsaren.fanatikskor.service.ServiceConnector;
import com.talsaren.fanatikskor.service.SuccessCallback;
import com.talsaren.fanatikskor.service.response.NewContract;
import com.talsaren.fanatikskor.utilities.CustomDimension;
import com.talsaren.fanatikskor.utilities.ProgressDialogHelper;
import com.talsaren.fanatikskor.utilities.TagManagerHelper;

import org.greenrobot.eventbus.EventBus;

public class AgreementFragment extends BaseFragment {

    @BindView(R.id.webView)
    WebView webView;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_agreement;
    }

    @Override
    public void onAnimationCompleted() {
        // The fetch starts only when the entry animation is reported done, not when the view is
        // built.
        getAgreement();
    }

    @Override
    public void prepareHeaderType() {
        super.prepareHeaderType();
        // Unlike the other settings screens, this header event is posted without sticky, so only
        // subscribers registered at this moment receive it.
        EventBus.getDefault().post(new HeaderTypeEvent(HeaderFragment.HeaderType.HEADER_TYPE_TITLEWITH_BACKBUTTON, "Sözleşme"));
    }

    private void getAgreement() {
        ProgressDialogHelper.showCircularProgressDialog();
        ServiceConnector.baseAPI.getContract().enqueue(new SuccessCallback<NewContract>() {
            @Override
            public void onSuccess(NewContract object) {
                ProgressDialogHelper.dismiss();
                // The base and history URLs are both empty; the content string is rendered as
                // UTF-8 HTML.
                webView.loadDataWithBaseURL("", object.getResult().getContent(), "text/html", "UTF-8", "");
                TagManagerHelper.trackScreen("/sozlesme ekranini goruntule");
                addGtm();
            }
        });
    }

    public void addGtm() {
        CustomDimension customDimension = new CustomDimension();
        customDimension.setfCat1("ayarlar");
        customDimension.setfCat2("sozlesme");
        customDimension.setfCat3("");
        customDimension.setfTitle("");
        customDimension.setfTag("");
        customDimension.setfFromUrl("");
        customDimension.setfPageType("detail");
        customDimension.setfBrand("");
        // The login dimension is sent empty here, not as a "1"/"0" flag.
        customDimension.setfLogin("");
        customDimension.setfTeam("");
        customDimension.setfScore("");
        customDimension.setfMatch("");
        customDimension.setfLeague("");
        customDimension.setfSeason("");
        customDimension.setfSportType("");
        customDimension.setfBetCode("");
        TagManagerHelper.sendMetrics(TagManagerHelper.mapMetrics(customDimension));
        // The app-open path "ayarlar/uyelik-sozlesme" differs from the fCat2 value "sozlesme".
        TagManagerHelper.appOpenTag(getContext(), "ayarlar/uyelik-sozlesme");
    }
}
