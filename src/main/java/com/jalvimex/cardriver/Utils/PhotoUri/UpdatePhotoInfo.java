/*
 * Serializable record of one photo, with public fields that callers read and write directly; only
 * localPath has a constructor, and id, being boxed, can stay null.
 */
package com.jalvimex.cardriver.Utils.PhotoUri;

import java.io.Serializable;

public class UpdatePhotoInfo implements Serializable {

        public String localPath;

        public boolean isOld;

        public String photoPath;

        public boolean isCompress;

        public int photoSize;

        public Integer id;

        public UpdatePhotoInfo(String localPath) {
                this.localPath = localPath;
        }

        public UpdatePhotoInfo() {
        }
}
