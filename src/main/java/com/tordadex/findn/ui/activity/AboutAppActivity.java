/*
 * Shows the about screen. onCreate inflates the layout and checks that each required child view
 * exists; it throws with the resource name of the first view that is absent. Once every check
 * passes, the root, a container and the version text view go into a MultiHolder, and the root
 * becomes the content view. initView then gives the container an AboutClickListener and writes the
 * about label, a space, "V" and the installed version name.
 */
package com.tordadex.findn.ui.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.tordadex.findn.R;

import common.MultiHolder;

import listeners.AboutClickListener;

public class AboutAppActivity extends AppCompatActivity {

    public static final int DEFAULT_STATE = 0;

    /**
     * This is assigned in onCreate only after every required view was found. initView reads it, so
     * initView must not run earlier.
     */
    public MultiHolder binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        // The view is inflated without a parent and left unattached; setContentView attaches it
        // only after all checks pass.
        View root = layoutInflater.inflate(2131492892, null, false);
        // This holds the ID currently being checked, so after a break it identifies the missing
        // view for the error message.
        int missingId;
        // 依次查找布局中必需的控件，缺失时抛出异常
        missingViews:
        {
            // Views that are checked but not stored must still exist. The block stops at the first
            // one that is missing.
            missingId = 2131296603;
            if (ViewBindings.findChildViewById(root, missingId) == null) {
                break missingViews;
            }
            missingId = 2131296604;
            if (ViewBindings.findChildViewById(root, missingId) == null) {
                break missingViews;
            }
            missingId = 2131296605;
            if (ViewBindings.findChildViewById(root, missingId) == null) {
                break missingViews;
            }
            missingId = 2131296606;
            if (ViewBindings.findChildViewById(root, missingId) == null) {
                break missingViews;
            }
            missingId = 2131296607;
            if (ViewBindings.findChildViewById(root, missingId) == null) {
                break missingViews;
            }
            missingId = 2131296608;
            if (ViewBindings.findChildViewById(root, missingId) == null) {
                break missingViews;
            }
            missingId = 2131296609;
            if (ViewBindings.findChildViewById(root, missingId) == null) {
                break missingViews;
            }
            missingId = 2131296876;
            ConstraintLayout container = ViewBindings.findChildViewById(root, missingId);
            if (container == null) {
                break missingViews;
            }
            missingId = 2131297225;
            if (ViewBindings.findChildViewById(root, missingId) == null) {
                break missingViews;
            }
            missingId = 2131297281;
            if (ViewBindings.findChildViewById(root, missingId) == null) {
                break missingViews;
            }
            missingId = 2131297284;
            TextView versionText = ViewBindings.findChildViewById(root, missingId);
            if (versionText == null) {
                break missingViews;
            }
            // This point is reached only when no check broke out. The cast requires the layout's
            // root to be a ConstraintLayout.
            ConstraintLayout rootLayout = (ConstraintLayout) root;
            binding = new MultiHolder(rootLayout, container, versionText, 21);
            setContentView(rootLayout);

            // initView reads views through binding, so it runs only after binding is assigned and
            // the content is set.
            initView();
            return;
        }
        // This is reached only through a break. The labeled block turns any missing view into a
        // single exception that names its resource.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private void initView() {

        ((ConstraintLayout) binding.container).setOnClickListener(new AboutClickListener(this, 6));

        // The text is built as the about label, a space, then "V" plus the version name, for
        // example "<label> V2.3.1".
        StringBuilder sb = new StringBuilder();
        sb.append(getString(R.string.about_app)).append(" ");
        String versionName = null;
        try {
            // This reads the versionName of this app's own package; flags 0 requests only the
            // basic package info.
            versionName = "V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        sb.append(versionName);
        ((TextView) binding.versionText).setText(sb.toString());

    }

}
