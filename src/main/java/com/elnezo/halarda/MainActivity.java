/*
 * Runs the main screen: a navigation drawer whose items replace the fragment in frame_content, a
 * custom toolbar title, and a drawer header showing today's date. onCreate loads the list
 * fragment, wires the drawer toggle and item listener, and restyles every menu title. It then
 * binds the header views and fills them through showDate. bindDateViews must run before showDate,
 * because the date views are static fields that it assigns. Back presses close the drawer first,
 * then pop the support back stack, and finally ask before exiting.
 */
package com.elnezo.halarda;

import android.app.FragmentManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.elnezo.halarda.fragment.AboutUsFragment;
import com.elnezo.halarda.fragment.FragmentNavigator;
import com.elnezo.halarda.fragment.ListFragment;
import com.elnezo.halarda.fragment.SettingFragment;
import com.elnezo.halarda.helper.span.FontSpan;
import com.elnezo.halarda.util.FragmentUtils;
import com.elnezo.halarda.customClass.button.ButtonRegular;
import com.elnezo.halarda.customClass.textview.TextviewMedium;

import java.util.Calendar;
import java.util.Date;

public class MainActivity extends BaseActivity
        implements NavigationView.OnNavigationItemSelectedListener, FragmentManager.OnBackStackChangedListener {
    
    private FragmentManager fragmentManager;
    /**
     * These are static so that the static showDate can reach them; they point at the header of the
     * most recently created instance.
     */
    public static TextView dayView;
    public static TextView monthView;
    public static TextView yearView;
    private AlertDialog exitDialog;
    private FragmentNavigator fragmentNavigator;
    TextviewMedium toolbarTitle;
    NavigationView navigationView;
    
    /**
     * Loads the typeface from assets again on each call and spans the whole title with it.
     */
    private void applyMenuFont(MenuItem item) {
        Typeface font = Typeface.createFromAsset(getAssets(), "HindVadodara_Medium.ttf");
        SpannableString newTitle = new SpannableString(item.getTitle());
        newTitle.setSpan(new FontSpan("", font), 0, newTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        item.setTitle(newTitle);
    }
    
    /**
     * The dialog is not cancelable, so only its two buttons close it. The listeners read
     * exitDialog when clicked, and by then it has been assigned below. Yes finishes the activity
     * and ends the process with System.exit(0).
     */
    private void showExitDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_exit, null);
        alertDialogBuilder.setView(view);
        alertDialogBuilder.setCancelable(false);
        ButtonRegular btn_yes = view.findViewById(R.id.btn_ok);
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                System.exit(0);
                exitDialog.dismiss();
            }
        });
        ButtonRegular btn_no = view.findViewById(R.id.btn_cancel);
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialog.dismiss();
            }
        });
        exitDialog = alertDialogBuilder.create();
        exitDialog.show();
    }
    
    /**
     * Takes a 1-based month, for example 3 for March, and writes the day, the month name from its
     * case and the year into the header views. A month outside 1 to 12 leaves them untouched. It
     * returns an empty string in every case, so callers use it only for its effect on the views.
     */
    public static String showDate(int day, int month, int year) {
        Log.e("info", "Date = "+day+" "+month+" "+year);
        switch (month) {
            case 1:
                dayView.setText(day + " ");
                monthView.setText("જાન્યુઆરી, ");
                yearView.setText(year + "");
                break;
            case 2:
                dayView.setText(day + " ");
                monthView.setText("ફેબ્રુઆરી, ");
                yearView.setText(year + "");
                break;
            case 3:
                dayView.setText(day + " ");
                monthView.setText("માર્ચ,");
                yearView.setText(year + "");
                break;
            case 4:
                dayView.setText(day + " ");
                monthView.setText("એપ્રિલ, ");
                yearView.setText(year + "");
                break;
            case 5:
                dayView.setText(day + " ");
                monthView.setText("મે, ");
                yearView.setText(year + "");
                break;
            case 6:
                dayView.setText(day + " ");
                monthView.setText("જૂન, ");
                yearView.setText(year + "");
                break;
            case 7:
                dayView.setText(day + " ");
                monthView.setText("જુલાઈ, ");
                yearView.setText(year + "");
                break;
            case 8:
                dayView.setText(day + " ");
                monthView.setText("ઓગસ્ટ, ");
                yearView.setText(year + "");
                break;
            case 9:
                dayView.setText(day + " ");
                monthView.setText("સપ્ટેમ્બર, ");
                yearView.setText(year + "");
                break;
            case 10:
                dayView.setText(day + " ");
                monthView.setText("ઑક્ટોબર,");
                yearView.setText(year + "");
                break;
            case 11:
                dayView.setText(day + " ");
                monthView.setText("નવેમ્બર, ");
                yearView.setText(year + "");
                break;
            case 12:
                dayView.setText(day + " ");
                monthView.setText("ડિસેમ્બર, ");
                yearView.setText(year + "");
                break;
            default:
                return "";
        }
        return "";
    }
    
    public void setToolbarTitle(String title) {
        toolbarTitle.setText(title);
    }
    
    /**
     * Uses the drawer's first header and a font path held in a string resource. Any failure, such
     * as a missing asset, is printed and swallowed, and views assigned before the failure are
     * kept.
     */
    public void bindDateViews(NavigationView view) {
        try {
            View headerView = view.getHeaderView(0);
            dayView = headerView.findViewById(R.id.tv_day);
            monthView = headerView.findViewById(R.id.tv_month);
            yearView = headerView.findViewById(R.id.tv_year);
            final String ghy_font_path = getResources().getString(R.string.regular_ghy);
            Typeface tf = Typeface.createFromAsset(getAssets(), ghy_font_path);
            dayView.setTypeface(tf);
            monthView.setTypeface(tf);
            yearView.setTypeface(tf);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        if (id == R.id.nav_brahm_sutra) {
            setToolbarTitle(getResources().getString(R.string.str_app_name));//To change title
            FragmentUtils.clearBackStack(fragmentManager);
            fragmentNavigator.navigateTo(this, R.id.frame_content, new ListFragment(), null, null,
                    true, "FragmentList", 0, FragmentNavigator.TransitionType.NONE);
        }  else if (id == R.id.nav_setting) {
            setToolbarTitle(getResources().getString(R.string.str_settings));//To change title
            FragmentUtils.clearBackStack(fragmentManager);
            fragmentNavigator.navigateTo(this, R.id.frame_content, new SettingFragment(), null, null,
                    true, "FragmentSetting", 0, FragmentNavigator.TransitionType.NONE);
        } else if (id == R.id.nav_about_us) {
            setToolbarTitle(getResources().getString(R.string.str_about_us));//To change title
            FragmentUtils.clearBackStack(fragmentManager);
            fragmentNavigator.navigateTo(this, R.id.frame_content, new AboutUsFragment(), null, null,
                    true, "FragmentAboutUs", 0, FragmentNavigator.TransitionType.NONE);
        }
        
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
    
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // Pops only while more than one support back-stack entry remains. The first fragment
            // is therefore never popped, and backing out of it asks to exit instead.
            if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                getSupportFragmentManager().popBackStack();
            } else {
                showExitDialog();
            }
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // This is the platform FragmentManager, separate from getSupportFragmentManager.
        // Navigation clears its back stack, and it reports back-stack changes to
        // onBackStackChanged.
        fragmentManager = getFragmentManager();
        getFragmentManager().addOnBackStackChangedListener(this);
        fragmentNavigator = new FragmentNavigator();
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title); //custom title
    
        // Runs on every creation, including recreation, and uses the same tag as the list item in
        // the drawer.
        fragmentNavigator.navigateTo(MainActivity.this, R.id.frame_content, new ListFragment(),
                null, null, true, "FragmentList", 0, FragmentNavigator.TransitionType.NONE);
    
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // Draws the toggle icon to match the drawer's current open or closed state.
        toggle.syncState();
    
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    
        Menu m = navigationView.getMenu();
        // Top-level items and the items of their submenus all get the font. The title is set
        // inside the loop, so it is applied only when the menu has items.
        for (int i = 0; i < m.size(); i++) {
            MenuItem mi = m.getItem(i);
        
            SubMenu subMenu = mi.getSubMenu();
            if (subMenu != null && subMenu.size() > 0) {
                for (int j = 0; j < subMenu.size(); j++) {
                    MenuItem subMenuItem = subMenu.getItem(j);
                    applyMenuFont(subMenuItem);
                }
            }
            applyMenuFont(mi);
            setToolbarTitle(getResources().getString(R.string.str_app_name));//To change title
        }
    
        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, hence month + 1 when calling showDate: a date in March
        // gives 2 here and 3 there.
        int month = cal.get(Calendar.MONTH);
        int year = cal.get(Calendar.YEAR);
        Log.e("Info", day + "");
        Log.e("Info", (month + 1) + "");
        Log.e("Info", year + "");
        bindDateViews(navigationView);
        showDate(day, month + 1, year);
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
    
    @Override
    public void onBackStackChanged() {
    
    }
}
