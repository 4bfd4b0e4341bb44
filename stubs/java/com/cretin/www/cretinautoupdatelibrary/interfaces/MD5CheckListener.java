// Stand-in for CretinAutoUpdateLibrary (com.cretin.www.cretinautoupdatelibrary): MD5 check of the APK.
package com.cretin.www.cretinautoupdatelibrary.interfaces;

public interface MD5CheckListener {
    void fileMd5CheckFail(String originMD5, String localMD5);

    void fileMd5CheckSuccess();
}
