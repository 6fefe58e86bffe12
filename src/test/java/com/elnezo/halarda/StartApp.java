/*
 * Robolectric entry point that starts MainActivity and prints its toolbar title, header date and
 * every list row to standard output. It makes no assertions, so it fails only if startup or a
 * lookup throws.
 */
package com.elnezo.halarda;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: launches MainActivity, the manifest's launcher activity, and prints what its first screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void start() {
        // setup runs the activity through create, start and resume, so the first fragment and the
        // header are in place.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Title: " + text(activity, R.id.toolbar_title));
        // The three parts are joined without separators, because the day and month texts carry
        // their own trailing spaces and comma.
        System.out.println("Date:  " + text(activity, R.id.tv_day) + text(activity, R.id.tv_month) + text(activity, R.id.tv_year));
        // The first screen must be a framework ListFragment in frame_content, or the cast fails.
        ListView list = ((android.app.ListFragment) activity.getFragmentManager().findFragmentById(R.id.frame_content)).getListView();
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println("- " + list.getItemAtPosition(i));
        }
    }
}
