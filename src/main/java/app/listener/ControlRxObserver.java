/*
 * Observes an RxJava stream for the control screen and only logs. Each emitted value is cast to
 * Boolean and written to the error log under the tag OnNext, and completion is logged the same
 * way. Subscription and errors produce no log output, so a failed stream ends silently.
 */
package app.listener;

import android.util.Log;

import com.tordadex.findn.ui.activity.ControlActivity;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public final class ControlRxObserver implements Observer<Object>
{

    public final ControlActivity activity;

    public ControlRxObserver(ControlActivity controlActivity) {
        this.activity = controlActivity;
    }

    @Override
    public final void onComplete() {
        Log.e("onComplete", "onComplete");
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onError(Throwable error) {
        int i = ControlActivity.DEFAULT_INDEX;
        this.activity.getClass();
    }

    @Override
    public final void onNext(Object obj) {
        // Any emission that is not a Boolean throws ClassCastException at this cast.
        Boolean bool = (Boolean) obj;
        bool.booleanValue();
        int i = ControlActivity.DEFAULT_INDEX;
        this.activity.getClass();
        Log.e("OnNext", String.valueOf(bool));
    }
}
