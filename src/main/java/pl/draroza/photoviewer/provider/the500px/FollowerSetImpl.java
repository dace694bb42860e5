/*
 * Builds a user set from a followers response, passing its follower list and follower count to
 * BaseUserSet as the first page and the total.
 */
package pl.draroza.photoviewer.provider.the500px;

import pl.draroza.photoviewer.data.UserSetKey;
import pl.draroza.photoviewer.provider.the500px.model.FollowersResult;

class FollowerSetImpl extends BaseUserSet {

    public FollowerSetImpl(final UserSetKey key, final FollowersResult followersResult) {
        super(key, followersResult.getFollowers(), followersResult.getFollowersCount());
    }
}
