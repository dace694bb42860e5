/*
 * Declares the Dagger component built from AppModule. It extends AndroidInjector for
 * PhotoViewerApplication so the application object can be injected, and adds one inject method for
 * each listed activity and fragment. Each method takes an instance the platform already created
 * and fills its @Inject members from the module's bindings, such as Config, DownloaderManager,
 * ImageLoader and the data Provider, which the generated AppModule factories build.
 */
package pl.draroza.photoviewer;

import dagger.Component;
import dagger.android.AndroidInjector;

import javax.inject.Singleton;

import pl.draroza.photoviewer.activity.BrowserMainActivity;
import pl.draroza.photoviewer.activity.CommentsActivity;
import pl.draroza.photoviewer.activity.CreateActivity;
import pl.draroza.photoviewer.activity.GroupActivity;
import pl.draroza.photoviewer.activity.LoginActivity;
import pl.draroza.photoviewer.activity.PhotoInfoActivity;
import pl.draroza.photoviewer.activity.PhotoPagerActivity;
import pl.draroza.photoviewer.activity.PhotoSetActivity;
import pl.draroza.photoviewer.activity.SearchActivity;
import pl.draroza.photoviewer.activity.StartActivity;
import pl.draroza.photoviewer.activity.UrlHandlerActivity;
import pl.draroza.photoviewer.activity.UserDetailActivity;
import pl.draroza.photoviewer.activity.UserMainActivity;
import pl.draroza.photoviewer.activity.UsersActivity;
import pl.draroza.photoviewer.fragment.CommentsFragment;
import pl.draroza.photoviewer.fragment.GroupFragment;
import pl.draroza.photoviewer.fragment.PhotoPagerFragment;
import pl.draroza.photoviewer.fragment.PhotoSetFragment;
import pl.draroza.photoviewer.fragment.UsersFragment;

@Singleton
@Component(modules = {AppModule.class})
public interface AppComponent extends AndroidInjector<PhotoViewerApplication> {

    // Dagger injects by the declared parameter type, so passing a subclass here fills only the
    // members this class declares or inherits, not ones added by the subclass.
    void inject(BrowserMainActivity target);

    void inject(CommentsActivity target);

    void inject(CreateActivity target);

    void inject(GroupActivity target);

    void inject(LoginActivity target);

    void inject(PhotoInfoActivity target);

    void inject(PhotoPagerActivity target);

    void inject(PhotoSetActivity target);

    void inject(SearchActivity target);

    void inject(StartActivity target);

    void inject(UrlHandlerActivity target);

    void inject(UserDetailActivity target);

    void inject(UserMainActivity target);

    void inject(UsersActivity target);

    void inject(CommentsFragment target);

    void inject(GroupFragment target);

    void inject(PhotoPagerFragment target);

    void inject(PhotoSetFragment target);

    void inject(UsersFragment target);

}
