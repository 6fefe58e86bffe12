/*
 * Framework list fragment that shows the string array arr_halrda_title, one title per row. A tap
 * starts ActivityListDesc with the tapped title and its index. The index is what lets the
 * description screen pick the matching entry; the tests show index 1 yields entry 1 of
 * arr_halrda_desc.
 */
package com.elnezo.halarda.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.elnezo.halarda.AppActivity.ActivityListDesc;
import com.elnezo.halarda.R;

/**
 * Lists the titles of R.array.arr_halrda_title; a tap opens that text in ActivityListDesc.
 */
public class ListFragment extends android.app.ListFragment {

    private String[] titles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field so onListItemClick can map a row position back to its title.
        titles = getResources().getStringArray(R.array.arr_halrda_title);
        setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, titles));
    }

    @Override
    public void onListItemClick(ListView list, View view, int position, long id) {
        // position indexes the same array the adapter shows, so titles[position] is the tapped
        // row's text.
        startActivity(new Intent(getActivity(), ActivityListDesc.class)
                .putExtra("headingMain", titles[position])
                .putExtra("position", position));
    }
}
