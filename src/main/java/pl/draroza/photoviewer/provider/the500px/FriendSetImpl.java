/*
 * Builds a user set from a friends response, passing its friend list and friend count to
 * BaseUserSet as the first page and the total.
 */
package pl.draroza.photoviewer.provider.the500px;

import pl.draroza.photoviewer.data.UserSetKey;
import pl.draroza.photoviewer.provider.the500px.model.FriendsResult;

class FriendSetImpl extends BaseUserSet {

    public FriendSetImpl(final UserSetKey key, final FriendsResult friendsResult) {
        super(key, friendsResult.getFriends(), friendsResult.getFriendsCount());
    }
}
