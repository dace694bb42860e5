/*
 * Holds a user set that grows page by page. The constructor wraps each API user of the first page
 * in a UserImpl, and later pages are appended in place through addItems. The reported total is the
 * larger of the server's count and the number of users already loaded.
 */
package pl.draroza.photoviewer.provider.the500px;

import java.util.ArrayList;
import java.util.List;

import pl.draroza.photoviewer.data.UserSetKey;
import pl.draroza.photoviewer.data.model.User;
import pl.draroza.photoviewer.data.model.UserSet;

/**
 * A page-by-page loaded set of users: {@link UsersProviderImpl#loadMore} appends the next page's items.
 */
abstract class BaseUserSet implements UserSet {

    private final UserSetKey key;
    private final List<User> items = new ArrayList<>();
    private final int totalItemCount;

    /**
     * A null users list is allowed and gives an empty set whose total is just the count passed in.
     */
    protected BaseUserSet(final UserSetKey key, final List<pl.draroza.photoviewer.provider.the500px.model.User> users,
                          final int totalItemCount) {
        this.key = key;
        this.totalItemCount = totalItemCount;
        if(users != null) {
            for(pl.draroza.photoviewer.provider.the500px.model.User user : users) {
                items.add(new UserImpl(user));
            }
        }
    }

    @Override
    public UserSetKey getKey() {
        return key;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getTotalItemCount() {
        // The result never falls below the loaded size: a server count of 0 with 3 users loaded
        // gives 3.
        return Math.max(totalItemCount, items.size());
    }

    @Override
    public User getItem(final int position) {
        return items.get(position);
    }

    /**
     * Returns the live backing list, not a copy, so changes a caller makes show up in getItemCount
     * and getItem.
     */
    public List<User> getItems() {
        return items;
    }

    public void addItems(final List<User> newItems) {
        items.addAll(newItems);
    }
}
