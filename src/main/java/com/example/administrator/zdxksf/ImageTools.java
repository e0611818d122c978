package com.example.administrator.zdxksf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageTools {

    /**
     * Decodes the photo at path sub-sampled so that its longer side is at most about 1280 px.
     * Returns null when the file is missing or cannot be decoded.
     */
    public static Bitmap getimage(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        while (longer / sampleSize > 1280) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Returns a new bitmap of src scaled to width x height.
     */
    public static Bitmap zoomBitmap(Bitmap src, int width, int height) {
        return Bitmap.createScaledBitmap(src, width, height, true);
    }

    /**
     * Writes bmp as JPEG to dirPath + photoName + ".jpg", creating the folder first.
     */
    public static void savePhotoToSDCard(Bitmap bmp, String dirPath, String photoName) {
        new File(dirPath).mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(dirPath + photoName + ".jpg");
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
