/*
 * Lets the user pick a one-to-five smiley rating, type a comment and send both to the rating
 * endpoint. Tapping a smiley stores the score and reveals the content container. The send button
 * then builds the request from that score, the comment text and the device and user ids. On
 * success the rate-us prompt is turned off for good, scores of three or more open the app's store
 * page, and the screen pops itself off the back stack; leaving while isRated is false reschedules
 * the prompt instead.
 */
package com.talsaren.fanatikskor.fragments.other;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.events.HeaderTypeEvent;
import com.talsaren.fanatikskor.fragments.BaseFragment;
import com.talsaren.fanatikskor.fragments.navigation.HeaderFragment;
import com.talsaren.fanatikskor.model.User;
import com.talsaren.fanatikskor.service.ServiceConnector;
import com.talsaren.fanatikskor.service.SuccessCallback;
import com.talsaren.fanatikskor.utilities.ProgressDialogHelper;
import com.talsaren.fanatikskor.utilities.RateUsHelper;
import com.talsaren.fanatikskor.utilities.Utils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class FeedBackFragment extends BaseFragment {
    @BindView(R.id.smile1IV)
    ImageView smile1IV;

    @BindView(R.id.smile2IV)
    ImageView smile2IV;

    @BindView(R.id.smile3IV)
    ImageView smile3IV;

    @BindView(R.id.smil4IV)
    ImageView smile4IV;

    @BindView(R.id.smile5IV)
    ImageView smile5IV;

    @BindView(R.id.contentContainer)
    LinearLayout contentContainer;

    @BindView(R.id.commentET)
    EditText commentET;

    /**
     * Boxed, so it stays null until a smiley is tapped; only onImageClicked assigns it.
     */
    Integer rating;

    /**
     * Read in onDestroyView to decide whether leaving the screen reschedules the rate-us prompt.
     */
    boolean isRated = false;

    @Override
    public void prepareHeaderType() {
        super.prepareHeaderType();
        // Posted sticky, so a header that subscribes after this call still receives the
        // back-button title layout.
        EventBus.getDefault().postSticky(new HeaderTypeEvent(HeaderFragment.HeaderType.HEADER_TYPE_TITLEWITH_BACKBUTTON, "Uygulama Geri Bildirimi"));
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_feed_back;
    }

    @Override
    public void onAnimationCompleted() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // While isRated is false, leaving the screen asks RateUsHelper to show its prompt again
        // after a week.
        if (!isRated) {
            RateUsHelper.getInstance().showRateUsAfterOneWeek();
        }
    }

    @OnClick({R.id.smile1IV, R.id.smile2IV, R.id.smile3IV, R.id.smil4IV, R.id.smile5IV})
    public void onImageClicked(View v) {
        // All five selections are cleared before the tapped view is selected, so the five images
        // act like one radio group and exactly one stays selected.
        smile1IV.setSelected(false);
        smile2IV.setSelected(false);
        smile3IV.setSelected(false);
        smile4IV.setSelected(false);
        smile5IV.setSelected(false);
        v.setSelected(true);
        // Maps the tapped view's id to its score; for example, tapping smil4IV sets rating to 4.
        // An id outside these five leaves rating unchanged.
        switch (v.getId()) {
            case R.id.smil4IV:
                rating = 4;
                break;
            case R.id.smile1IV:
                rating = 1;
                break;
            case R.id.smile2IV:
                rating = 2;
                break;
            case R.id.smile3IV:
                rating = 3;
                break;
            case R.id.smile5IV:
                rating = 5;
                break;
        }

        // The comment area stays hidden until the first score is chosen; later taps only change
        // the score.
        contentContainer.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.sendButton)
    public void onSendButtonClicked() {
        // Keys are sent exactly as written; Rating is the last tapped score and Comment may be an
        // empty string.
        HashMap<String, Object> param = new HashMap<>();
        param.put("ApplicationId", 3);
        param.put("PlatformId", 2);
        param.put("DeviceId", Utils.getDeviceId(MainActivity.activity));
        param.put("UserId", User.getCurrent().id);
        param.put("Rating", rating);
        param.put("Comment", commentET.getText().toString());
        // The matching dismiss call below is inside onSuccess.
        ProgressDialogHelper.showCircularProgressDialog();
        ServiceConnector.canliSkorAPI.rateApp(param).enqueue(new SuccessCallback<Void>() {
            @Override
            public void onSuccess(Void object) {
                ProgressDialogHelper.dismiss();
                // Any successful send turns the rate-us prompt off permanently, whatever the
                // score.
                RateUsHelper.getInstance().neverShowRateUs();
                // Scores 3, 4 and 5 lead to the store listing; 1 and 2 get only the thank-you
                // toast. rating is unboxed for this comparison.
                if (rating >= 3) {
                    final String appPackageName = MainActivity.activity.getPackageName();
                    try {
                        // The market: URI is tried first; if no installed app handles it,
                        // ActivityNotFoundException makes it fall back to the store's web page.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
                Toast.makeText(MainActivity.activity, "Yorumunuz için teşekkürler.", Toast.LENGTH_LONG).show();
                // The screen closes itself by popping the back stack after the toast is shown.
                MainActivity.activity.getSupportFragmentManager().popBackStack();
            }
        });
    }
}
