package com.tordadex.findn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AppCompatActivity;
import app.util.MultiTaskHandler;

import com.tordadex.findn.data.AppConfig;
import com.tordadex.findn.data.http.HttpManager;
import com.tordadex.findn.ui.activity.ControlActivity;
import com.tordadex.findn.ui.activity.EmailLoginActivity;
import com.tordadex.findn.ui.activity.IntroActivity;

public class MainActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View view = getLayoutInflater().inflate(2131492906, null, false);
        if (view == null) {
            // Fails fast if inflation gave no root view, before it is cast to ConstraintLayout.
            throw new NullPointerException("rootView");
        }
        setContentView((ConstraintLayout) view);
        // Route to the control screen when logged in, otherwise to the intro on the first start and
        // to login after it; each starts a fresh task
        if (AppConfig.getInstance().getUser().getEmail().length() != 0) {
            Intent intent = new Intent(this, ControlActivity.class);
            // A new task that clears the old one, so back cannot return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            Intent intent2 = new Intent(this, AppConfig.getInstance().isFirstOpenApp() ? IntroActivity.class : EmailLoginActivity.class);
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent2);
        }
        // User info is fetched only when a token is stored, sent with a "Bearer " prefix.
        if (AppConfig.getInstance().getUser().getToken().length() != 0) {
            HttpManager.getInstance().getUserInfo("Bearer " + AppConfig.getInstance().getUser().getToken()).enqueue(new MultiTaskHandler(this, 25));
        }
    }
}
