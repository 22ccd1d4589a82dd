/*
 * Shares a recording through a system chooser by turning the file into a FileProvider content URI
 * and wrapping it in an audio send intent.
 */
package com.peldevik.jpq.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

public class ShareFileUtils {

    /**
     * Offers the recording to other apps through the manifest's FileProvider.
     */
    public static void shareAudio(Context context, File file) {
        // The authority must match the manifest's provider, and getUriForFile throws
        // IllegalArgumentException for a file outside that provider's configured paths.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("audio/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "分享录音"));
    }
}
