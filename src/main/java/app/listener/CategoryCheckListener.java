/*
 * Turns checked-state changes of the category screen's toggles into a category name. The
 * constructor's type picks the name: 0 to 6 give Tag, Keys, Car Keys, Remote, Backpack, Luggage
 * and Bike, and any other value gives Wallet. Only a change to checked calls applyCategory.
 * Unchecking returns without calling anything that changes the activity, so this listener never
 * clears a category.
 */
package app.listener;

import android.widget.CompoundButton;

import com.tordadex.findn.ui.activity.CategoryActivity;

public final class CategoryCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener
{

    /**
     * Index of the toggle this listener serves. It fixes which category string is applied and
     * cannot change after construction.
     */
    public final int type;

    public final CategoryActivity activity;

    public CategoryCheckListener(CategoryActivity categoryActivity, int type) {
        this.type = type;
        this.activity = categoryActivity;
    }


    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        CategoryActivity categoryActivity = this.activity;
        switch (this.type) {
            case 0: {
                int i = CategoryActivity.DEFAULT_VALUE;
                // The pattern is the same in every branch: only the checked case has an effect.
                // For type 3, checking the toggle calls applyCategory("Remote").
                if (checked) {
                    categoryActivity.applyCategory("Tag");
                    return;
                } else {
                    categoryActivity.getClass();
                    return;
                }
            }

            case 1: {
                int i = CategoryActivity.DEFAULT_VALUE;
                if (checked) {
                    categoryActivity.applyCategory("Keys");
                    return;
                } else {
                    categoryActivity.getClass();
                    return;
                }
            }

            case 2: {
                int i = CategoryActivity.DEFAULT_VALUE;
                if (checked) {
                    categoryActivity.applyCategory("Car Keys");
                    return;
                } else {
                    categoryActivity.getClass();
                    return;
                }
            }

            case 3: {
                int i = CategoryActivity.DEFAULT_VALUE;
                if (checked) {
                    categoryActivity.applyCategory("Remote");
                    return;
                } else {
                    categoryActivity.getClass();
                    return;
                }
            }

            case 4: {
                int i = CategoryActivity.DEFAULT_VALUE;
                if (checked) {
                    categoryActivity.applyCategory("Backpack");
                    return;
                } else {
                    categoryActivity.getClass();
                    return;
                }
            }

            case 5: {
                int i = CategoryActivity.DEFAULT_VALUE;
                if (checked) {
                    categoryActivity.applyCategory("Luggage");
                    return;
                } else {
                    categoryActivity.getClass();
                    return;
                }
            }

            case 6: {
                int i = CategoryActivity.DEFAULT_VALUE;
                if (checked) {
                    categoryActivity.applyCategory("Bike");
                    return;
                } else {
                    categoryActivity.getClass();
                    return;
                }
            }

            // Every type above 6, and any negative type, reaches this branch and applies Wallet.
            default: {
                int i = CategoryActivity.DEFAULT_VALUE;
                if (checked) {
                    categoryActivity.applyCategory("Wallet");
                    return;
                } else {
                    categoryActivity.getClass();
                    return;
                }
            }
        }
    }
}
