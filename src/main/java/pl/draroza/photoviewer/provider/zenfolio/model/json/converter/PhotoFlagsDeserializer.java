/*
 * Binds FlagsDeserializer to PhotoFlags, turning a flags string such as "HasTitle, HasExif" into
 * an EnumSet<PhotoFlags>.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.json.converter;

import pl.draroza.photoviewer.provider.zenfolio.model.dto.PhotoFlags;

public class PhotoFlagsDeserializer extends FlagsDeserializer<PhotoFlags> {

    public PhotoFlagsDeserializer() {
        super(PhotoFlags.class);
    }
}
