/*
 * Adapts a 500px user model to the app's User interface by passing each getter through to the
 * wrapped model, building a location string, and turning raw contact entries into links keyed by
 * social network; because the wrapped model can be replaced or mutated, one adapter instance can
 * reflect fresh data.
 */
package pl.draroza.photoviewer.provider.the500px;

import java.util.HashMap;
import java.util.Map;

import pl.draroza.photoviewer.data.model.User;

public class UserImpl implements User {

    /**
     * Not final: setUser swaps it, and setIsFollowed writes through to it.
     */
    private pl.draroza.photoviewer.provider.the500px.model.User user;

    public UserImpl(final pl.draroza.photoviewer.provider.the500px.model.User user) {
        this.user = user;
    }

    @Override
    public String getId() {
        return Long.toString(user.getId());
    }

    @Override
    public String getName() {
        return user.getUsername();
    }

    @Override
    public String getDisplayName() {
        return user.getFullname();
    }

    @Override
    public String getDescription() {
        return user.getAbout();
    }

    @Override
    public String getPhotoUrl() {
        return user.getUserpicUrl();
    }

    @Override
    public String getCoverPhotoUrl() {
        return user.getCoverUrl();
    }

    @Override
    public String getLocation() {
        // Both parts are needed: city "Paris" and country "France" give "Paris, France"; if either
        // is null the result is null rather than a partial string.
        return user.getCountry() != null && user.getCity() != null ? (user.getCity() + ", " + user.getCountry()) : null;
    }

    @Override
    public Integer getNumViews() {
        // This provider has no view count, so callers always get null here, as with
        // getRootGroupId.
        return null;
    }

    @Override
    public Boolean isFollowed() {
        return user.getFollowing();
    }

    @Override
    public void setIsFollowed(final boolean followed) {
        user.setFollowing(followed);
    }

    @Override
    public Integer getNumFollowers() {
        return user.getFollowersCount();
    }

    @Override
    public Integer getNumFollowing() {
        return user.getFriendsCount();
    }

    @Override
    public Integer getNumPhotos() {
        return user.getPhotosCount();
    }

    @Override
    public String getRootGroupId() {
        return null;
    }

    @Override
    public Map<SocialNetwork, String> getContacts() {
        final Map<SocialNetwork, String> contacts = new HashMap<>();
        for(Map.Entry<String, String> entry :  user.getContacts().entrySet()) {
            switch(entry.getKey()) {
                case "website":
                    contacts.put(SocialNetwork.WEBSITE, appendHttp(entry.getValue()));
                    break;

                case "mail":
                    contacts.put(SocialNetwork.MAIL, "mailto:" + entry.getValue());
                    break;

                case "twitter":
                    contacts.put(SocialNetwork.TWITTER, "https://twitter.com/" + entry.getValue());
                    break;

                case "instagram":
                    contacts.put(SocialNetwork.INSTAGRAM, "https://instagram.com/" + entry.getValue());
                    break;

                case "facebookpage":
                    // Unlike the other networks, the Facebook value is passed through unchanged.
                    contacts.put(SocialNetwork.FACEBOOK, entry.getValue());
                    break;
            }
        }
        return contacts;
    }

    private String appendHttp(final String url) {
        return url.startsWith("http") ? url : "http://" + url;
    }

    public void setUser(final pl.draroza.photoviewer.provider.the500px.model.User user) {
        this.user = user;
    }

}
