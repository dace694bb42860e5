package pl.draroza.photoviewer.utils;

import android.content.Context;
import android.widget.Toast;

import pl.draroza.photoviewer.R;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RxUtils {

    /**
     * Runs the observable off the main thread and hands its items to the main thread; an error is shown as a toast.
     */
    public static <T> Subscription subscribe(Context context, Observable<T> observable, Action1<T> onNext) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, error -> Toast.makeText(context, R.string.error_loading, Toast.LENGTH_SHORT).show());
    }
}
