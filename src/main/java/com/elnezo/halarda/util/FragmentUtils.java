/*
 * Helper for emptying a framework fragment manager's back stack.
 */
package com.elnezo.halarda.util;

import android.app.FragmentManager;

public class FragmentUtils {

    /** Pops every entry of the back stack. */
    public static void clearBackStack(FragmentManager fragmentManager) {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry. The pop is queued and runs
        // later on the main thread.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
}
