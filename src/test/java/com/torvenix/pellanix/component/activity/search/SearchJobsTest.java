/*
 * Drives BmSearchActivity from the home search bar and BmCollectionActivity from the side menu, on
 * a main screen that HomeTabTest.main builds after StandInServer starts. The search tests type
 * into the input and wait for the container's fragment to be replaced. They then assert which of
 * the known game and gift names are shown. The favourite tests insert CollectedEntity rows
 * straight into the database before opening the collection screen. History and favourites are
 * checked both on screen and through their DAO counts.
 */
package com.torvenix.pellanix.component.activity.search;

import static com.apks.btgame.Screens.await;
import static com.apks.btgame.Screens.awaitShown;
import static com.apks.btgame.Screens.inRow;
import static com.apks.btgame.Screens.next;
import static com.apks.btgame.Screens.shown;
import static com.apks.btgame.Screens.tap;
import static com.apks.btgame.Screens.view;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.apks.btgame.R;
import com.torvenix.pellanix.component.activity.BmCollectionActivity;
import com.torvenix.pellanix.component.activity.MainActivity;
import com.torvenix.pellanix.component.fragment.home.HomeTabTest;
import com.torvenix.pellanix.data.model.CollectedEntity;
import com.torvenix.pellanix.data.model.SearchEntity;
import com.torvenix.pellanix.db.DatabaseManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Search from the home search bar, favourites from the side menu. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {
    /**
     * The game names from HomeTabTest act as the candidate list, so each assertion also proves the
     * games that should not appear are absent.
     */
    private static final String[] GAMES = HomeTabTest.GAMES;
    private static final String[] GIFTS = {"新手礼包", "VIP礼包", "春节礼包"};

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        // Each test gets a new main screen; search and collection open from it.
        main = HomeTabTest.main();
    }

    private BmSearchActivity search() {
        // Each call opens a fresh search screen, so the second call in the first test re-reads the
        // stored history.
        tap(view(main, "id_ll_search_search"));
        return next(main, BmSearchActivity.class);
    }

    /** Types the text and waits for the suggestions that replace what the screen showed. */
    private static void type(BmSearchActivity search, String text) {
        // Keeps the fragment shown before typing and waits for a different instance. This relies
        // on every text change replacing the container's fragment; otherwise the wait never ends.
        Fragment before = shownFragment(search);
        ((EditText) view(search, "id_ib_include_viewSearch_inputKey")).setText(text);
        await(() -> shownFragment(search) != before);
    }

    private static boolean shows(BmSearchActivity search, int id) {
        View v = search.findViewById(id);
        // Returns false for a view absent from the current layout as well as for a hidden one,
        // since both empty views are looked up by id.
        return v != null && v.getVisibility() == View.VISIBLE;
    }

    private static Fragment shownFragment(BmSearchActivity search) {
        return search.getSupportFragmentManager().findFragmentById(R.id.id_fl_activity_search_fragmentContainer);
    }

    @Test
    public void aSuggestionSearchesAppsAndGiftsAndTheHistoryKeepsTheWordTillCleared() {
        BmSearchActivity search = search();
        View shown = view(search, "id_fl_activity_search_fragmentContainer");
        type(search, "城");
        // Only two of the known games contain the typed character.
        awaitShown(shown, asList("龙城霸业", "末日之城"), GAMES);

        // Tapping a suggestion searches its name; the result page shows the game and gift tabs.
        tap(inRow(search, "末日之城", "id_ll_item_hotSearch_clickContainer"));
        awaitShown(shown, asList("游戏", "礼包", "末日之城"), concat(new String[]{"游戏", "礼包"}, GAMES));
        type(search, "龙城");
        tap(view(search, "id_ib_include_viewSearch_search"));
        // The game, and its gift bags still valid.
        awaitShown(shown, asList("龙城霸业", "新手礼包", "VIP礼包"), concat(GAMES, GIFTS));

        search = search();
        View history = view(search, "id_fl_activity_search_fragmentContainer");
        // The history lists both searched words, the later one first.
        awaitShown(history, asList("龙城", "末日之城"), "龙城", "末日之城");
        tap(view(search, "id_tv_fragment_searchKey_clearHistory"));
        assertEquals(asList(), shown(history, "龙城", "末日之城"));
        assertEquals(View.GONE, view(search, "id_ll_fragment_searchKey_clearLocalHistoryContainer").getVisibility());
        // Clearing removes the stored words, not only the rows on screen.
        assertEquals(0, DatabaseManager.getInstance().getDaoSession().getSearchEntityDao().count());
    }

    @Test
    public void aSearchWithNoMatchShowsBothEmptyPages() {
        BmSearchActivity search = search();
        type(search, "无此游戏");
        tap(view(search, "id_ib_include_viewSearch_search"));
        await(() -> shows(search, R.id.id_emptyView) && shows(search, R.id.id_bab_fragment_search_emptyView));
        assertEquals(asList(), shown(search, GAMES));
    }

    @Test
    public void theClearButtonShowsOnlyWhileAHistoryExistsAndNotOverSuggestions() {
        // With no stored history, the clear container stays hidden.
        assertEquals(View.GONE, view(search(), "id_ll_fragment_searchKey_clearLocalHistoryContainer").getVisibility());

        // A stored word makes the next search screen open on a history with its clear button.
        DatabaseManager.getInstance().getDaoSession().getSearchEntityDao().insertOrReplace(new SearchEntity("三国"));
        BmSearchActivity search = search();
        assertEquals(View.VISIBLE, view(search, "id_ll_fragment_searchKey_clearLocalHistoryContainer").getVisibility());
        type(search, "三");
        awaitShown(search, asList("三国战记"), GAMES);
        // Typing replaces the history with suggestions, and the clear button hides with it.
        assertEquals(View.GONE, view(search, "id_ll_fragment_searchKey_clearLocalHistoryContainer").getVisibility());
    }

    /** A game favourited on its detail page, stored as BmAppDetailActivity stores it. */
    private static void favourite(long appId, String name, int modelId) {
        // The last-but-one value is the model id, which decides the tab: model 1 lists on the
        // first tab and model 2 on the second, as the last test shows.
        DatabaseManager.getInstance().getDaoSession().getCollectedEntityDao().insert(new CollectedEntity(appId, name,
                null, "http://127.0.0.1/" + appId + ".apk", 2, "com.example.game." + appId, "52.3M", 128000, "简介", modelId, "1"));
    }

    private BmCollectionActivity collection() {
        // id_container opens the side menu, whose collections entry starts BmCollectionActivity.
        tap(view(main, "id_container"));
        tap(view(main, "id_tv_fragment_slidingPage_collections"));
        return next(main, BmCollectionActivity.class);
    }

    @Test
    public void favouritesAreListedAndEditModeDeletesSomeOrAll() {
        favourite(1, "星际远征", 1);
        favourite(3, "仙侠奇缘", 1);
        favourite(8, "魔域传说", 1);
        BmCollectionActivity collection = collection();
        awaitShown(collection, asList("星际远征", "仙侠奇缘", "魔域传说"), GAMES);

        // The check box turns on edit mode, which shows the bottom bar with select-all and delete.
        collection.mActionBar.getCheckBox().performClick();
        assertEquals(View.VISIBLE, view(collection, "bottom_view").getVisibility());
        // In edit mode, tapping a row selects it instead of opening the game.
        tap(inRow(collection, "仙侠奇缘", null));
        tap(view(collection, "btn_delete"));
        assertEquals(asList("星际远征", "魔域传说"), shown(collection, GAMES));

        tap(view(collection, "btn_select_all"));
        tap(view(collection, "btn_delete"));
        assertEquals(asList(), shown(collection, GAMES));
        // After select-all and delete, the DAO count of zero shows the rows left the database too.
        assertEquals(0, DatabaseManager.getInstance().getDaoSession().getCollectedEntityDao().count());
    }

    @Test
    public void eachTabListsItsOwnKindAndAnEmptyTabOffersNoEdit() {
        favourite(4, "三国战记", 2);
        BmCollectionActivity collection = collection();
        // With only a model-2 favourite, the first tab is empty, so the edit check box is hidden.
        await(() -> collection.mActionBar.getCheckBox().getVisibility() == View.GONE);
        assertEquals(asList(), shown(collection.fragments.get(0).getView(), GAMES));

        collection.mViewPager.setCurrentItem(1);
        awaitShown(collection.fragments.get(1).getView(), asList("三国战记"), GAMES);
        // The check box returns on the tab that has an entry.
        assertEquals(View.VISIBLE, collection.mActionBar.getCheckBox().getVisibility());
    }

    private static String[] concat(String[] a, String[] b) {
        // Shared with HomeTabTest so both build candidate lists the same way.
        return HomeTabTest.concat(a, b);
    }
}
