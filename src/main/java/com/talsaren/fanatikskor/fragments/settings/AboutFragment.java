/*
 * Shows the about screen, which has a back-button header, a title text and a button that opens the
 * agreement screen. When prepareView runs, it sends the custom-dimension metrics and a
 * screen-tracking tag. It then sets the title only if the package lookup for this app succeeds.
 * addGtm fills every custom dimension, but only the two categories, the page type and the login
 * flag carry values.
 */
package com.talsaren.fanatikskor.fragments.settings;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.events.HeaderTypeEvent;
import com.talsaren.fanatikskor.fragments.BaseFragment;
import com.talsaren.fanatikskor.fragments.navigation.HeaderFragment;
import com.talsaren.fanatikskor.model.User;
import com.talsaren.fanatikskor.utilities.CustomDimension;
import com.talsaren.fanatikskor.utilities.TagManagerHelper;

import org.greenrobot.eventbus.EventBus;

public class AboutFragment extends BaseFragment {
    @BindView(R.id.titleTV)
    TextView titleTV;

    @Override
    public void prepareHeaderType() {
        super.prepareHeaderType();
        // Posted sticky, so a header that registers later still gets this title.
        EventBus.getDefault().postSticky(new HeaderTypeEvent(HeaderFragment.HeaderType.HEADER_TYPE_TITLEWITH_BACKBUTTON, "Hakkında"));
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_about;
    }

    @Override
    public void onAnimationCompleted() {
    }

    @OnClick(R.id.agreementButton)
    public void onAgreementButton() {
        // Navigation goes through the static MainActivity.activity reference.
        MainActivity.activity.switchToAgreement();
    }

    @Override
    public void prepareView(View root) {
        super.prepareView(root);
        // Metrics and screen tracking are sent every time prepareView runs.
        addGtm();
        TagManagerHelper.trackScreen("/hakkinda ekranini goruntule");
        PackageManager pm = MainActivity.activity.getPackageManager();
        try {
            // The returned package info is discarded; the lookup only decides whether the title is
            // set. On NameNotFoundException the stack trace is printed and titleTV keeps its
            // layout text.
            pm.getPackageInfo(MainActivity.activity.getPackageName(), 0);
            titleTV.setText("Canlı Skor Uygulaması");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void addGtm() {
        CustomDimension customDimension = new CustomDimension();
        customDimension.setfCat1("ayarlar");
        customDimension.setfCat2("hakkinda");
        customDimension.setfCat3("");
        customDimension.setfTitle("");
        customDimension.setfTag("");
        customDimension.setfFromUrl("");
        customDimension.setfPageType("detail");
        customDimension.setfBrand("");
        // The login flag is "1" when the current user is logged in, otherwise "0".
        customDimension.setfLogin(User.getCurrent().isLoggedIn ? "1" : "0");
        customDimension.setfTeam("");
        customDimension.setfScore("");
        customDimension.setfMatch("");
        customDimension.setfLeague("");
        customDimension.setfSeason("");
        customDimension.setfSportType("");
        customDimension.setfBetCode("");
        // The dimensions are mapped and sent before the app-open tag for the "ayarlar/hakkinda"
        // path.
        TagManagerHelper.sendMetrics(TagManagerHelper.mapMetrics(customDimension));
        TagManagerHelper.appOpenTag(getContext(), "ayarlar/hakkinda");
    }
}
