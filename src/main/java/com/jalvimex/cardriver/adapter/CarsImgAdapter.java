/*
 * Shows a grid of picked media in which the first cell is an add tile and every later cell is a
 * loaded image with a delete icon. Taps on that icon reach the owner through the adapter's
 * child-click listener.
 */
package com.jalvimex.cardriver.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvimex.cardriver.R;
import com.jalvimex.cardriver.Utils.AppUtils;
import com.jalvimex.cardriver.Utils.SquareImageView;
import com.jalvimex.cardriver.bean.imgBean;

public class CarsImgAdapter extends BaseQuickAdapter<imgBean, BaseViewHolder> {
    public CarsImgAdapter() {
        super(R.layout.item_img);
    }

    /**
     * Starts at 0, the photo mode, until setMediaType is called; the value is read only when
     * position 0 is bound.
     */
    int mediaType;

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    @Override
    protected void convert(BaseViewHolder holder, imgBean item) {
        // Registers the delete icon on every row, including the add tile where it is hidden.
        holder.addOnClickListener(R.id.iv_cuowu);
        SquareImageView siv_img = holder.getView(R.id.siv_img);
        // Position 0 ignores its item's data, so the list must reserve index 0 for the add tile.
        if (holder.getLayoutPosition() == 0) {
            // mediaType set to 0 shows the add-photo icon; any other value shows the add-video icon.
            if (mediaType == 0) {
                siv_img.setImageResource(R.mipmap.ic_add);
                holder.setGone(R.id.iv_cuowu, false);
            } else {
                siv_img.setImageResource(R.mipmap.ic_add_video);
                holder.setGone(R.id.iv_cuowu, false);
            }

        } else {
            // Real entries load pathURl exactly as stored, without adding a host prefix.
            holder.setGone(R.id.iv_cuowu, true);
            AppUtils.GlidImg((Activity) mContext, siv_img, item.pathURl);
        }


    }
}
