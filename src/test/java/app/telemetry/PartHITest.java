package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.daltedex.business.bbase;
import com.norbefen.money.cn.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Parts H and I: the two WeChat sign-in presenters (sign-in and sync screens), and what the other jobs rest on:
 * the app's own toast (the web screen's network message) and the cached SQL
 * statements of the download store (the insert's verb is a hidden string, so only update and delete compile here),
 * and the topic page's JavaScript bridge.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartHITest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        bbase.caz.caz(app, null);
    }

    @Test
    public void toastShowsTheTextInTheAppsOwnLayout() {
        ToastHelper.showToast(app, "no network", Toast.LENGTH_SHORT);

        Toast shown = ShadowToast.getLatestToast();
        TextView text = shown.getView().findViewById(R.id.textView1);
        assertEquals("no network", text.getText().toString());
    }

    @Test
    public void cachedStatementsUpdateAndDeleteByTheirKeyColumns() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE task (id INTEGER PRIMARY KEY, name TEXT)");
        for (long id = 1; id <= 2; id++) {
            ContentValues row = new ContentValues();
            row.put("id", id);
            row.put("name", "apk" + id);
            db.insert("task", null, row);
        }
        StatementCache cache = new StatementCache(db, "task", new String[]{"id", "name"}, new String[]{"id"});

        SQLiteStatement update = cache.getUpdateStatement();
        update.bindLong(1, 1);
        update.bindString(2, "it's renamed");
        update.bindLong(3, 1);
        assertEquals(1, update.executeUpdateDelete());

        SQLiteStatement delete = cache.getDeleteStatement();
        delete.bindLong(1, 2);
        assertEquals(1, delete.executeUpdateDelete());

        try (Cursor rows = db.rawQuery("SELECT id, name FROM task", null)) {
            assertEquals(1, rows.getCount());
            rows.moveToFirst();
            assertEquals(1, rows.getLong(0));
            assertEquals("it's renamed", rows.getString(1));
        }
    }

    /** The screen side of a presenter: what it was told. */
    private static final class Screen implements EventSink {
        Integer failure;
        String code;

        @Override
        public void logValue(String str, int i, String str2) {
            failure = i;
        }

        @Override
        public void logEvent(String str) {
            code = str;
        }
    }

    @Test
    public void syncLoginWithoutWeChatTellsTheScreenSoAndAsksNoCode() {
        Screen screen = new Screen();

        new WxLoginPresenter(() -> null, screen).login(null);

        assertEquals(Integer.valueOf(-3), screen.failure);
        assertNull(screen.code);
    }

    @Test
    public void tappingWeChatSignInWithWeChatButNoKnownNetworkStopsBeforeAskingWeChat() throws Exception {
        ComponentName weChat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(weChat);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(weChat, launcher);
        Screen screen = new Screen();
        View button = new View(app);

        new WechatSignInView(() -> button, screen).setupClick(null);
        button.performClick();

        // the connectivity service's name is a hidden string, so the network counts as down
        assertEquals(Integer.valueOf(-1), screen.failure);
        assertNull(screen.code);
    }

    @Test
    public void topicPageBridgeHandsLinksToItsScreenUntilReleased() {
        String[] opened = new String[1];
        TopicJsBridge bridge = new TopicJsBridge(null, new android.webkit.WebView(app), new TopicJsBridge.NavigationListener() {
            @Override
            public void onTopicPage(String topicId, String title) {
                opened[0] = "topic " + topicId;
            }

            @Override
            public void onFeedPage(String url, String title, int incomeMode) {
                opened[0] = "feed " + url + " " + incomeMode;
            }
        });

        bridge.launchFeedWebPage("http://localhost/feed", "feed", 2);
        assertEquals("feed http://localhost/feed 2", opened[0]);
        bridge.release();
        bridge.launchTopicPage("7", "walk");
        assertEquals("feed http://localhost/feed 2", opened[0]);
    }

    @Test
    public void rangeCoinRewardOpensTheRangeStyleOfTheCoinDialog() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        RewardRangeCoinDialogHelper helper = new RewardRangeCoinDialogHelper(screen, 0, 0, 0);
        Bundle coins = new Bundle();
        coins.putInt("", 30);

        // the window's colour is a hidden string, so the dialog stops after its content is laid out
        assertThrows(IllegalArgumentException.class, () -> helper.show(coins));

        Dialog shown = helper.getDialog();
        TextView title = shown.findViewById(R.id.mw);
        assertTrue(title.getText().toString().startsWith(app.getString(R.string.steal_coins_success)));
        assertNotNull(shown.findViewById(R.id.view_split_line));
    }
}
