package com.google.android.material.carousel;

/**
 * Stand-in for Material's CarouselLayoutManager (not in Material 1.2.1), whose keyline refresh
 * DeferredRunnable's kind 5 calls under an R8 name: only that method.
 */
public class CarouselLayoutManager {
    public void n0() {
    }
}
