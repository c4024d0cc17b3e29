package com.tordadex.findn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.tordadex.findn.ui.activity.EmailLoginActivity;
import com.tordadex.findn.ui.activity.IntroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start in its host: Robolectric creates MyApp, then MainActivity from the launcher
 * intent; the app routes itself, and the screen it reaches is printed and drawn to a PNG file.
 * With -Dfindn.email and -Dfindn.password it logs in through that screen and starts again.
 * Not a test: run it with `mvn -q test -Dtest=StartApp` (README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Counts launches in this run; it numbers the pictures.
     */
    private int starts;

    @Test
    public void start() throws Exception {
        // Without findn.baseUrl, the local server is started.
        if (System.getProperty("findn.baseUrl") == null) {
            LocalServer.start();
        }
        Activity first = launch();
        String email = System.getProperty("findn.email");
        // Login runs only from a start that reaches the intro or the login screen; a signed-in
        // start skips it.
        if (email != null && first instanceof IntroActivity) {
            // The first start shows the intro; its email button leads to the login screen.
            ((IntroActivity) first).binding.btnEmail.performClick();
            first = Robolectric.buildActivity(EmailLoginActivity.class, shadowOf(first).getNextStartedActivity()).setup().get();
        }
        // A final copy of first, which the wait's lambda below needs.
        Activity screen = first;
        if (email != null && screen instanceof EmailLoginActivity) {
            ((EditText) screen.findViewById(R.id.et_account)).setText(email);
            ((EditText) screen.findViewById(R.id.et_password)).setText(System.getProperty("findn.password", ""));
            screen.findViewById(R.id.btn_login).performClick();
            // Done when the login screen started another screen or finished itself.
            LocalServer.await(() -> shadowOf(screen).getNextStartedActivity() != null || screen.isFinishing());
            // Second start, showing where the stored session now routes, for example to
            // target/start/2-ControlActivity.png.
            launch();
        }
    }

    /** One start from the launcher intent; returns the screen MainActivity routed to. */
    private Activity launch() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        // MainActivity only routes; a null next means it started no screen, and this line then
        // throws.
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // The routed screen is built from the very intent MainActivity sent.
        Activity screen = Robolectric.buildActivity(type, next).setup().get();
        // Runs pending main-looper work so the picture shows the screen after its posted updates.
        shadowOf(Looper.getMainLooper()).idle();
        // A first launch reaching the intro writes target/start/1-IntroActivity.png.
        File picture = new File("target/start/" + (++starts) + "-" + type.getSimpleName() + ".png");
        draw(screen.getWindow().getDecorView(), picture);
        System.out.println("screen: " + type.getSimpleName());
        System.out.println("picture: " + picture.getPath());
        return screen;
    }

    private static void draw(View view, File file) throws Exception {
        // Uses the decor view's laid-out size; a width or height of 0 makes createBitmap throw.
        // NATIVE graphics mode gives real pixels.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
