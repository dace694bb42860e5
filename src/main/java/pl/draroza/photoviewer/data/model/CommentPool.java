/*
 * Comments loaded so far by index, plus the full count for paging.
 */
package pl.draroza.photoviewer.data.model;

public interface CommentPool {

    int getItemCount();

    int getTotalItemCount();

    Comment getItem(int position);

    void addItem(Comment comment);

    boolean canComment();
}
