/*
 * Robolectric tests that drive MainActivity, its drawer, the list, settings and about screens, and
 * ActivityListDesc as a user would. Helpers open the drawer and pick an item. They then let the
 * main looper and the drawer's close run out before reading the toolbar title and the fragment in
 * frame_content. Style choices are saved through AppSettings or the settings screen. Each is then
 * checked on a newly built description activity, which reads the settings when it is created.
 */
package com.elnezo.halarda;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.Spanned;
import android.text.TextPaint;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupMenu;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.elnezo.halarda.AppActivity.ActivityListDesc;
import com.elnezo.halarda.fragment.AboutUsFragment;
import com.elnezo.halarda.fragment.ListFragment;
import com.elnezo.halarda.fragment.SettingFragment;
import com.elnezo.halarda.helper.AppSettings;
import com.elnezo.halarda.helper.span.FontSpan;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyTypeface;

import java.security.Permission;
import java.time.Duration;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * JUnit makes a new AppTest for every test method, so each test starts from a newly set-up
     * MainActivity.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
    private final Menu drawerMenu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Under the legacy typeface shadow, an asset typeface reports its asset path as the family
     * name, so fonts are compared by path.
     */
    private static String fontOf(Typeface typeface) {
        return ((ShadowLegacyTypeface) Shadow.extract(typeface)).getFontDescription().getFamilyName();
    }

    private Object shown() {
        return activity.getFragmentManager().findFragmentById(R.id.frame_content);
    }

    /**
     * Runs tasks posted up to a second ahead, lets the drawer take one settling step, then runs
     * whatever that step posted. Without this the drawer can still read as open.
     */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a drawer item as a user does and returns the screen it shows. */
    private Object select(int itemId, int titleId) {
        // Opening without animation makes the drawer open at once, so the later assertion shows
        // that the item pick closed it.
        drawer.openDrawer(GravityCompat.START, false);
        drawerMenu.performIdentifierAction(itemId, 0);
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(activity.getString(titleId), text(activity.findViewById(R.id.toolbar_title)));
        // Exactly one back stack entry after every pick, even after several picks in a row, so
        // navigation must not pile up entries.
        assertEquals(1, activity.getFragmentManager().getBackStackEntryCount());
        return shown();
    }

    private View openDescription(int viewId) {
        // The intent carries no extras; these tests only look at text style.
        Intent intent = new Intent(activity, ActivityListDesc.class);
        return Robolectric.buildActivity(ActivityListDesc.class, intent).setup().get().findViewById(viewId);
    }

    @Test
    public void startsOnTheListWithTheAppTitleAndAnEmptyOptionsMenu() {
        assertEquals(activity.getString(R.string.str_app_name), text(activity.findViewById(R.id.toolbar_title)));
        assertTrue(shown() instanceof ListFragment);
        // A PopupMenu supplies an empty real Menu to pass to onCreateOptionsMenu, which must
        // return true yet add no items.
        Menu menu = new PopupMenu(activity, drawer).getMenu();
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertEquals(0, menu.size());
    }

    @Test
    public void headerShowsTodayAndShowDateKeepsItForOtherMonths() {
        Calendar today = Calendar.getInstance();
        TextView day = activity.findViewById(R.id.tv_day);
        // The day text ends with a space, and the year text has no separator.
        assertEquals(today.get(Calendar.DAY_OF_MONTH) + " ", text(day));
        assertEquals(today.get(Calendar.YEAR) + "", text(activity.findViewById(R.id.tv_year)));
        assertEquals(activity.getString(R.string.regular_ghy), fontOf(day.getTypeface()));

        // The calls with months 13 and 0 are expected to change nothing, so the header still shows
        // the values from showDate(5, 2, 2020).
        MainActivity.showDate(5, 2, 2020);
        MainActivity.showDate(6, 13, 2021);
        MainActivity.showDate(7, 0, 2022);
        assertEquals("5 ", text(day));
        // The month text ends with a comma and a space.
        assertEquals("ફેબ્રુઆરી, ", text(activity.findViewById(R.id.tv_month)));
        assertEquals("2020", text(activity.findViewById(R.id.tv_year)));
    }

    @Test
    public void everyDrawerTitleIsDrawnInTheMediumFont() {
        assertEquals(3, drawerMenu.size());
        for (int i = 0; i < drawerMenu.size(); i++) {
            Spanned title = (Spanned) drawerMenu.getItem(i).getTitle();
            // The first FontSpan must cover the whole title, from start to end.
            FontSpan span = title.getSpans(0, title.length(), FontSpan.class)[0];
            assertEquals(title.length(), title.getSpanEnd(span) - title.getSpanStart(span));
            TextPaint paint = new TextPaint();
            // The span is applied to a blank paint, so the typeface found afterwards can only have
            // come from the span.
            span.updateDrawState(paint);
            assertEquals("HindVadodara_Medium.ttf", fontOf(paint.getTypeface()));
        }
    }

    @Test
    public void drawerItemsReplaceTheScreenAndAboutShowsItsText() {
        assertTrue(select(R.id.nav_setting, R.string.str_settings) instanceof SettingFragment);
        AboutUsFragment about = (AboutUsFragment) select(R.id.nav_about_us, R.string.str_about_us);
        // The about layout's root view must be a TextView, since text() casts it.
        assertEquals(activity.getString(R.string.str_about_text), text(about.getView()));
        // Picking the list item brings back the app name as the title.
        assertTrue(select(R.id.nav_brahm_sutra, R.string.str_app_name) instanceof ListFragment);
    }

    @Test
    public void backClosesTheDrawerThenAsksBeforeExit() {
        // With the drawer open, the first back press only closes it; no dialog is shown yet.
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(ShadowDialog.getLatestDialog());

        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The exit dialog cannot be dismissed by back or an outside touch, only by its buttons.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancel closes the dialog and leaves the activity running.
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
            // Reached only if OK returns without calling System.exit.
            fail("the process should end");
        } catch (SecurityException expected) {
            // finish is expected to run before the exit call.
            assertTrue(activity.isFinishing());
        } finally {
            // Removing the manager keeps the exit block from reaching later tests.
            System.setSecurityManager(null);
        }
    }

    @Test
    public void tappingATitleOpensItsTextAndTheScreenCloses() {
        shadowOf(((ListFragment) shown()).getListView()).performItemClick(1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // recreate checks that the title and text survive the activity being rebuilt from the same
        // intent.
        ActivityListDesc desc = Robolectric.buildActivity(ActivityListDesc.class, intent).setup().recreate().get();
        assertEquals(activity.getResources().getStringArray(R.array.arr_halrda_desc)[1], text(desc.findViewById(R.id.tv_detail)));
        assertEquals(activity.getResources().getStringArray(R.array.arr_halrda_title)[1],
                text(desc.findViewById(R.id.toolbar_title_detail)));
        shadowOf(desc).clickMenuItem(android.R.id.home);
        // The toolbar's home button finishes the screen.
        assertTrue(desc.isFinishing());

        // Index 99 is past both arrays. The same intent keeps its old title extra, and only the
        // text is expected to fall back to empty.
        intent.putExtra("position", 99);
        ActivityListDesc outside = Robolectric.buildActivity(ActivityListDesc.class, intent).setup().get();
        assertEquals("", text(outside.findViewById(R.id.tv_detail)));
        outside.onBackPressed();
        assertTrue(outside.isFinishing());
    }

    @Test
    public void defaultStyleOrNoSavedColourDrawsBlack() {
        AppSettings appSettings = new AppSettings(activity);
        int black = ContextCompat.getColor(activity, R.color.black);
        appSettings.setTextColor(ContextCompat.getColor(activity, R.color.maroon));
        // Size 30 is saved while the default style is still on, so it must be ignored.
        appSettings.setTextSize(30);
        TextView detail = (TextView) openDescription(R.id.tv_detail);
        assertEquals(black, detail.getCurrentTextColor());
        // The text size is compared in pixels with a small tolerance, and it must not be the saved
        // 30.
        assertNotEquals(30f, detail.getTextSize(), 0.01f);

        appSettings.setDefaultStyle(false);
        // With the default style off, colour 0 means none saved and still gives black.
        appSettings.setTextColor(0);
        assertEquals(black, ((TextView) openDescription(R.id.tv_detail)).getCurrentTextColor());
    }

    @Test
    public void settingsChoicesAreSavedShownAgainAndUsed() {
        View settings = ((SettingFragment) select(R.id.nav_setting, R.string.str_settings)).getView();
        // A click turns the default style off, since it starts on.
        settings.findViewById(R.id.cb_default_style).performClick();
        ((RadioGroup) settings.findViewById(R.id.rg_color)).getChildAt(1).performClick();
        ((RadioGroup) settings.findViewById(R.id.rg_size)).getChildAt(2).performClick();

        // Leaving and returning builds a new settings view, so the checks below read the saved
        // values, not leftover widget state.
        select(R.id.nav_about_us, R.string.str_about_us);
        settings = ((SettingFragment) select(R.id.nav_setting, R.string.str_settings)).getView();
        assertFalse(((CheckBox) settings.findViewById(R.id.cb_default_style)).isChecked());
        RadioGroup colors = settings.findViewById(R.id.rg_color), sizes = settings.findViewById(R.id.rg_size);
        assertEquals(colors.getChildAt(1).getId(), colors.getCheckedRadioButtonId());
        assertEquals(sizes.getChildAt(2).getId(), sizes.getCheckedRadioButtonId());

        TextView om = (TextView) openDescription(R.id.tv_om);
        assertEquals(ContextCompat.getColor(activity, R.color.maroon), om.getCurrentTextColor());
        // The expected values tie to the clicked buttons: child 1 of rg_color is drawn in maroon,
        // and child 2 of rg_size reads 24, with sp equal to pixels at the test's default screen
        // density.
        assertEquals(24f, om.getTextSize(), 0.01f);
    }
}
