/*
 * Builds a settings screen. After checking every expected child view, it binds three item rows, a
 * header and an email label, and shows the current user's email from AppConfig when one is set. It
 * then attaches a SettingClickListener with a distinct code, 0 to 5, to six views. Two of those
 * views, cl_feedback and cl_privacy, are found with findViewById on the root rather than through
 * the binding. The binding and user are public fields, and every listener receives this activity.
 */
package com.tordadex.findn.ui.activity;

import com.tordadex.findn.databinding.SettingBinding;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.tordadex.findn.R;
import com.tordadex.findn.data.AppConfig;
import com.tordadex.findn.data.entity.User;

import app.listener.SettingClickListener;

//定义类SettingActivity(AppCompatActivity的子类)
public class SettingActivity extends AppCompatActivity {

    //定义变量
    public static final int DEFAULT_CODE = 0;

    public SettingBinding binding;
    /**
     * Read once in onCreate; this class never rereads it, so a changed email shows only when the
     * activity is created again.
     */
    public User user;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131492919, null, false);
        //绑定视图，缺少必需视图时抛出异常
        int id;
        // Same labeled-block check: a break leaves id set to the first missing view, and lookups
        // whose result is discarded still make their view required.
        missingId:
        {
            id = 2131296428;
            ConstraintLayout firstItemLayout = ViewBindings.findChildViewById(view, id);
            if (firstItemLayout == null) break missingId;
            id = 2131296435;
            ConstraintLayout secondItemLayout = ViewBindings.findChildViewById(view, id);
            if (secondItemLayout == null) break missingId;
            id = 2131296456;
            ConstraintLayout thirdItemLayout = ViewBindings.findChildViewById(view, id);
            if (thirdItemLayout == null) break missingId;
            id = 2131296610;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131296611;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131296612;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131296613;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131296621;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131296622;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131296623;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131296624;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131296754;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131296755;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131296756;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131296757;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131296758;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131296759;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131296760;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131296761;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131296762;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131296763;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131296798;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131296799;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131296800;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131296801;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131296876;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(view, id);
            if (headerLayout == null) break missingId;
            id = 2131297240;
            TextView emailText = ViewBindings.findChildViewById(view, id);
            if (emailText == null) break missingId;
            id = 2131297281;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = 2131297283;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;

            // The inflated root must be a ConstraintLayout, or the cast throws ClassCastException.
            ConstraintLayout root = (ConstraintLayout) view;
            binding = new SettingBinding(root, firstItemLayout, secondItemLayout, thirdItemLayout,
                    headerLayout, emailText, 5);
            setContentView(root);

            // The header gets code 0 before the user is read; the remaining codes 1 to 5 are
            // attached below.
            binding.headerLayout.setOnClickListener(new SettingClickListener(this, DEFAULT_CODE));
            //显示用户邮箱
            user = AppConfig.getInstance().getUser();
            // AppConfig must already hold a user here. When the email is null, the label keeps
            // whatever text the layout gave it.
            if (user.getEmail() != null) {
                binding.emailText.setText(user.getEmail());
            }

            //设置点击事件
            binding.secondItemLayout.setOnClickListener(new SettingClickListener(this, DEFAULT_CODE + 1));
            // Codes do not follow item order: secondItemLayout 1, firstItemLayout 2,
            // thirdItemLayout 3.
            binding.firstItemLayout.setOnClickListener(new SettingClickListener(this, DEFAULT_CODE + 2));
            binding.thirdItemLayout.setOnClickListener(new SettingClickListener(this, DEFAULT_CODE + 3));
            // These two views are not held by the binding, so each is found by searching the
            // root's hierarchy and receives code 4 or 5.
            root.findViewById(R.id.cl_feedback).setOnClickListener(new SettingClickListener(this, DEFAULT_CODE + 4));
            root.findViewById(R.id.cl_privacy).setOnClickListener(new SettingClickListener(this, DEFAULT_CODE + 5));
            return;
        }
        // Reached only through a break, so id is the first lookup that returned null.
        String s = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(s);
    }
}
