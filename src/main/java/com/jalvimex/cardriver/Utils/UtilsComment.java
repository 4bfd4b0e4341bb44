/*
 * Opens the PictureSelector gallery from an Activity with almost identical settings: Glide loads
 * the thumbnails, the grid has four columns, a camera tile and zoom animation are on, cropping and
 * GIFs are off, and compression is on. The activity receives the result under the requestCode the
 * caller passes in, so it can tell the pickers apart. photo picks one image, photoList picks
 * several images, and VideoList picks several videos.
 */
package com.jalvimex.cardriver.Utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

public class UtilsComment {

        /**
         * maxSelectNum(1) together with SINGLE mode means the user chooses at most one picture,
         * either from the gallery or taken with the camera.
         */
        public static void photo(Activity context, int requestCode){
                PictureSelector.create(context)
                        .openGallery(PictureMimeType.ofImage())//PictureMimeType.ofAll() 全部  PictureMimeType.ofImage()图片   PictureMimeType.ofVideo()视频
                        .imageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(1)
                        .imageSpanCount(4)
                        .imageFormat(PictureMimeType.ofPNG())
                        .selectionMode(PictureConfig.SINGLE)//设置为单选
                        .isCamera(true)
                        .isZoomAnim(true)
                        .isEnableCrop(false)
                        .isCompress(true)
                        .isGif(false)
                        .minimumCompressSize(100)
                        .isPreviewEggs(true)
                        .isCamera(true)
                        .forResult(requestCode);
        }

    /**
     * size caps the selection in MULTIPLE mode: for example, size 3 lets the user tick up to three
     * images before the limit is reached.
     */
    public static void photoList(Activity context, int size, int requestCode){
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())//PictureMimeType.ofAll() 全部  PictureMimeType.ofImage()图片   PictureMimeType.ofVideo()视频
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(size)
                .imageSpanCount(4)
                .imageFormat(PictureMimeType.ofPNG())
                .selectionMode(PictureConfig.MULTIPLE)//设置为多选
                .isCamera(true)
                .isZoomAnim(true)
                .isEnableCrop(false)
                .isCompress(true)
                .isGif(false)
                .minimumCompressSize(100)
                .isPreviewEggs(true)
                .isCamera(true)
                .forResult(requestCode);
    }

        /**
         * Works the same way as photoList, but the gallery shows videos and imageFormat is not
         * set, so the PNG format applies only to the two image pickers.
         */
        public static void VideoList(Activity context, int size, int requestCode){
                PictureSelector.create(context)
                        .openGallery(PictureMimeType.ofVideo())//PictureMimeType.ofAll() 全部  PictureMimeType.ofImage()图片   PictureMimeType.ofVideo()视频
                        .imageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(size)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.MULTIPLE)//设置为多选
                        .isCamera(true)
                        .isZoomAnim(true)
                        .isEnableCrop(false)
                        .isCompress(true)
                        .isGif(false)
                        .minimumCompressSize(100)
                        .isPreviewEggs(true)
                        .isCamera(true)
                        .forResult(requestCode);
        }
}
