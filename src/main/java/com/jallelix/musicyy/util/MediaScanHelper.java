/*
 * Makes an image file show up in the device's media store and gallery by several routes at once.
 * It runs a MediaScannerConnection scan as PNG, sends a scan-file broadcast, and inserts the image
 * into MediaStore titled with shootingOrganization. On KitKat and later it also runs a static scan
 * whose callback rebroadcasts the scanned URI; earlier versions instead broadcast
 * ACTION_MEDIA_MOUNTED for the file's folder.
 */
package com.jallelix.musicyy.util;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;

public class MediaScanHelper {

    public static void addImageToGallery(final Context context, final File file, String shootingOrganization) {

        MediaScannerConnection msc = new  MediaScannerConnection(context, null);

        msc.connect();

        if(msc.isConnected())

        {

            msc.scanFile(file.getAbsolutePath(), "image/png");

        }

        Uri uri = Uri.fromFile(file);

        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

        try {

            // A missing file only prints a stack trace here, and the later scan steps still run.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), shootingOrganization, null);

        } catch (FileNotFoundException e) {

            e.printStackTrace();

        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {

                @Override

                public  void  onScanCompleted(String path, Uri uri) {

                    Intent mediaScanIntent =  new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

                    mediaScanIntent.setData(uri);

                    context.sendBroadcast(mediaScanIntent);

                    // The connection opened at the top is released here, after the static scan has
                    // reported completion.
                    msc.disconnect();

                }

            });

        } else {

            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(file.getParentFile().getAbsoluteFile())));

        }

    }
}
