package pl.draroza.photoviewer.provider.smugmug;

import java.util.ArrayList;
import java.util.List;

import pl.draroza.photoviewer.data.PhotoSetKey;
import pl.draroza.photoviewer.data.model.Photo;
import pl.draroza.photoviewer.data.model.PhotoSet;
import pl.draroza.photoviewer.provider.smugmug.model.Image;
import pl.draroza.photoviewer.provider.smugmug.model.ImagesResponse;

/**
 * The images of an album ("album/{key}!images"), a page at a time. The answer names neither the album's title nor its owner.
 */
class PhotoSetImpl implements PhotoSet {
	private final List<Photo> photos = new ArrayList<>();
	private final PhotoSetKey key;
	private final int totalItemCount;

	public PhotoSetImpl(PhotoSetKey key, ImagesResponse imagesResponse) {
		this.key = key;
		ImagesResponse.ResponseInner response = imagesResponse.getResponse();
		// SmugMug leaves out the list of an empty album
		if (response.getImages() != null) {
			for (Image image : response.getImages()) {
				photos.add(new PhotoImpl(image));
			}
		}
		// the images in the whole album, of which this answer holds a page
		totalItemCount = response.getPages() != null ? response.getPages().getTotal() : photos.size();
	}

	/** Appends the images of the album's next page. */
	PhotoSet addPage(PhotoSetImpl page) {
		// Only the photos are added; the total stays the one from the first page. Pages must come
		// in album order, since positions are list indexes.
		photos.addAll(page.photos);
		return this;
	}

	@Override
	public PhotoSetKey getKey() {
		return key;
	}

	@Override
	public String getId() {
		return key.getPhotoSetId();
	}

	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public String getOwnerId() {
		return null;
	}

	@Override
	public Photo getTitlePhoto() {
		// The first loaded image, or null for an empty album.
		return photos.isEmpty() ? null : photos.get(0);
	}

	@Override
	public String getCommentPoolId() {
		return null;
	}

	@Override
	public Boolean isPrivate() {
		return null;
	}

	@Override
	public int getItemCount() {
		return photos.size();
	}

	@Override
	public int getTotalItemCount() {
		return totalItemCount;
	}

	@Override
	public Photo getItem(int position) {
		// Positions past the loaded pages throw, even when they are below the total.
		return photos.get(position);
	}

	@Override
	public void setItem(int position, Photo item) {
		photos.set(position, item);
	}
}
