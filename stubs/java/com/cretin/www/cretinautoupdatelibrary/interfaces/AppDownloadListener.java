// Stand-in for CretinAutoUpdateLibrary (com.cretin.www.cretinautoupdatelibrary): APK download progress.
package com.cretin.www.cretinautoupdatelibrary.interfaces;

public interface AppDownloadListener {
    void downloading(int progress);

    void downloadFail(String msg);

    void downloadComplete(String path);

    void pause();

    void reDownload();

    void downloadStart();
}
