/*
 * Drives the app through Robolectric from the settings tab and checks what each settings action
 * leaves behind: the screen, saved settings, started intents or ratings stored on the test server.
 * Two tests check plain rules, the phone mask's formatting and the rate-us timing, with little or
 * no UI. Most tests begin with openSettings, which launches the app into the field main and clicks
 * the settings footer item. The helpers shown, row, texts and dragDown then read or act on the
 * views main holds. Before rows are read, the helpers measure and lay out each list at a fixed
 * size. The rate-us tests move the helper's dates back by reflection instead of waiting for real
 * days to pass.
 */
package com.talsaren.fanatikskor.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.talsaren.fanatikskor.AppTestBase;
import com.talsaren.fanatikskor.R;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.extensions.PhoneTextWatcher;
import com.talsaren.fanatikskor.fragments.leagues.AllLeaguesFragment;
import com.talsaren.fanatikskor.fragments.live.LiveScoresFragment;
import com.talsaren.fanatikskor.fragments.live.MatchListFragment;
import com.talsaren.fanatikskor.fragments.other.FeedBackFragment;
import com.talsaren.fanatikskor.fragments.settings.AboutFragment;
import com.talsaren.fanatikskor.fragments.settings.AgreementFragment;
import com.talsaren.fanatikskor.fragments.settings.SettingsMainFragment;
import com.talsaren.fanatikskor.fragments.settings.priority.LeaguePriorityFragment;
import com.talsaren.fanatikskor.utilities.AppSettings;
import com.talsaren.fanatikskor.utilities.RateUsHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Jobs 17 and 18 from the footer's settings tab: preferred leagues (add, drag, delete, and their
 * order in the live list), about and the agreement, share, help; the feedback screen the rate-us
 * prompt opens; and the rules of the phone mask and the rate-us timing.
 */
public class SettingsTest extends AppTestBase {

    /**
     * The activity under test, set by openSettings or startApp in each test; shown() and every
     * findViewById call need it assigned first.
     */
    private MainActivity main;

    @Test
    public void preferredLeaguesAreAddedDraggedDeletedAndLeadTheLiveList() {
        openSettings();
        // The priority screen replaces the settings main fragment in mainContainer, and its
        // add-league container must be visible for the add flow that follows.
        click(main.findViewById(R.id.priorityButton));
        assertTrue(shown() instanceof LeaguePriorityFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.addLeagueContaniner).getVisibility());

        click(main.findViewById(R.id.addleagueButton));
        final RecyclerView all = main.findViewById(R.id.allLeaguesRV);
        // The leagues list fills after the screen opens, so the test waits for an adapter and at
        // least one laid-out row; row() would otherwise throw "no row".
        waitUntil("all leagues", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return all.getAdapter() != null && all.getChildCount() > 0;
            }
        });
        // Leagues are picked in this order, and the preferred list below is expected to keep it.
        for (String league : Arrays.asList("1. Lig", "Almanya 1. Lig", "Süper Lig"))
            click(row(all, league));
        // One button commits all three picks together and returns to the priority screen with the
        // selected list.
        click(main.findViewById(R.id.addToPreferredButton));

        RecyclerView preferred = main.findViewById(R.id.selectedLeaguesRV);
        assertEquals(Arrays.asList("1. Lig", "Almanya 1. Lig", "Süper Lig"), texts(preferred, R.id.leagueTitleTV));
        // Dragging child 0 down over child 1 swaps the first two, so [1. Lig, Almanya 1. Lig,
        // Süper Lig] becomes [Almanya 1. Lig, 1. Lig, Süper Lig].
        dragDown(preferred, 0);
        assertEquals(Arrays.asList("Almanya 1. Lig", "1. Lig", "Süper Lig"), texts(preferred, R.id.leagueTitleTV));
        // The delete button is taken from the row found by its title, so the correct league is
        // removed even after the drag has reordered positions.
        click(row(preferred, "1. Lig").findViewById(R.id.deleteButton));
        assertEquals(Arrays.asList("Almanya 1. Lig", "Süper Lig"), texts(preferred, R.id.leagueTitleTV));

        // The live tab is opened through its footer item, the way a user reaches it, so the saved
        // preferences are what orders its list.
        click(main.findViewById(R.id.liveScoresFL));
        final RecyclerView live = todaysList();
        waitUntil("today's matches", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return live.getAdapter() != null && live.getChildCount() > 0;
            }
        });
        // Expected header order: the live-matches group first, then the two leagues still
        // preferred in their dragged order, then 1. Lig, which was removed from the preferences
        // and now follows them.
        assertEquals(Arrays.asList("Canlı Maçlar", "Almanya 1. Lig", "Süper Lig", "1. Lig"), texts(live, R.id.tournamentTV));
    }

    @Test
    public void addingBeforeTheLeaguesHaveArrivedKeepsThePreferredLeagues() {
        openSettings();
        click(main.findViewById(R.id.priorityButton));
        // The number of saved preferred leagues before the early add; afterwards the count must be
        // the same.
        int before = AppSettings.getSettings().getPreferredTournamentsV2().size();
        // The add screen opens, and its add button's handler runs before the leagues' reply is
        // read (a click would be held back by the open click's debounce until the looper runs).
        main.findViewById(R.id.addLeagueContaniner).findViewById(R.id.addleagueButton).performClick();
        // Runs the add screen's pending transaction at once, so AllLeaguesFragment sits in
        // windowFL and its handler can be called directly, before the leagues arrive.
        main.getSupportFragmentManager().executePendingTransactions();
        ((AllLeaguesFragment) main.getSupportFragmentManager().findFragmentById(R.id.windowFL)).onAddToPreferredButtonClicked();
        // After the early add, the priority screen must be back with its add container visible and
        // the saved list unchanged.
        settle(500);
        assertTrue(shown() instanceof LeaguePriorityFragment);
        assertEquals(before, AppSettings.getSettings().getPreferredTournamentsV2().size());
        assertEquals(View.VISIBLE, main.findViewById(R.id.addLeagueContaniner).getVisibility());
    }

    @Test
    public void aboutOpensTheAgreementWithTheContractInTheWebView() {
        openSettings();
        click(main.findViewById(R.id.aboutButton));
        assertTrue(shown() instanceof AboutFragment);
        // The title is read from the shown fragment's own view.
        assertEquals("Canlı Skor Uygulaması", ((TextView) shown().getView().findViewById(R.id.titleTV)).getText().toString());

        click(main.findViewById(R.id.agreementButton));
        assertTrue(shown() instanceof AgreementFragment);
        final WebView web = main.findViewById(R.id.webView);
        // The shadow records each loadDataWithBaseURL call, so a non-null record means the
        // agreement text has reached the WebView.
        waitUntil("the contract", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(web).getLastLoadDataWithBaseURL() != null;
            }
        });
        // Both the content and the MIME type are checked, so plain text that happens to contain
        // the heading would not pass.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<h3>Üyelik Sözleşmesi</h3>"));
        assertEquals("text/html", shadowOf(web).getLastLoadDataWithBaseURL().mimeType);
    }

    @Test
    public void shareOffersTheStoreLink() {
        openSettings();
        click(main.findViewById(R.id.shareButton));
        // Share starts a chooser that wraps the ACTION_SEND intent in EXTRA_INTENT, so the send
        // intent is unwrapped from it before its text is checked.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.talsaren.fanatikskor", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void helpOpensTheTutorialOverLiveScores() {
        openSettings();
        // The first run shows the tutorial by itself: go through its three slides first.
        View tutorial = main.findViewById(R.id.tutorial1IV), others = main.findViewById(R.id.tutorialothersIV);
        click(tutorial);
        click(others);
        click(others);
        // Both overlay images are gone here, so any visibility seen after the help click comes
        // from the help button alone.
        assertEquals(View.GONE, tutorial.getVisibility());
        assertEquals(View.GONE, others.getVisibility());
        click(main.findViewById(R.id.helpButton));
        assertTrue(shown() instanceof LiveScoresFragment);
        assertEquals(View.VISIBLE, tutorial.getVisibility());
        // The tutorial restarts at its first slide; this is checked by the resource id that
        // Robolectric's shadow records for the drawable.
        assertEquals(R.drawable.slide1, shadowOf(((android.widget.ImageView) tutorial).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void rateUsPromptOpensFeedbackAndTheRatingReachesTheServer() throws Exception {
        RateUsHelper helper = RateUsHelper.getInstance();
        set(helper, "fistOpenDate", daysAgo(3));
        Hawk.put("RateUsHelper", helper);
        main = startApp();
        assertTrue(shown() instanceof FeedBackFragment);

        View content = main.findViewById(R.id.contentContainer);
        // The comment area stays hidden until a face is picked; after smil4IV is clicked, the
        // rating sent is expected to be 4.
        assertEquals(View.GONE, content.getVisibility());
        click(main.findViewById(R.id.smil4IV));
        assertEquals(View.VISIBLE, content.getVisibility());
        // The nanoTime suffix makes this comment unique, so ratings stored on the server by other
        // runs cannot match it.
        String comment = "Çok güzel " + System.nanoTime();
        ((EditText) main.findViewById(R.id.commentET)).setText(comment);
        click(main.findViewById(R.id.sendButton));
        waitUntil("the thanks", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Yorumunuz için teşekkürler.".equals(ShadowToast.getTextOfLatestToast());
            }
        });

        String rating = null;
        // Keeps the last stored rating that contains this comment; its JSON must carry a Rating of
        // 4.
        for (String r : server.ratings()) if (r.contains(comment)) rating = r;
        assertNotNull(rating);
        assertTrue(rating, rating.contains("\"Rating\":4"));
        assertEquals("market://details?id=com.talsaren.fanatikskor", shadowOf(main).getNextStartedActivity().getDataString());
        settle(300);
        assertTrue(shown() instanceof LiveScoresFragment);
        // After a rating, the helper stops asking.
        assertFalse(RateUsHelper.getInstance().shouldNavigateToRateUs());
    }

    @Test
    public void rateUsPromptComesTwoDaysAfterTheFirstOpenThenAWeekAfterADeferral() throws Exception {
        RateUsHelper helper = RateUsHelper.getInstance();
        // A fresh helper takes the current time as its first open, so nothing is due yet.
        assertFalse(helper.shouldNavigateToRateUs());
        set(helper, "fistOpenDate", daysAgo(1));
        // One day after the first open is too early and two days is due, so the threshold lies
        // between the two.
        assertFalse(helper.shouldNavigateToRateUs());
        set(helper, "fistOpenDate", daysAgo(2));
        assertTrue(helper.shouldNavigateToRateUs());

        // A deferral starts a new wait counted from lastOpenDate: six days back is still too soon,
        // and seven days back is due.
        helper.showRateUsAfterOneWeek();
        helper = RateUsHelper.getInstance();
        assertFalse(helper.shouldNavigateToRateUs());
        set(helper, "lastOpenDate", daysAgo(6));
        assertFalse(helper.shouldNavigateToRateUs());
        set(helper, "lastOpenDate", daysAgo(7));
        assertTrue(helper.shouldNavigateToRateUs());

        // Never-show wins over any due date, and a new getInstance call reports the same.
        helper.neverShowRateUs();
        assertFalse(RateUsHelper.getInstance().shouldNavigateToRateUs());
    }

    @Test
    public void phoneMaskFillsTheBlanksWithTypedDigits() {
        // A bare EditText with the watcher attached is enough; no activity is involved.
        EditText phone = new EditText(RuntimeEnvironment.getApplication());
        phone.addTextChangedListener(new PhoneTextWatcher(phone));

        // Three digits fill the area-code blanks after the fixed leading 0, and the caret is
        // placed at index 6, just after the 2 and before the closing bracket.
        phone.setText("532");
        assertEquals("0 (532) _______", phone.getText().toString());
        assertEquals(6, phone.getSelectionStart());
        // The 4 is inserted at the caret at index 6, yet it lands in the first blank at index 8,
        // and the caret moves past it to 9.
        typeAtCursor(phone, "4");
        assertEquals("0 (532) 4______", phone.getText().toString());
        assertEquals(9, phone.getSelectionStart());
        // Only six of the ten digits fit the blanks left after the 4; the last four are dropped,
        // and the caret ends at 15, the text's length.
        typeAtCursor(phone, "5678901234");
        assertEquals("0 (532) 4567890", phone.getText().toString());
        assertEquals(15, phone.getSelectionStart());

        Editable text = phone.getText();
        // Removing the 4 at index 8 shifts the later digits left and opens a blank at the end; the
        // caret stays after the last digit, at 14.
        text.delete(8, 9);
        assertEquals("0 (532) 567890_", phone.getText().toString());
        assertEquals(14, phone.getSelectionStart());
        // A leading 0 in the typed text is taken as the mask's own 0, so only the 5 fills a blank,
        // and the caret goes to 4, just after it.
        phone.setText("05");
        assertEquals("0 (5__) _______", phone.getText().toString());
        assertEquals(4, phone.getSelectionStart());
    }

    // ---- helpers

    private void openSettings() {
        main = startApp();
        click(main.findViewById(R.id.settingsFL));
        assertTrue(shown() instanceof SettingsMainFragment);
    }

    /**
     * The fragment now in mainContainer, the slot that the footer tabs swap.
     */
    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
    }

    /**
     * Live scores keeps one MatchListFragment per page in its child manager, and the page whose
     * user-visible hint is set is taken as today's. The method throws when no page is visible.
     */
    private RecyclerView todaysList() {
        for (Fragment page : shown().getChildFragmentManager().getFragments())
            if (page instanceof MatchListFragment && page.getUserVisibleHint())
                return page.getView().findViewById(R.id.matchListRV);
        throw new AssertionError("no live page");
    }

    /** The texts of the given view in the list's rows, in adapter order, without repeats. */
    private static List<String> texts(RecyclerView list, int id) {
        // Rows are read by adapter position after a forced layout. Positions with no laid-out
        // holder within the 3000-pixel height are skipped, and a text already seen is not added
        // again.
        settle(300);
        layOut(list);
        List<String> texts = new ArrayList<>();
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            View view = holder == null ? null : holder.itemView.findViewById(id);
            if (view != null) {
                String text = ((TextView) view).getText().toString();
                if (!texts.contains(text)) texts.add(text);
            }
        }
        return texts;
    }

    private static void layOut(RecyclerView list) {
        // Exact 1080 by 3000 specs force a measure and layout at a fixed size, so rows are bound
        // without a real window.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
    }

    private static View row(RecyclerView list, String text) {
        layOut(list);
        // Matches either label id, so the same helper finds rows in the all-leagues, preferred and
        // live lists; it throws when no laid-out child has the text.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            for (int id : new int[]{R.id.tournamentTV, R.id.leagueTitleTV}) {
                View label = child.findViewById(id);
                if (label instanceof TextView && ((TextView) label).getText().toString().equals(text)) return child;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** A long press on one row, then a finger moving it down over the row below. */
    private static void dragDown(RecyclerView list, int position) {
        // position is a child index, which equals the adapter position only while the list is
        // scrolled to its top.
        View row = list.getChildAt(position);
        // The touch starts in the middle of the row and ends 1.3 row heights lower, past the
        // middle of the next row: with height h, from 0.5h to 1.8h.
        float x = row.getLeft() + 20, y = row.getTop() + row.getHeight() / 2f, endY = y + row.getHeight() * 1.3f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding for 1.5 s on the main looper lets the long-press timeout fire before any move.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // The move runs in ten 50 ms steps, so the drag is gradual and not a single jump.
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + (endY - y) * step / 10, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, endY, 0));
        settle(500);
    }

    private static void typeAtCursor(EditText field, String digits) {
        for (char c : digits.toCharArray())
            field.getText().insert(field.getSelectionStart(), String.valueOf(c));
    }

    private static Calendar daysAgo(int days) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, -days);
        // The extra minute puts the date just past the N-day mark, so the seconds between building
        // the date and checking it cannot leave it short: daysAgo(2) at 12:00:30 gives 11:59:30
        // two days earlier.
        date.add(Calendar.MINUTE, -1);
        return date;
    }

    private static void set(Object target, String name, Object value) throws Exception {
        // Only fields declared on the target's own class are found, and a wrong name throws
        // NoSuchFieldException; setAccessible makes private fields writable.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
