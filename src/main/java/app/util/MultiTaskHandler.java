/*
 * Acts as both a Retrofit callback and an Rx observer, with kind choosing what a reply does.
 * onResponse parses a successful body into JSON and reduces it to its code, which is -1 when
 * nothing was parsed. Kind 25 then refreshes the stored user, kind 28 ends the session, and any
 * other kind is handled as the feedback reply. onFailure hides loading and reopens the target's
 * retry dialog for every kind but 25. The Rx methods only log, and openLogin is the shared way out
 * to the login screen.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tordadex.findn.data.AppConfig;
import com.tordadex.findn.ui.activity.AccountActivity;
import com.tordadex.findn.ui.activity.EmailLoginActivity;
import com.tordadex.findn.ui.activity.FeedbackActivity;

import java.io.IOException;

import api.ApiClient;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import messages.MessageRunnable;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Merged callback; kind selects the role and the type of target:
 * 25 the user/info reply (MainActivity), 26 the result of the bind payload write (target is the
 * tag's address, an Rx observer), 28 the logout reply (AccountActivity), 29 the feedback reply
 * (FeedbackActivity).
 */
public class MultiTaskHandler implements Callback, Observer<Object> {
    public final Object target;
    public final int kind;

    public MultiTaskHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // The cast runs before kind is checked, so any Retrofit target that is not an Activity
        // fails here.
        Activity activity = (Activity) target;
        JsonObject json = null;
        // An unsuccessful HTTP status or an unreadable body leaves json null.
        if (response.isSuccessful()) {
            try {
                json = ApiClient.parse(((ResponseBody) response.body()).string()).getAsJsonObject();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // -1 matches neither 0 nor 401, so without a parsed reply each branch only runs its steps
        // that ignore the code, such as hiding the loading view.
        int code = json == null ? -1 : json.get("code").getAsInt();
        switch (kind) {
            case 25:
                // The stored user follows the server's account; an invalid token ends the session.
                if (code == 0 && json.get("data") != null && json.get("data").isJsonObject()) {
                    JsonObject data = json.get("data").getAsJsonObject();
                    // Each field is copied only when it is present and not JSON null, so a partial
                    // reply keeps the stored values of the fields it lacks.
                    if (isText(data.get("name"))) {
                        AppConfig.getInstance().setName(data.get("name").getAsString());
                    }
                    if (isText(data.get("email"))) {
                        AppConfig.getInstance().setEmail(data.get("email").getAsString());
                    }
                    if (isText(data.get("loginType"))) {
                        AppConfig.getInstance().setLoginType(data.get("loginType").getAsString());
                    }
                } else if (code == 401) {
                    AppConfig.getInstance().logOut();
                    openLogin(activity);
                }
                break;
            case 28:
                if (json != null) {
                    // The server's message is posted for whatever code came back, success or
                    // error.
                    activity.runOnUiThread(new MessageRunnable(json.get("msg").getAsString(), 28));
                }
                // The session ends on the server's success, and also when the token is no longer valid.
                if (code == 0 || code == 401) {
                    AppConfig.getInstance().logOut();
                    openLogin(activity);
                }
                if (!activity.isFinishing()) {
                    ApiClient.hideLoading();
                }
                break;
            // Kind 29 and any unlisted kind end up here; on success the loading view is hidden
            // before the screen closes.
            default:
                if (json != null) {
                    activity.runOnUiThread(new MessageRunnable(json.get("msg").getAsString(), 29));
                }
                if (code == 0) {
                    ApiClient.hideLoading();
                    activity.finish();
                } else if (code == 401) {
                    // Unlike kinds 25 and 28, a 401 here opens the login screen without logging
                    // the stored user out.
                    openLogin(activity);
                }
                // After finish() above, isFinishing() is true, so this second hideLoading only
                // runs for codes other than 0.
                if (!activity.isFinishing()) {
                    ApiClient.hideLoading();
                }
                break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        switch (kind) {
            case 25:
                // Offline start: the stored user stays.
                break;
            case 28: {
                ApiClient.hideLoading();
                // Here target must be the AccountActivity itself; the cast fails for any other
                // Activity.
                AccountActivity activity = (AccountActivity) target;
                // The dialog is shown only if it is not already showing, so repeated failures show
                // it once.
                if (!activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.show();
                }
                break;
            }
            default: {
                ApiClient.hideLoading();
                FeedbackActivity activity = (FeedbackActivity) target;
                if (!activity.sheetDialog.isShowing()) {
                    activity.sheetDialog.show();
                }
                break;
            }
        }
    }

    // Kind 26: the bind payload write runs on an Rx worker thread, so it is only logged here; the
    // tag's "AddSuccess" notification moves the pairing on.
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object value) {
        // target is the tag's address for kind 26, so the log names the tag written to.
        Log.d("MultiTaskHandler", "bind payload written to " + target);
    }

    @Override
    public void onError(Throwable e) {
        Log.e("MultiTaskHandler", "bind payload not written to " + target, e);
    }

    @Override
    public void onComplete() {
    }

    private static boolean isText(JsonElement element) {
        // An empty string still counts as text; only a missing key or JSON null is rejected.
        return element != null && !element.isJsonNull();
    }

    private static void openLogin(Activity activity) {
        Intent intent = new Intent(activity, EmailLoginActivity.class);
        // NEW_TASK together with CLEAR_TASK drops the whole back stack, so Back from the login
        // screen cannot return to a signed-in screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
