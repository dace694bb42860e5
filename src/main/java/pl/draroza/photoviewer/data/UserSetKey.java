/*
 * Built only through create; equals and hashCode both cover the type and the user id, so two keys
 * made from the same pair match as map keys, and so does a serialized copy.
 */
package pl.draroza.photoviewer.data;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Identifies a set of users: the followers or the friends (followed users) of a user. Immutable; keys the cache.
 */
public final class UserSetKey implements Serializable {

    /**
     * Fixed so the serialized form stays readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    public enum UserSetType {
        /** users following the user */
        FOLLOWERS,
        /** users the user follows */
        FRIENDS
    }

    private final UserSetType userSetType;
    private final String userId;

    private UserSetKey(UserSetType userSetType, String userId) {
        this.userSetType = userSetType;
        this.userId = userId;
    }

    public static UserSetKey create(UserSetType userSetType, String userId) {
        return new UserSetKey(userSetType, userId);
    }

    public UserSetType getUserSetType() {
        return userSetType;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UserSetKey)) {
            return false;
        }
        UserSetKey other = (UserSetKey) o;
        // The enum compares by identity, and two null user ids count as equal.
        return userSetType == other.userSetType
                && (userId == null ? other.userId == null : userId.equals(other.userId));
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal keys hash alike; a null user id
        // contributes 0 to the array hash.
        return Arrays.hashCode(new Object[]{userSetType, userId});
    }

    @Override
    public String toString() {
        return "UserSetKey{" +
                "userSetType=" + userSetType +
                ", userId='" + userId + '\'' +
                '}';
    }
}
