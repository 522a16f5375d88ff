/*
 * Shows a list of local photos and videos as pages. instantiateItem builds one page per
 * MediaGridItem and hands it to the pager, which later removes it in destroyItem. For photos, each
 * rotate press updates that page's angle, copies it into mRotate, and calls picRotate, which
 * decodes the original file and rotates it by that angle. For videos, a play sign opens either an
 * in-app player or an external viewer through a FileProvider URI. Glide loads every image or
 * thumbnail.
 */
package com.taltalia.eye.file.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.taltalia.common.base.App;
import com.taltalia.eye.file.R;
import com.taltalia.eye.file.entity.MediaGridItem;
import com.taltalia.eye.file.ui.view.PhotoPagerActivity;
import com.taltalia.eye.file.ui.view.PlayLocalVideoActivityQv;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.widget.photoview.PhotoView;

import java.io.File;
import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter {
    /**
     * Rotation angle of the page being rotated; each page keeps its own total in 90-degree steps,
     * never wrapped, so three left turns leave -270, and sets it here before picRotate.
     */
    private int mRotate;
    private Context mContext;
    private List<MediaGridItem> mList;

    public PhotoPagerAdapter(Context mContext, List<MediaGridItem> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.file_pager_item_photo, null);
        PhotoView ivPhoto = view.findViewById(R.id.iv_file_photo);
        ImageView ivVideoSign = view.findViewById(R.id.iv_file_video_sign);
        FrameLayout flBottom = view.findViewById(R.id.fl_bottom);
        ImageView ivLeftRotate = view.findViewById(R.id.iv_left_rotate);
        ImageView ivRightRotate = view.findViewById(R.id.iv_right_rotate);

        MediaGridItem item = mList.get(position);
        // type 0 is a photo, anything else is a video
        boolean photo = item.getType() == 0;
        // One-element array so the click lambdas, which may only capture effectively final locals,
        // can change this page's angle; every page built gets its own counter starting at 0.
        int[] pageRotate = {0};

        // A tap on a photo toggles the rotate bar; on a video it only ever hides it.
        ivPhoto.setOnClickListener(v -> {
            if (photo) {
                if (flBottom.getVisibility() == View.VISIBLE) {
                    flBottom.setVisibility(View.GONE);
                } else {
                    flBottom.setVisibility(View.VISIBLE);
                }
            } else {
                flBottom.setVisibility(View.GONE);
            }
        });

        ivLeftRotate.setOnClickListener(v -> {
            // The total is cumulative and picRotate always starts from the decoded file, so two
            // right presses rotate the original by 180 rather than adding 90 to the shown image.
            pageRotate[0] -= 90;
            // picRotate reads the shared field instead of taking the angle, so it must be set just
            // before the call.
            mRotate = pageRotate[0];
            picRotate(ivPhoto, item.getPath());
        });

        ivRightRotate.setOnClickListener(v -> {
            pageRotate[0] += 90;
            mRotate = pageRotate[0];
            picRotate(ivPhoto, item.getPath());
        });

        ivVideoSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // With the switch on, the in-app player gets the path, the photo view's current
                // height and, when hosted by PhotoPagerActivity, its title.
                if (AppConfig.IS_SUPPORT_VIDEO_PLAYBACK_SWITCH) {
                    intent = new Intent(mContext, PlayLocalVideoActivityQv.class);
                    intent.putExtra("filePath", item.getPath());
                    intent.putExtra("imageHeight", ivPhoto.getHeight());
                    if(mContext instanceof PhotoPagerActivity){
                        intent.putExtra("title", ((PhotoPagerActivity)mContext).getTitleName());
                    }
                } else {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // The grant flags let the receiving app open this content URI, whose authority
                    // is the application id plus ".file_provider".
                    intent.setDataAndType(FileProvider.getUriForFile(mContext, App.Companion.getInstances().getApplicationId() + ".file_provider",
                            new File(item.getPath())), "video/*");
                }
                mContext.startActivity(intent);
            }
        });
        if (photo) {
            ivVideoSign.setVisibility(View.GONE);
            flBottom.setVisibility(View.VISIBLE);
        } else {
            ivVideoSign.setVisibility(View.VISIBLE);
            flBottom.setVisibility(View.GONE);
        }
        String path = item.getPath();
        // An .avi file is shown by a jpg of the same base name in the thumbnail directory:
        // "/x/clip.avi" becomes the thumbnail path plus "clip.jpg", and "a.b.avi" gives "a.jpg"
        // because only the text before the first dot is kept.
        if (!path.endsWith(".jpg") && path.endsWith(".avi")) {
            String name = new File(path).getName();
            path = AppVariate.getThumbnailPath() + name.split("\\.")[0] + ".jpg";
        }
        // frame takes microseconds, so 100 * 1000 asks Glide for the frame at 0.1 s when the
        // source is a video; one placeholder covers both loading and failure.
        RequestOptions options = new RequestOptions()
                .frame(100 * 1000)
                .placeholder(R.drawable.publico_img_place_holder)
                .error(R.drawable.publico_img_place_holder)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(mContext).load(path).apply(options).into(ivPhoto);
        // Returning the view itself makes it the page key that isViewFromObject compares by
        // identity and destroyItem removes.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    private void picRotate(ImageView ivPhoto, String path) {
        // A file that cannot be decoded leaves the current image unchanged.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            bitmap = rotaingImageView(mRotate, bitmap);
            Drawable drawable = new BitmapDrawable(bitmap);
            ivPhoto.setImageDrawable(drawable);
        }
    }

    /**
     * Builds a rotated, filtered copy and recycles the input when a new bitmap came back, so
     * callers must use only the result; createBitmap can return the same instance, which the
     * identity check keeps from being recycled.
     */
    public Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        //旋转图片 动作
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // 创建新的图片
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (resizedBitmap != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return resizedBitmap;
    }
}
