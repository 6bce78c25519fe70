// Stand-in for the maker's Fresco helper: a bitmap from Fresco's disk cache, without loading.
package kmobile.library.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;

public class FrescoUtil {

    /** Null when the image is not in the cache. */
    public static Bitmap getBitmapFromCache(String url) {
        ImageRequest request = ImageRequest.fromUri(url);
        if (request == null) {
            return null;
        }
        BinaryResource resource = ImagePipelineFactory.getInstance().getMainFileCache()
                .getResource(DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(request, null));
        if (resource instanceof FileBinaryResource) {
            return BitmapFactory.decodeFile(((FileBinaryResource) resource).getFile().getPath());
        }
        return null;
    }
}
