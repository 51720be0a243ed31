// Stand-in for the Album library (com.yanzhenjie.album 1.x), not served by Maven Central: only the members this app calls.
package com.yanzhenjie.album;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Picks images through the system picker. album(activity)...start(requestCode) opens it for a
 * result; parseResult(data) turns the result into file paths, copying picked content into the
 * app's cache dir.
 */
public class Album {

    /** Set by album(); parseResult needs it to read the picked content. */
    private static Context sContext;

    public static Builder album(Activity activity) {
        sContext = activity.getApplicationContext();
        return new Builder(activity);
    }

    /**
     * Paths of the picked images, in the picker's order. An image whose content cannot be read is
     * left out.
     */
    public static ArrayList<String> parseResult(Intent data) {
        ArrayList<String> paths = new ArrayList<>();
        if (data == null) {
            return paths;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (int i = 0; i < uris.size(); i++) {
            String path = toPath(uris.get(i), i);
            if (path != null) {
                paths.add(path);
            }
        }
        return paths;
    }

    private static String toPath(Uri uri, int index) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(sContext.getContentResolver().getType(uri));
        File file = new File(sContext.getCacheDir(),
                "album_" + System.currentTimeMillis() + "_" + index + "." + (extension != null ? extension : "jpg"));
        try (InputStream in = sContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("no content for " + uri);
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            file.delete();
            return null;
        }
        return file.getPath();
    }

    public static class Builder {

        private final Activity mActivity;
        private String mTitle;
        private int mSelectCount = 1;
        private int mColumnCount;
        private boolean mCamera;
        private ArrayList<String> mCheckedList;

        Builder(Activity activity) {
            mActivity = activity;
        }

        /** Title of the picker chooser. */
        public Builder title(String title) {
            mTitle = title;
            return this;
        }

        /** Above 1, the picker allows several images. */
        public Builder selectCount(int count) {
            mSelectCount = count;
            return this;
        }

        /** Kept only: the system picker lays out its own grid. */
        public Builder columnCount(int count) {
            mColumnCount = count;
            return this;
        }

        /** Kept only: the system picker decides whether it offers the camera. */
        public Builder camera(boolean camera) {
            mCamera = camera;
            return this;
        }

        /** Kept only: the system picker cannot show a pre-selection. */
        public Builder checkedList(ArrayList<String> checkedList) {
            mCheckedList = checkedList;
            return this;
        }

        public void start(int requestCode) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mSelectCount > 1);
            mActivity.startActivityForResult(Intent.createChooser(pick, mTitle), requestCode);
        }
    }
}
