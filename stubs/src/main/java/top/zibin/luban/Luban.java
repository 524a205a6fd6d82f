// Stand-in for Luban (top.zibin:Luban), which no registry here serves: compresses images to smaller JPEG files on a background thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context mContext;
        private final List<String> mPaths = new ArrayList<>();
        private int mIgnoreByKb = 100;
        private String mTargetDir;
        private CompressionPredicate mFilter;
        private OnCompressListener mListener;

        private Builder(Context context) {
            mContext = context;
        }

        public Builder load(String path) {
            mPaths.add(path);
            return this;
        }

        /** Files no larger than this many KB are copied without compressing. */
        public Builder ignoreBy(int kb) {
            mIgnoreByKb = kb;
            return this;
        }

        public Builder setTargetDir(String dir) {
            mTargetDir = dir;
            return this;
        }

        public Builder filter(CompressionPredicate filter) {
            mFilter = filter;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            mListener = listener;
            return this;
        }

        /** Compresses each loaded path in turn and reports each result on the main thread. */
        public void launch() {
            Handler main = new Handler(Looper.getMainLooper());
            List<String> paths = new ArrayList<>(mPaths);
            // Luban's default output is a subfolder of the cache directory; this stub writes
            // straight into the cache directory.
            File dir = mTargetDir != null ? new File(mTargetDir) : mContext.getCacheDir();
            OnCompressListener listener = mListener;
            if (listener != null) {
                main.post(listener::onStart);
            }
            new Thread(() -> {
                for (String path : paths) {
                    try {
                        File result = mFilter != null && !mFilter.apply(path)
                                ? new File(path) : compress(path, dir);
                        if (listener != null) {
                            main.post(() -> listener.onSuccess(result));
                        }
                    } catch (Throwable e) {
                        if (listener != null) {
                            main.post(() -> listener.onError(e));
                        }
                    }
                }
            }, "luban").start();
        }

        private File compress(String path, File dir) throws IOException {
            File src = new File(path);
            if (!src.isFile()) {
                throw new FileNotFoundException(path);
            }
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            // Unlike Luban, which hands back the original file untouched when it skips a small
            // file, this stub copies it into a new temp file in the target directory.
            if (src.length() <= mIgnoreByKb * 1024L) {
                String name = src.getName();
                int dot = name.lastIndexOf('.');
                File dst = File.createTempFile("luban_", dot >= 0 ? name.substring(dot) : ".jpg", dir);
                try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                }
                return dst;
            }
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opts);
            int longer = Math.max(opts.outWidth, opts.outHeight);
            int sample = 1;
            while (longer / sample > MAX_SIDE) {
                sample *= 2;
            }
            opts = new BitmapFactory.Options();
            opts.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
            if (bitmap == null) {
                throw new IOException("not an image: " + path);
            }
            // Unlike Luban, this stub does not read the JPEG orientation tag, so a rotated photo
            // is written without being turned upright.
            File dst = File.createTempFile("luban_", ".jpg", dir);
            try (OutputStream out = new FileOutputStream(dst)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            } finally {
                bitmap.recycle();
            }
            return dst;
        }
    }
}
