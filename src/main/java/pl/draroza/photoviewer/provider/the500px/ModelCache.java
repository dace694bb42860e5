/*
 * Keeps three concurrent maps: users by id, photo sets by PhotoSetKey and user sets by UserSetKey.
 * Each getter returns null for a null key or a miss, and each adder skips a null key or value
 * without error, since ConcurrentHashMap rejects nulls. Lookups depend on the keys' equals and
 * hashCode.
 */
package pl.draroza.photoviewer.provider.the500px;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import pl.draroza.photoviewer.data.PhotoSetKey;
import pl.draroza.photoviewer.data.UserSetKey;
import pl.draroza.photoviewer.data.model.PhotoSet;
import pl.draroza.photoviewer.data.model.User;
import pl.draroza.photoviewer.data.model.UserSet;

/**
 * In-memory cache of loaded models, one per provider. Thread-safe; null keys or values are ignored.
 */
public class ModelCache {

    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<PhotoSetKey, PhotoSet> photoSets = new ConcurrentHashMap<>();
    private final Map<UserSetKey, UserSet> userSets = new ConcurrentHashMap<>();

    public User getUser(String id) {
        return id != null ? users.get(id) : null;
    }

    public void addUser(String id, User user) {
        if (id != null && user != null) {
            // A later add for the same id replaces the earlier entry.
            users.put(id, user);
        }
    }

    public PhotoSet getPhotoSet(PhotoSetKey key) {
        return key != null ? photoSets.get(key) : null;
    }

    public void addPhotoSet(PhotoSetKey key, PhotoSet photoSet) {
        if (key != null && photoSet != null) {
            photoSets.put(key, photoSet);
        }
    }

    public UserSet getUserSet(UserSetKey key) {
        return key != null ? userSets.get(key) : null;
    }

    public void addUserSet(UserSetKey key, UserSet userSet) {
        if (key != null && userSet != null) {
            userSets.put(key, userSet);
        }
    }
}
