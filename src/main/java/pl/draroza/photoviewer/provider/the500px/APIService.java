/*
 * Declares the 500px v1 endpoints as a Retrofit interface. Each method maps to one HTTP request
 * whose path placeholders come from @Path arguments, query parameters from @Query arguments and
 * the request body from @Body. The answer is parsed into the declared result type and delivered
 * through an RxJava Observable, and the request is made when the observable is subscribed. A null
 * @Query argument is left out of the URL, so optional filters and paging can be passed as null.
 */
package pl.draroza.photoviewer.provider.the500px;

import java.util.List;
import java.util.Map;

import pl.draroza.photoviewer.provider.the500px.model.AddCommentRequest;
import pl.draroza.photoviewer.provider.the500px.model.Comment;
import pl.draroza.photoviewer.provider.the500px.model.CommentsResult;
import pl.draroza.photoviewer.provider.the500px.model.CreatePhotoResult;
import pl.draroza.photoviewer.provider.the500px.model.FollowersResult;
import pl.draroza.photoviewer.provider.the500px.model.FriendsResult;
import pl.draroza.photoviewer.provider.the500px.model.GalleriesResult;
import pl.draroza.photoviewer.provider.the500px.model.GalleryResult;
import pl.draroza.photoviewer.provider.the500px.model.PhotoResult;
import pl.draroza.photoviewer.provider.the500px.model.PhotosResult;
import pl.draroza.photoviewer.provider.the500px.model.UserResult;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 500px API v1, relative to the API base URL ("https://api.500px.com/v1/" by default).
 */
interface APIService {

    /**
     * Looks up one user by whichever of id, username or domain is non-null, and the others are
     * dropped from the query.
     */
    @GET("users/show")
    Observable<UserResult> getUser(@Query("consumer_key") final String consumerKey, @Query("id") final Long id,
                                   @Query("username") final String username, @Query("domain") final String domain);

    /**
     * Takes no user selector, only the consumer key.
     */
    @GET("users")
    Observable<UserResult> getMyUser(@Query("consumer_key") final String consumerKey);

    /**
     * Following and unfollowing share one path and differ only in POST versus DELETE. Here the
     * user id is a Long, while the other user paths take a String.
     */
    @POST("users/{id}/friends")
    Observable<UserResult> followUser(@Path("id") final Long userId, @Query("consumer_key") final String consumerKey);

    @DELETE("users/{id}/friends")
    Observable<UserResult> unfollowUser(@Path("id") final Long userId, @Query("consumer_key") final String consumerKey);

    /**
     * As in the other list calls, rpp carries the page size and page the page number, and each is
     * omitted when null.
     */
    @GET("users/{id}/followers")
    Observable<FollowersResult> getFollowers(@Path("id") final String userId, @Query("consumer_key") final String consumerKey,
                                             @Query("rpp") final Integer perPage, @Query("page") final Integer page);

    @GET("users/{id}/friends")
    Observable<FriendsResult> getFriends(@Path("id") final String userId, @Query("consumer_key") final String consumerKey,
                                         @Query("rpp") final Integer perPage, @Query("page") final Integer page);

    /**
     * Sends no parameters or body.
     */
    @POST("photos/upload")
    Observable<CreatePhotoResult> createPhoto();

    /** feature: "popular", "fresh_today" or "user" (with username) */
    @GET("photos")
    Observable<PhotosResult> getPhotos(@Query("consumer_key") final String consumerKey, @Query("feature") final String feature,
                                       @Query("username") final String username, @Query("rpp") final Integer perPage,
                                       @Query("page") final Integer page);

    /**
     * Searches by term with the same paging as getPhotos.
     */
    @GET("photos/search")
    Observable<PhotosResult> searchPhotos(@Query("consumer_key") final String consumerKey, @Query("term") final String term,
                                          @Query("rpp") final Integer perPage, @Query("page") final Integer page);

    @GET("photos/{id}")
    Observable<PhotoResult> getPhoto(@Path("id") final String photoId, @Query("consumer_key") final String consumerKey);

    /**
     * Adding and removing a favorite share one path and differ only in POST versus DELETE, and
     * both answer with the photo.
     */
    @POST("photos/{id}/favorite")
    Observable<PhotoResult> addFavorite(@Path("id") final String photoId, @Query("consumer_key") final String consumerKey);

    @DELETE("photos/{id}/favorite")
    Observable<PhotoResult> removeFavorite(@Path("id") final String photoId, @Query("consumer_key") final String consumerKey);

    /**
     * Comments are paged by page number only, with no page size parameter.
     */
    @GET("photos/{id}/comments")
    Observable<CommentsResult> getComments(@Path("id") final String photoId, @Query("consumer_key") final String consumerKey,
                                           @Query("page") final Integer page);

    /**
     * The request object is written as the body by the configured converter, and the answer is the
     * single new comment.
     */
    @POST("photos/{id}/comments")
    Observable<Comment> addComment(@Path("id") final String photoId, @Query("consumer_key") final String consumerKey,
                                   @Body final AddCommentRequest request);

    /** feature: "popular" or "fresh_today" */
    @GET("galleries/{feature}")
    Observable<GalleriesResult> getFeaturedGalleries(@Path("feature") final String feature, @Query("consumer_key") final String consumerKey,
                                                     @Query("rpp") final Integer perPage, @Query("page") final Integer page);

    /**
     * Lists a user's galleries, paged like the featured ones.
     */
    @GET("users/{id}/galleries")
    Observable<GalleriesResult> getGalleries(@Path("id") final String userId, @Query("consumer_key") final String consumerKey,
                                             @Query("rpp") final Integer perPage, @Query("page") final Integer page);

    /**
     * Name, description and privacy travel as query parameters, not in a body. Privacy is a
     * primitive int, so it is always sent.
     */
    @POST("users/{id}/galleries")
    Observable<GalleryResult> createGallery(@Path("id") final String userId, @Query("consumer_key") final String consumerKey,
                                            @Query("name") final String name, @Query("description") final String description,
                                            @Query("privacy") final int privacy);

    /**
     * The Void type means no result is parsed from the answer.
     */
    @DELETE("users/{id}/galleries/{galleryId}")
    Observable<Void> removeGallery(@Path("id") final String userId, @Path("galleryId") final String galleryId,
                                   @Query("consumer_key") final String consumerKey);

    /**
     * Both the owner's id and the gallery id are needed in the path, and the items are paged like
     * the other lists.
     */
    @GET("users/{id}/galleries/{galleryId}/items")
    Observable<PhotosResult> getGalleryItems(@Path("id") final String userId, @Path("galleryId") final String galleryId,
                                             @Query("consumer_key") final String consumerKey, @Query("rpp") final Integer perPage,
                                             @Query("page") final Integer page);

    /** items: {"remove": [photo ids]} */
    @PUT("users/{id}/galleries/{galleryId}/items")
    Observable<GalleryResult> removeFromGallery(@Path("id") final String userId, @Path("galleryId") final String galleryId,
                                                @Query("consumer_key") final String consumerKey,
                                                @Body final Map<String, List<String>> items);
}
