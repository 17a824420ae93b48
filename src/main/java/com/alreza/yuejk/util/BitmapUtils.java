/*
 * Loads an image file into a Bitmap at full resolution and turns it upright according to its EXIF
 * orientation tag. decodeFile decodes through the file's descriptor, asks readExifRotation for an
 * angle and, if that is non-zero, has rotateBitmap produce a rotated copy. I/O errors are logged
 * through ErrorLogger rather than thrown.
 */
package com.alreza.yuejk.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.FileInputStream;
import java.io.IOException;

public final class BitmapUtils {
    public static Bitmap rotateBitmap(Bitmap bitmap, int rotation) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        // A 4000x3000 bitmap rotated by 90 comes back 3000x4000; filtering is off.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }

    public static Bitmap decodeFile(String filePath) {
        if (filePath != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Sample size 1 decodes at full size, so memory use grows with the image's pixel
            // count.
            options.inSampleSize = 1;
            options.inJustDecodeBounds = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inDither = false;

            FileInputStream fs = null;

            Bitmap bitmap = null;

            try {
                fs = new FileInputStream(filePath);
                bitmap = BitmapFactory.decodeFileDescriptor(fs.getFD(), null, options);
            } catch (IOException e) {
                ErrorLogger.log(e);
            } finally {
                if (fs != null)
                    try {
                        fs.close();
                    } catch (IOException e) {
                        ErrorLogger.log(e);
                    }
            }

            // EXIF is read only after a successful decode; a failed decode returns null without
            // reading the tag.
            if (bitmap != null) {
                int rotation = readExifRotation(filePath);
                if (rotation != 0) {
                    bitmap = rotateBitmap(bitmap, rotation);
                }
            }

            return bitmap;
        }
        return null;
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null)
            bitmap.recycle();
    }

    public static int readExifRotation(String filePath) {
        try {
            ExifInterface exifInterface = new ExifInterface(filePath);
            int attr = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int rotation = 0;
            // Only the three pure rotations map to degrees. Normal, mirrored and transposed tags,
            // or a missing tag, give 0 and leave the bitmap as decoded.
            switch (attr) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
            return rotation;
        } catch (IOException e) {
            ErrorLogger.log(e);
        }
        return 0;
    }
}
