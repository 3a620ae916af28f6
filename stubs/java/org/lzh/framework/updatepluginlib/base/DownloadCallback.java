package org.lzh.framework.updatepluginlib.base;

import java.io.File;

/**
 * Small local stand-in for UpdatePlugin's DownloadCallback: hears how the download of an update
 * goes.
 */
public interface DownloadCallback {

    void onDownloadStart();

    void onDownloadComplete(File file);

    void onDownloadProgress(long current, long total);

    void onDownloadError(Throwable t);
}
