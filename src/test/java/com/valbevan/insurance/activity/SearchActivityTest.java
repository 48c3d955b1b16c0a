/*
 * Robolectric tests that drive the search screen from a full app start. MainActivity is built, the
 * privacy dialog is accepted if it shows, the home tab is waited on through TestServer, and its
 * search bar is tapped, so SearchActivity gets the same intent a user would. Every search ends
 * SearchActivity and starts SearchListActivity, and saves the term to history through UserUtil as
 * a list where each entry is prefixed by a comma. The static helpers here are also used by
 * SearchListActivityTest.
 */
package com.valbevan.insurance.activity;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valbevan.insurance.R;
import com.valbevan.insurance.TestServer;
import com.valbevan.insurance.utils.Consts;
import com.valbevan.insurance.utils.UserUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Search jobs of SearchActivity, each from the app's start: home tab search bar → SearchActivity. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Prefix that every results intent's url extra must carry; the term is appended as typed,
     * without encoding, e.g. RESULTS + "意外险".
     */
    static final String RESULTS = "https://m.insurer.example/search?key=";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void resetGlobals() {
        // These statics outlive a test in the same JVM and the activity writes them, so they are
        // cleared before each test; otherwise a key or history line count from an earlier test
        // would carry over.
        Consts.SEARCH_KEY = "";
        Consts.LINE_SUM = 0;
    }

    /** Launcher start (同意 on the privacy dialog), the home tab's load, a tap on its search bar. */
    static SearchActivity openFromHome() {
        TestServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The privacy dialog may not be showing, so every shown dialog is checked and only one
        // holding privacy_ok is clicked; with no such dialog this step does nothing.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.privacy_ok) != null) d.findViewById(R.id.privacy_ok).performClick();
        }
        // Waits until the home tab's keyword text has arrived from TestServer, because the hint
        // that SearchActivity shows and searches on an empty box comes from it.
        TestServer.await(() -> main.findViewById(R.id.tv_index_search_keywords) != null
                && ((TextView) main.findViewById(R.id.tv_index_search_keywords)).length() > 0);
        main.findViewById(R.id.ll_index_search_head).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Type "index" marks arrival from the home tab; the results screen's back sends "search"
        // instead.
        assertEquals("index", intent.getStringExtra("Type"));
        return open(intent);
    }

    static SearchActivity open(Intent intent) {
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // The guessed tags in guess_fl come from a server reply, so at least one chip means the
        // screen's first load has finished before the test touches it.
        TestServer.await(() -> ((ViewGroup) search.findViewById(R.id.guess_fl)).getChildCount() > 0);
        return search;
    }

    /** Types the term and presses the keyboard's search key; returns the results screen's intent. */
    static Intent keyboardSearch(SearchActivity search, String term) {
        EditText box = search.findViewById(R.id.et_search);
        box.setText(term);
        // Plays the keyboard's search key on the box; started() then checks that the screen
        // finished and opened the results screen.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return started(search);
    }

    static Intent started(SearchActivity search) {
        // A search always finishes SearchActivity, so any further search needs a fresh
        // openFromHome, as historyKeepsTermsThatArePartOfOthers does.
        assertTrue(search.isFinishing());
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchListActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Reads each chip's flow_text label in child order; for recent_fl that order is newest first.
     */
    static List<String> chips(SearchActivity search, int flowLayout) {
        List<String> texts = new ArrayList<>();
        ViewGroup group = search.findViewById(flowLayout);
        for (int i = 0; i < group.getChildCount(); i++) {
            texts.add(((TextView) group.getChildAt(i).findViewById(R.id.flow_text)).getText().toString());
        }
        return texts;
    }

    /**
     * Clicks the first chip whose label equals text exactly, and fails the test if there is none.
     */
    static void tapChip(SearchActivity search, int flowLayout, String text) {
        ViewGroup group = search.findViewById(flowLayout);
        for (int i = 0; i < group.getChildCount(); i++) {
            View chip = group.getChildAt(i).findViewById(R.id.flow_text);
            if (((TextView) chip).getText().toString().equals(text)) {
                chip.performClick();
                return;
            }
        }
        fail("no chip " + text);
    }

    private static boolean shown(SearchActivity search, int id) {
        return search.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Setting the text starts a lookup, and the rows come back from TestServer. The helper waits
     * until the adapter holds exactly count rows and the list is visible.
     */
    private ListView suggestions(SearchActivity search, String typed, int count) {
        ((EditText) search.findViewById(R.id.et_search)).setText(typed);
        ListView list = search.findViewById(R.id.search_list);
        TestServer.await(() -> list.getAdapter().getCount() == count && shown(search, R.id.search_list));
        return list;
    }

    @Test
    public void typingShowsSuggestionsAndClearingBringsBackTags() {
        // One stored entry, which must come back as the only recent chip once the box is cleared.
        UserUtil.saveSearch(app, ",重疾险");
        SearchActivity search = openFromHome();
        ListView list = suggestions(search, "意外", 3);
        List<String> names = new ArrayList<>();
        // Rows are built through the adapter's getView, so their text can be read without the
        // ListView having laid them out.
        for (int i = 0; i < 3; i++) names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.search_key)).getText().toString());
        assertEquals(Arrays.asList("综合意外险", "交通出行意外险", "境外旅行意外险"), names);
        assertTrue(shown(search, R.id.search_del));
        assertFalse(shown(search, R.id.search_default) || shown(search, R.id.search_recent));

        // With the box empty, the suggestion list and the clear button hide, and the default tags
        // and recent history return.
        search.findViewById(R.id.search_del).performClick();
        assertEquals("", ((EditText) search.findViewById(R.id.et_search)).getText().toString());
        assertFalse(shown(search, R.id.search_list) || shown(search, R.id.search_del));
        assertTrue(shown(search, R.id.search_default) && shown(search, R.id.search_recent));
        assertEquals(Arrays.asList("重疾险"), chips(search, R.id.recent_fl));
    }

    @Test
    public void suggestedTagSearchesThatTag() {
        SearchActivity search = openFromHome();
        assertEquals(Arrays.asList("百万医疗", "重疾险", "意外险", "少儿保险", "定期寿险", "旅行保险"), chips(search, R.id.guess_fl));
        tapChip(search, R.id.guess_fl, "重疾险");
        Intent results = started(search);
        assertEquals("重疾险", results.getStringExtra("key"));
        assertEquals(RESULTS + "重疾险", results.getStringExtra("url"));
        // A tapped tag is saved the same way as a typed term: the empty history plus a comma and
        // the term gives ",重疾险".
        assertEquals(",重疾险", UserUtil.getSearch(app));
    }

    @Test
    public void keyboardSearchOpensResultsPage() {
        Intent results = keyboardSearch(openFromHome(), "意外险");
        assertEquals("意外险", results.getStringExtra("key"));
        assertEquals(RESULTS + "意外险", results.getStringExtra("url"));
        assertEquals(",意外险", UserUtil.getSearch(app));
        // The intent is handed to SearchListActivity to check that its term box and its WebView's
        // last URL match the extras.
        SearchListActivity list = Robolectric.buildActivity(SearchListActivity.class, results).setup().get();
        assertEquals("意外险", ((TextView) list.findViewById(R.id.et_search_list)).getText().toString());
        assertEquals(RESULTS + "意外险", shadowOf((android.webkit.WebView) list.findViewById(R.id.search_wv)).getLastLoadedUrl());
    }

    @Test
    public void suggestionTapSearchesThatProduct() {
        SearchActivity search = openFromHome();
        ListView list = suggestions(search, "重疾", 2);
        // Taps the second of the two suggestions for "重疾"; the key is that row's product name, not
        // the typed text.
        shadowOf(list).performItemClick(1);
        Intent results = started(search);
        assertEquals("成人重疾险", results.getStringExtra("key"));
        assertEquals(RESULTS + "成人重疾险", results.getStringExtra("url"));
        assertEquals(",成人重疾险", UserUtil.getSearch(app));
    }

    @Test
    public void emptyBoxSearchesTheHomeTabsTagAndHistoryKeepsItsEntries() {
        UserUtil.saveSearch(app, ",意外险,重疾险");
        SearchActivity search = openFromHome();
        // The hint is the home tab's keyword text, and it becomes the term when the box is empty.
        assertEquals("百万医疗 | 少儿重疾", ((EditText) search.findViewById(R.id.et_search)).getHint().toString());
        Intent results = keyboardSearch(search, "");
        assertEquals("百万医疗 | 少儿重疾", results.getStringExtra("key"));
        assertEquals(RESULTS + "百万医疗 | 少儿重疾", results.getStringExtra("url"));
        // Earlier entries stay in place and the new term is appended at the end, so the newest
        // entry is stored last but shown first.
        assertEquals(",意外险,重疾险,百万医疗 | 少儿重疾", UserUtil.getSearch(app));
    }

    @Test
    public void historyShowsNewestFirstAtMostThreeLinesAndBinClearsIt() {
        StringBuilder history = new StringBuilder();
        // Builds ",保险1,保险2,…,保险40": 40 entries, enough chips to wrap past three lines.
        for (int i = 1; i <= 40; i++) history.append(",保险").append(i);
        UserUtil.saveSearch(app, history.toString());
        SearchActivity search = openFromHome();
        // Shown newest first: the last stored entry, 保险40, is chip 0, and the first stored, 保险1,
        // is chip 39.
        assertEquals("保险40", chips(search, R.id.recent_fl).get(0));
        assertEquals("保险1", chips(search, R.id.recent_fl).get(39));
        assertEquals(3, shownLines(search));
        // Runs the main looper two seconds ahead so delayed work can set Consts.LINE_SUM to the
        // full line count before the test reads it.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        int lines = Consts.LINE_SUM;
        assertTrue(lines > 3);
        assertTrue(shown(search, R.id.search_more_set));
        TextView more = search.findViewById(R.id.tv_search_more);
        assertEquals("更多搜索历史", more.getText().toString());

        // Expanding shows every line, so the count equals LINE_SUM, and flips the label; the
        // second tap collapses back to three lines.
        search.findViewById(R.id.search_more_set).performClick();
        assertEquals("收起搜索历史", more.getText().toString());
        assertEquals(lines, shownLines(search));
        search.findViewById(R.id.search_more_set).performClick();
        assertEquals("更多搜索历史", more.getText().toString());
        assertEquals(3, shownLines(search));

        // The bin empties the stored history, hides the whole section and sets LINE_SUM back to 0.
        search.findViewById(R.id.del_rencent).performClick();
        assertFalse(shown(search, R.id.search_recent));
        assertEquals("", UserUtil.getSearch(app));
        assertEquals(0, Consts.LINE_SUM);
    }

    /**
     * Counts the lines showing as the distinct top offsets of chips with a positive width; hidden
     * chips are expected to have zero width. For example, tops of 0, 0, 40 and 80 give 3. The
     * looper is idled first so pending layout has run.
     */
    private static int shownLines(SearchActivity search) {
        ShadowLooper.idleMainLooper();
        ViewGroup group = search.findViewById(R.id.recent_fl);
        TreeSet<Integer> tops = new TreeSet<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).getWidth() > 0) tops.add(group.getChildAt(i).getTop());
        }
        return tops.size();
    }

    @Test
    public void historyKeepsTermsThatArePartOfOthers() {
        SearchActivity search = openFromHome();
        tapChip(search, R.id.guess_fl, "重疾险");
        started(search);
        search = openFromHome();
        keyboardSearch(search, "重疾");
        search = openFromHome();
        // "重疾" is the start of "重疾险" but both are kept, newest first.
        assertEquals(Arrays.asList("重疾", "重疾险"), chips(search, R.id.recent_fl));
        // Searching an existing entry again moves it to the end instead of adding a copy: "重疾险"
        // and then "重疾" leave ",重疾险,重疾".
        tapChip(search, R.id.recent_fl, "重疾险");
        started(search);
        search = openFromHome();
        tapChip(search, R.id.recent_fl, "重疾");
        assertEquals("重疾", started(search).getStringExtra("key"));
        assertEquals(",重疾险,重疾", UserUtil.getSearch(app));
    }

    /** The keyboard comes up: it covers the bottom 200 px of the window. */
    private static View keyboardUp(SearchActivity search, int visibleHeight) {
        // Shrinks the default display's height and asks for a new layout, so the window's visible
        // area becomes smaller than the decor view. Idling the looper runs the layout listeners
        // that react to this.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(visibleHeight);
        search.getWindow().getDecorView().requestLayout();
        ShadowLooper.idleMainLooper();
        return search.findViewById(R.id.ll_speech_item);
    }

    @Test
    public void voiceSearchTellsItHeardNothing() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SearchActivity search = openFromHome();
        // The decor view's height before the keyboard comes up, used as the baseline for both the
        // keyboard-up and keyboard-down steps.
        int height = search.getWindow().getDecorView().getHeight();
        View bar = keyboardUp(search, height - 200);
        assertTrue(bar.isShown());
        // With the permission granted, the tap starts listening; no sound arrives here, so the
        // tips show the heard-nothing message and hide the waveform and the tag sections.
        bar.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(search, R.id.ll_speech_tips) && shown(search, R.id.tv_no_vol));
        assertEquals("没有听清，请再说一遍", ((TextView) search.findViewById(R.id.tv_no_vol)).getText().toString());
        assertFalse(shown(search, R.id.wlv_item) || shown(search, R.id.search_default) || shown(search, R.id.search_recent));

        // Restoring the full height plays the keyboard going down, and the voice bar must no
        // longer be shown.
        keyboardUp(search, height);
        assertFalse(search.findViewById(R.id.ll_speech_item).isShown());
    }

    @Test
    public void voiceWithoutMicrophonePermissionAsksAndRecordsNothing() {
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        SearchActivity search = openFromHome();
        keyboardUp(search, search.getWindow().getDecorView().getHeight() - 200).performClick();
        ShadowLooper.idleMainLooper();
        // A denied permission makes the screen ask through the platform's permission-request
        // intent, which is captured as an activity started for a result.
        Intent asked = shadowOf(search).getNextStartedActivityForResult().intent;
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", asked.getAction());
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
        // The tips and waveform are shown, but the heard-nothing message is not, because nothing
        // was recorded.
        assertTrue(shown(search, R.id.ll_speech_tips) && shown(search, R.id.wlv_item));
        assertFalse(shown(search, R.id.tv_no_vol));
    }
}
