/*
 * A download service that always uses the process-wide download manager from DbProvider, so it
 * shares one manager and index with the rest of the SDK.
 */
package com.ralronia.aegis.offline.exoplayer;

import download.DbProvider;
import download.DownloadController;

import f2.DownloadService;

/** The SDK's download service: its downloads run in the process's one download manager (DbProvider's DbHolder). */
public final class VdoDownloadService extends DownloadService {
    @Override
    protected DownloadController getDownloadManager() {
        return DbProvider.get(this).manager;
    }
}
