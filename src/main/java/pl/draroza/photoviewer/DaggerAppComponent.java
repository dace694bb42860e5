/*
 * Builds the app's object graph and fills the fields of its activities and fragments. A Builder
 * takes an AppModule, and build() refuses to continue without one. The constructor then runs
 * initialize, which creates caching providers for the Application, Config, ProviderFactory and
 * DownloaderManager, so each of these is made once per component and shared. Most inject overloads
 * pass their instance to a private helper, which sets fields through the matching MembersInjector
 * class. Values from appModule.provideProvider and provideImageLoader are requested fresh on every
 * injection, and a null result is rejected.
 */
package pl.draroza.photoviewer;

import android.app.Application;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.draroza.photoviewer.activity.BrowserMainActivity;
import pl.draroza.photoviewer.activity.BrowserMainActivity_MembersInjector;
import pl.draroza.photoviewer.activity.CommentsActivity;
import pl.draroza.photoviewer.activity.CommentsActivity_MembersInjector;
import pl.draroza.photoviewer.activity.CreateActivity;
import pl.draroza.photoviewer.activity.CreateActivity_MembersInjector;
import pl.draroza.photoviewer.activity.GroupActivity;
import pl.draroza.photoviewer.activity.GroupActivity_MembersInjector;
import pl.draroza.photoviewer.activity.LoginActivity;
import pl.draroza.photoviewer.activity.LoginActivity_MembersInjector;
import pl.draroza.photoviewer.activity.PhotoInfoActivity;
import pl.draroza.photoviewer.activity.PhotoInfoActivity_MembersInjector;
import pl.draroza.photoviewer.activity.PhotoPagerActivity;
import pl.draroza.photoviewer.activity.PhotoPagerActivity_MembersInjector;
import pl.draroza.photoviewer.activity.PhotoSetActivity;
import pl.draroza.photoviewer.activity.PhotoSetActivity_MembersInjector;
import pl.draroza.photoviewer.activity.SearchActivity;
import pl.draroza.photoviewer.activity.SearchActivity_MembersInjector;
import pl.draroza.photoviewer.activity.StartActivity;
import pl.draroza.photoviewer.activity.StartActivity_MembersInjector;
import pl.draroza.photoviewer.activity.UrlHandlerActivity;
import pl.draroza.photoviewer.activity.UrlHandlerActivity_MembersInjector;
import pl.draroza.photoviewer.activity.UserDetailActivity;
import pl.draroza.photoviewer.activity.UserDetailActivity_MembersInjector;
import pl.draroza.photoviewer.activity.UserMainActivity;
import pl.draroza.photoviewer.activity.UserMainActivity_MembersInjector;
import pl.draroza.photoviewer.activity.UsersActivity;
import pl.draroza.photoviewer.activity.UsersActivity_MembersInjector;
import pl.draroza.photoviewer.data.ProviderFactory;
import pl.draroza.photoviewer.fragment.CommentsFragment;
import pl.draroza.photoviewer.fragment.CommentsFragment_MembersInjector;
import pl.draroza.photoviewer.fragment.GroupFragment;
import pl.draroza.photoviewer.fragment.GroupFragment_MembersInjector;
import pl.draroza.photoviewer.fragment.PhotoPagerFragment;
import pl.draroza.photoviewer.fragment.PhotoPagerFragment_MembersInjector;
import pl.draroza.photoviewer.fragment.PhotoSetFragment;
import pl.draroza.photoviewer.fragment.PhotoSetFragment_MembersInjector;
import pl.draroza.photoviewer.fragment.UsersFragment;
import pl.draroza.photoviewer.fragment.UsersFragment_MembersInjector;

/**
 * One component instance owns one set of shared objects. Activities and fragments injected by the
 * same component see the same Config, ProviderFactory and DownloaderManager.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Kept because the inject helpers call provideProvider and provideImageLoader on the module
   * directly at injection time, not through a cached provider.
   */
  private AppModule appModule;

  /**
   * Wrapped in DoubleCheck like the other provider fields. The Config, ProviderFactory and
   * DownloaderManager factories all receive this provider as their Application source.
   */
  private Provider<Application> provideApplicationProvider;

  /**
   * Built from the Application provider. The ProviderFactory and DownloaderManager factories take
   * it as an input, and several inject helpers read it directly.
   */
  private Provider<Config> provideConfigProvider;

  /**
   * Depends on both the Application and Config providers. Its cached value is passed to
   * provideProvider in almost every helper.
   */
  private Provider<ProviderFactory> provideProviderFactoryProvider;

  /**
   * Built from the Application and Config providers. Only the PhotoSet and PhotoPager fragments
   * receive it.
   */
  private Provider<DownloaderManager> provideDownloaderManagerProvider;

  /**
   * Private, so the only way in is Builder.build. That method has already checked that
   * builder.appModule is not null before initialize reads it.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Starts construction. The caller must set a module with appModule(...) before calling build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of assignment matters. Each factory is handed the provider fields assigned before
   * it, so Config must follow Application, and ProviderFactory and DownloaderManager must follow
   * both. Otherwise a factory would capture a field that is still null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck.provider makes the first get() call run the factory. Every later get() returns
    // that same object, even across threads.
    this.provideApplicationProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(builder.appModule));

    this.provideConfigProvider =
        DoubleCheck.provider(
            AppModule_ProvideConfigFactory.create(
                builder.appModule, provideApplicationProvider));

    this.provideProviderFactoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideProviderFactoryFactory.create(
                builder.appModule, provideApplicationProvider, provideConfigProvider));

    // Only the inject helpers use this field, and they run after the constructor returns. Where it
    // sits among the provider assignments therefore does not affect them.
    this.appModule = builder.appModule;

    // Shares the cached Application and Config providers with the ProviderFactory above. All three
    // objects are built from the same Config instance.
    this.provideDownloaderManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideDownloaderManagerFactory.create(
                builder.appModule, provideApplicationProvider, provideConfigProvider));
  }

  /**
   * Each overload like this one only forwards to its helper and drops the returned instance. The
   * helper's return value exists just for chaining.
   */
  @Override
  public void inject(BrowserMainActivity instance) {
    injectBrowserMainActivity(instance);
  }

  @Override
  public void inject(PhotoSetFragment instance) {
    injectPhotoSetFragment(instance);
  }

  @Override
  public void inject(PhotoPagerFragment instance) {
    injectPhotoPagerFragment(instance);
  }

  @Override
  public void inject(PhotoPagerActivity instance) {
    injectPhotoPagerActivity(instance);
  }

  @Override
  public void inject(UserDetailActivity instance) {
    injectUserDetailActivity(instance);
  }

  @Override
  public void inject(GroupFragment instance) {
    injectGroupFragment(instance);
  }

  @Override
  public void inject(PhotoSetActivity instance) {
    injectPhotoSetActivity(instance);
  }

  @Override
  public void inject(CommentsActivity instance) {
    injectCommentsActivity(instance);
  }

  @Override
  public void inject(CommentsFragment instance) {
    injectCommentsFragment(instance);
  }

  @Override
  public void inject(SearchActivity instance) {
    injectSearchActivity(instance);
  }

  @Override
  public void inject(LoginActivity instance) {
    injectLoginActivity(instance);
  }

  @Override
  public void inject(UserMainActivity instance) {
    injectUserMainActivity(instance);
  }

  @Override
  public void inject(UsersFragment instance) {
    injectUsersFragment(instance);
  }

  @Override
  public void inject(PhotoInfoActivity instance) {
    injectPhotoInfoActivity(instance);
  }

  @Override
  public void inject(CreateActivity instance) {
    injectCreateActivity(instance);
  }

  @Override
  public void inject(GroupActivity instance) {
    injectGroupActivity(instance);
  }

  @Override
  public void inject(UrlHandlerActivity instance) {
    injectUrlHandlerActivity(instance);
  }

  @Override
  public void inject(UsersActivity instance) {
    injectUsersActivity(instance);
  }

  @Override
  public void inject(StartActivity instance) {
    injectStartActivity(instance);
  }

  /**
   * No fields are set for the application object. Calling this is allowed but changes nothing.
   */
  @Override
  public void inject(PhotoViewerApplication photoViewerApplication) {}

  /**
   * Sets four fields: a provider, the shared ProviderFactory, the shared Config and an image
   * loader. provideProvider is called twice, once for the provider field and once as the image
   * loader's input. Whether those two results are the same object depends on AppModule.
   */
  private BrowserMainActivity injectBrowserMainActivity(BrowserMainActivity instance) {
    // If provideProvider returns null, checkNotNull throws NullPointerException with the message
    // shown. Because the steps run in order, a failure in a later step leaves the fields set
    // earlier already filled.
    BrowserMainActivity_MembersInjector.injectProvider(
        instance,
        Preconditions.checkNotNull(
            appModule.provideProvider(
                provideProviderFactoryProvider.get(), provideConfigProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method"));
    BrowserMainActivity_MembersInjector.injectProviderFactory(
        instance, provideProviderFactoryProvider.get());
    BrowserMainActivity_MembersInjector.injectConfig(instance, provideConfigProvider.get());
    // The inner check rejects a null provider before it reaches provideImageLoader. The outer
    // check rejects a null image loader.
    BrowserMainActivity_MembersInjector.injectImageLoader(
        instance,
        Preconditions.checkNotNull(
            appModule.provideImageLoader(
                Preconditions.checkNotNull(
                    appModule.provideProvider(
                        provideProviderFactoryProvider.get(), provideConfigProvider.get()),
                    "Cannot return null from a non-@Nullable @Provides method")),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets an image loader, the shared DownloaderManager and a provider, in that order. Building the
   * image loader and setting the provider field make separate provideProvider calls.
   */
  private PhotoSetFragment injectPhotoSetFragment(PhotoSetFragment instance) {
    PhotoSetFragment_MembersInjector.injectImageLoader(
        instance,
        Preconditions.checkNotNull(
            appModule.provideImageLoader(
                Preconditions.checkNotNull(
                    appModule.provideProvider(
                        provideProviderFactoryProvider.get(), provideConfigProvider.get()),
                    "Cannot return null from a non-@Nullable @Provides method")),
            "Cannot return null from a non-@Nullable @Provides method"));
    // get() returns the single cached DownloaderManager. Every PhotoSetFragment and
    // PhotoPagerFragment injected by this component holds the same one.
    PhotoSetFragment_MembersInjector.injectDownloaderManager(
        instance, provideDownloaderManagerProvider.get());
    PhotoSetFragment_MembersInjector.injectProvider(
        instance,
        Preconditions.checkNotNull(
            appModule.provideProvider(
                provideProviderFactoryProvider.get(), provideConfigProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Same three fields and the same order as the PhotoSet fragment helper above, including the
   * shared DownloaderManager.
   */
  private PhotoPagerFragment injectPhotoPagerFragment(PhotoPagerFragment instance) {
    PhotoPagerFragment_MembersInjector.injectImageLoader(
        instance,
        Preconditions.checkNotNull(
            appModule.provideImageLoader(
                Preconditions.checkNotNull(
                    appModule.provideProvider(
                        provideProviderFactoryProvider.get(), provideConfigProvider.get()),
                    "Cannot return null from a non-@Nullable @Provides method")),
            "Cannot return null from a non-@Nullable @Provides method"));
    PhotoPagerFragment_MembersInjector.injectDownloaderManager(
        instance, provideDownloaderManagerProvider.get());
    PhotoPagerFragment_MembersInjector.injectProvider(
        instance,
        Preconditions.checkNotNull(
            appModule.provideProvider(
                provideProviderFactoryProvider.get(), provideConfigProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets only an image loader and a provider. Unlike the pager fragment, the activity receives no
   * DownloaderManager.
   */
  private PhotoPagerActivity injectPhotoPagerActivity(PhotoPagerActivity instance) {
    PhotoPagerActivity_MembersInjector.injectImageLoader(
        instance,
        Preconditions.checkNotNull(
            appModule.provideImageLoader(
                Preconditions.checkNotNull(
                    appModule.provideProvider(
                        provideProviderFactoryProvider.get(), provideConfigProvider.get()),
                    "Cannot return null from a non-@Nullable @Provides method")),
            "Cannot return null from a non-@Nullable @Provides method"));
    PhotoPagerActivity_MembersInjector.injectProvider(
        instance,
        Preconditions.checkNotNull(
            appModule.provideProvider(
                provideProviderFactoryProvider.get(), provideConfigProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Same two fields as the pager activity: the image loader first, then the provider.
   */
  private UserDetailActivity injectUserDetailActivity(UserDetailActivity instance) {
    UserDetailActivity_MembersInjector.injectImageLoader(
        instance,
        Preconditions.checkNotNull(
            appModule.provideImageLoader(
                Preconditions.checkNotNull(
                    appModule.provideProvider(
                        provideProviderFactoryProvider.get(), provideConfigProvider.get()),
                    "Cannot return null from a non-@Nullable @Provides method")),
            "Cannot return null from a non-@Nullable @Provides method"));
    UserDetailActivity_MembersInjector.injectProvider(
        instance,
        Preconditions.checkNotNull(
            appModule.provideProvider(
                provideProviderFactoryProvider.get(), provideConfigProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Only the image loader is set. provideProvider is still called, but only to build that loader.
   */
  private GroupFragment injectGroupFragment(GroupFragment instance) {
    GroupFragment_MembersInjector.injectImageLoader(
        instance,
        Preconditions.checkNotNull(
            appModule.provideImageLoader(
                Preconditions.checkNotNull(
                    appModule.provideProvider(
                        provideProviderFactoryProvider.get(), provideConfigProvider.get()),
                    "Cannot return null from a non-@Nullable @Provides method")),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Only a provider is set, so provideImageLoader is never called for this activity.
   */
  private PhotoSetActivity injectPhotoSetActivity(PhotoSetActivity instance) {
    PhotoSetActivity_MembersInjector.injectProvider(
        instance,
        Preconditions.checkNotNull(
            appModule.provideProvider(
                provideProviderFactoryProvider.get(), provideConfigProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets just the provider. The comments fragment, by contrast, receives only an image loader.
   */
  private CommentsActivity injectCommentsActivity(CommentsActivity instance) {
    CommentsActivity_MembersInjector.injectProvider(
        instance,
        Preconditions.checkNotNull(
            appModule.provideProvider(
                provideProviderFactoryProvider.get(), provideConfigProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Receives only the image loader. Its provider is used to build the loader and is never stored
   * on the fragment.
   */
  private CommentsFragment injectCommentsFragment(CommentsFragment instance) {
    CommentsFragment_MembersInjector.injectImageLoader(
        instance,
        Preconditions.checkNotNull(
            appModule.provideImageLoader(
                Preconditions.checkNotNull(
                    appModule.provideProvider(
                        provideProviderFactoryProvider.get(), provideConfigProvider.get()),
                    "Cannot return null from a non-@Nullable @Provides method")),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets an image loader and then a provider, each from its own provideProvider call.
   */
  private SearchActivity injectSearchActivity(SearchActivity instance) {
    SearchActivity_MembersInjector.injectImageLoader(
        instance,
        Preconditions.checkNotNull(
            appModule.provideImageLoader(
                Preconditions.checkNotNull(
                    appModule.provideProvider(
                        provideProviderFactoryProvider.get(), provideConfigProvider.get()),
                    "Cannot return null from a non-@Nullable @Provides method")),
            "Cannot return null from a non-@Nullable @Provides method"));
    SearchActivity_MembersInjector.injectProvider(
        instance,
        Preconditions.checkNotNull(
            appModule.provideProvider(
                provideProviderFactoryProvider.get(), provideConfigProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets only the provider, built from the shared ProviderFactory and Config.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectProvider(
        instance,
        Preconditions.checkNotNull(
            appModule.provideProvider(
                provideProviderFactoryProvider.get(), provideConfigProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets a provider, the shared ProviderFactory and an image loader. The order matches the browser
   * activity helper, but Config is not set here.
   */
  private UserMainActivity injectUserMainActivity(UserMainActivity instance) {
    UserMainActivity_MembersInjector.injectProvider(
        instance,
        Preconditions.checkNotNull(
            appModule.provideProvider(
                provideProviderFactoryProvider.get(), provideConfigProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method"));
    UserMainActivity_MembersInjector.injectProviderFactory(
        instance, provideProviderFactoryProvider.get());
    UserMainActivity_MembersInjector.injectImageLoader(
        instance,
        Preconditions.checkNotNull(
            appModule.provideImageLoader(
                Preconditions.checkNotNull(
                    appModule.provideProvider(
                        provideProviderFactoryProvider.get(), provideConfigProvider.get()),
                    "Cannot return null from a non-@Nullable @Provides method")),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets only the image loader, the same way as the group and comments fragment helpers.
   */
  private UsersFragment injectUsersFragment(UsersFragment instance) {
    UsersFragment_MembersInjector.injectImageLoader(
        instance,
        Preconditions.checkNotNull(
            appModule.provideImageLoader(
                Preconditions.checkNotNull(
                    appModule.provideProvider(
                        provideProviderFactoryProvider.get(), provideConfigProvider.get()),
                    "Cannot return null from a non-@Nullable @Provides method")),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets only the provider. As in the other single-field helpers, a null from the module throws
   * before any field is set.
   */
  private PhotoInfoActivity injectPhotoInfoActivity(PhotoInfoActivity instance) {
    PhotoInfoActivity_MembersInjector.injectProvider(
        instance,
        Preconditions.checkNotNull(
            appModule.provideProvider(
                provideProviderFactoryProvider.get(), provideConfigProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets only the provider.
   */
  private CreateActivity injectCreateActivity(CreateActivity instance) {
    CreateActivity_MembersInjector.injectProvider(
        instance,
        Preconditions.checkNotNull(
            appModule.provideProvider(
                provideProviderFactoryProvider.get(), provideConfigProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets only the provider. The group fragment gets an image loader instead.
   */
  private GroupActivity injectGroupActivity(GroupActivity instance) {
    GroupActivity_MembersInjector.injectProvider(
        instance,
        Preconditions.checkNotNull(
            appModule.provideProvider(
                provideProviderFactoryProvider.get(), provideConfigProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets only the shared ProviderFactory. No appModule method is called here, so this helper
   * cannot hit the null checks used elsewhere.
   */
  private UrlHandlerActivity injectUrlHandlerActivity(UrlHandlerActivity instance) {
    UrlHandlerActivity_MembersInjector.injectProviderFactory(
        instance, provideProviderFactoryProvider.get());
    return instance;
  }

  /**
   * Sets only the provider.
   */
  private UsersActivity injectUsersActivity(UsersActivity instance) {
    UsersActivity_MembersInjector.injectProvider(
        instance,
        Preconditions.checkNotNull(
            appModule.provideProvider(
                provideProviderFactoryProvider.get(), provideConfigProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets only Config. If nothing has asked for Config yet, it is created here, and that same
   * instance is reused by every later injection from this component.
   */
  private StartActivity injectStartActivity(StartActivity instance) {
    StartActivity_MembersInjector.injectConfig(instance, provideConfigProvider.get());
    return instance;
  }

  /**
   * Collects the one module the component needs. Instances come only from
   * DaggerAppComponent.builder(), because the constructor is private.
   */
  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    /**
     * Each successful call creates a new component with fresh DoubleCheck providers. Two
     * components built from the same builder therefore do not share a Config, ProviderFactory or
     * DownloaderManager.
     */
    public AppComponent build() {
      // The setter already rejects null, so this check only fires when appModule(...) was never
      // called. The message names the module class.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * A null argument throws NullPointerException right away. Calling it again replaces the
     * earlier module. The builder is returned so calls can be chained.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
