package unnamed;

/**
 * What a YouTube playlist fetch reports to: the import picker (YoutubeImportDialog), whose
 * progress notification counts each finished playlist.
 */
public interface PlaylistCallback {
}
