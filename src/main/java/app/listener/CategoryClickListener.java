/*
 * Handles clicks on the category screen, with the constructor's type choosing one of eleven
 * actions. Type 0 goes back. Types 1 to 6 and 9 apply fixed category names, and any type outside 0
 * to 9 applies Keys. Types 7 and 8 both dismiss the activity's dialog, and 7 then opens the system
 * wireless settings. The numbering differs from CategoryCheckListener: here 1 is Car Keys and 9 is
 * Tag, so one index does not mean the same category in both classes.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.tordadex.findn.ui.activity.CategoryActivity;

public final class CategoryClickListener implements View.OnClickListener
{

    public final int type;

    public final CategoryActivity activity;

    public CategoryClickListener(CategoryActivity categoryActivity, int type) {
        this.type = type;
        this.activity = categoryActivity;
    }


    @Override
    public final void onClick(View view) {
        CategoryActivity categoryActivity = this.activity;
        switch (this.type) {
            case 0: {
                int i = CategoryActivity.DEFAULT_VALUE;
                // Back goes through onBackPressed, so the activity's own back handling applies.
                categoryActivity.onBackPressed();
                return;
            }

            case 1: {
                int i = CategoryActivity.DEFAULT_VALUE;
                categoryActivity.applyCategory("Car Keys");
                return;
            }

            case 2: {
                int i = CategoryActivity.DEFAULT_VALUE;
                categoryActivity.applyCategory("Remote");
                return;
            }

            case 3: {
                int i = CategoryActivity.DEFAULT_VALUE;
                categoryActivity.applyCategory("Backpack");
                return;
            }

            case 4: {
                int i = CategoryActivity.DEFAULT_VALUE;
                categoryActivity.applyCategory("Luggage");
                return;
            }

            case 5: {
                int i = CategoryActivity.DEFAULT_VALUE;
                categoryActivity.applyCategory("Bike");
                return;
            }

            case 6: {
                int i = CategoryActivity.DEFAULT_VALUE;
                categoryActivity.applyCategory("Wallet");
                return;
            }

            case 7:
                // The dialog is dismissed before leaving, so it is no longer showing when the user
                // returns from settings. The dialog field must be set before this click arrives,
                // or the call throws.
                categoryActivity.dialog.dismiss();
                // The action string names the platform's wireless settings screen. If no activity
                // handles this implicit intent, startActivity throws ActivityNotFoundException.
                categoryActivity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
                return;

            case 8:
                categoryActivity.dialog.dismiss();
                return;

            case 9: {
                int i = CategoryActivity.DEFAULT_VALUE;
                categoryActivity.applyCategory("Tag");
                return;
            }

            default: {
                int i = CategoryActivity.DEFAULT_VALUE;
                categoryActivity.applyCategory("Keys");
                return;
            }
        }
    }
}
