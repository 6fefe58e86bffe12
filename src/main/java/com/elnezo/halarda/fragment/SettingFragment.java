/*
 * Settings screen with a default-style checkbox and two radio groups, for text colour and text
 * size. When the view is built, it reads the saved choices from AppSettings and checks the
 * matching controls. Only after that does it attach listeners that save each new choice at once. A
 * radio button carries its value in itself, so no id-to-value table is kept, and checkSaved and
 * the listeners share valueOf.
 */
package com.elnezo.halarda.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.elnezo.halarda.R;
import com.elnezo.halarda.helper.AppSettings;

/**
 * Saves each choice through AppSettings at once. A colour button's value is its own text colour,
 * a size button's value is its text.
 */
public class SettingFragment extends Fragment {

    /**
     * Example: a size button with text "24" gives 24, and a colour button drawn in maroon gives
     * maroon's ARGB int. A size button whose text is not a number makes parseInt throw.
     */
    private static int valueOf(RadioButton button, boolean colour) {
        return colour ? button.getCurrentTextColor() : Integer.parseInt(button.getText().toString());
    }

    /** Checks the button whose value was saved. */
    private static void checkSaved(RadioGroup group, int saved, boolean colour) {
        // Every child must be a RadioButton for the cast to hold. When no value matches, as with
        // the unsaved value 0, no button is checked.
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton button = (RadioButton) group.getChildAt(i);
            if (valueOf(button, colour) == saved) {
                button.setChecked(true);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        AppSettings appSettings = new AppSettings(getActivity());
        CheckBox defaultStyle = view.findViewById(R.id.cb_default_style);
        RadioGroup colors = view.findViewById(R.id.rg_color);
        RadioGroup sizes = view.findViewById(R.id.rg_size);
        // The saved state is restored before any listener is set, so restoring writes nothing
        // back.
        defaultStyle.setChecked(appSettings.isDefaultStyle());
        checkSaved(colors, appSettings.getTextColor(), true);
        checkSaved(sizes, appSettings.getTextSize(), false);
        defaultStyle.setOnCheckedChangeListener((button, checked) -> appSettings.setDefaultStyle(checked));
        // The checked button is looked up by id and its value is saved, so a colour is saved as
        // the button's current text colour.
        colors.setOnCheckedChangeListener((group, id) ->
                appSettings.setTextColor(valueOf(group.findViewById(id), true)));
        sizes.setOnCheckedChangeListener((group, id) ->
                appSettings.setTextSize(valueOf(group.findViewById(id), false)));
        return view;
    }
}
