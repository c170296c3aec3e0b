/*
 * Builds the settings hub: signed-in state, account navigation, sharing, logout, help and a banner
 * ad. Every onStart re-runs prepareLayout, which shows either the account block or the sign-in
 * block depending on User.getCurrent(), and then sends tag-manager metrics. Coming back from
 * sign-in or sign-up therefore refreshes the screen. Logout is confirmed in a dialog and then
 * calls prepareLayout again, because onStart does not re-run while the screen stays visible. A
 * fresh banner ad request is built and loaded each time prepareView runs.
 */
package com.talsaren.fanatikskor.fragments.settings;

import android.support.annotation.NonNull;
import android.support.v4.app.ShareCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.events.HeaderTypeEvent;
import com.talsaren.fanatikskor.fragments.BaseFragment;
import com.talsaren.fanatikskor.fragments.navigation.FooterFragment;
import com.talsaren.fanatikskor.fragments.navigation.HeaderFragment;
import com.talsaren.fanatikskor.model.User;
import com.talsaren.fanatikskor.utilities.AnalyticsHelper;
import com.talsaren.fanatikskor.utilities.CustomDimension;
import com.talsaren.fanatikskor.utilities.TagManagerHelper;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import org.greenrobot.eventbus.EventBus;

public class SettingsMainFragment extends BaseFragment {
    @BindView(R.id.loginContainer)
    LinearLayout loginContainer;

    @BindView(R.id.logoutContainer)
    LinearLayout logoutContainer;

    @BindView(R.id.logoutButton)
    LinearLayout logoutButton;

    @BindView(R.id.nameTV)
    TextView nameTV;

    @BindView(R.id.emailTV)
    TextView emailTV;

    @BindView(R.id.publisherAdView)
    PublisherAdView publisherAdView;

    @Override
    public void prepareHeaderType() {
        super.prepareHeaderType();
        // Sticky header event of the settings type; the empty string and "Ayarlar" fill its two
        // text arguments in that order.
        EventBus.getDefault().postSticky(new HeaderTypeEvent(HeaderFragment.HeaderType.HEADER_TYPE_SETTINGS, "", "Ayarlar"));
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_settings_main;
    }

    @Override
    public void onAnimationCompleted() {
    }

    @Override
    public void onStart() {
        // Runs on every start, including returns from other screens, so the login state and
        // metrics stay current.
        super.onStart();
        prepareLayout();
        addGtm();
    }

    @OnClick(R.id.signInButton)
    public void onSignInClicked() {
        // The analytics event is sent before switching screens; the sign-up handler follows the
        // same order.
        AnalyticsHelper.sendGAEvent("ayarlar", "click", "giris yap");
        MainActivity.activity.switchtoSignIn();
    }

    @OnClick(R.id.signUpButton)
    public void onSignUpClicked() {
        AnalyticsHelper.sendGAEvent("ayarlar", "click", "yeni uyelik");
        MainActivity.activity.switchtoSignUp();
    }

    @OnClick(R.id.priorityButton)
    public void onPriorityButtonClicked() {
        MainActivity.activity.switchtoPriority();
    }

    @OnClick(R.id.aboutButton)
    public void onAboutButtonClicked() {
        MainActivity.activity.switchtoAbout();
    }

    /**
     * Opens the system chooser with a plain-text share intent and the given chooser title.
     */
    @OnClick(R.id.shareButton)
    public void onShareClicked() {
        // This shares a fixed store link for the com.talsaren.fanatikskor package, not the running
        // package name.
        ShareCompat.IntentBuilder.from(MainActivity.activity)
                .setText("https://play.google.com/store/apps/details?id=com.talsaren.fanatikskor")
                .setType("text/plain")
                .setChooserTitle("Uygulamayı Paylaş")
                .startChooser();
    }

    @OnClick(R.id.logoutButton)
    public void onLogoutButtonClicked() {
        // Logout happens only on the positive button; cancelling leaves the user signed in and the
        // layout unchanged.
        new MaterialDialog.Builder(MainActivity.activity)
                .title("Bilgi")
                .content("Üyeliğinizden çıkış yapmak istediğinize emin misiniz?")
                .positiveText("Çıkış Yap")
                .negativeText("İptal")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // prepareLayout swaps to the signed-out block at once, since onStart does
                        // not run again while this screen is showing.
                        User.logout();
                        prepareLayout();
                    }
                })
                .show();
    }

    @OnClick(R.id.helpButton)
    public void onHelpButtonClicked() {
        // executePendingTransactions commits the switch to live scores synchronously, so the
        // fragment change has taken effect before the footer highlight and the tutorial run.
        MainActivity.activity.switchToLiveScores();
        MainActivity.activity.getSupportFragmentManager().executePendingTransactions();
        MainActivity.activity.footerFragment.highlightItem(FooterFragment.HighlightedItem.HIGHLIGHT_LIVE_SCORES);
        MainActivity.activity.showTutorial();
    }

    @Override
    public void prepareView(View root) {
        super.prepareView(root);
        // A default, empty ad request is built on each prepareView.
        PublisherAdRequest publisherAdRequest = new PublisherAdRequest.Builder().build();
        publisherAdView.loadAd(publisherAdRequest);
    }

    private void prepareLayout() {
        // When logged in, loginContainer shows the name and email and the logout button appears;
        // when logged out, logoutContainer shows instead and the logout button is hidden.
        if (User.getCurrent().isLoggedIn) {
            loginContainer.setVisibility(View.VISIBLE);
            logoutContainer.setVisibility(View.GONE);
            logoutButton.setVisibility(View.VISIBLE);
            // Name and surname are joined with a single space.
            nameTV.setText(User.getCurrent().name + " " + User.getCurrent().surname);
            emailTV.setText(User.getCurrent().email);
        } else {
            loginContainer.setVisibility(View.GONE);
            logoutContainer.setVisibility(View.VISIBLE);
            logoutButton.setVisibility(View.GONE);
        }
    }

    /**
     * Sets fCat1 "ayarlar", page type "listing" and the login flag, leaves every other dimension
     * empty, then sends the metrics, the app-open tag and the screen track.
     */
    public void addGtm() {
        CustomDimension customDimension = new CustomDimension();
        customDimension.setfCat1("ayarlar");
        customDimension.setfCat2("");
        customDimension.setfCat3("");
        customDimension.setfTitle("");
        customDimension.setfTag("");
        customDimension.setfFromUrl("");
        // Page type is "listing" here, while the about and agreement screens send "detail".
        customDimension.setfPageType("listing");
        customDimension.setfBrand("");
        // "1" when the current user is logged in, otherwise "0", the same rule as the about
        // screen.
        customDimension.setfLogin(User.getCurrent().isLoggedIn ? "1" : "0");
        customDimension.setfTeam("");
        customDimension.setfScore("");
        customDimension.setfMatch("");
        customDimension.setfLeague("");
        customDimension.setfSeason("");
        customDimension.setfSportType("");
        customDimension.setfBetCode("");
        TagManagerHelper.sendMetrics(TagManagerHelper.mapMetrics(customDimension));
        TagManagerHelper.appOpenTag(getContext(), "ayarlar-listing");
        // Screen tracking comes last here, after the metrics and the app-open tag; AboutFragment
        // tracks the screen right after addGtm returns.
        TagManagerHelper.trackScreen("/ayarlari goruntule");
    }
}
