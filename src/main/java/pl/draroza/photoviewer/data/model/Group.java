/*
 * A titled group whose elements the list reads by position.
 */
package pl.draroza.photoviewer.data.model;

public interface Group {

    String getId();

    String getTitle();

    int getItemCount();

    GroupElement getItem(int position);
}
