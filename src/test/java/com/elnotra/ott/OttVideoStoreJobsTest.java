package com.elnotra.ott;

import static com.elnotra.ott.OttJobsSupport.appTile;
import static com.elnotra.ott.OttJobsSupport.openBoxScreen;
import static com.elnotra.ott.OttJobsSupport.tabPage;
import static com.elnotra.ott.OttJobsSupport.tabView;
import static com.elnotra.ott.OttJobsSupport.tap;
import static com.elnotra.ott.OttJobsSupport.textView;
import static com.elnotra.ott.OttJobsSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ericaapps.remote.controlbj.R;
import com.ixtetro.boxstandin.BoxStandIn;
import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.icontrol.Finger;
import com.ixtetro.icontrol.ScreenDump;
import com.ixtetro.icontrol.TuziVideoMoreActivity;
import com.ixtetro.icontrol.TuziVideoSearchActivity;
import com.ixtetro.server.StandInServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 36: the box's video tab (the catalogue of the server stand-in, played on the box), the app
 * store tab, and the TV skin shop.
 */
// A Chinese phone (the box search runs only there). The OTT tests share a sandbox of their own (the
// package named is one no class is in), so the app's singletons they leave don't reach other classes.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN", instrumentedPackages = "com.elnotra.ott.jobs")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OttVideoStoreJobsTest {

    /** The catalogue, the store and the skin shop (skins of kind 1, water colour, and 2, European landscape). */
    @BeforeClass
    public static void startHosts() throws Exception {
        // The server goes up first on a free port and its address lands in icontrol.server;
        // everything added below is what the app fetches from it.
        OttJobsSupport.startServer();
        // Category "2" with the single tag action: v1 and v2 both carry it, so both appear under
        // Action, and the "more" step expects Long Series there.
        StandInServer.addVideoCategory(JSON.parseObject("{\"sid\":\"1\",\"name\":\"Movies\",\"category\":\"2\","
                + "\"tags\":[{\"tag\":\"action\",\"name\":\"Action\"}],\"areas\":[],\"years\":[],\"playtype\":[]}"));
        // One episode, e1, so tapping the cover plays at once and the box must be sent sonid e1;
        // the empty cover leaves the video without a picture.
        StandInServer.addVideo(JSON.parseObject("{\"vid\":\"v1\",\"name\":\"Big Movie\",\"category\":\"2\",\"tag\":\"action\","
                + "\"tnum\":\"1\",\"unum\":\"1\",\"isend\":\"1\",\"starring\":\"A. Actor\",\"cover\":\"\","
                + "\"episodes\":[{\"id\":\"e1\",\"num\":\"1\",\"name\":\"Big Movie\",\"source\":\"s1\"}]}"));
        // Two episodes sharing source s2: picking episode "2" on the detail page must send sonid
        // e22 with source s2, and the search "series" matches this video but not Big Movie.
        StandInServer.addVideo(JSON.parseObject("{\"vid\":\"v2\",\"name\":\"Long Series\",\"category\":\"2\",\"tag\":\"action\","
                + "\"tnum\":\"2\",\"unum\":\"2\",\"isend\":\"1\",\"starring\":\"B. Actor\",\"cover\":\"\","
                + "\"episodes\":[{\"id\":\"e21\",\"num\":\"1\",\"name\":\"Part 1\",\"source\":\"s2\"},"
                + "{\"id\":\"e22\",\"num\":\"2\",\"name\":\"Part 2\",\"source\":\"s2\"}]}"));
        // Added second, so it is row 1 of the category picker, which the test taps to switch away
        // from Movies.
        StandInServer.addVideoCategory(JSON.parseObject("{\"sid\":\"2\",\"name\":\"TV\",\"category\":\"3\","
                + "\"tags\":[{\"tag\":\"news\",\"name\":\"News\"}],\"areas\":[],\"years\":[],\"playtype\":[]}"));
        // No episodes; its name appearing on the video tab is the sign that the picker's choice
        // took effect.
        StandInServer.addVideo(JSON.parseObject("{\"vid\":\"v3\",\"name\":\"Evening News\",\"category\":\"3\",\"tag\":\"news\","
                + "\"tnum\":\"1\",\"unum\":\"1\",\"isend\":\"1\",\"cover\":\"\",\"episodes\":[]}"));
        // The install command the box must receive is this downloadUrl and packageName joined by a
        // comma.
        StandInServer.addStoreApp(JSON.parseObject("{\"sortIndex\":7,\"name\":\"Weather\",\"packageName\":\"com.example.weather\","
                + "\"iconUrl\":\"\",\"downloadUrl\":\"http://203.0.113.10/download/apk/7\",\"description\":\"Forecasts\","
                + "\"version\":\"1.0\",\"summary\":\"Forecasts\",\"category\":0}"));
        // Expected on the water-colour kind's detail page, and its apply button must send that
        // kind's code to the box.
        StandInServer.addSkin(JSON.parseObject("{\"folder\":1,\"name\":\"Ink garden\",\"price\":0,"
                + "\"recommend\":3,\"type\":1,\"icon\":\"\",\"description\":\"Ink and water\"}"));
        // Expected to be absent from the water-colour kind's detail page.
        StandInServer.addSkin(JSON.parseObject("{\"folder\":2,\"name\":\"Alps\",\"price\":0,"
                + "\"recommend\":1,\"type\":1,\"icon\":\"\",\"description\":\"Mountains\"}"));
    }

    @Before
    public void startBox() throws Exception {
        // Run before each test, so commands and installed packages on the box start empty and the
        // assertions on BoxStandIn.commands see only this test's traffic.
        OttJobsSupport.startBox();
    }

    @AfterClass
    public static void stopHosts() {
        // Also clears the preferences provider's singleton, so the next test class starts as a new
        // install.
        OttJobsSupport.stopHosts();
    }

    /** The cover of the video of that name. */
    static View cover(View page, String name) {
        // Fails with an exception rather than returning null when the name is not on the page.
        View view = textView(page, name);
        // Climbs from the name label to the grid item that holds both the label and its cover
        // image.
        while (view.getId() != R.id.rlayout_fore_gridview_item_unit) {
            view = (View) view.getParent();
        }
        return view.findViewById(R.id.imgview_gridview_item_fore_img);
    }

    /** The names under the video covers shown under root. */
    static List<String> coverNames(View root) {
        List<String> names = new ArrayList<String>();
        // Views that are not shown (themselves or an ancestor not visible) are skipped, so the
        // check after the category switch looks only at what is on screen.
        if (root.getId() == R.id.txtview_gridview_item_fore_pn && root.isShown()) {
            names.add(((TextView) root).getText().toString());
        }
        // Depth-first: a view's own name comes before its children's, and the loop stops at once
        // for a non-ViewGroup.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            names.addAll(coverNames(((ViewGroup) root).getChildAt(i)));
        }
        return names;
    }

    /** The video search, opened from the box screen's video tab and its menu. */
    static TuziVideoSearchActivity openVideoSearch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The box gets this package before the screen opens, as in the first test, so the video
        // tab has the same setup.
        BoxStandIn.install("com.luxtone.tuzi3", "Tuzi", false);
        BaseRemoteActivity main = openBoxScreen(app);
        // A finger's touch sequence on the video tab rather than performClick, unlike the menu
        // steps below.
        Finger.tap(main.findViewById(R.id.tuzi_video));
        tap(main.findViewById(R.id.rlayout_right_btn));
        ListView videoMenu = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.listview_contoller_menu_opts);
        // Item 0 of the video menu is search, as the first test confirms by the class of the
        // started activity.
        tap(videoMenu.getAdapter().getView(0, null, videoMenu));
        // Builds whatever activity the app started next without checking its class; callers rely
        // on the cast.
        return Robolectric.buildActivity(TuziVideoSearchActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** What the box was last asked to play of the video vid, or null. */
    static JSONObject played(String vid) {
        JSONObject found = null;
        for (String command : BoxStandIn.commands()) {
            // Only play commands count; the JSON after the "openvideo:" prefix (10 characters) is
            // parsed.
            if (command.startsWith("openvideo:")) {
                JSONObject play = JSON.parseObject(command.substring("openvideo:".length()));
                if (vid.equals(play.getString("vid"))) {
                    // No break: a later play of the same vid overwrites an earlier one, so the
                    // last request wins.
                    found = play;
                }
            }
        }
        // Null when the box was never asked to play vid, which keeps waitFor polling.
        return found;
    }

    @Test
    public void videosPlayOnTheBoxAndTheStoreAndSkinShopList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BoxStandIn.install("com.luxtone.tuzi3", "Tuzi", false);
        BaseRemoteActivity main = openBoxScreen(app);

        // the video tab shows the catalogue's videos of the chosen category, by tag
        tap(main.findViewById(R.id.tuzi_video));
        // Page 1 is the video tab's own activity window; the catalogue arrives from the server
        // asynchronously.
        waitFor("the catalogue", () -> textView(tabPage(main, 1), "Big Movie") != null);
        ScreenDump.save(main, "ott-video-1");

        // a film plays on the box at once
        tap(cover(tabPage(main, 1), "Big Movie"));
        waitFor("the film played on the box", () -> played("v1") != null);
        // Big Movie's one episode is sent directly, with no episode page.
        assertEquals("e1", played("v1").getString("sonid"));

        // a series opens its episodes
        tap(cover(tabPage(main, 1), "Long Series"));
        // Unlike the other steps, the detail screen is started from main rather than the
        // application.
        Intent detailIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(TuziVideoTvDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        TuziVideoTvDetailActivity detail = Robolectric.buildActivity(TuziVideoTvDetailActivity.class, detailIntent).setup().get();
        // "2" is the number label of the series' second episode.
        waitFor("the episodes", () -> textView(detail.getWindow().getDecorView(), "2") != null);
        ScreenDump.save(detail, "ott-video-2-detail");
        // The label's parent is the episode cell; its image area takes the tap.
        tap(((View) textView(detail.getWindow().getDecorView(), "2").getParent()).findViewById(R.id.rlayout_img));
        waitFor("the episode played on the box", () -> played("v2") != null);
        // The second episode's id, so the number tapped maps to the right episode.
        assertEquals("e22", played("v2").getString("sonid"));
        assertEquals("s2", played("v2").getString("source"));

        // a tag's "more" lists all its videos
        tap(((View) textView(tabPage(main, 1), "Action").getParent()).findViewById(R.id.relativeLayout_more));
        Intent moreIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(TuziVideoMoreActivity.class.getName(), moreIntent.getComponent().getClassName());
        TuziVideoMoreActivity more = Robolectric.buildActivity(TuziVideoMoreActivity.class, moreIntent).setup().get();
        waitFor("the tag's videos", () -> textView(more.getWindow().getDecorView(), "Long Series") != null);
        ScreenDump.save(more, "ott-video-3-more");

        // the video tab's menu searches the catalogue
        tap(main.findViewById(R.id.rlayout_right_btn));
        ListView videoMenu = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.listview_contoller_menu_opts);
        tap(videoMenu.getAdapter().getView(0, null, videoMenu));
        Intent searchIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(TuziVideoSearchActivity.class.getName(), searchIntent.getComponent().getClassName());
        TuziVideoSearchActivity search = Robolectric.buildActivity(TuziVideoSearchActivity.class, searchIntent).setup().get();
        ((TextView) search.findViewById(R.id.edittext)).setText("series");
        tap(search.findViewById(R.id.search));
        waitFor("the videos found", () -> textView(search.getWindow().getDecorView(), "Long Series") != null);
        ScreenDump.save(search, "ott-video-4-search");
        // The search narrows the catalogue: Big Movie does not match "series".
        assertEquals(null, textView(search.getWindow().getDecorView(), "Big Movie"));

        // the category picker shows another category's videos
        tap(tabView(main, 1, R.id.img_button));
        ListView categories = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.list_category);
        // Row 1 is the TV category, the second one added in startHosts.
        categories.performItemClick(categories.getAdapter().getView(1, null, categories), 1, 1);
        waitFor("the other category's videos", () -> textView(tabPage(main, 1), "Evening News") != null);
        // Movies' videos must be gone from view, not just TV's added.
        assertFalse(coverNames(tabPage(main, 1)).contains("Big Movie"));

        // the store tab lists the store's apps; one is installed to the box
        tap(main.findViewById(R.id.app_stroe));
        // Page 3 is the store tab.
        waitFor("the store's apps", () -> textView(tabPage(main, 3), "Weather") != null);
        ScreenDump.save(main, "ott-store-1");
        // Weather's row button; the box does not have the app yet, so it installs.
        tap(((View) textView(tabPage(main, 3), "Weather").getParent()).findViewById(R.id.button1));
        waitFor("the app installed on the box", () -> BoxStandIn.installedPackages().contains("com.example.weather"));
        // Format: "install:" then download URL, a comma, and package name.
        assertTrue(BoxStandIn.commands().contains("install:http://203.0.113.10/download/apk/7,com.example.weather"));

        // the apps tab's menu opens the skin shop; a kind of skin shows the shop's skins of that kind, applied to the box
        tap(main.findViewById(R.id.app_manage));
        tap(main.findViewById(R.id.rlayout_right_btn));
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        ListView items = menu.getContentView().findViewById(R.id.listview_contoller_menu_opts);
        // Item 1 of the apps tab's menu opens the skin shop.
        tap(items.getAdapter().getView(1, null, items));
        Intent shopIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(SkinTVShopActivity.class.getName(), shopIntent.getComponent().getClassName());
        SkinTVShopActivity shop = Robolectric.buildActivity(SkinTVShopActivity.class, shopIntent).setup().get();
        ScreenDump.save(shop, "ott-skin-1-shop");
        GridView kinds = shop.findViewById(R.id.skins);
        // Assumes the kinds grid lists kinds in SkinType declaration order, so
        // WATER_COLOR.ordinal() is its cell.
        tap(kinds.getAdapter().getView(SkinType.WATER_COLOR.ordinal(), null, kinds).findViewById(R.id.logo));
        Intent detailSkinIntent = shadowOf(shop).getNextStartedActivity();
        SkinTVDetailActivity skinDetail = Robolectric.buildActivity(SkinTVDetailActivity.class, detailSkinIntent).setup().get();
        waitFor("the shop's skins", () -> textView(skinDetail.getWindow().getDecorView(), "Ink garden") != null);
        ScreenDump.save(skinDetail, "ott-skin-2-detail");
        assertEquals(null, textView(skinDetail.getWindow().getDecorView(), "Alps"));
        tap(skinDetail.findViewById(R.id.apply));
        // The skin is applied by sending the kind's code, not the skin's name.
        waitFor("the skin applied on the box", () -> BoxStandIn.commands().contains("direction:" + SkinType.WATER_COLOR.getCode()));
    }

    /** A video found by the search, which has no cover picture, takes a finger on its cover and plays on the box. */
    @Test
    public void aFoundVideoWithoutACoverPictureOpensAtAFingersTouch() throws Exception {
        TuziVideoSearchActivity search = openVideoSearch();
        ((TextView) search.findViewById(R.id.edittext)).setText("big");
        // A finger's touch rather than performClick, so the search button must react to real
        // touches.
        Finger.tap(search.findViewById(R.id.search));
        waitFor("the video found", () -> textView(search.getWindow().getDecorView(), "Big Movie") != null);
        ScreenDump.save(search, "ott-video-5-found");

        // Big Movie has an empty cover URL, so this checks that the picture-less image still takes
        // the touch.
        Finger.tap(cover(search.getWindow().getDecorView(), "Big Movie"));
        waitFor("the found film played on the box", () -> played("v1") != null);
    }

    /** A series' page that the system builds again still shows its episodes. */
    @Test
    public void aSeriesPageBuiltAgainStillShowsItsEpisodes() throws Exception {
        TuziVideoSearchActivity search = openVideoSearch();
        ((TextView) search.findViewById(R.id.edittext)).setText("series");
        tap(search.findViewById(R.id.search));
        waitFor("the series found", () -> textView(search.getWindow().getDecorView(), "Long Series") != null);
        tap(cover(search.getWindow().getDecorView(), "Long Series"));
        ActivityController<TuziVideoTvDetailActivity> detail =
                Robolectric.buildActivity(TuziVideoTvDetailActivity.class, shadowOf(search).getNextStartedActivity()).setup();
        waitFor("the episodes", () -> textView(detail.get().getWindow().getDecorView(), "2") != null);
        // Destroys and rebuilds the detail activity as the system would, passing through its saved
        // state.
        detail.recreate();
        // The episodes must come back after the rebuild, not only on the first creation.
        waitFor("the episodes again", () -> textView(detail.get().getWindow().getDecorView(), "2") != null);
    }

    /** A store app the box already has is offered to open, and opening it doesn't install it again. */
    @Test
    public void aStoreAppTheBoxHasIsOpenedNotInstalledAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The box already holds the store's app before the screen opens.
        BoxStandIn.install("com.example.weather", "Weather", false);
        BaseRemoteActivity main = openBoxScreen(app);
        DragGridView grid = (DragGridView) tabView(main, 2, R.id.gridView1);
        // Page 2 is the apps tab; its grid listing Weather shows the app learnt what the box has.
        waitFor("the box's apps", () -> appTile(grid, "Weather") != null);

        tap(main.findViewById(R.id.app_stroe));
        waitFor("the store's apps", () -> textView(tabPage(main, 3), "Weather") != null);
        Button action = ((View) textView(tabPage(main, 3), "Weather").getParent()).findViewById(R.id.button1);
        // The store row's button offers to open rather than install.
        assertEquals(app.getString(R.string.open_on_tv), action.getText().toString());
        tap(action);
        waitFor("the app opened on the box", () -> "com.example.weather".equals(BoxStandIn.runningApp()));
        // The fresh box from startBox means any install command here came from this tap.
        for (String command : BoxStandIn.commands()) {
            assertFalse(command, command.startsWith("install:"));
        }
    }
}
