/*
 * Keeps a fixed lookup table from numeric EXIF tag ids to an internal name and a human-readable
 * label, and reads a fixed set of EXIF attributes from an image file into display pairs. The table
 * is filled once, when the class loads, and exposed read-only through getExifTag. getExifTagsList
 * works on its own: it does not consult the table. It asks Android's ExifInterface for sixteen
 * attributes by its own tag constants and returns the non-empty ones as (name, value) pairs in a
 * fixed order. No instance state exists; every member is static apart from the nested ExifTagInfo
 * value holder.
 */
package pl.draroza.photoviewer.utils;

import android.media.ExifInterface;
import android.util.Log;
import android.util.Pair;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExifHelper
{
	/**
	 * Uses the fully qualified class name, so log lines carry the package as well as the class.
	 */
	private static final String TAG = ExifHelper.class.getName();

	/**
	 * Keyed by the same integer that each ExifTagInfo stores as its id. Assigned only by the
	 * static block below, which makes it final and read-only after class load.
	 */
	private static final Map<Integer, ExifTagInfo> exifTagMap;

	/**
	 * Runs once, the first time the class is touched, before getExifTag can read the table.
	 */
	static
	{
		// Each put keys the entry by the same literal id that is passed to the constructor. A
		// second put with an id already present would silently replace the earlier entry instead
		// of adding one.
		Map<Integer, ExifTagInfo> map = new HashMap<>();
		map.put(256, new ExifTagInfo(256, "ImageWidth", "Image width"));
		map.put(257, new ExifTagInfo(257, "ImageHeight", "Image height"));
		// The GPS entries use small ids (0 to 30) in the same key space as the image tags (256 and
		// up). A lookup by id alone therefore cannot tell which group a caller meant: id 2 always
		// yields GPSLatitude.
		map.put(0, new ExifTagInfo(0, "GPSVersionID", "GPS tag version"));
		map.put(5, new ExifTagInfo(5, "GPSAltitudeRef", "Altitude reference"));
		map.put(273, new ExifTagInfo(273, "StripOffsets", "Image data location"));
		map.put(278, new ExifTagInfo(278, "RowsPerStrip", "Number of rows per strip"));
		map.put(279, new ExifTagInfo(279, "StripByteCounts", "Bytes per compressed strip"));
		map.put(40962, new ExifTagInfo(40962, "PixelXDimension", "Valid image width"));
		map.put(40963, new ExifTagInfo(40963, "PixelYDimension", "Valid image height"));
		map.put(258, new ExifTagInfo(258, "BitsPerSample", "Bits per component"));
		map.put(259, new ExifTagInfo(259, "Compression", "Compression scheme"));
		map.put(262, new ExifTagInfo(262, "PhotometricInterpretation", "Pixel composition"));
		map.put(274, new ExifTagInfo(274, "Orientation", "Orientation"));
		map.put(277, new ExifTagInfo(277, "SamplesPerPixel", "Number of components"));
		map.put(284, new ExifTagInfo(284, "PlanarConfiguration", "Image data arrangement"));
		map.put(530, new ExifTagInfo(530, "YCbCrSubSampling", "Subsampling ratio of Y to C"));
		map.put(531, new ExifTagInfo(531, "YCbCrPositioning", "Y and C positioning"));
		map.put(296, new ExifTagInfo(296, "ResolutionUnit", "Unit of X and Y resolution"));
		map.put(301, new ExifTagInfo(301, "TransferFunction", "Transfer function"));
		map.put(40961, new ExifTagInfo(40961, "ColorSpace", "Color space"));
		map.put(34850, new ExifTagInfo(34850, "ExposureProgram", "Exposure program"));
		map.put(34855, new ExifTagInfo(34855, "ISOSpeedRatings", "ISO speed rating"));
		map.put(37383, new ExifTagInfo(37383, "MeteringMode", "Metering mode"));
		map.put(37384, new ExifTagInfo(37384, "LightSource", "Light source"));
		map.put(37385, new ExifTagInfo(37385, "Flash", "Flash"));
		map.put(37396, new ExifTagInfo(37396, "SubjectArea", "Subject area"));
		map.put(41488, new ExifTagInfo(41488, "FocalPlaneResolutionUnit", "Focal plane resolution unit"));
		map.put(41492, new ExifTagInfo(41492, "SubjectLocation", "Subject location"));
		map.put(41495, new ExifTagInfo(41495, "SensingMethod", "Sensing method"));
		map.put(41985, new ExifTagInfo(41985, "CustomRendered", "Custom image processing"));
		map.put(41986, new ExifTagInfo(41986, "ExposureMode", "Exposure mode"));
		map.put(41987, new ExifTagInfo(41987, "WhiteBalance", "White balance"));
		map.put(41989, new ExifTagInfo(41989, "FocalLengthIn35mmFilm", "Focal length in 35 mm film"));
		map.put(41990, new ExifTagInfo(41990, "SceneCaptureType", "Scene capture type"));
		map.put(41992, new ExifTagInfo(41992, "Contrast", "Contrast"));
		map.put(41993, new ExifTagInfo(41993, "Saturation", "Saturation"));
		map.put(41994, new ExifTagInfo(41994, "Sharpness", "Sharpness"));
		map.put(41996, new ExifTagInfo(41996, "SubjectDistanceRange", "Subject distance range"));
		map.put(30, new ExifTagInfo(30, "GPSDifferential", "GPS differential correction"));
		map.put(37377, new ExifTagInfo(37377, "ShutterSpeedValue", "Shutter speed"));
		map.put(37379, new ExifTagInfo(37379, "BrightnessValue", "Brightness"));
		map.put(37380, new ExifTagInfo(37380, "ExposureBiasValue", "Exposure bias"));
		map.put(513, new ExifTagInfo(513, "JPEGInterchangeFormat", "Offset to JPEG SOI"));
		map.put(514, new ExifTagInfo(514, "JPEGInterchangeFormatLength", "Bytes of JPEG data"));
		// The labels here are "Width" and "Height", not resolution wording, so they are what a
		// caller showing getDisplayName will print for ids 282 and 283.
		map.put(282, new ExifTagInfo(282, "XResolution", "Width"));
		map.put(283, new ExifTagInfo(283, "YResolution", "Height"));
		map.put(318, new ExifTagInfo(318, "WhitePoint", "White point chromaticity"));
		map.put(319, new ExifTagInfo(319, "PrimaryChromaticities", "Chromaticities of primaries"));
		map.put(529, new ExifTagInfo(529, "YCbCrCoefficients", "Color space transformation matrix coefficients"));
		map.put(532, new ExifTagInfo(532, "ReferenceBlackWhite", "Pair of black and white reference values"));
		map.put(37122, new ExifTagInfo(37122, "CompressedBitsPerPixel", "Image compression mode"));
		map.put(33434, new ExifTagInfo(33434, "ExposureTime", "Exposure time"));
		map.put(33437, new ExifTagInfo(33437, "FNumber", "F number"));
		map.put(37378, new ExifTagInfo(37378, "ApertureValue", "Aperture"));
		map.put(37381, new ExifTagInfo(37381, "MaxApertureValue", "Maximum lens aperture"));
		map.put(37382, new ExifTagInfo(37382, "SubjectDistance", "Subject distance"));
		map.put(37386, new ExifTagInfo(37386, "FocalLength", "Lens focal length"));
		map.put(41483, new ExifTagInfo(41483, "FlashEnergy", "Flash energy"));
		map.put(41486, new ExifTagInfo(41486, "FocalPlaneXResolution", "Focal plane X resolution"));
		map.put(41487, new ExifTagInfo(41487, "FocalPlaneYResolution", "Focal plane Y resolution"));
		map.put(41493, new ExifTagInfo(41493, "ExposureIndex", "Exposure index"));
		map.put(41988, new ExifTagInfo(41988, "DigitalZoomRatio", "Digital zoom ratio"));
		map.put(41991, new ExifTagInfo(41991, "GainControl", "Gain control"));
		map.put(2, new ExifTagInfo(2, "GPSLatitude", "Latitude"));
		map.put(4, new ExifTagInfo(4, "GPSLongitude", "Longitude"));
		map.put(6, new ExifTagInfo(6, "GPSAltitude", "Altitude"));
		map.put(7, new ExifTagInfo(7, "GPSTimeStamp", "GPS time (atomic clock)"));
		map.put(11, new ExifTagInfo(11, "GPSDOP", "Measurement precision"));
		map.put(13, new ExifTagInfo(13, "GPSSpeed", "Speed of GPS receiver"));
		map.put(15, new ExifTagInfo(15, "GPSTrack", "Direction of movement"));
		map.put(17, new ExifTagInfo(17, "GPSImgDirection", "Direction of image"));
		map.put(20, new ExifTagInfo(20, "GPSDestLatitude", "Latitude of destination"));
		map.put(22, new ExifTagInfo(22, "GPSDestLongitude", "Longitude of destination"));
		map.put(24, new ExifTagInfo(24, "GPSDestBearing", "Bearing of destination"));
		map.put(26, new ExifTagInfo(26, "GPSDestDistance", "Distance to destination"));
		map.put(306, new ExifTagInfo(306, "DateTime", "File change date and time"));
		map.put(270, new ExifTagInfo(270, "ImageDescription", "Image title"));
		map.put(271, new ExifTagInfo(271, "Make", "Manufacturer"));
		map.put(272, new ExifTagInfo(272, "Model", "Camera model"));
		map.put(305, new ExifTagInfo(305, "Software", "Software used"));
		map.put(315, new ExifTagInfo(315, "Artist", "Author"));
		map.put(33432, new ExifTagInfo(33432, "Copyright", "Copyright holder"));
		map.put(40964, new ExifTagInfo(40964, "RelatedSoundFile", "Related audio file"));
		map.put(36867, new ExifTagInfo(36867, "DateTimeOriginal", "Time of original generation"));
		map.put(36868, new ExifTagInfo(36868, "DateTimeDigitized", "Time of digital generation"));
		map.put(37520, new ExifTagInfo(37520, "SubSecTime", "DateTime subseconds"));
		map.put(37521, new ExifTagInfo(37521, "SubSecTimeOriginal", "DateTimeOriginal subseconds"));
		map.put(37522, new ExifTagInfo(37522, "SubSecTimeDigitized", "DateTimeDigitized subseconds"));
		map.put(42016, new ExifTagInfo(42016, "ImageUniqueID", "Unique image ID"));
		map.put(34852, new ExifTagInfo(34852, "SpectralSensitivity", "Spectral sensitivity"));
		map.put(1, new ExifTagInfo(1, "GPSLatitudeRef", "North or South Latitude"));
		map.put(3, new ExifTagInfo(3, "GPSLongitudeRef", "East or West Longitude"));
		map.put(8, new ExifTagInfo(8, "GPSSatellites", "GPS satellites used for measurement"));
		map.put(9, new ExifTagInfo(9, "GPSStatus", "GPS receiver status"));
		map.put(10, new ExifTagInfo(10, "GPSMeasureMode", "GPS measurement mode"));
		map.put(12, new ExifTagInfo(12, "GPSSpeedRef", "Speed unit"));
		map.put(14, new ExifTagInfo(14, "GPSTrackRef", "Reference for direction of movement"));
		map.put(16, new ExifTagInfo(16, "GPSImgDirectionRef", "Reference for direction of image"));
		map.put(18, new ExifTagInfo(18, "GPSMapDatum", "Geodetic survey data used"));
		map.put(19, new ExifTagInfo(19, "GPSDestLatitudeRef", "Reference for latitude of destination"));
		map.put(21, new ExifTagInfo(21, "GPSDestLongitudeRef", "Reference for longitude of destination"));
		map.put(23, new ExifTagInfo(23, "GPSDestBearingRef", "Reference for bearing of destination"));
		map.put(25, new ExifTagInfo(25, "GPSDestDistanceRef", "Reference for distance to destination"));
		map.put(29, new ExifTagInfo(29, "GPSDateStamp", "GPS date"));
		map.put(34856, new ExifTagInfo(34856, "OECF", "Optoelectric conversion factor"));
		map.put(41484, new ExifTagInfo(41484, "SpatialFrequencyResponse", "Spatial frequency response"));
		map.put(41728, new ExifTagInfo(41728, "FileSource", "File source"));
		map.put(41729, new ExifTagInfo(41729, "SceneType", "Scene type"));
		map.put(41730, new ExifTagInfo(41730, "CFAPattern", "CFA pattern"));
		map.put(41995, new ExifTagInfo(41995, "DeviceSettingDescription", "Device settings description"));
		map.put(36864, new ExifTagInfo(36864, "ExifVersion", "Exif version"));
		map.put(40960, new ExifTagInfo(40960, "FlashpixVersion", "Supported Flashpix version"));
		map.put(37121, new ExifTagInfo(37121, "ComponentsConfiguration", "Meaning of each component"));
		map.put(37500, new ExifTagInfo(37500, "MakerNote", "Manufacturer notes"));
		map.put(37510, new ExifTagInfo(37510, "UserComment", "User comments"));
		map.put(27, new ExifTagInfo(27, "GPSProcessingMethod", "Name of GPS processing method"));
		map.put(28, new ExifTagInfo(28, "GPSAreaInformation", "Name of GPS area"));

		// Wrapping blocks put and remove on the shared table. The ExifTagInfo objects inside still
		// have public setters, so any caller can change a looked-up entry for everyone.
		exifTagMap = Collections.unmodifiableMap(map);
	}

	/**
	 * Plain map lookup. For example, 274 returns the Orientation entry, and an id with no entry,
	 * such as 999, returns null. Callers must handle that null.
	 */
	public static final ExifTagInfo getExifTag(int id)
	{
		return exifTagMap.get(id);
	}

	/**
	 * Returns one Pair per attribute that is present and non-empty, in the fixed order of the
	 * checks below: DateTime first, WhiteBalance last. The first element is the literal name
	 * written here, not taken from exifTagMap. Never returns null. If the file cannot be opened or
	 * parsed, the result is an empty list.
	 */
	public static List<Pair<String, String>> getExifTagsList(String path)
	{
		// Created before the try block, so the catch path still has a list to return.
		List<Pair<String, String>> list = new ArrayList<>();
		try
		{
			// Only this constructor declares IOException here, because getAttribute throws no
			// checked exception. So when the catch runs, no pair has been added yet.
			ExifInterface exifInterface = new ExifInterface(path);

			// Reused for each attribute. The assignment inside each condition both fetches the
			// value and tests it, so the value is read once per tag.
			String tmp;
			// Both checks are needed. Null means the file lacks the tag, and a zero-length string
			// is skipped too, so the caller never sees a name with an empty value.
			if((tmp = exifInterface.getAttribute(ExifInterface.TAG_DATETIME)) != null && tmp.length() > 0)
				list.add(new Pair<>("DateTime", tmp));
			if((tmp = exifInterface.getAttribute(ExifInterface.TAG_FLASH)) != null && tmp.length() > 0)
				list.add(new Pair<>("Flash", tmp));
			if((tmp = exifInterface.getAttribute(ExifInterface.TAG_FOCAL_LENGTH)) != null && tmp.length() > 0)
				list.add(new Pair<>("FocalLength", tmp));
			if((tmp = exifInterface.getAttribute(ExifInterface.TAG_GPS_DATESTAMP)) != null && tmp.length() > 0)
				list.add(new Pair<>("GPSDateStamp", tmp));
			if((tmp = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE)) != null && tmp.length() > 0)
				list.add(new Pair<>("GPSLatitude", tmp));
			if((tmp = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF)) != null && tmp.length() > 0)
				list.add(new Pair<>("GPSLatitudeRef", tmp));
			if((tmp = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE)) != null && tmp.length() > 0)
				list.add(new Pair<>("GPSLongitude", tmp));
			if((tmp = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF)) != null && tmp.length() > 0)
				list.add(new Pair<>("GPSLongitudeRef", tmp));
			if((tmp = exifInterface.getAttribute(ExifInterface.TAG_GPS_PROCESSING_METHOD)) != null && tmp.length() > 0)
				list.add(new Pair<>("GPSProcessingMethod", tmp));
			if((tmp = exifInterface.getAttribute(ExifInterface.TAG_GPS_TIMESTAMP)) != null && tmp.length() > 0)
				list.add(new Pair<>("GPSTimeStamp", tmp));
			// Labelled "ImageLength", the name ExifInterface uses for image height. This differs
			// from the "ImageHeight" name that the table above holds for id 257.
			if((tmp = exifInterface.getAttribute(ExifInterface.TAG_IMAGE_LENGTH)) != null && tmp.length() > 0)
				list.add(new Pair<>("ImageLength", tmp));
			if((tmp = exifInterface.getAttribute(ExifInterface.TAG_IMAGE_WIDTH)) != null && tmp.length() > 0)
				list.add(new Pair<>("ImageWidth", tmp));
			if((tmp = exifInterface.getAttribute(ExifInterface.TAG_MAKE)) != null && tmp.length() > 0)
				list.add(new Pair<>("Make", tmp));
			if((tmp = exifInterface.getAttribute(ExifInterface.TAG_MODEL)) != null && tmp.length() > 0)
				list.add(new Pair<>("Model", tmp));
			if((tmp = exifInterface.getAttribute(ExifInterface.TAG_ORIENTATION)) != null && tmp.length() > 0)
				list.add(new Pair<>("Orientation", tmp));
			if((tmp = exifInterface.getAttribute(ExifInterface.TAG_WHITE_BALANCE)) != null && tmp.length() > 0)
				list.add(new Pair<>("WhiteBalance", tmp));
		}
		catch(IOException e)
		{
			// The failure is only logged. The caller gets the empty list and cannot tell an
			// unreadable file from one without these tags.
			Log.e(TAG, "[ExifHelper.getExifTagsList] ERROR: " + e.getMessage());
		}

		return list;
	}


	/**
	 * Holds one row of the tag table: the numeric id, the internal name and the display label. It
	 * is static, so it can be created without a ExifHelper instance, as the static block does.
	 */
	public static final class ExifTagInfo
	{
		/**
		 * Package-private, so other classes in this package can read and write the fields
		 * directly, bypassing the setters.
		 */
		int id;
		String name;
		String displayName;

		public int getId()
		{
			return id;
		}

		public void setId(int id)
		{
			this.id = id;
		}

		public String getName()
		{
			return name;
		}

		public void setName(String name)
		{
			this.name = name;
		}

		public String getDisplayName()
		{
			return displayName;
		}

		public void setDisplayName(String displayName)
		{
			this.displayName = displayName;
		}

		/**
		 * Stores the three values exactly as given, without checks. Null names or labels are
		 * accepted and returned as null by the getters.
		 */
		public ExifTagInfo(int id, String name, String displayName)
		{
			this.id = id;
			this.name = name;
			this.displayName = displayName;
		}
	}
}
