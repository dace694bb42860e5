/*
 * Declares the typed remote API the photo viewer calls for a Zenfolio account: groups and photo
 * sets, photos, favorites sets, messages, pending orders, access realms and keyrings, sign-in and
 * search. Each call returns a ZenfolioResponse parameterized by its own result type, so each
 * method maps to one result type. All calls but login and setResponseListener declare
 * NotAuthenticatedException, which hands the error DTO back to the caller. The listener set
 * through setResponseListener takes the raw ZenfolioResponse type, so one listener can receive
 * responses of every payload type.
 */
package pl.draroza.photoviewer.provider.zenfolio;

import java.util.Collection;
import java.util.List;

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

public interface ZenfolioClient {

    /**
     * Interface fields are implicitly public static final, so these header names are constants
     * that implementing classes can use without qualification.
     */
    String X_ZENFOLIO_KEYRING = "X-Zenfolio-Keyring";
    String X_ZENFOLIO_TOKEN   = "X-Zenfolio-Token";

    /**
     * ZenfolioJsonClient takes its agent name as a constructor argument, so this value is used
     * only where a caller passes it in.
     */
    String DEFAULT_AGENT_NAME = "Zenfolio Android";

    /**
     * A checked exception, so every method that declares it forces callers to catch or propagate
     * it. As a member of an interface it is implicitly public and static.
     */
    class NotAuthenticatedException extends Exception {

        /**
         * Fully qualified because the DTO is not imported, and a plain Error would resolve to
         * java.lang.Error. The field is public and final: the constructor sets it once and
         * handlers read it directly.
         */
        public final pl.draroza.photoviewer.provider.zenfolio.model.dto.Error error;

        /**
         * No message or cause is passed to Exception, so getMessage stays null and all detail
         * lives in the error field. A null error is stored as is.
         */
        public NotAuthenticatedException(final pl.draroza.photoviewer.provider.zenfolio.model.dto.Error error) {
            this.error = error;
        }
    }



    /**
     * As a member interface it is implicitly static, so it can be implemented without any client
     * instance.
     */
    public interface OnZenfolioResponseListener {

        void onHandleZenfolioResponse(final ZenfolioResponse zenfolioResponse);
    }



    /**
     * acceptOrder, approveOrder, cancelOrder and shipOrder share the same leading arguments (order
     * id, notification comment, other recipients, photo lab link, sendCC, sendNotification) and
     * differ only in their trailing flags. Argument positions must stay in step across all four
     * when any of them changes.
     */
    ZenfolioResponse<Void> acceptOrder(final long pendingOrderId, final String notificationComment, final String otherRecipients, final String photoLabLink, final boolean sendCC, final boolean sendNotification, final boolean usePaymentServiceProvider, final boolean usePhotoLab) throws NotAuthenticatedException;



    ZenfolioResponse<Message> addMessage(final String commentableId, final MessageUpdater messageUpdater) throws NotAuthenticatedException;



    ZenfolioResponse<Void> approveOrder(final long pendingOrderId, final String notificationComment, final String otherRecipients, final String photoLabLink, final boolean sendCC, final boolean sendNotification, final boolean usePaymentServiceProvider, final boolean usePhotoLab) throws NotAuthenticatedException;



    ZenfolioResponse<String> authenticate(final int[] challenge, final int[] response) throws NotAuthenticatedException;



    ZenfolioResponse<String> authenticateVisitor(final String key) throws NotAuthenticatedException;



    ZenfolioResponse<Void> cancelOrder(final long pendingOrderId, final String notificationComment, final String otherRecipients, final String photoLabLink, final boolean sendCC, final boolean sendNotification, final boolean returnToShoppingCart) throws NotAuthenticatedException;



    ZenfolioResponse<Boolean> changeClientFavoritesPhotoCollection(final long favoritesSetId, final long[] addList, final long[] removeList) throws NotAuthenticatedException;



    ZenfolioResponse<Void> collectionAddPhoto(final long collectionId, final long photoId) throws NotAuthenticatedException;



    ZenfolioResponse<Void> collectionRemovePhoto(final long collectionId, final long photoId) throws NotAuthenticatedException;



    ZenfolioResponse<String> createClientAccount(final String displayName, final String firstName, final String lastName, final String password) throws NotAuthenticatedException;



    ZenfolioResponse<String> createClientShareToFriendUrl(final long snapshotId, final boolean allowZoomIn) throws NotAuthenticatedException;



    ZenfolioResponse<Long> createFavoritesSet(final String description, final String friendlyUrl, final long[] photoIDs) throws NotAuthenticatedException;



    ZenfolioResponse<Group> createGroup(final long parentGroupId, final GroupUpdater groupUpdater) throws NotAuthenticatedException;



    /**
     * The photo set id is a boxed Long here and in createVideoFromUrl, unlike the primitive long
     * ids elsewhere, so callers may pass null.
     */
    ZenfolioResponse<Long> createPhotoFromUrl(final Long photoSetId, final String url, final String fileName) throws NotAuthenticatedException;



    ZenfolioResponse<PhotoSet> createPhotoSet(final long groupId, final PhotoSetType photoSetType, final PhotoSetUpdater photoSetUpdater) throws NotAuthenticatedException;



    ZenfolioResponse<String> createQuickBlogPost(final long photoId, final DateTime dateCreated, final String description, final String category, final String location, final List<String> tags) throws NotAuthenticatedException;



    ZenfolioResponse<Long> createVideoFromUrl(final Long photoSetId, final String url, final String fileName) throws NotAuthenticatedException;



    ZenfolioResponse<Void> deleteGroup(final long groupId) throws NotAuthenticatedException;



    /**
     * Messages are addressed by a String commentable id and an int message id, not by the long ids
     * used for photos and groups. addMessage and loadMessages use the same String id.
     */
    ZenfolioResponse<Void> deleteMessage(final String commentableId, final int messageId) throws NotAuthenticatedException;



    ZenfolioResponse<Void> deletePhoto(final long photoId) throws NotAuthenticatedException;



    ZenfolioResponse<Void> deletePhotoSet(final long photoSetId) throws NotAuthenticatedException;



    /**
     * Bulk photo calls take ids in different shapes. deletePhotos and
     * changeClientFavoritesPhotoCollection take long[], while movePhotos takes a Collection<Long>,
     * whose elements may be null.
     */
    ZenfolioResponse<Void> deletePhotos(final long[] photoIds) throws NotAuthenticatedException;



    ZenfolioResponse<Category[]> getCategories() throws NotAuthenticatedException;



    ZenfolioResponse<AuthChallenge> getChallenge(final String userName) throws NotAuthenticatedException;



    ZenfolioResponse<String> getDownloadOriginalKey(final long[] photoIds, final String keyringAuthToken) throws NotAuthenticatedException;



    /**
     * Paged calls come in two styles. The popular, recent and search calls take offset and limit,
     * while the load…Photos and load…PhotoSizes calls take index and count. Both are plain ints
     * with no bound in the signature.
     */
    ZenfolioResponse<List<Photo>> getPopularPhotos(final int offset, final int limit) throws NotAuthenticatedException;



    ZenfolioResponse<PhotoSet[]> getPopularSets(final PhotoSetType photoSetType, final int offset, final int limit) throws NotAuthenticatedException;



    ZenfolioResponse<List<Photo>> getRecentPhotos(final int offset, final int limit) throws NotAuthenticatedException;



    ZenfolioResponse<PhotoSet[]> getRecentSets(final PhotoSetType photoSetType, final int offset, final int limit) throws NotAuthenticatedException;



    ZenfolioResponse<String> getVideoPlaybackUrl(final long photoId, final VideoPlaybackMode videoPlaybackMode, final int width, final int height) throws NotAuthenticatedException;



    ZenfolioResponse<String> getVisitorKey() throws NotAuthenticatedException;



    ZenfolioResponse<String> keyringAddKeyPlain(final String authToken, final long realmId, final String accessPassword) throws NotAuthenticatedException;



    ZenfolioResponse<Long[]> keyringGetUnlockedRealms(final String keyringToken) throws NotAuthenticatedException;



    ZenfolioResponse<AccessDescriptor> loadAccessRealm(final long realmId) throws NotAuthenticatedException;



    /**
     * Client and shared favorites sets have parallel methods (one set, its photos, its photo
     * sizes, the list of sets) with the same argument types. A signature change to one has a
     * matching member in the other.
     */
    ZenfolioResponse<FavoritesSet> loadClientFavoriteSet(final long collectionId) throws NotAuthenticatedException;



    ZenfolioResponse<PhotoSize[]> loadClientFavoriteSetPhotoSizes(final long snapshotId, final int index, final int count) throws NotAuthenticatedException;



    ZenfolioResponse<List<Photo>> loadClientFavoriteSetPhotos(final long snapshotId, final int index, final int count) throws NotAuthenticatedException;



    ZenfolioResponse<FavoritesSet[]> loadClientFavoritesSets() throws NotAuthenticatedException;



    ZenfolioResponse<User> loadClientPrivateProfile() throws NotAuthenticatedException;



    ZenfolioResponse<Group> loadGroup(final long groupId, final InformationLevel inflevel, final boolean includeChildren) throws NotAuthenticatedException;



    ZenfolioResponse<Group> loadGroupHierarchy(final String loginName) throws NotAuthenticatedException;



    ZenfolioResponse<Message[]> loadMessages(final String commentableId, final DateTime publishedAfter, final boolean includeHidden) throws NotAuthenticatedException;



    ZenfolioResponse<OrderDetails> loadOrderDetails(final String shoppingCartUrl) throws NotAuthenticatedException;



    ZenfolioResponse<List<PendingOrder>> loadPendingOrders() throws NotAuthenticatedException;



    ZenfolioResponse<Photo> loadPhoto(final long photoId, final InformationLevel inflevel) throws NotAuthenticatedException;



    ZenfolioResponse<PhotoSet> loadPhotoSet(final long photoSetId, final InformationLevel inflevel, final boolean includePhotos) throws NotAuthenticatedException;



    ZenfolioResponse<List<Photo>> loadPhotoSetPhotos(final long photoSetId, final int index, final int count) throws NotAuthenticatedException;



    ZenfolioResponse<User> loadPrivateProfile() throws NotAuthenticatedException;



    ZenfolioResponse<User> loadPublicProfile(final String loginName) throws NotAuthenticatedException;



    ZenfolioResponse<FavoritesSet> loadSharedFavoriteSet(final long collectionId) throws NotAuthenticatedException;



    ZenfolioResponse<PhotoSize[]> loadSharedFavoriteSetPhotoSizes(final long snapshotId, final int index, final int count) throws NotAuthenticatedException;



    ZenfolioResponse<List<Photo>> loadSharedFavoriteSetPhotos(final long snapshotId, final int index, final int count) throws NotAuthenticatedException;



    ZenfolioResponse<FavoritesSet[]> loadSharedFavoritesSets() throws NotAuthenticatedException;



    /**
     * This is the only request that does not declare NotAuthenticatedException, so callers need no
     * catch block for it. authenticate and authenticateVisitor also return a String but do declare
     * the exception.
     */
    ZenfolioResponse<String> login(final String loginName, final String password);



    ZenfolioResponse<Void> markSharedFavoritesSetAsReviewed(final long snapshotId) throws NotAuthenticatedException;



    /**
     * moveGroup, movePhoto and movePhotoSet each take an int target index together with the new
     * parent or destination. movePhoto also needs the source set id.
     */
    ZenfolioResponse<Void> moveGroup(final long groupId, final long newParentId, final int newIdx) throws NotAuthenticatedException;



    ZenfolioResponse<Void> movePhoto(final long photoId, final long srcSetId, final long dstSetId, final int newIdx) throws NotAuthenticatedException;



    ZenfolioResponse<Void> movePhotoSet(final long photoSetId, final long newGroupId, final int newIdx) throws NotAuthenticatedException;



    ZenfolioResponse<Void> movePhotos(final long srcSetId, final long dstSetId, final Collection<Long> photoIDs) throws NotAuthenticatedException;



    /**
     * Takes a starting offset plus an int array of indexes. reorderPhotoSet, by contrast, takes a
     * ShiftOrder.
     */
    ZenfolioResponse<Void> reindexPhotoSet(final long photoSetId, final int offset, final int[] photoIndexes) throws NotAuthenticatedException;



    ZenfolioResponse<Void> reorderGroup(final long groupId, final GroupShiftOrder shiftOrder) throws NotAuthenticatedException;



    ZenfolioResponse<Void> reorderPhotoSet(final long photoSetId, final ShiftOrder shiftOrder) throws NotAuthenticatedException;



    ZenfolioResponse<Boolean> resetClientPassword(final String oldPassword, final String newPassword) throws NotAuthenticatedException;



    ZenfolioResponse<Photo> rotatePhoto(final long photoId, final PhotoRotation rotation) throws NotAuthenticatedException;



    /**
     * All four search methods take a String key first and share SortOrder, offset and limit. The
     * set searches add a PhotoSetType. Category searches take an int category code where text
     * searches take a String.
     */
    ZenfolioResponse<PhotoResult> searchPhotoByCategory(final String key, final SortOrder order, final int categoryCode, final int offset, final int limit) throws NotAuthenticatedException;



    ZenfolioResponse<PhotoResult> searchPhotoByText(final String key, final SortOrder order, final String searchText, final int offset, final int limit) throws NotAuthenticatedException;



    ZenfolioResponse<PhotoSetResult> searchSetByCategory(final String key, final PhotoSetType type, final SortOrder order, final int categoryCode, final int offset, final int limit) throws NotAuthenticatedException;



    ZenfolioResponse<PhotoSetResult> searchSetByText(final String key, final PhotoSetType type, final SortOrder order, final String searchText, final int offset, final int limit) throws NotAuthenticatedException;



    ZenfolioResponse<Void> setGroupTitlePhoto(final long groupId, final long photoId) throws NotAuthenticatedException;



    ZenfolioResponse<Void> setPhotoSetTitlePhoto(final long photoSetId, final long photoId) throws NotAuthenticatedException;



    /**
     * Registers the callback described by OnZenfolioResponseListener. By its signature it is not a
     * request: it returns no response and declares no exception.
     */
    void setResponseListener(final OnZenfolioResponseListener zenfolioResponseListener);



    ZenfolioResponse<Void> shareFavoritesSet(final long snapshotId, final String additionalMessage, final String extraCcRecipients, final String senderName, final String toList) throws NotAuthenticatedException;



    ZenfolioResponse<Void> shipOrder(final long pendingOrderId, final String notificationComment, final String otherRecipients, final String photoLabLink, final boolean sendCC, final boolean sendNotification, final boolean sendShipmentNotification, final boolean usePhotoLab) throws NotAuthenticatedException;



    /**
     * signInGroup and signInPhotoSet take the same SignInData and return SignIn; they differ only
     * in which id they address.
     */
    ZenfolioResponse<SignIn> signInGroup(final long groupId, final SignInData signInData) throws NotAuthenticatedException;



    ZenfolioResponse<SignIn> signInPhotoSet(final long photoSetId, final SignInData signInData) throws NotAuthenticatedException;



    /**
     * Update calls return the updated DTO type (Group, Photo, PhotoSet). The matching Access calls
     * take an AccessUpdater and return a Long instead.
     */
    ZenfolioResponse<Group> updateGroup(final long groupId, final GroupUpdater groupUpdater) throws NotAuthenticatedException;



    ZenfolioResponse<Long> updateGroupAccess(final long groupId, final AccessUpdater accessUpdater) throws NotAuthenticatedException;



    ZenfolioResponse<Photo> updatePhoto(final long photoId, final PhotoUpdater photoUpdater) throws NotAuthenticatedException;



    ZenfolioResponse<Long> updatePhotoAccess(final long photoId, final AccessUpdater accessUpdater) throws NotAuthenticatedException;



    ZenfolioResponse<PhotoSet> updatePhotoSet(final long photoSetId, final PhotoSetUpdater photoSetUpdater) throws NotAuthenticatedException;



    ZenfolioResponse<Long> updatePhotoSetAccess(final long photoSetId, final AccessUpdater accessUpdater) throws NotAuthenticatedException;
}
