/*
 * Swaps one fragment into an activity's container through the framework fragment manager, after
 * giving the fragment its arguments and target. It can also record the swap on the back stack
 * under the given tag.
 */
package com.elnezo.halarda.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;

/** Replaces the fragment in an activity's container, on its framework fragment manager. */
public class FragmentNavigator {

    /** NONE: no transition. */
    public enum TransitionType {
        NONE
    }

    public void navigateTo(Activity activity, int containerId, Fragment fragment, Bundle arguments,
                           Fragment target, boolean addToBackStack, String tag, int requestCode,
                           TransitionType transitionType) {
        if (arguments != null) {
            // Arguments are set before the transaction, while the fragment is not yet added.
            fragment.setArguments(arguments);
        }
        if (target != null) {
            // requestCode goes with the target, so the target can tell which request a result
            // answers.
            fragment.setTargetFragment(target, requestCode);
        }
        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction()
                .replace(containerId, fragment, tag);
        if (addToBackStack) {
            // The tag names the back stack entry, so popping by that name can undo this replace.
            transaction.addToBackStack(tag);
        }
        // commit only schedules the transaction; the new fragment is in the container after the
        // main thread runs it, not when this call returns.
        transaction.commit();
    }
}
