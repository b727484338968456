/*
 * Image request handler with two modes chosen by kind. A nonzero kind handles file URIs: it
 * streams the file and pairs the stream with a value taken from an ExifInterface opened on the
 * path. Kind 0 handles MediaStore content URIs. It reads the stored orientation, and when the
 * request has a target size it first tries a MediaStore image or video thumbnail. Otherwise, or
 * when no thumbnail comes back, it streams the original content.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

import okio.Okio;

public final class ThumbnailFetcher extends RequestHandlerBase {
  public static final String[] PROJECTION = new String[]{ MediaStore.Images.ImageColumns.ORIENTATION };
  public final int kind;

  public ThumbnailFetcher(Context context, int v) {
    super(context, 0);
    this.kind = v;
  }

  @Override
  public boolean canHandle(ImageRequest ir) {
    // A nonzero kind accepts only file URIs. Kind 0 accepts only content URIs whose authority is
    // MediaStore's.
    if (kind != 0) return "file".equals(ir.uri.getScheme());
    Uri uri = ir.uri;
    return ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) &&
            MediaStore.AUTHORITY.equals(uri.getAuthority());
  }

  @Override
  public ImageResult load(ImageRequest ir, int ncpu) throws IOException {
    if (kind != 0) {
      InputStream str = context.getContentResolver().openInputStream(ir.uri);
      return new ImageResult(null, Okio.source(str), 2, new ExifInterface(ir.uri.getPath()).d());
    }
    Context ctx = context;
    ContentResolver contentResolver = ctx.getContentResolver();
    int rotation = 0;
    Cursor cursor = null;
    try {
      // Only the orientation column is projected, so column 0 is the rotation. An empty cursor
      // leaves rotation at 0.
      cursor = contentResolver.query(ir.uri, PROJECTION, null, null, null);
      if (cursor != null && cursor.moveToFirst()) {
        rotation = cursor.getInt(0);
      }
    } catch (RuntimeException ignored) {
      // Fall back to no rotation.
    } finally {
      // Closed in finally, so the cursor is released even when the query or read throws.
      if (cursor != null) {
        cursor.close();
      }
    }
    Uri uri = ir.uri;
    String mimeType = contentResolver.getType(uri);
    // A null mime type counts as an image.
    boolean isVideo = mimeType != null && mimeType.startsWith("video/");
    if (ir.hasSize()) {
      int w = ir.targetWidth;
      int h = ir.targetHeight;
      int sizeKind;
      // Chooses a size class from the target size. For example, 80x80 gives 1, 400x300 gives 2 and
      // 600x400 gives 3.
      if (w <= 96 && h <= 96) {
        sizeKind = 1;
      } else if (w <= 512 && h <= 384) {
        sizeKind = 2;
      } else {
        sizeKind = 3;
      }
      // Images in class 3 skip thumbnails and load the original; videos always try a thumbnail
      // first.
      if (isVideo || sizeKind != 3) {
        long id = ContentUris.parseId(uri);
        BitmapFactory.Options options = BitmapUtils.createBitmapOptions(ir);
        options.inJustDecodeBounds = true;
        BitmapUtils.calculateSampleSize(ir.targetWidth, ir.targetHeight, MapUtils.widthFor(sizeKind), MapUtils.heightFor(sizeKind), options, ir);
        int thumbnailKind = MapUtils.kindFor(sizeKind);

        // For a video in class 3, the kind passed is 1 instead of the mapped kind.
        Bitmap bitmap = isVideo
                ? MediaStore.Video.Thumbnails.getThumbnail(contentResolver, id, sizeKind == 3 ? 1 : thumbnailKind, options)
                : MediaStore.Images.Thumbnails.getThumbnail(contentResolver, id, thumbnailKind, options);
        // A null thumbnail falls through to streaming the original content.
        if (bitmap != null) return new ImageResult(bitmap, null, 2, rotation);
      }
    }
    // This fallback is also taken when the request has no target size.
    InputStream str = context.getContentResolver().openInputStream(uri);
    return new ImageResult(null, Okio.source(str), 2, rotation);

  }

}
