/*
 * Users read by position, tied to the UserSetKey they were loaded for.
 */
package pl.draroza.photoviewer.data.model;

import pl.draroza.photoviewer.data.UserSetKey;

public interface UserSet {

    UserSetKey getKey();

    int getItemCount();

    int getTotalItemCount();

    User getItem(int position);
}
