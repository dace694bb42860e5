/*
 * Retrofit declarations of the SmugMug calls the app uses, each returning an RxJava 1 Observable
 * that performs the request when subscribed. The "!" in a path picks a sub-resource of a user or
 * an album.
 */
package pl.draroza.photoviewer.provider.smugmug;

import pl.draroza.photoviewer.provider.smugmug.model.AlbumsResponse;
import pl.draroza.photoviewer.provider.smugmug.model.ImageResponse;
import pl.draroza.photoviewer.provider.smugmug.model.ImagesResponse;
import pl.draroza.photoviewer.provider.smugmug.model.UserResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * SmugMug API v2, relative to "https://api.smugmug.com/api/v2/".
 */
interface APIService {

	/**
	 * The signed-in user, as set by the Authorization header. AuthProviderImpl requests the same
	 * path directly to store that user's NickName.
	 */
	@GET("!authuser")
	Observable<UserResponse> getAuthUser();

	@GET("user/{nickName}")
	Observable<UserResponse> getUser(@Path("nickName") String nickName);

	@GET("user/{nickName}!bioimage")
	Observable<ImageResponse> getUserBioImage(@Path("nickName") String nickName);

	@GET("user/{nickName}!coverimage")
	Observable<ImageResponse> getUserCoverImage(@Path("nickName") String nickName);

	@GET("user/{nickName}!albums")
	Observable<AlbumsResponse> getUserAlbums(@Path("nickName") String nickName);

	/**
	 * The "start" value is sent as "?start=N". Each ImagesResponse holds one page, and its page
	 * total gives the whole album's count.
	 */
	@GET("album/{albumKey}!images")
	Observable<ImagesResponse> getAlbumImages(@Path("albumKey") String albumKey, @Query("start") int start);
}
