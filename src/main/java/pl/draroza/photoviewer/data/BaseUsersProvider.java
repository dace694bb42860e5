package pl.draroza.photoviewer.data;

import pl.draroza.photoviewer.data.model.UserSet;
import pl.draroza.photoviewer.provider.the500px.ModelCache;

import rx.Observable;

/**
 * Keeps the first page of each loaded user set in the {@link ModelCache}, by its {@link UserSetKey}.
 */
public abstract class BaseUsersProvider implements UsersProvider {

    private final ModelCache modelCache;

    protected BaseUsersProvider(ModelCache modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public Observable<UserSet> getUserSet(boolean forceReload, UserSetKey userSetKey) {
        if (!forceReload) {
            UserSet cached = modelCache.getUserSet(userSetKey);
            if (cached != null) {
                return Observable.just(cached);
            }
        }
        return getUserSet(userSetKey, FIRST_PAGE)
                .doOnNext(userSet -> modelCache.addUserSet(userSetKey, userSet));
    }

    /**
     * Loads the page {@code page} of the user set from the service.
     */
    protected abstract Observable<UserSet> getUserSet(UserSetKey key, Integer page);
}
