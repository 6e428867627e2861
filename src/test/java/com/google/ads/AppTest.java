/*
 * Drives the app's screens in Robolectric and checks their effects through the preferences file
 * "prefs", started intents, dialogs, toasts and media player state. Each test seeds preferences,
 * opens a screen as the launcher would, clicks views by id, and takes the next started activity
 * from the shadow. Dialogs and results that come from posted work need the main looper idled
 * first. Start.hostMedia runs before each test, and sign-in is cleared with null after each one,
 * so a player signed in by one test does not reach the next.
 */
package com.google.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import najim.appstore.R;

/** The screens, started as a user starts them from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * One hour in milliseconds: 60 * 60 * 1000.
     */
    private static final long HOUR = 3600000;
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Tests seed and read the screens' settings through this file.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("prefs", Context.MODE_PRIVATE);

    @Before
    public void host() {
        Start.hostMedia();
    }

    @After
    public void signOut() {
        GoogleApiClient.signIn(null);
    }

    private MainMenuActivity menu() {
        return Robolectric.setupActivity(MainMenuActivity.class);
    }

    /**
     * Takes the next intent started from the activity, or null if none was started.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    /**
     * Starts the level select with a level_val extra, as the group and level screens do.
     */
    private LevelSelectActivity levels(int levelVal) {
        Intent intent = new Intent(app, LevelSelectActivity.class).putExtra("level_val", levelVal);
        return Robolectric.buildActivity(LevelSelectActivity.class, intent).setup().get();
    }

    /**
     * A first start stores firstrun 1 and help 5 and stamps checklastrun. It also moves the intro
     * player out of the PREPARED state, animates the ray, and shows no dialog.
     */
    @Test
    public void firstStartStoresDefaultsAndPlaysIntro() {
        MainMenuActivity activity = menu();
        assertEquals(1, prefs.getInt("firstrun", 0));
        assertEquals(5, prefs.getInt("help", 0));
        assertTrue(prefs.getLong("checklastrun", 0) > 0);
        assertTrue(shadowOf(activity.introPlayer).getState() != ShadowMediaPlayer.State.PREPARED);
        assertTrue(activity.findViewById(R.id.iv_ray).getAnimation() != null);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void soundOffPlaysNoIntro() {
        // volume 1 means sound off, so the intro player stays PREPARED.
        prefs.edit().putInt("volume", 1).commit();
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(menu().introPlayer).getState());
    }

    @Test
    public void helpDialogShowsOnlyBetween16And24Hours() {
        long now = System.currentTimeMillis();
        // A last run 20 hours back, 72,000,000 ms, falls inside the window. The help dialog shows,
        // help goes from 5 to 6, and checklastrun moves to now.
        prefs.edit().putInt("firstrun", 1).putInt("help", 5).putLong("checklastrun", now - 20 * HOUR).commit();
        menu();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_text2) != null);
        assertEquals(6, prefs.getInt("help", 0));
        assertTrue(prefs.getLong("checklastrun", 0) >= now);

        // Clears the latest dialog, so the null check below sees only later starts.
        ShadowDialog.reset();
        // At 10 hours nothing changes, not even the timestamp.
        prefs.edit().putLong("checklastrun", now - 10 * HOUR).commit();
        menu();
        assertEquals(now - 10 * HOUR, prefs.getLong("checklastrun", 0));
        // At 30 hours the timestamp is renewed, but no dialog shows and help stays 6.
        prefs.edit().putLong("checklastrun", now - 30 * HOUR).commit();
        menu();
        assertTrue(prefs.getLong("checklastrun", 0) >= now);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(6, prefs.getInt("help", 0));
    }

    @Test
    public void settingsToggleSoundShareRateAndClose() {
        MainMenuActivity activity = menu();
        click(activity, R.id.bu_settings);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first tap turns sound off, giving volume 1, a Sound off toast and the sound_off
        // background. The second tap restores volume 0.
        click(dialog, R.id.iv_sound);
        assertEquals(1, prefs.getInt("volume", 0));
        assertEquals("Sound off", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.sound_off, shadowOf(dialog.findViewById(R.id.iv_sound).getBackground()).getCreatedFromResId());
        click(dialog, R.id.iv_sound);
        assertEquals(0, prefs.getInt("volume", 1));
        assertEquals("Sound on", ShadowToast.getTextOfLatestToast());

        // Share sends a chooser whose inner intent's text ends with the first listr link, and it
        // closes the settings dialog.
        click(dialog, R.id.bu_share);
        Intent chooser = next(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String link = activity.getResources().getStringArray(R.array.listr)[0];
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith(link));
        assertFalse(dialog.isShowing());

        click(activity, R.id.bu_settings);
        dialog = ShadowDialog.getLatestDialog();
        // Rate opens the second listr entry as the intent's data.
        click(dialog, R.id.bu_rate);
        assertEquals(activity.getResources().getStringArray(R.array.listr)[1], next(activity).getDataString());

        click(activity, R.id.bu_settings);
        dialog = ShadowDialog.getLatestDialog();
        click(dialog, R.id.iv_close);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void resetAsksThenClearsEverySetting() {
        MainMenuActivity activity = menu();
        click(activity, R.id.bu_settings);
        click(ShadowDialog.getLatestDialog(), R.id.bu_reset);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the reset removes every preference. Idling the main looper lets posted work
        // finish before the preferences and toast are checked.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(prefs.getAll().isEmpty());
        assertEquals("The game was reset.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tgoSendsToGameMenu() {
        // tgo 1 makes the menu forward to the game menu and finish itself.
        prefs.edit().putInt("tgo", 1).commit();
        MainMenuActivity activity = menu();
        assertEquals(com.google.ads.utils.MainActivity.class.getName(), next(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void gamesScreenWithoutPlayerShowsSignInErrorOnce() {
        MainMenuActivity activity = menu();
        // While signed out, the leaderboard button shows the sign-in failure alert. The
        // achievements button then adds no second dialog and starts nothing.
        click(activity, R.id.bu_leader);
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.signin_failure), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        click(activity, R.id.bu_achive);
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertNull(next(activity));
    }

    @Test
    public void gamesScreensOpenForSignedInPlayer() {
        // A signed-in player with connect 1 gets the games intents directly.
        GoogleApiClient.signIn("player");
        prefs.edit().putInt("connect", 1).commit();
        MainMenuActivity activity = menu();
        click(activity, R.id.bu_leader);
        Intent leaderboard = next(activity);
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES", leaderboard.getAction());
        // The leaderboard intent carries the id leaderboard_main.
        assertEquals("leaderboard_main", leaderboard.getStringExtra("com.google.android.gms.games.LEADERBOARD_ID"));
        click(activity, R.id.bu_achive);
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", next(activity).getAction());
    }

    @Test
    public void signInResultConnectsOrShowsError() {
        MainMenuActivity activity = menu();
        // Request code 9001 with RESULT_CANCELED shows the failure alert. After sign-in, RESULT_OK
        // lets the achievements button open its screen.
        activity.onActivityResult(9001, Activity.RESULT_CANCELED, null);
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.signin_failure), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        GoogleApiClient.signIn("player");
        activity.onActivityResult(9001, Activity.RESULT_OK, null);
        click(activity, R.id.bu_achive);
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", next(activity).getAction());
    }

    @Test
    public void playListsTheGroupsAndOpensOne() {
        MainMenuActivity activity = menu();
        click(activity, R.id.bu_play);
        // Feeds the intent that the menu started into a new GroupSelectActivity.
        GroupSelectActivity groups = Robolectric.buildActivity(GroupSelectActivity.class, next(activity)).setup().get();
        // setContentView placed the button column as the first child of the content frame.
        LinearLayout list = (LinearLayout) ((ViewGroup) groups.findViewById(android.R.id.content)).getChildAt(0);
        // Five group titles exist, so there are five buttons.
        assertEquals(5, list.getChildCount());
        assertEquals(app.getString(R.string.group2), ((Button) list.getChildAt(1)).getText().toString());
        list.getChildAt(1).performClick();
        // Group 2's first level is (2 - 1) * 9 + 1 = 10.
        assertEquals(10, next(groups).getIntExtra("level_val", 0));
    }

    @Test
    public void levelButtonsFollowStoredProgress() {
        // Seeding complete_3_10 = 1 gives the first button, level 10, the complete3 background.
        prefs.edit().putInt("complete_3_10", 1).commit();
        LevelSelectActivity activity = levels(10);
        assertEquals(app.getString(R.string.group2), ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        Button first = activity.findViewById(R.id.bu1);
        assertEquals("10", first.getText().toString());
        assertEquals(R.drawable.complete3, shadowOf(first.getBackground()).getCreatedFromResId());
        // The second button opens a dialog that holds button_next instead of starting a level.
        click(activity, R.id.bu2);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.button_next) != null);
        assertNull(next(activity));
        // The first button starts LevelActivity with level 10 and finishes the select screen.
        click(activity, R.id.bu1);
        Intent level = next(activity);
        assertEquals(LevelActivity.class.getName(), level.getComponent().getClassName());
        assertEquals(10, level.getIntExtra("level", 0));
        assertTrue(activity.isFinishing());
        // Without level_val, the select screen shows group 1's title.
        LevelSelectActivity plain = Robolectric.setupActivity(LevelSelectActivity.class);
        assertEquals(app.getString(R.string.group1), ((TextView) plain.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void levelAbove36OpensLevelActivity2AndBackGoesToGroups() {
        // unlocked_37 lets level 37 open in LevelActivity2, and liner_back leads to the group
        // list.
        prefs.edit().putInt("unlocked_37", 1).commit();
        LevelSelectActivity activity = levels(37);
        click(activity, R.id.bu1);
        assertEquals(LevelActivity2.class.getName(), next(activity).getComponent().getClassName());
        click(activity, R.id.liner_back);
        assertEquals(GroupSelectActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void starsShowOnResume() {
        Intent intent = new Intent(app, LevelSelectActivity.class).putExtra("level_val", 1);
        ActivityController<LevelSelectActivity> controller = Robolectric.buildActivity(LevelSelectActivity.class, intent).setup();
        // Stars stored after setup show up once the screen is paused and resumed.
        prefs.edit().putInt("stars", 7).commit();
        controller.pause().resume();
        assertEquals("7", ((TextView) controller.get().findViewById(R.id.tv_stars)).getText().toString());
    }

    @Test
    public void backFromEvenLevelPromptsRatingOnceWhenOnline() {
        // Back from level 4 yields the intent that starts the select screen, which then offers
        // rating. Yes stores rtdone 1 and opens the first conf link.
        Intent intent = new Intent(app, LevelActivity.class).putExtra("level", 4);
        LevelActivity level = Robolectric.buildActivity(LevelActivity.class, intent).setup().get();
        assertEquals("4", ((TextView) ((ViewGroup) level.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
        level.onBackPressed();
        LevelSelectActivity activity = Robolectric.buildActivity(LevelSelectActivity.class, next(level)).setup().get();
        click(ShadowDialog.getLatestDialog(), R.id.bu_yes);
        assertEquals(1, prefs.getInt("rtdone", 0));
        assertEquals(app.getResources().getStringArray(R.array.conf)[0], next(activity).getDataString());
        // A later start at level 4 shows no dialog, even after rtdone is removed.
        ShadowDialog.reset();
        prefs.edit().remove("rtdone").commit();
        levels(4);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void noRatePromptFromOddLevelOrOffline() {
        // Level 3 is odd, so no prompt shows.
        levels(3);
        assertNull(ShadowDialog.getLatestDialog());
        // Clearing the active network info leaves the device offline, and then even level 4 shows
        // no prompt.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        levels(4);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void gamesButtonListsGamesAndOpensOne() {
        MainMenuActivity activity = menu();
        click(activity, R.id.bu_games);
        glst games = Robolectric.buildActivity(glst.class, next(activity)).setup().get();
        // The games array holds one entry, so the list has one row, and tapping it opens that
        // entry as a URI.
        assertEquals(1, games.getListView().getCount());
        shadowOf(games.getListView()).performItemClick(0);
        assertEquals(app.getResources().getStringArray(R.array.games)[0], next(games).getDataString());
    }

    @Test
    public void signInResolutionStartsForItsRequestCode() {
        MainMenuActivity activity = menu();
        PendingIntent resolution = PendingIntent.getActivity(activity, 0, new Intent("resolve"), PendingIntent.FLAG_IMMUTABLE);
        // The result carries a resolution, so the helper returns true, starts it for a result
        // under 9001, and shows no dialog.
        assertTrue(SignInHelper.resolveConnectionFailure(activity, null, new ConnectionResult(4, resolution), 9001, "failed"));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("resolve", started.intent.getAction());
        assertEquals(9001, started.requestCode);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void dialogFragmentShowsTheDialogAndForwardsCancel() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Dialog dialog = new Dialog(activity);
        boolean[] cancelled = {false};
        // The lambda records the cancel. Idling the looper lets the fragment show the dialog and
        // deliver the cancel.
        CancelableDialogFragment.newInstance(dialog, d -> cancelled[0] = true)
                .show(new androidx.fragment.app.FragmentManager(activity.getFragmentManager()), "tag");
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        dialog.cancel();
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(cancelled[0]);
        // A null dialog fails at once with this NullPointerException message.
        NullPointerException error = assertThrows(NullPointerException.class,
                () -> CancelableDialogFragment.newInstance(null, null));
        assertEquals("Cannot display null dialog", error.getMessage());
    }
}
