/*
 * Shows one entry of a string-array resource on its own screen. onCreate reads a heading and an
 * index from the launching intent and puts the heading in a custom toolbar title. loadDescription
 * then shows the array element at that index, and applyTextStyle colors and sizes both text views
 * from AppSettings. appSettings and position must be set before loadDescription runs, which is why
 * onCreate assigns them first.
 */
package com.elnezo.halarda.AppActivity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.elnezo.halarda.BaseActivity;
import com.elnezo.halarda.R;
import com.elnezo.halarda.customClass.textview.TextviewMedium;
import com.elnezo.halarda.helper.AppSettings;
import com.elnezo.halarda.util.AppLogger;

public class ActivityListDesc extends BaseActivity {

    TextviewMedium detailText, omText;
    String[] descriptions;
    String headingMain;
    int position;
    AppSettings appSettings;

    /**
     * Opaque ARGB colors are negative as Java ints, so only a negative saved value reaches the
     * user branch. Zero or above is treated as no choice, and both views fall back to black. Text
     * size changes only when a custom style is on and the saved size is positive; otherwise the
     * layout's size stays.
     */
    private void applyTextStyle() {
        //textColor
        if (appSettings.isDefaultStyle() || appSettings.getTextColor() >= 0) { //default style or no saved color
            detailText.setTextColor(ContextCompat.getColor(ActivityListDesc.this, R.color.black));
            omText.setTextColor(ContextCompat.getColor(ActivityListDesc.this, R.color.black));
        } else { //set user preference for text color
            detailText.setTextColor(appSettings.getTextColor());
            omText.setTextColor(appSettings.getTextColor());
        }

        //font size:
        if (!appSettings.isDefaultStyle() && appSettings.getTextSize() > 0)  // set user preference
        {
            detailText.setTextSize(appSettings.getTextSize());
            //for OM
            omText.setTextSize(appSettings.getTextSize());
        }

    }

    /**
     * Scans the array for the index equal to position; for example, position 2 of five entries
     * shows the third string. An out-of-range position or an empty array leaves the detail text as
     * the layout set it. Styling is skipped only when the array is null.
     */
    public void loadDescription() {
        detailText = findViewById(R.id.tv_detail);
        omText = findViewById(R.id.tv_om);
        descriptions = getResources().getStringArray(R.array.arr_halrda_desc);
        if (descriptions != null) {
            int size = descriptions.length;
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    if (i == position)
                        detailText.setText(descriptions[i]);
                }
            }
            applyTextStyle();
        } else {
            AppLogger.log("ActivityListDesc", "null");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_desc);
        appSettings = new AppSettings(this);
        // Extras are read on every creation (the intent outlives a recreation). With no extras,
        // headingMain stays null and position stays 0.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            headingMain = extras.getString("headingMain");
            position = extras.getInt("position");
            AppLogger.log("ActivityListDesc", "headingMain = " + headingMain);
            AppLogger.log("ActivityListDesc", "position = " + position);
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextviewMedium barHeading = toolbar.findViewById(R.id.toolbar_title_detail);
        //setting custom toolbar for both back switch handling action & design
        setSupportActionBar(toolbar);
        barHeading.setText(headingMain);

        // getSupportActionBar returns the toolbar only after setSupportActionBar, so these calls
        // must follow it. Hiding the built-in title leaves barHeading as the only heading.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        loadDescription();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow closes this screen directly, and the item is still passed on to the
        // superclass.
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
