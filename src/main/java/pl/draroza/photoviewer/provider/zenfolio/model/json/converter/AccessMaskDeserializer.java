/*
 * Binds FlagsDeserializer to AccessMask, so a comma-separated flags string becomes an
 * EnumSet<AccessMask> holding the names it recognises.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.json.converter;

import pl.draroza.photoviewer.provider.zenfolio.model.dto.AccessMask;

public class AccessMaskDeserializer extends FlagsDeserializer<AccessMask> {

    public AccessMaskDeserializer() {
        super(AccessMask.class);
    }
}
