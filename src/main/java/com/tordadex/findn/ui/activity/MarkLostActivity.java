/*
 * Shows the mark-as-lost screen for one tracked device. onCreate inflates the layout, checks that
 * each required child view is present, wraps five of them in a MarkLostBinding and sets the
 * content view. It then looks up the SpotDevice named by the intent's "address" extra in the
 * shared device map and picks a category icon from the device's category string. The back button,
 * the container and the mark-lost button are handed to MarkLostClickListener with codes 0, 1 and
 * 2. If a required view is missing, onCreate throws a NullPointerException that names that view's
 * resource, and the screen is not shown.
 */
package com.tordadex.findn.ui.activity;

import com.tordadex.findn.databinding.MarkLostBinding;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.tordadex.findn.R;
import com.tordadex.findn.data.AppConfig;
import com.tordadex.findn.data.entity.SpotDevice;

import app.listener.MarkLostClickListener;

/**
 * Keeps no device field; the device is looked up once in onCreate and used only to choose the
 * icon.
 */
public class MarkLostActivity extends AppCompatActivity {

    /**
     * Base code for MarkLostClickListener; each clickable view gets DEFAULT_CODE plus its own
     * offset: 0 for back, 1 for the container and 2 for the mark-lost button.
     */
    public static final int DEFAULT_CODE = 0;

    /**
     * Set only after every required view has been found; it stays null if onCreate throws.
     */
    public MarkLostBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so that its own root, a ConstraintLayout, becomes the content
        // view.
        View rootView = getLayoutInflater().inflate(2131492907, null, false);
        // Each required child view is looked up in turn; missingId names the one that was not found.
        int missingId = 2131296370;
        // The mark-lost button is checked first and kept for the binding, and missingId moves
        // forward before each lookup so that a failure reports the correct ID.
        Button markLostButton = ViewBindings.findChildViewById(rootView, 2131296370);
        if (markLostButton != null) {
            missingId = 2131296685;
            // From here until the container, each view only has to exist and is not kept.
            if (ViewBindings.findChildViewById(rootView, 2131296685) != null) {
                missingId = 2131296686;
                if (ViewBindings.findChildViewById(rootView, 2131296686) != null) {
                    missingId = 2131296687;
                    if (ViewBindings.findChildViewById(rootView, 2131296687) != null) {
                        missingId = 2131296688;
                        if (ViewBindings.findChildViewById(rootView, 2131296688) != null) {
                            missingId = 2131296689;
                            if (ViewBindings.findChildViewById(rootView, 2131296689) != null) {
                                missingId = 2131296690;
                                if (ViewBindings.findChildViewById(rootView, 2131296690) != null) {
                                    missingId = 2131296691;
                                    if (ViewBindings.findChildViewById(rootView, 2131296691) != null) {
                                        missingId = 2131296692;
                                        if (ViewBindings.findChildViewById(rootView, 2131296692) != null) {
                                            missingId = 2131296693;
                                            if (ViewBindings.findChildViewById(rootView, 2131296693) != null) {
                                                missingId = 2131296694;
                                                if (ViewBindings.findChildViewById(rootView, 2131296694) != null) {
                                                    missingId = 2131296695;
                                                    if (ViewBindings.findChildViewById(rootView, 2131296695) != null) {
                                                        missingId = 2131296696;
                                                        if (ViewBindings.findChildViewById(rootView, 2131296696) != null) {
                                                            missingId = 2131296793;
                                                            if (ViewBindings.findChildViewById(rootView, 2131296793) != null) {
                                                                missingId = 2131296794;
                                                                if (ViewBindings.findChildViewById(rootView, 2131296794) != null) {
                                                                    missingId = 2131296795;
                                                                    if (ViewBindings.findChildViewById(rootView, 2131296795) != null) {
                                                                        missingId = 2131296796;
                                                                        if (ViewBindings.findChildViewById(rootView, 2131296796) != null) {
                                                                            missingId = 2131296797;
                                                                            if (ViewBindings.findChildViewById(rootView, 2131296797) != null) {
                                                                                missingId = 2131296876;
                                                                                // The container, back button and category icon are
                                                                                // kept because listeners and the icon are set on
                                                                                // them below.
                                                                                ConstraintLayout container = ViewBindings.findChildViewById(rootView, 2131296876);
                                                                                if (container != null) {
                                                                                    missingId = 2131296879;
                                                                                    ImageView backButton = ViewBindings.findChildViewById(rootView, 2131296879);
                                                                                    if (backButton != null) {
                                                                                        missingId = 2131296880;
                                                                                        ImageView categoryIcon = ViewBindings.findChildViewById(rootView, 2131296880);
                                                                                        if (categoryIcon != null) {
                                                                                            missingId = 2131297277;
                                                                                            // These last views are again only checked for
                                                                                            // presence before the binding is built.
                                                                                            if (ViewBindings.findChildViewById(rootView, 2131297277) != null) {
                                                                                                missingId = 2131297278;
                                                                                                if (ViewBindings.findChildViewById(rootView, 2131297278) != null) {
                                                                                                    missingId = 2131297281;
                                                                                                    if (ViewBindings.findChildViewById(rootView, 2131297281) != null) {
                                                                                                        missingId = 2131297286;
                                                                                                        if (ViewBindings.findChildViewById(rootView, 2131297286) != null) {
                                                                                                            // Reached only when every lookup above succeeded;
                                                                                                            // the root must be a ConstraintLayout or this cast
                                                                                                            // throws.
                                                                                                            ConstraintLayout root = (ConstraintLayout) rootView;
                                                                                                            // Arguments go in the order root, mark-lost button,
                                                                                                            // container, back button, category icon; the two
                                                                                                            // ConstraintLayouts and the two ImageViews would
                                                                                                            // still compile if swapped, so the order must match
                                                                                                            // the fields used below.
                                                                                                            binding = new MarkLostBinding(root, markLostButton, container, backButton, categoryIcon);
                                                                                                            setContentView(root);

                                                                                                            // A missing device is allowed here: the icon step is
                                                                                                            // skipped, but the listeners below are still
                                                                                                            // attached.
                                                                                                            SpotDevice device = AppConfig.getInstance().getDeviceMap().get(getIntent().getStringExtra("address"));

                                                                                                            if (device != null) {
                                                                                                                // Matches exact strings, including case, and any
                                                                                                                // other category leaves the icon from the layout in
                                                                                                                // place; for example, "bike" changes nothing, while
                                                                                                                // "Bike" shows the bike drawable.
                                                                                                                switch (device.getDeviceCategory()) {
                                                                                                                    case "Bike" -> binding.categoryIcon.setImageResource(R.drawable.ic_category_bike);
                                                                                                                    case "Car Keys" -> binding.categoryIcon.setImageResource(R.drawable.ic_category_car_key);
                                                                                                                    case "Keys" -> binding.categoryIcon.setImageResource(R.drawable.ic_category_keys);
                                                                                                                    case "Tag" -> binding.categoryIcon.setImageResource(R.drawable.ic_category_tag);
                                                                                                                    case "Remote" -> binding.categoryIcon.setImageResource(R.drawable.ic_category_remote);
                                                                                                                    case "Wallet" -> binding.categoryIcon.setImageResource(R.drawable.ic_category_wallet);
                                                                                                                    case "Luggage" -> binding.categoryIcon.setImageResource(R.drawable.ic_category_luggage);
                                                                                                                    case "Backpack" -> binding.categoryIcon.setImageResource(R.drawable.ic_category_backpack);
                                                                                                                }
                                                                                                            }

                                                                                                            // The listeners are attached whether or not a device
                                                                                                            // was found; each receives this activity and its own
                                                                                                            // code.
                                                                                                            binding.backButton.setOnClickListener(new MarkLostClickListener(this, MarkLostActivity.DEFAULT_CODE));
                                                                                                            binding.container.setOnClickListener(new MarkLostClickListener(this, MarkLostActivity.DEFAULT_CODE + 1));
                                                                                                            binding.markLostButton.setOnClickListener(new MarkLostClickListener(this, MarkLostActivity.DEFAULT_CODE + 2));
                                                                                                            return;
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failed missingId into a readable resource name for the
        // message.
        String s = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId));
        // Thrown from onCreate, so the activity does not finish starting and no listener is set.
        throw new NullPointerException(s);
    }
}
