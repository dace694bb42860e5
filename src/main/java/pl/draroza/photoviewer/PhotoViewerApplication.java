/*
 * Builds the Dagger component at startup and hands it to activities through getAppComponent. It
 * also listens on the default EventBus, so any NotAuthenticatedEvent opens LoginActivity on the
 * main thread.
 */
package pl.draroza.photoviewer;

import android.app.Application;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.draroza.photoviewer.activity.LoginActivity;
import pl.draroza.photoviewer.data.AuthProvider;

public class PhotoViewerApplication extends Application {

    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
        appComponent.inject(this);
        // Registered after the component is built, and the application stays subscribed for the
        // life of the process.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotAuthenticated(AuthProvider.NotAuthenticatedEvent event) {
        // NEW_TASK is required to start an activity from the application context.
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
