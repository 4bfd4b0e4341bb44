// Stand-in for CretinAutoUpdateLibrary (com.cretin.www.cretinautoupdatelibrary): update check result.
package com.cretin.www.cretinautoupdatelibrary.interfaces;

public interface AppUpdateInfoListener {
    void isLatestVersion(boolean isLatest);
}
