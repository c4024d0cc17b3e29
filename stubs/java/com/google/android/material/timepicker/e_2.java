package com.google.android.material.timepicker;

/**
 * Stand-in for an R8-renamed Material time-picker internal (Material 1.2.1 has no timepicker),
 * called by DeferredRunnable's kind 1: only the method it calls.
 */
public class e_2 {
    public void m() {
    }
}
