package pl.draroza.photoviewer.provider.the500px;

import pl.draroza.photoviewer.provider.the500px.model.CreatePhotoResult;
import pl.draroza.photoviewer.provider.the500px.model.FollowersResult;
import pl.draroza.photoviewer.provider.the500px.model.FriendsResult;
import pl.draroza.photoviewer.provider.the500px.model.UserResult;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 500px API v1, relative to the API base URL ("https://api.500px.com/v1/" by default).
 */
interface APIService {

    @GET("users/show")
    Observable<UserResult> getUser(@Query("consumer_key") final String consumerKey, @Query("id") final Long id,
                                   @Query("username") final String username, @Query("domain") final String domain);

    @GET("users")
    Observable<UserResult> getMyUser(@Query("consumer_key") final String consumerKey);

    @POST("users/{id}/friends")
    Observable<UserResult> followUser(@Path("id") final Long userId, @Query("consumer_key") final String consumerKey);

    @DELETE("users/{id}/friends")
    Observable<UserResult> unfollowUser(@Path("id") final Long userId, @Query("consumer_key") final String consumerKey);

    @GET("users/{id}/followers")
    Observable<FollowersResult> getFollowers(@Path("id") final String userId, @Query("consumer_key") final String consumerKey,
                                             @Query("rpp") final Integer perPage, @Query("page") final Integer page);

    @GET("users/{id}/friends")
    Observable<FriendsResult> getFriends(@Path("id") final String userId, @Query("consumer_key") final String consumerKey,
                                         @Query("rpp") final Integer perPage, @Query("page") final Integer page);

    @POST("photos/upload")
    Observable<CreatePhotoResult> createPhoto();
}
