/*
 * Implements the client calls for a JSON web service that takes a remote method name and
 * positional arguments. Most public methods put their parameters into an Object array and pass it,
 * with a concrete response class, to the abstract executeRequest, which a subclass supplies. They
 * then run the result through handleResponse, which notifies the optional listener and turns a
 * not-authenticated error into an exception. login chains GetChallenge and Authenticate and
 * computes a salted SHA-256 proof locally in between. executeRequestInternal is a package-visible
 * HTTP helper that POSTs a JSON body and returns the raw body stream; the request-id counter and
 * the listener are the only mutable shared state.
 */
package pl.draroza.photoviewer.provider.zenfolio;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import pl.draroza.photoviewer.provider.zenfolio.model.dto.AccessDescriptor;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.AccessUpdater;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.AuthChallenge;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.Category;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.DateTime;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.FavoritesSet;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.Group;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.GroupShiftOrder;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.GroupUpdater;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.InformationLevel;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.Message;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.MessageUpdater;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.OrderDetails;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.PendingOrder;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.Photo;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.PhotoResult;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.PhotoRotation;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.PhotoSet;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.PhotoSetResult;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.PhotoSetType;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.PhotoSetUpdater;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.PhotoSize;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.PhotoUpdater;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.ShiftOrder;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.SignIn;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.SignInData;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.SortOrder;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.User;
import pl.draroza.photoviewer.provider.zenfolio.model.dto.VideoPlaybackMode;
import pl.draroza.photoviewer.provider.zenfolio.model.json.ZenfolioResponse;
import pl.draroza.photoviewer.provider.zenfolio.model.json.ZenfolioResponseAccessDescriptor;
import pl.draroza.photoviewer.provider.zenfolio.model.json.ZenfolioResponseAuthChallenge;
import pl.draroza.photoviewer.provider.zenfolio.model.json.ZenfolioResponseBoolean;
import pl.draroza.photoviewer.provider.zenfolio.model.json.ZenfolioResponseCategories;
import pl.draroza.photoviewer.provider.zenfolio.model.json.ZenfolioResponseFavoriteSet;
import pl.draroza.photoviewer.provider.zenfolio.model.json.ZenfolioResponseFavoriteSets;
import pl.draroza.photoviewer.provider.zenfolio.model.json.ZenfolioResponseGroup;
import pl.draroza.photoviewer.provider.zenfolio.model.json.ZenfolioResponseLong;
import pl.draroza.photoviewer.provider.zenfolio.model.json.ZenfolioResponseLongArray;
import pl.draroza.photoviewer.provider.zenfolio.model.json.ZenfolioResponseMessage;
import pl.draroza.photoviewer.provider.zenfolio.model.json.ZenfolioResponseMessages;
import pl.draroza.photoviewer.provider.zenfolio.model.json.ZenfolioResponseOrderDetails;
import pl.draroza.photoviewer.provider.zenfolio.model.json.ZenfolioResponsePendingOrders;
import pl.draroza.photoviewer.provider.zenfolio.model.json.ZenfolioResponsePhoto;
import pl.draroza.photoviewer.provider.zenfolio.model.json.ZenfolioResponsePhotoResult;
import pl.draroza.photoviewer.provider.zenfolio.model.json.ZenfolioResponsePhotoSet;
import pl.draroza.photoviewer.provider.zenfolio.model.json.ZenfolioResponsePhotoSetResult;
import pl.draroza.photoviewer.provider.zenfolio.model.json.ZenfolioResponsePhotoSets;
import pl.draroza.photoviewer.provider.zenfolio.model.json.ZenfolioResponsePhotoSizes;
import pl.draroza.photoviewer.provider.zenfolio.model.json.ZenfolioResponsePhotos;
import pl.draroza.photoviewer.provider.zenfolio.model.json.ZenfolioResponseSignInResult;
import pl.draroza.photoviewer.provider.zenfolio.model.json.ZenfolioResponseString;
import pl.draroza.photoviewer.provider.zenfolio.model.json.ZenfolioResponseUser;
import pl.draroza.photoviewer.provider.zenfolio.model.json.ZenfolioResponseVoid;

import timber.log.Timber;

/**
 * Abstract base that holds every call shown here except the step that serialises arguments and
 * parses the reply; a subclass only implements executeRequest, which turns a method name, argument
 * array and response class into a parsed response object.
 */
public abstract class ZenfolioClientBase implements ZenfolioClient {

    /**
     * Used to build the JSON media type and as the Accept and Content-Type header values, so
     * changing it changes all three at once.
     */
    private static final String APPLICATION_JSON = "application/json";
    /**
     * Injected OkHttp client; executeRequestInternal calls execute on it, which is synchronous, so
     * that helper blocks the calling thread until the response headers arrive.
     */
    private final OkHttpClient httpClient;
    /**
     * Base that each remote method name is appended to with no separator inserted, so it must
     * already end with whatever character should come before the method name.
     */
    private final String webServiceUrl;
    /**
     * Sent unchanged as the User-Agent header on each request that executeRequestInternal builds.
     */
    private final String userAgent;
    /**
     * Body media type with an explicit UTF-8 charset, so RequestBody.create encodes the JSON
     * string as UTF-8 bytes.
     */
    private static final MediaType JSON;

    private static final String TAG = ZenfolioClientBase.class.getCanonicalName();
    public static final String HEADER_ACCEPT = "Accept";
    public static final String HEADER_CONTENT_TYPE = "Content-Type";
    protected static final String HEADER_USER_AGENT = "User-Agent";

    /**
     * Optional observer; null means nobody is notified. handleResponse reads it on each call, and
     * setResponseListener can replace it at any time.
     */
    private OnZenfolioResponseListener responseListener;

    /**
     * Backing counter for getNextRequestId; it starts at zero, so the first id handed out is 1.
     */
    private int requestId = 0;

    static {
        // MediaType.parse returns null for a string it cannot parse; this fixed literal parses, so
        // JSON is non-null once the class has been initialised.
        JSON = MediaType.parse(APPLICATION_JSON + "; charset=utf-8");
    }

    /**
     * Stores the collaborators without checking them; a null client or URL only fails later, when
     * executeRequestInternal builds or runs a request.
     */
    protected ZenfolioClientBase(OkHttpClient httpClient, String serviceUrl, String userAgent) {
        this.httpClient = httpClient;
        this.webServiceUrl = serviceUrl;
        this.userAgent = userAgent;
    }

    //***** Authentication *****
    @Override
    public ZenfolioResponse<String> login(String username, String password) {
        // Sign-in in two round trips: fetch the challenge and salt for the user, hash locally,
        // then send the proof to Authenticate and return its response unchanged. Returns null when
        // GetChallenge yields no response at all, or when any caught exception or OutOfMemoryError
        // occurs. When the challenge response arrives without a result, it returns a new response
        // that carries the challenge's error and id.
        ZenfolioResponse<String> resp = null;
        try {
            final ZenfolioResponse<AuthChallenge> challengeResponse = getChallenge(username);

            if (challengeResponse != null && challengeResponse.getResult() != null) {
                final AuthChallenge authChallenge = challengeResponse.getResult();

                // One digest instance serves both hashes; MessageDigest.digest resets it after
                // each call, so the second hash starts from an empty state.
                MessageDigest digest = MessageDigest.getInstance("SHA-256"); //hash function

                // Copies the salt byte by byte and calls the getter on each pass; a null salt
                // throws here, lands in the generic catch and gives a null result.
                byte[] passwordSalt = new byte[authChallenge.getPasswordSalt().length];
                for (int i = 0; i < authChallenge.getPasswordSalt().length; i++) {
                    passwordSalt[i] = authChallenge.getPasswordSalt()[i];
                }

                byte[] passwordBytes = password.getBytes("UTF-8");

                // Input is the salt followed by the password bytes; e.g. a 16-byte salt and the
                // 8-byte UTF-8 password "abcdefgh" give a 24-byte buffer. Reversing the order
                // yields a different hash and therefore a different proof.
                byte[] passwordWithSalt = new byte[authChallenge.getPasswordSalt().length + passwordBytes.length];
                System.arraycopy(passwordSalt, 0, passwordWithSalt, 0, passwordSalt.length);
                System.arraycopy(passwordBytes, 0, passwordWithSalt, passwordSalt.length, passwordBytes.length);
                // userPwdHash is SHA-256(salt + password), which is always 32 bytes long.
                byte[] userPwdHash = digest.digest(passwordWithSalt);

                byte[] clientChallenge = new byte[authChallenge.getChallenge().length];
                for (int i = 0; i < authChallenge.getChallenge().length; i++) {
                    clientChallenge[i] = authChallenge.getChallenge()[i];
                }
                // Second input is the challenge followed by the 32-byte password hash, so its
                // length is the challenge length plus 32.
                byte[] clientChallengeWithHash = new byte[clientChallenge.length + userPwdHash.length];
                System.arraycopy(clientChallenge, 0, clientChallengeWithHash, 0, clientChallenge.length);  //prepend client challenge
                System.arraycopy(userPwdHash, 0, clientChallengeWithHash, clientChallenge.length, userPwdHash.length);   //append password hash

                // Proof is SHA-256(challenge + SHA-256(salt + password)); the plain password is
                // never put into the Authenticate request.
                byte[] proof = digest.digest(clientChallengeWithHash);

                // Java bytes are signed, so both arrays are widened to ints with & 0xFF to get
                // unsigned values from 0 to 255; e.g. byte -1 (0xFF) becomes 255, while byte 127
                // stays 127. authenticate takes int arrays, so these unsigned numbers are what
                // gets sent.
                int clientChallengeArr[] = new int[clientChallenge.length];
                int proofArr[] = new int[proof.length];
                for (int i = 0; i < clientChallenge.length; i++) {
                    clientChallengeArr[i] = clientChallenge[i] & 0xFF;
                }
                for (int i = 0; i < proof.length; i++) {
                    proofArr[i] = proof[i] & 0xFF;
                }

                // Sends the server's own challenge bytes back beside the proof; no fresh client
                // value is generated.
                resp = authenticate(clientChallengeArr, proofArr);

            } else if (challengeResponse != null) {
                // The challenge call failed but still returned a response: copy its error and id
                // so the caller can see why, and use a null result as the failure signal.
                resp = new ZenfolioResponse<>();
                resp.setError(challengeResponse.getError());
                resp.setId(challengeResponse.getId());
                resp.setResult(null);
            }
        } catch (NoSuchAlgorithmException e) {
            // NoSuchAlgorithmException has to be caught before Exception, because a catch for a
            // subclass placed after its superclass does not compile. This handler only logs and
            // leaves resp null.
            Log.e(TAG, "Exception while executing method: login: " + e.getMessage());
        } catch (Exception e) {
            // Also catches the UnsupportedEncodingException declared by getBytes and any Exception
            // raised by the two remote calls; the message is logged and null is returned.
            Log.e(TAG, "Exception while executing method: login: " + e.getMessage());
        } catch (OutOfMemoryError oom) {
            // Catching OutOfMemoryError turns an allocation failure during hashing or the calls
            // into a logged null result instead of letting the error propagate.
            Log.e(TAG, "OOM Exception while executing method: login: " + oom.getMessage());
        }

        // Null here means there is no usable response, so callers must check for it before reading
        // the error or the result.
        return resp;
    }

    /**
     * Synchronous POST of an already serialised JSON body to the base URL plus methodName. On a
     * 2xx status it returns the body's byte stream; the caller then owns that stream and must
     * close it to release the response. For any other status it closes the response and returns
     * null, and I/O failures from execute propagate as IOException.
     */
    InputStream executeRequestInternal(String methodName, String bodyContent) throws IOException {
        // Plain concatenation: a base ending in a slash followed by "LoadPhoto" gives that base
        // with LoadPhoto appended; without the slash, the method name merges into the last path
        // segment.
        final String url = webServiceUrl + methodName;

        // request parameters may carry passwords and auth tokens, so they are not logged
        Timber.d("Request: %s,  URL: %s", methodName, url);

        // The body's media type and an explicit Content-Type header both declare JSON; header()
        // replaces any earlier value with the same name instead of adding a second one.
        final Request.Builder builder = new Request.Builder().url(url)
                .post(RequestBody.create(JSON, bodyContent))
                .header(HEADER_USER_AGENT, userAgent)
                .header(HEADER_CONTENT_TYPE, APPLICATION_JSON)
                .header(HEADER_ACCEPT, APPLICATION_JSON);

        // execute blocks the calling thread, so this must not run on Android's main thread, where
        // network access raises NetworkOnMainThreadException.
        Response response = httpClient.newCall(builder.build()).execute();

        // isSuccessful is true only for codes 200 to 299, so any other status, redirects included,
        // goes to the else branch.
        if (response.isSuccessful()) {
            // The response is left open on purpose; closing it here would also close the stream
            // being returned.
            return response.body().byteStream();
        } else {
            Timber.d("UserResponse: code=%d", response.code());
            // Closing releases the connection; the body is discarded, so the logged status code is
            // the only record of the failure.
            response.close();
        }
        return null;
    }

    /**
     * Post-processes each parsed response. The listener is told first, even when the response is
     * null or about to cause a throw. Only an E_NOTAUTHENTICATED code becomes a
     * NotAuthenticatedException; any other error is returned as-is for the caller to inspect. The
     * raw type lets each typed wrapper return the value as its own ZenfolioResponse<T>.
     */
    protected ZenfolioResponse handleResponse(ZenfolioResponse response) throws NotAuthenticatedException {
        if (responseListener != null) {
            responseListener.onHandleZenfolioResponse(response);
        }
        if (response != null && response.getError() != null) {
            final pl.draroza.photoviewer.provider.zenfolio.model.dto.Error error = response.getError();
            // Switching on a null enum throws NullPointerException, so an error with no code is
            // returned untouched instead.
            if (error.getCode() != null) {
                // A single case with no default; making another code throw means adding a case
                // here.
                switch (error.getCode()) {
                    case E_NOTAUTHENTICATED:
                        throw new NotAuthenticatedException(response.getError());
                }
            }
        }
        return response;
    }

    //***** Authentication *****

    @Override
    public ZenfolioResponse<AuthChallenge> getChallenge(String userName) throws NotAuthenticatedException {
        // First step of login; the challenge and salt come back as byte arrays inside the
        // AuthChallenge result.
        return handleResponse(executeRequest("GetChallenge", new Object[]{userName}, ZenfolioResponseAuthChallenge.class));
    }

    /**
     * Second step of login; both arrays should hold unsigned values from 0 to 255, as login builds
     * them, and each array goes in as one argument.
     */
    @Override
    public ZenfolioResponse<String> authenticate(int[] clientChallenge, int[] clientProof) throws NotAuthenticatedException {
        return handleResponse(executeRequest("Authenticate", new Object[]{clientChallenge, clientProof}, ZenfolioResponseString.class));
    }

    @Override
    public ZenfolioResponse<String> authenticateVisitor(String accessPassword) throws NotAuthenticatedException {
        // Visitor sign-in with one argument; the access password is sent as given, with none of
        // the hashing that login does.
        return handleResponse(executeRequest("AuthenticateVisitor", new Object[]{accessPassword}, ZenfolioResponseString.class));
    }

    @Override
    public ZenfolioResponse<String> getVisitorKey() throws NotAuthenticatedException {
        // Methods without parameters still pass an empty array, so each call in this class hands
        // executeRequest a non-null args value.
        return handleResponse(executeRequest("GetVisitorKey", new Object[]{}, ZenfolioResponseString.class));
    }

    @Override
    public ZenfolioResponse<AccessDescriptor> loadAccessRealm(long id) throws NotAuthenticatedException {
        return handleResponse(executeRequest("LoadAccessRealm", new Object[]{id}, ZenfolioResponseAccessDescriptor.class));
    }

    @Override
    public ZenfolioResponse<String> keyringAddKeyPlain(String authToken, long accessRealmId, String accessPassword) throws NotAuthenticatedException {
        // Arguments are positional and must follow the remote method's parameter order; here that
        // is token, realm id, then password.
        return handleResponse(executeRequest("KeyringAddKeyPlain", new Object[]{authToken, accessRealmId, accessPassword}, ZenfolioResponseString.class));
    }

    @Override
    public ZenfolioResponse<Long[]> keyringGetUnlockedRealms(String authToken) throws NotAuthenticatedException {
        // Generic type arguments are erased at runtime, so each result shape, here Long[], is
        // named through its own concrete response class rather than ZenfolioResponse itself.
        return handleResponse(executeRequest("KeyringGetUnlockedRealms", new Object[]{authToken}, ZenfolioResponseLongArray.class));
    }

    @Override
    public ZenfolioResponse<SignIn> signInPhotoSet(long photoSetId, SignInData signInData) throws NotAuthenticatedException {
        return handleResponse(executeRequest("SignInPhotoSet", new Object[]{photoSetId, signInData}, ZenfolioResponseSignInResult.class));
    }

    @Override
    public ZenfolioResponse<SignIn> signInGroup(long groupId, SignInData signInData) throws NotAuthenticatedException {
        // Sends the same SignInData shape as signInPhotoSet, but to SignInGroup with a group id.
        return handleResponse(executeRequest("SignInGroup", new Object[]{groupId, signInData}, ZenfolioResponseSignInResult.class));
    }

    //***** Groups *****

    @Override
    public ZenfolioResponse<Group> loadGroupHierarchy(String loginName) throws NotAuthenticatedException {
        // Looks up by login name rather than by id, yet parses into the same Group response class
        // as loadGroup.
        return handleResponse(executeRequest("LoadGroupHierarchy", new Object[]{loginName}, ZenfolioResponseGroup.class));
    }

    @Override
    public ZenfolioResponse<Group> loadGroup(long groupId, InformationLevel informationLevel, boolean includeChildren) throws NotAuthenticatedException {
        // informationLevel goes in as an enum and includeChildren as a boxed Boolean; how they
        // appear in JSON is decided by executeRequest.
        return handleResponse(executeRequest("LoadGroup", new Object[]{groupId, informationLevel, includeChildren}, ZenfolioResponseGroup.class));
    }

    //***** PhotoSets *****

    @Override
    public ZenfolioResponse<PhotoSet> loadPhotoSet(long photoSetId, InformationLevel informationLevel, boolean includePhotos) throws NotAuthenticatedException {
        return handleResponse(executeRequest("LoadPhotoSet", new Object[]{photoSetId, informationLevel, includePhotos}, ZenfolioResponsePhotoSet.class));
    }

    @Override
    public ZenfolioResponse<List<Photo>> loadPhotoSetPhotos(long photoSetId, int offset, int limit) throws NotAuthenticatedException {
        // offset and limit page through the set's photos; the same pair appears on the favourites,
        // popular and recent listing calls further down.
        return handleResponse(executeRequest("LoadPhotoSetPhotos", new Object[]{photoSetId, offset, limit}, ZenfolioResponsePhotos.class));
    }

    //***** Profiles *****

    @Override
    public ZenfolioResponse<User> loadPrivateProfile() throws NotAuthenticatedException {
        // No arguments at all; if the service answers with E_NOTAUTHENTICATED, handleResponse
        // throws instead of returning the response.
        return handleResponse(executeRequest("LoadPrivateProfile", new Object[]{}, ZenfolioResponseUser.class));
    }

    @Override
    public ZenfolioResponse<User> loadPublicProfile(String loginName) throws NotAuthenticatedException {
        return handleResponse(executeRequest("LoadPublicProfile", new Object[]{loginName}, ZenfolioResponseUser.class));
    }

    //***** Management *****

    @Override
    public ZenfolioResponse<Group> updateGroup(long groupId, GroupUpdater update) throws NotAuthenticatedException {
        return handleResponse(executeRequest("UpdateGroup", new Object[]{groupId, update}, ZenfolioResponseGroup.class));
    }

    @Override
    public ZenfolioResponse<Group> createGroup(long parentGroupId, GroupUpdater initialValues) throws NotAuthenticatedException {
        // Parent group id comes first, then the initial values, matching the order of the
        // signature.
        return handleResponse(executeRequest("CreateGroup", new Object[]{parentGroupId, initialValues}, ZenfolioResponseGroup.class));
    }

    @Override
    public ZenfolioResponse<Void> deleteGroup(long groupId) throws NotAuthenticatedException {
        // With a Void result, the caller learns the outcome only from the response's error and
        // from whether the response is null.
        return handleResponse(executeRequest("DeleteGroup", new Object[]{groupId}, ZenfolioResponseVoid.class));
    }

    @Override
    public ZenfolioResponse<PhotoSet> updatePhotoSet(long photoSetId, PhotoSetUpdater update) throws NotAuthenticatedException {
        return handleResponse(executeRequest("UpdatePhotoSet", new Object[]{photoSetId, update}, ZenfolioResponsePhotoSet.class));
    }

    @Override
    public ZenfolioResponse<PhotoSet> createPhotoSet(long targetGroupId, PhotoSetType photoSetType, PhotoSetUpdater initialValues) throws NotAuthenticatedException {
        // Three positional values: target group, set type, then initial values.
        return handleResponse(executeRequest("CreatePhotoSet", new Object[]{targetGroupId, photoSetType, initialValues}, ZenfolioResponsePhotoSet.class));
    }

    @Override
    public ZenfolioResponse<Void> deletePhotoSet(long photoSetId) throws NotAuthenticatedException {
        return handleResponse(executeRequest("DeletePhotoSet", new Object[]{photoSetId}, ZenfolioResponseVoid.class));
    }

    @Override
    public ZenfolioResponse<Category[]> getCategories() throws NotAuthenticatedException {
        return handleResponse(executeRequest("GetCategories", new Object[]{}, ZenfolioResponseCategories.class));
    }

    @Override
    public ZenfolioResponse<Photo> updatePhoto(long photoId, PhotoUpdater update) throws NotAuthenticatedException {
        return handleResponse(executeRequest("UpdatePhoto", new Object[]{photoId, update}, ZenfolioResponsePhoto.class));
    }

    @Override
    public ZenfolioResponse<Void> deletePhoto(long photoId) throws NotAuthenticatedException {
        return handleResponse(executeRequest("DeletePhoto", new Object[]{photoId}, ZenfolioResponseVoid.class));
    }

    @Override
    public ZenfolioResponse<Void> deletePhotos(long[] photoIds) throws NotAuthenticatedException {
        // A long[] is itself an Object, so the whole array becomes a single element of args rather
        // than being spread across it.
        return handleResponse(executeRequest("DeletePhotos", new Object[]{photoIds}, ZenfolioResponseVoid.class));
    }

    @Override
    public ZenfolioResponse<Photo> loadPhoto(long photoId, InformationLevel level) throws NotAuthenticatedException {
        return handleResponse(executeRequest("LoadPhoto", new Object[]{photoId, level}, ZenfolioResponsePhoto.class));
    }

    @Override
    public ZenfolioResponse<Void> moveGroup(long groupId, long targetGroupId, int index) throws NotAuthenticatedException {
        return handleResponse(executeRequest("MoveGroup", new Object[]{groupId, targetGroupId, index}, ZenfolioResponseVoid.class));
    }

    @Override
    public ZenfolioResponse<Void> movePhotoSet(long photoSetId, long targetGroupId, int index) throws NotAuthenticatedException {
        return handleResponse(executeRequest("MovePhotoSet", new Object[]{photoSetId, targetGroupId, index}, ZenfolioResponseVoid.class));
    }

    @Override
    public ZenfolioResponse<Void> movePhoto(long photoId, long targetPhotoSetId, long sourcePhotoSetId, int index) throws NotAuthenticatedException {
        // Target set id precedes source set id in both the signature and the array; keep that
        // order when editing, since both are plain longs and a swap would still compile.
        return handleResponse(executeRequest("MovePhoto", new Object[]{photoId, targetPhotoSetId, sourcePhotoSetId, index}, ZenfolioResponseVoid.class));
    }

    @Override
    public ZenfolioResponse<Void> movePhotos(long targetPhotoSetId, long sourcePhotoSetId, Collection<Long> photoIds) throws NotAuthenticatedException {
        // The Collection goes in as it is, unlike the long[] used by deletePhotos; its JSON form
        // depends on the serializer behind executeRequest.
        return handleResponse(executeRequest("MovePhotos", new Object[]{targetPhotoSetId, sourcePhotoSetId, photoIds}, ZenfolioResponseVoid.class));
    }

    @Override
    public ZenfolioResponse<Void> reorderGroup(long groupId, GroupShiftOrder newOrder) throws NotAuthenticatedException {
        return handleResponse(executeRequest("ReorderGroup", new Object[]{groupId, newOrder}, ZenfolioResponseVoid.class));
    }

    @Override
    public ZenfolioResponse<Void> reorderPhotoSet(long photoSetId, ShiftOrder newOrder) throws NotAuthenticatedException {
        return handleResponse(executeRequest("ReorderPhotoSet", new Object[]{photoSetId, newOrder}, ZenfolioResponseVoid.class));
    }

    @Override
    public ZenfolioResponse<Void> reindexPhotoSet(long photoSetId, int offset, int[] photoIndexes) throws NotAuthenticatedException {
        // photoIndexes is an int[] placed as one argument after the offset.
        return handleResponse(executeRequest("ReindexPhotoSet", new Object[]{photoSetId, offset, photoIndexes}, ZenfolioResponseVoid.class));
    }

    @Override
    public ZenfolioResponse<Photo> rotatePhoto(long photoId, PhotoRotation rotation) throws NotAuthenticatedException {
        // Returns the updated Photo rather than Void, so the caller can take the new state from
        // the result.
        return handleResponse(executeRequest("RotatePhoto", new Object[]{photoId, rotation}, ZenfolioResponsePhoto.class));
    }

    @Override
    public ZenfolioResponse<Void> collectionAddPhoto(long collectionId, long photoId) throws NotAuthenticatedException {
        return handleResponse(executeRequest("CollectionAddPhoto", new Object[]{collectionId, photoId}, ZenfolioResponseVoid.class));
    }

    @Override
    public ZenfolioResponse<Void> collectionRemovePhoto(long collectionId, long photoId) throws NotAuthenticatedException {
        return handleResponse(executeRequest("CollectionRemovePhoto", new Object[]{collectionId, photoId}, ZenfolioResponseVoid.class));
    }

    @Override
    public ZenfolioResponse<Long> createFavoritesSet(String collectionName, String accessPassword, long[] photoIds) throws NotAuthenticatedException {
        // Returns the new set's id as a Long; the photo ids go in as one long[] element.
        return handleResponse(executeRequest("CreateFavoritesSet", new Object[]{collectionName, accessPassword, photoIds}, ZenfolioResponseLong.class));
    }

    @Override
    public ZenfolioResponse<Void> shareFavoritesSet(long collectionId, String clientName, String clientEmail, String greetingMessage, String emailTemplateName) throws NotAuthenticatedException {
        return handleResponse(executeRequest("ShareFavoritesSet", new Object[]{collectionId, clientName, clientEmail, greetingMessage, emailTemplateName}, ZenfolioResponseVoid.class));
    }

    @Override
    public ZenfolioResponse<FavoritesSet[]> loadSharedFavoritesSets() throws NotAuthenticatedException {
        return handleResponse(executeRequest("LoadSharedFavoritesSets", new Object[]{}, ZenfolioResponseFavoriteSets.class));
    }

    @Override
    public ZenfolioResponse<Long> updateGroupAccess(long groupId, AccessUpdater update) throws NotAuthenticatedException {
        // The three access-update methods share this shape: an id, an AccessUpdater, and a Long
        // result.
        return handleResponse(executeRequest("UpdateGroupAccess", new Object[]{groupId, update}, ZenfolioResponseLong.class));
    }

    @Override
    public ZenfolioResponse<Long> updatePhotoSetAccess(long photoSetId, AccessUpdater update) throws NotAuthenticatedException {
        return handleResponse(executeRequest("UpdatePhotoSetAccess", new Object[]{photoSetId, update}, ZenfolioResponseLong.class));
    }

    @Override
    public ZenfolioResponse<Long> updatePhotoAccess(long photoId, AccessUpdater update) throws NotAuthenticatedException {
        return handleResponse(executeRequest("UpdatePhotoAccess", new Object[]{photoId, update}, ZenfolioResponseLong.class));
    }

    @Override
    public ZenfolioResponse<Void> setPhotoSetTitlePhoto(long photoSetId, long titlePhotoId) throws NotAuthenticatedException {
        return handleResponse(executeRequest("SetPhotoSetTitlePhoto", new Object[]{photoSetId, titlePhotoId}, ZenfolioResponseVoid.class));
    }

    @Override
    public ZenfolioResponse<Void> setGroupTitlePhoto(long groupId, long titlePhotoId) throws NotAuthenticatedException {
        return handleResponse(executeRequest("SetGroupTitlePhoto", new Object[]{groupId, titlePhotoId}, ZenfolioResponseVoid.class));
    }

    @Override
    public ZenfolioResponse<String> getVideoPlaybackUrl(long photoId, VideoPlaybackMode mode, int width, int height) throws NotAuthenticatedException {
        // mode is an enum and width and height are boxed ints, sent in that order after the photo
        // id.
        return handleResponse(executeRequest("GetVideoPlaybackUrl", new Object[]{photoId, mode, width, height}, ZenfolioResponseString.class));
    }

    @Override
    public ZenfolioResponse<String> getDownloadOriginalKey(long[] photoIds, String keyringAuthToken) throws NotAuthenticatedException {
        // The photo id array comes before the keyring token here, the reverse of the token-first
        // order of keyringAddKeyPlain.
        return handleResponse(executeRequest("GetDownloadOriginalKey", new Object[]{photoIds, keyringAuthToken}, ZenfolioResponseString.class));
    }

    @Override
    public ZenfolioResponse<String> createQuickBlogPost(long groupId, DateTime date, String title, String body, String permalink, List<String> tags) throws NotAuthenticatedException {
        // date is the DateTime object and tags a List, both left for executeRequest to serialise.
        return handleResponse(executeRequest("CreateQuickBlogPost", new Object[]{groupId, date, title, body, permalink, tags}, ZenfolioResponseString.class));
    }

    //***** Search *****

    @Override
    public ZenfolioResponse<PhotoSetResult> searchSetByText(String key, PhotoSetType type, SortOrder order, String searchText, int offset, int limit) throws NotAuthenticatedException {
        // The search calls put the key first, then the filters, and end with offset and limit as
        // the last two elements.
        return handleResponse(executeRequest("SearchSetByText", new Object[]{key, type, order, searchText, offset, limit}, ZenfolioResponsePhotoSetResult.class));
    }

    @Override
    public ZenfolioResponse<PhotoSetResult> searchSetByCategory(String key, PhotoSetType type, SortOrder order, int categoryCode, int offset, int limit) throws NotAuthenticatedException {
        // Same as searchSetByText except that an int category code replaces the search text.
        return handleResponse(executeRequest("SearchSetByCategory", new Object[]{key, type, order, categoryCode, offset, limit}, ZenfolioResponsePhotoSetResult.class));
    }

    @Override
    public ZenfolioResponse<PhotoResult> searchPhotoByText(String key, SortOrder order, String searchText, int offset, int limit) throws NotAuthenticatedException {
        return handleResponse(executeRequest("SearchPhotoByText", new Object[]{key, order, searchText, offset, limit}, ZenfolioResponsePhotoResult.class));
    }

    @Override
    public ZenfolioResponse<PhotoResult> searchPhotoByCategory(String key, SortOrder order, int categoryCode, int offset, int limit) throws NotAuthenticatedException {
        return handleResponse(executeRequest("SearchPhotoByCategory", new Object[]{key, order, categoryCode, offset, limit}, ZenfolioResponsePhotoResult.class));
    }

    //***** Client Access *****

    @Override
    public ZenfolioResponse<FavoritesSet> loadClientFavoriteSet(long collectionId) throws NotAuthenticatedException {
        return handleResponse(executeRequest("LoadClientFavoriteSet", new Object[]{collectionId}, ZenfolioResponseFavoriteSet.class));
    }

    @Override
    public ZenfolioResponse<PhotoSize[]> loadClientFavoriteSetPhotoSizes(long collectionId, int offset, int limit) throws NotAuthenticatedException {
        // Returns an array of PhotoSize parsed through ZenfolioResponsePhotoSizes.
        return handleResponse(executeRequest("LoadClientFavoriteSetPhotoSizes", new Object[]{collectionId, offset, limit}, ZenfolioResponsePhotoSizes.class));
    }

    @Override
    public ZenfolioResponse<List<Photo>> loadClientFavoriteSetPhotos(long collectionId, int offset, int limit) throws NotAuthenticatedException {
        return handleResponse(executeRequest("LoadClientFavoriteSetPhotos", new Object[]{collectionId, offset, limit}, ZenfolioResponsePhotos.class));
    }

    @Override
    public ZenfolioResponse<FavoritesSet[]> loadClientFavoritesSets() throws NotAuthenticatedException {
        return handleResponse(executeRequest("LoadClientFavoritesSets", new Object[]{}, ZenfolioResponseFavoriteSets.class));
    }

    @Override
    public ZenfolioResponse<User> loadClientPrivateProfile() throws NotAuthenticatedException {
        return handleResponse(executeRequest("LoadClientPrivateProfile", new Object[]{}, ZenfolioResponseUser.class));
    }

    @Override
    public ZenfolioResponse<Boolean> resetClientPassword(String oldPassword, String newPassword) throws NotAuthenticatedException {
        // Unlike login, no hashing is applied: both passwords go into the argument array
        // unchanged.
        return handleResponse(executeRequest("ResetClientPassword", new Object[]{oldPassword, newPassword}, ZenfolioResponseBoolean.class));
    }

    @Override
    public ZenfolioResponse<Boolean> changeClientFavoritesPhotoCollection(long collectionId, long[] photoIdsToAdd, long[] photoIdsToRemove) throws NotAuthenticatedException {
        // Ids to add and ids to remove each go in as one long[] element, in that order.
        return handleResponse(executeRequest("ChangeClientFavoritesPhotoCollection", new Object[]{collectionId, photoIdsToAdd, photoIdsToRemove}, ZenfolioResponseBoolean.class));
    }

    @Override
    public ZenfolioResponse<String> createClientAccount(String email, String displayName, String password, String claimCode) throws NotAuthenticatedException {
        // Four string arguments in a fixed order; swapping email and display name would still
        // compile.
        return handleResponse(executeRequest("CreateClientAccount", new Object[]{email, displayName, password, claimCode}, ZenfolioResponseString.class));
    }

    @Override
    public ZenfolioResponse<String> createClientShareToFriendUrl(long collectionId, boolean temporary) throws NotAuthenticatedException {
        return handleResponse(executeRequest("CreateClientShareToFriendUrl", new Object[]{collectionId, temporary}, ZenfolioResponseString.class));
    }

    @Override
    public ZenfolioResponse<FavoritesSet> loadSharedFavoriteSet(long collectionId) throws NotAuthenticatedException {
        return handleResponse(executeRequest("LoadSharedFavoriteSet", new Object[]{collectionId}, ZenfolioResponseFavoriteSet.class));
    }

    @Override
    public ZenfolioResponse<PhotoSize[]> loadSharedFavoriteSetPhotoSizes(long collectionId, int offset, int limit) throws NotAuthenticatedException {
        return handleResponse(executeRequest("LoadSharedFavoriteSetPhotoSizes", new Object[]{collectionId, offset, limit}, ZenfolioResponsePhotoSizes.class));
    }

    @Override
    public ZenfolioResponse<List<Photo>> loadSharedFavoriteSetPhotos(long collectionId, int offset, int limit) throws NotAuthenticatedException {
        return handleResponse(executeRequest("LoadSharedFavoriteSetPhotos", new Object[]{collectionId, offset, limit}, ZenfolioResponsePhotos.class));
    }

    @Override
    public ZenfolioResponse<Void> markSharedFavoritesSetAsReviewed(long collectionId) throws NotAuthenticatedException {
        return handleResponse(executeRequest("MarkSharedFavoritesSetAsReviewed", new Object[]{collectionId}, ZenfolioResponseVoid.class));
    }

    //***** Miscellaneous *****

    @Override
    public ZenfolioResponse<List<Photo>> getPopularPhotos(int offset, int limit) throws NotAuthenticatedException {
        // Paging pair only, with no set or collection id.
        return handleResponse(executeRequest("GetPopularPhotos", new Object[]{offset, limit}, ZenfolioResponsePhotos.class));
    }

    @Override
    public ZenfolioResponse<PhotoSet[]> getPopularSets(PhotoSetType photoSetType, int offset, int limit) throws NotAuthenticatedException {
        return handleResponse(executeRequest("GetPopularSets", new Object[]{photoSetType, offset, limit}, ZenfolioResponsePhotoSets.class));
    }

    @Override
    public ZenfolioResponse<List<Photo>> getRecentPhotos(int offset, int pageSize) throws NotAuthenticatedException {
        // pageSize plays the same role that limit plays in getPopularPhotos.
        return handleResponse(executeRequest("GetRecentPhotos", new Object[]{offset, pageSize}, ZenfolioResponsePhotos.class));
    }

    @Override
    public ZenfolioResponse<PhotoSet[]> getRecentSets(PhotoSetType photoSetType, int offset, int pageSize) throws NotAuthenticatedException {
        return handleResponse(executeRequest("GetRecentSets", new Object[]{photoSetType, offset, pageSize}, ZenfolioResponsePhotoSets.class));
    }

    @Override
    public ZenfolioResponse<Message[]> loadMessages(String commentableId, DateTime publishedAfter, boolean includeHidden) throws NotAuthenticatedException {
        // publishedAfter is a DateTime object and includeHidden a boxed Boolean.
        return handleResponse(executeRequest("LoadMessages", new Object[]{commentableId, publishedAfter, includeHidden}, ZenfolioResponseMessages.class));
    }

    @Override
    public ZenfolioResponse<Message> addMessage(String commentableId, MessageUpdater update) throws NotAuthenticatedException {
        return handleResponse(executeRequest("AddMessage", new Object[]{commentableId, update}, ZenfolioResponseMessage.class));
    }

    @Override
    public ZenfolioResponse<Void> deleteMessage(String commentableId, int messageSequence) throws NotAuthenticatedException {
        // The message is identified by its commentable id plus an int sequence number.
        return handleResponse(executeRequest("DeleteMessage", new Object[]{commentableId, messageSequence}, ZenfolioResponseVoid.class));
    }

    @Override
    public ZenfolioResponse<Long> createPhotoFromUrl(Long photoSetId, String filename, String url) throws NotAuthenticatedException {
        // photoSetId is a boxed Long, so null can be placed in the argument array, unlike the
        // primitive ids used elsewhere.
        return handleResponse(executeRequest("CreatePhotoFromUrl", new Object[]{photoSetId, filename, url}, ZenfolioResponseLong.class));
    }

    @Override
    public ZenfolioResponse<Long> createVideoFromUrl(Long photoSetId, String filename, String url) throws NotAuthenticatedException {
        return handleResponse(executeRequest("CreateVideoFromUrl", new Object[]{photoSetId, filename, url}, ZenfolioResponseLong.class));
    }

    @Override
    public ZenfolioResponse<List<PendingOrder>> loadPendingOrders() throws NotAuthenticatedException {
        return handleResponse(executeRequest("LoadPendingOrders", new Object[]{}, ZenfolioResponsePendingOrders.class));
    }

    @Override
    public ZenfolioResponse<OrderDetails> loadOrderDetails(String orderNumber) throws NotAuthenticatedException {
        return handleResponse(executeRequest("LoadOrderDetails", new Object[]{orderNumber}, ZenfolioResponseOrderDetails.class));
    }

    @Override
    public ZenfolioResponse<Void> acceptOrder(long userNo, String orderNumber, String itemNumbers, String comment, boolean emailCustomer, boolean ccPhotographer, boolean ccLab, boolean ccOther) throws NotAuthenticatedException {
        // Eight positional arguments, four of them booleans; since they share a type, a transposed
        // pair still compiles, so keep the order identical to the signature.
        return handleResponse(executeRequest("AcceptOrder", new Object[]{userNo, orderNumber, itemNumbers, comment, emailCustomer, ccPhotographer, ccLab, ccOther}, ZenfolioResponseVoid.class));
    }

    @Override
    public ZenfolioResponse<Void> approveOrder(long userNo, String orderNumber, String cost, String comment, boolean emailCustomer, boolean ccPhotographer, boolean ccLab, boolean ccOther) throws NotAuthenticatedException {
        return handleResponse(executeRequest("ApproveOrder", new Object[]{userNo, orderNumber, cost, comment, emailCustomer, ccPhotographer, ccLab, ccOther}, ZenfolioResponseVoid.class));
    }

    @Override
    public ZenfolioResponse<Void> shipOrder(long userNo, String orderNumber, String trackingNumbers, String trackingLink, boolean downloadable, boolean emailCustomer, boolean ccPhotographer, boolean ccLab) throws NotAuthenticatedException {
        // downloadable comes before the email flags and there is no ccOther, so the boolean order
        // here differs from acceptOrder.
        return handleResponse(executeRequest("ShipOrder", new Object[]{userNo, orderNumber, trackingNumbers, trackingLink, downloadable, emailCustomer, ccPhotographer, ccLab}, ZenfolioResponseVoid.class));
    }

    @Override
    public ZenfolioResponse<Void> cancelOrder(long userNo, String orderNumber, String itemNumbers, String reason, boolean emailCustomer, boolean ccPhotographer, boolean ccLab) throws NotAuthenticatedException {
        // Seven arguments; the reason string sits where acceptOrder has its comment.
        return handleResponse(executeRequest("CancelOrder", new Object[]{userNo, orderNumber, itemNumbers, reason, emailCustomer, ccPhotographer, ccLab}, ZenfolioResponseVoid.class));
    }

    //***** Protected *****

    protected int getNextRequestId() {
        // Pre-increment on a field that lives as long as the object, so ids run 1, 2, 3 and so on;
        // after Integer.MAX_VALUE the next id wraps to Integer.MIN_VALUE. Nothing in this class
        // calls it.
        return ++requestId;
    }

    @Override
    public void setResponseListener(OnZenfolioResponseListener responseListener) {
        // Passing null removes the listener, and handleResponse then skips the notification.
        this.responseListener = responseListener;
    }

    /**
     * Hook each subclass implements: from the remote method name, the positional arguments and the
     * concrete response class, it produces an instance of that class. handleResponse accepts a
     * null return and passes it to the listener and back to the caller. No checked exception is
     * declared, so transport failures must be handled or wrapped inside the implementation.
     */
    protected abstract <R> R executeRequest(String methodName, Object[] args, Class<R> responseClass);
}
