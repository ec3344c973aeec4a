/*
 * Exercises the search screen against one data folder through five flows. The first shows saved
 * history, served discovery words and the ranking card, then a typed search and the request each
 * sort control sends. The others cover the ranking list opened from the card, voice search that
 * hears nothing, and a blank word with and without a hint passed in. open points the app at the
 * backend, builds the screen and waits for its base-info request. searchQuery waits for the nth
 * goods search and returns its query string, so assertions read exactly what the app sent.
 */
package com.bellavan.pinpianyi.view.search;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.bean.search.SearchHistory;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.tools.LiteDBManager;
import com.bellavan.pinpianyi.view.search.RankListActivity;
import com.bellavan.pinpianyi.view.search.Search2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The search screen (Search2Activity, as the category tab and ActivityRouter code 8 open it): the saved history
 * and the served discovery words and ranking card; a typed word's results and the sort control; the ranking
 * screen behind the card; the voice search stand-in that hears nothing; and an empty word.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchScreenTest {
    /**
     * Path of the goods search; searchQuery counts and reads the requests made to it.
     */
    private static final String SEARCH = "/ppy-mall/search/goods";
    private final Application app = ApplicationProvider.getApplicationContext();

    /**
     * Appends each child's text followed by '|': children 可乐 and 牛奶 give "可乐|牛奶|", and an empty
     * group gives "". Every child must be a TextView or the cast throws.
     */
    private static String texts(ViewGroup group) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            s.append(((TextView) group.getChildAt(i)).getText()).append('|');
        }
        return s.toString();
    }

    private Search2Activity open(BackendStandIn backend, Intent intent) throws InterruptedException {
        AppBackend.pointAppAt(backend.baseUrl());
        Search2Activity activity = Robolectric.buildActivity(Search2Activity.class, intent).setup().get();
        // On a backend already used by an earlier screen this request is already recorded, so the
        // wait passes at once.
        assertTrue(idleUntil(() -> backend.lastRequest("/ppy-mall/searchPage/baseInfo") != null));
        // Drains the main looper so work posted after the first responses has run before the
        // caller reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Waits until at least count goods searches are recorded and returns the count-th one's query,
     * counting from 1: count 2 reads index 1. Count must be at least 1.
     */
    private String searchQuery(BackendStandIn backend, int count) throws InterruptedException {
        assertTrue(idleUntil(() -> backend.requests(SEARCH).size() >= count));
        return backend.requests(SEARCH).get(count - 1).query;
    }

    @Test
    public void showsHistoryAndHotWordsThenSortsATypedWordsResults() throws Exception {
        // Inserted through LiteDBManager before the screen opens, so it is in the history the
        // screen shows.
        SearchHistory saved = new SearchHistory();
        saved.keyword = "可乐";
        saved.timeTemp = System.currentTimeMillis();
        LiteDBManager.getInstance().insert(saved);
        try (BackendStandIn backend = BackendStandIn.forResource("data/search").start()) {
            Search2Activity activity = open(backend, new Intent(app, Search2Activity.class));
            ViewGroup history = activity.findViewById(R.id.afl_cotent);
            ViewGroup found = activity.findViewById(R.id.afl_search_find);
            // Waits on the discovery words, which come from the backend.
            assertTrue(idleUntil(() -> found.getChildCount() > 0));
            assertEquals("可乐|", texts(history));
            assertEquals("牛奶|", texts(found)); // a served word already in the history is left out
            RecyclerView ranks = activity.findViewById(R.id.rv_ranking_info);
            assertEquals(1, ranks.getAdapter().getItemCount());

            EditText input = activity.findViewById(R.id.et_search_input);
            input.setText("牛奶");
            // onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key.
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            String query = searchQuery(backend, 1);
            // The first search of a typed word uses sortType 0; the query is passed as the failure
            // message so a mismatch shows what was sent.
            assertTrue(query, query.contains("sortType=0"));
            RecyclerView results = activity.findViewById(R.id.rv_goods_info);
            assertTrue(idleUntil(() -> results.getAdapter().getItemCount() == 2));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_serch_goods).getVisibility());

            // Each tap sends a new search, read as the next numbered request: the first price tap
            // sends sortType=2, a second sends 3, and sales volume sends 1.
            activity.findViewById(R.id.ll_price).performClick();
            assertTrue(searchQuery(backend, 2).contains("sortType=2"));
            activity.findViewById(R.id.ll_price).performClick();
            assertTrue(searchQuery(backend, 3).contains("sortType=3"));
            activity.findViewById(R.id.ll_sales_volume).performClick();
            query = searchQuery(backend, 4);
            // Switching sort starts again from page 1.
            assertTrue(query, query.contains("sortType=1") && query.contains("pageNum=1"));
        }
    }

    @Test
    public void rankingCardOpensTheRankingList() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/search").start()) {
            Search2Activity activity = open(backend, new Intent(app, Search2Activity.class));
            RecyclerView ranks = activity.findViewById(R.id.rv_ranking_info);
            // Waits for the single ranking card to exist as a child view, since getChildAt returns
            // only created rows.
            assertTrue(idleUntil(() -> ranks.getChildCount() == 1));
            ranks.getChildAt(0).findViewById(R.id.ll_rank_name).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(RankListActivity.class.getName(), next.getComponent().getClassName());
            // The card passes its rank code R1 as the rankCode extra.
            assertEquals("R1", next.getStringExtra("rankCode"));

            RankListActivity rank = Robolectric.buildActivity(RankListActivity.class, next).setup().get();
            assertTrue(idleUntil(() -> backend.lastRequest("/ppy-mall/searchPage/rankDetail") != null));
            BackendStandIn.Request asked = backend.lastRequest("/ppy-mall/searchPage/rankDetail");
            // The rank detail request's body carries both the code and the rank's name, 热销榜, which
            // is also the screen's title.
            assertTrue(asked.body, asked.body.contains("R1") && asked.body.contains("热销榜"));
            assertEquals("热销榜", ((TextView) rank.findViewById(R.id.tv_title_info1)).getText().toString());
            RecyclerView list = rank.findViewById(R.id.rv_list);
            assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 2));
        }
    }

    @Test
    public void voiceSearchThatHearsNothingLeavesTheScreenAsItWas() throws Exception {
        // Granted before the screen opens, so the microphone permission is already held when voice
        // search is clicked.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        try (BackendStandIn backend = BackendStandIn.forResource("data/search").start()) {
            Search2Activity activity = open(backend, new Intent(app, Search2Activity.class));
            activity.findViewById(R.id.ll_speech_search).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Read from the application's shadow, which records popup windows.
            PopupWindow pop = shadowOf(app).getLatestPopupWindow();
            assertTrue(pop.isShowing());
            TextView heard = (TextView) ((ViewGroup) pop.getContentView()).getChildAt(0);
            // Child 0 of the popup's content is the prompt line that later shows the outcome.
            assertEquals("请说，我在聆听…", heard.getText().toString());

            // Advances the main looper's clock five seconds with no speech, after which the prompt
            // reads that no speech was detected.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertEquals("未检测到语音", heard.getText().toString());
            ((ViewGroup) pop.getContentView()).getChildAt(1).performClick(); // 说完了
            // The 500 ms lets the popup's close finish before its state is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertFalse(pop.isShowing());
            // Nothing heard means no word is filled in and no goods search is sent.
            assertEquals("", ((EditText) activity.findViewById(R.id.et_search_input)).getText().toString());
            assertNull(backend.lastRequest(SEARCH));
        }
    }

    @Test
    public void anEmptyWordAsksForOneOrSearchesTheHint() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/search").start()) {
            Search2Activity activity = open(backend, new Intent(app, Search2Activity.class));
            EditText input = activity.findViewById(R.id.et_search_input);
            // Two spaces count as no word: the screen asks for one by toast and sends no search.
            input.setText("  ");
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("请输入搜索词", ShadowToast.getTextOfLatestToast());
            assertNull(backend.lastRequest(SEARCH));

            Intent withHint = new Intent(app, Search2Activity.class).putExtra("hotSearchKey", "雪碧");
            // A second screen opened with a hotSearchKey extra and an empty box; open's base-info
            // wait is already met by the first screen's request.
            Search2Activity hinted = open(backend, withHint);
            ((EditText) hinted.findViewById(R.id.et_search_input)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // Still the first goods search, since the blank word sent none.
            String query = searchQuery(backend, 1);
            // This goodsName is the UTF-8 percent-encoding of 雪碧, so the hint was searched in
            // place of the empty box.
            assertTrue(query, query.contains("goodsName=%E9%9B%AA%E7%A2%A7"));
        }
    }
}
