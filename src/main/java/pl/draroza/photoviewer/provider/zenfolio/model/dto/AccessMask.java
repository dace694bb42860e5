/*
 * Lists the flags that make up an access mask; AccessDescriptor and AccessUpdater hold them as an
 * EnumSet converted by custom JSON converters.
 */
package pl.draroza.photoviewer.provider.zenfolio.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public enum AccessMask
{
    /**
     * Nothing in this enum stops None or ProtectAll from sharing a set with other flags.
     */
    None,
    HideDateCreated,
    HideDateModified,
    HideDateTaken,
    HideMetaData,
    HideUserStats,
    HideVisits,
    NoCollections,
    NoPrivateSearch,
    NoPublicSearch,
    NoRecentList,
    ProtectExif,
    ProtectXXLarge,
    ProtectExtraLarge,
    ProtectLarge,
    ProtectMedium,
    ProtectOriginals,
    ProtectGuestbook,
    NoPublicGuestbookPosts,
    NoPrivateGuestbookPosts,
    NoAnonymousGuestbookPosts,
    ProtectComments,
    NoPublicComments,
    NoPrivateComments,
    NoAnonymousComments,
    PasswordProtectOriginals,
    IncludeRawFilesWithOriginals,
    UnprotectCover,
    ProtectAll
}
