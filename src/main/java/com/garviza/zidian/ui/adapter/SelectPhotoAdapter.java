/*
 * Keeps an editable grid of chosen photos and at most one video, with a "+" slot for adding photos
 * and, when video is allowed, a "+" slot for adding a video, all held in one list of
 * SelectPhotoItem whose type also serves as the RecyclerView view type. Every add or remove builds
 * a new list from copies of the items, puts it into the same backing list, and then redraws the
 * whole grid, so the "+" slots are restored or dropped each time. Upload progress is written back
 * by matching an item's local path, and query methods then pull out paths, counts and completion
 * state for the caller. Static helpers open the PictureSelector gallery with the two request codes
 * and turn its result into paths. Taps are passed to a PhotoItemClickListener; a missing listener
 * makes taps do nothing, except delete taps, which the adapter handles itself.
 */
package com.garviza.zidian.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.garviza.zidian.R;
import com.garviza.zidian.utils.CommonUtil;
import com.garviza.zidian.utils.glide.GlideUtils;

import java.io.Serializable;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 在添加新条目或点击删除条目的时候，必须走addPhotoItem()和removePhotoItem()方法，
 * 因为加号图片是常驻的，所以在添加新条目时，需要将移位原来的加号所在位置，
 * 或者删除某个条目后，需要在删除  的位置添加一个加号位置，以达到常驻加号位置的效果
 */
public class SelectPhotoAdapter extends RecyclerView.Adapter<SelectPhotoAdapter.SelectPhotoVH> {
    private static final String TAG = "SelectPhotoAdapter";
    /**
     * The backing list that every bind, count and query reads. It holds real photo and video items
     * together with the "+" slots, so its size is the item count and not the number of chosen
     * media.
     */
    public List<SelectPhotoItem> mSelectPhotoItemList;
    /**
     * Upper limit on photos. It caps how many photos addPhotoItem keeps beside a "+" slot and sets
     * the remaining count passed to onSelectPhotoClick.
     */
    public int curMaxPhotoCount = DEFAULT_MAX_PHOTO_COUNT;
    public static final int DEFAULT_MAX_PHOTO_COUNT = 8;
    public static final int DEFAULT_MAX_VIDEO_COUNT = 1;
    /**
     * Request codes passed to PictureSelector's forResult, so the activity can tell photo results
     * from video results in its activity result.
     */
    public static final int REQUEST_CODE_PICK_PHOTO = 111;
    public static final int REQUEST_CODE_PICK_VIDEO = 222;
    public Context mContext;
    /**
     * Decides whether initSelectItemList creates an add-video slot, and where removePhotoItem puts
     * back a missing add-photo slot.
     */
    public boolean canAddVideo = true;
    public PhotoItemClickListener mListener;

    public PhotoItemClickListener getListener() {
        return mListener;
    }

    public void setListener(PhotoItemClickListener mListener) {
        this.mListener = mListener;
    }

    public SelectPhotoAdapter(Context context) {
        // Video picking is enabled by default, so the list starts as [add-photo, add-video].
        this(context, true);
    }

    public int getCurMaxPhotoCount() {
        return curMaxPhotoCount;
    }

    /**
     * Changing the limit does not rebuild the list; it takes effect on the next addPhotoItem call
     * or the next tap on the add-photo slot.
     */
    public void setCurMaxPhotoCount(int curMaxPhotoCount) {
        this.curMaxPhotoCount = curMaxPhotoCount;
    }

    public SelectPhotoAdapter(Context mContext, boolean canAddVideo) {
        this.mContext = mContext;
        this.canAddVideo = canAddVideo;
        // The list has to exist before initSelectItemList runs, because that method only appends
        // to it.
        mSelectPhotoItemList = new ArrayList<>();
        initSelectItemList();
    }

    /**
     * Appends the slots without clearing first, so calling it on a list that is already filled
     * adds a second set of slots; removeAllItem swaps in a new empty list before calling it.
     */
    public void initSelectItemList() {
        SelectPhotoItem addPhoto = new SelectPhotoItem();
        addPhoto.setType(SelectPhotoItem.TYPE_OPERATION_ADD_PHOTO);
        SelectPhotoItem addVideo = new SelectPhotoItem();
        addVideo.setType(SelectPhotoItem.TYPE_OPERATION_ADD_VIDEO);
        mSelectPhotoItemList.add(addPhoto);
        if (canAddVideo) {
            mSelectPhotoItemList.add(addVideo);
        }
        notifyDataSetChanged();
    }

    /**
     * The new items go in where the add-photo slot sits, and the slot moves behind them. For
     * example, with a limit of 8, [P1, P2, add-photo, add-video] plus [P3] becomes [P1, P2, P3,
     * add-photo, add-video]. With a limit of 3 the slot is dropped, giving [P1, P2, P3,
     * add-video]. If no add-photo slot is present, nothing from localMediaList is added.
     */
    public void addPhotoItem(List<SelectPhotoItem> localMediaList) {
        //将原来的加图片号移动到最后一个位置，视频那个位置不动
        //加号原来的位置保留一个加号
        //所以一旦走这个方法，必须是有一个加号
        List<SelectPhotoItem> photoItemList = new ArrayList<>();
        for (int i = 0; i < mSelectPhotoItemList.size(); i++) {
            int type = mSelectPhotoItemList.get(i).getType();
            switch (type) {
                case SelectPhotoItem.TYPE_OPERATION_ADD_PHOTO:
                    //添加新条目
                    for (int j = 0; j < localMediaList.size(); j++) {
                        // Each new item keeps the type it already carries, so callers must set
                        // TYPE_PHOTO on it; otherwise it is bound and queried as some other kind
                        // of item.
                        photoItemList.add(SelectPhotoItem.newInstance(localMediaList.get(j)));
                    }
                    //移位加号
                    if (photoItemList.size() < curMaxPhotoCount) {
                        photoItemList.add(SelectPhotoItem.newInstance(mSelectPhotoItemList.get(i)));
                    }
                    break;
                case SelectPhotoItem.TYPE_PHOTO:
                    photoItemList.add(SelectPhotoItem.newInstance(mSelectPhotoItemList.get(i)));
                    break;
                case SelectPhotoItem.TYPE_VIDEO:
                case SelectPhotoItem.TYPE_OPERATION_ADD_VIDEO:
                    photoItemList.add(SelectPhotoItem.newInstance(mSelectPhotoItemList.get(i)));
                    break;
            }
        }

        // The new contents are put into the same list object instead of replacing the field, so
        // any code holding mSelectPhotoItemList sees the change.
        mSelectPhotoItemList.clear();
        mSelectPhotoItemList.addAll(photoItemList);
        notifyDataSetChanged();
    }

    /**
     * Wraps a single item so it takes the same path as a batch, including the rule on the "+"
     * slot.
     */
    public void addPhotoItem(SelectPhotoItem mPhotoItem) {
        List<SelectPhotoItem> list = new ArrayList<>();
        list.add(mPhotoItem);
        addPhotoItem(list);
    }

    /**
     * The new item takes the position of the add-video slot and any existing video is dropped. The
     * new video is therefore inserted only when an add-video slot is in the list.
     */
    public void addVideoItem(SelectPhotoItem mPhotoItem) {
        //用新视频替换视频加号，已有视频被丢弃
        List<SelectPhotoItem> photoItemList = new ArrayList<>();
        for (int i = 0; i < mSelectPhotoItemList.size(); i++) {
            int type = mSelectPhotoItemList.get(i).getType();
            switch (type) {
                case SelectPhotoItem.TYPE_OPERATION_ADD_PHOTO:
                case SelectPhotoItem.TYPE_PHOTO:
                    photoItemList.add(SelectPhotoItem.newInstance(mSelectPhotoItemList.get(i)));
                    break;
                case SelectPhotoItem.TYPE_VIDEO:
                    // Leaving the old video out here is what keeps the list to a single video.
                    break;
                case SelectPhotoItem.TYPE_OPERATION_ADD_VIDEO:
                    photoItemList.add(SelectPhotoItem.newInstance(mPhotoItem));
                    break;
            }
        }

        mSelectPhotoItemList.clear();
        mSelectPhotoItemList.addAll(photoItemList);
        notifyDataSetChanged();
    }

    /**
     * Copies every item except the one at position, then makes sure an add-photo slot still
     * exists. For example, [P1, P2, P3, add-video], which had reached its limit, becomes [P2, P3,
     * add-photo, add-video] after removing position 0.
     */
    public void removePhotoItem(int position) {
        //将所有条目还原，并重新构造所有条目类型
        List<SelectPhotoItem> photoItemList = new ArrayList<>();
        boolean missingAddPhotoSlot = true;
        for (int i = 0; i < mSelectPhotoItemList.size(); i++) {
            if (i == position) continue;
            int type = mSelectPhotoItemList.get(i).getType();
            switch (type) {
                case SelectPhotoItem.TYPE_OPERATION_ADD_PHOTO:
                    //已有"+"条目，保留原条目
                    missingAddPhotoSlot = false;
                    photoItemList.add(SelectPhotoItem.newInstance(mSelectPhotoItemList.get(i)));
                    break;
                case SelectPhotoItem.TYPE_PHOTO:
                    photoItemList.add(SelectPhotoItem.newInstance(mSelectPhotoItemList.get(i)));
                    break;
                case SelectPhotoItem.TYPE_VIDEO:
                case SelectPhotoItem.TYPE_OPERATION_ADD_VIDEO:
                    //还没有"+"条目时，在视频位置前补一个
                    if (missingAddPhotoSlot) {
                        SelectPhotoItem mSelectPhotoItem = new SelectPhotoItem();
                        mSelectPhotoItem.setType(SelectPhotoItem.TYPE_OPERATION_ADD_PHOTO);
                        photoItemList.add(mSelectPhotoItem);
                    }
                    photoItemList.add(SelectPhotoItem.newInstance(mSelectPhotoItemList.get(i)));
                    break;
                default:
                    break;
            }
        }


        //不能添加视频时，在末尾补一个加号
        if (!canAddVideo && missingAddPhotoSlot) {
            SelectPhotoItem mPhotoItem = new SelectPhotoItem();
            mPhotoItem.setType(SelectPhotoItem.TYPE_OPERATION_ADD_PHOTO);
            photoItemList.add(mPhotoItem);
        }
        mSelectPhotoItemList.clear();
        mSelectPhotoItemList.addAll(photoItemList);
        notifyDataSetChanged();
    }

    /**
     * Removes the item at position and always appends a fresh add-video slot at the end. This
     * matches the usual layout, where the video is the last item.
     */
    public void removeVideoItem(int position) {
        List<SelectPhotoItem> photoItemList = new ArrayList<>();
        for (int i = 0; i < mSelectPhotoItemList.size(); i++) {
            if (i == position) continue;
            photoItemList.add(SelectPhotoItem.newInstance(mSelectPhotoItemList.get(i)));
        }
        SelectPhotoItem item = new SelectPhotoItem();
        item.setType(SelectPhotoItem.TYPE_OPERATION_ADD_VIDEO);
        // The new slot gets default values: empty paths and STATUS_UNUPLOAD.
        photoItemList.add(item);
        mSelectPhotoItemList.clear();
        mSelectPhotoItemList.addAll(photoItemList);
        notifyDataSetChanged();
    }

    /**
     * 条目移动
     *
     * @param fromPosition
     * @param toPosition
     */
    public void itemMove(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mSelectPhotoItemList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mSelectPhotoItemList, i, i - 1);
            }
        }
        // Only a move is reported, not a full change, so the RecyclerView can animate the drag
        // without rebinding every cell.
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Every item whose local path equals localPath is updated, so duplicate selections of the same
     * file all get the same paths. Empty arguments leave the matching field as it was. Nothing is
     * redrawn here; updateItemUploadStatus is what triggers a rebind.
     */
    public void updateItemPath(String localPath, String compressPath, String serverPath) {
        for (int i = 0; i < mSelectPhotoItemList.size(); i++) {
            SelectPhotoItem mPhotoItem = mSelectPhotoItemList.get(i);
            String path = mPhotoItem.getLocalPath();
            if (TextUtils.isEmpty(path)) continue;
            if (path.equals(localPath)) {
                Log.e(TAG, "updateItemPath, 本地路径: " + localPath + "  ,压缩路径: " + compressPath + "  ,服务端路径: " + serverPath);
                //更新compressPath和serverPath
                if (!TextUtils.isEmpty(compressPath)) {
                    mPhotoItem.setCompressPath(compressPath);
                }
                if (!TextUtils.isEmpty(serverPath)) {
                    mPhotoItem.setServerPath(serverPath);
                    // Once the item has a server path it is no longer marked as local.
                    mPhotoItem.setLocal(false);
                }
            }
        }
    }

    /**
     * Matches on local path, like updateItemPath, and stores one of the SelectPhotoItem STATUS_*
     * values.
     */
    public void updateItemUploadStatus(String localPath, int status) {
        for (int i = 0; i < mSelectPhotoItemList.size(); i++) {
            SelectPhotoItem mPhotoItem = mSelectPhotoItemList.get(i);
            String path = mPhotoItem.getLocalPath();
            if (TextUtils.isEmpty(path)) continue;
            if (path.equals(localPath)) {
                Log.e(TAG, "updateItemPath, 本地路径: " + localPath + "position:" + i + " ,更新状态:" + status);
                mPhotoItem.setUploadStatus(status);
                // Each matching position is redrawn on its own, so the error mask on that cell
                // appears or disappears without a full refresh.
                notifyItemChanged(i);
            }
        }
    }


    /**
     * 获取所有图片
     *
     * @return
     */
    public List<SelectPhotoItem> getNormalPhotoList() {
        List<SelectPhotoItem> list = new ArrayList<>();
        for (int i = 0; i < mSelectPhotoItemList.size(); i++) {
            int type = mSelectPhotoItemList.get(i).getType();
            if (type == SelectPhotoItem.TYPE_PHOTO) {
                list.add(SelectPhotoItem.newInstance(mSelectPhotoItemList.get(i)));
            }
        }
        return list;
    }


    /**
     * 获取已选的视频
     *
     * @return
     */
    public SelectPhotoItem getVideoItem() {
        for (int i = 0; i < mSelectPhotoItemList.size(); i++) {
            int type = mSelectPhotoItemList.get(i).getType();
            //有视频
            if (type == SelectPhotoItem.TYPE_VIDEO) {
                return mSelectPhotoItemList.get(i);
            }
        }
        return null;
    }

    /**
     * Only photos with a non-empty server path count, so photos still uploading or failed are left
     * out. The results are copies.
     */
    public List<SelectPhotoItem> getUploadPhotoList() {
        List<SelectPhotoItem> list = new ArrayList<>();
        for (int i = 0; i < mSelectPhotoItemList.size(); i++) {
            int type = mSelectPhotoItemList.get(i).getType();
            //所有图片的链接
            if (type == SelectPhotoItem.TYPE_PHOTO && !TextUtils.isEmpty(mSelectPhotoItemList.get(i).getServerPath())) {
                list.add(SelectPhotoItem.newInstance(mSelectPhotoItemList.get(i)));
            }
        }
        return list;
    }

    /**
     * Same filter as getUploadPhotoList, but returns just the server path strings.
     */
    public List<String> getUploadPhotoPathList() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < mSelectPhotoItemList.size(); i++) {
            int type = mSelectPhotoItemList.get(i).getType();
            //所有图片的链接
            if (type == SelectPhotoItem.TYPE_PHOTO && !TextUtils.isEmpty(mSelectPhotoItemList.get(i).getServerPath())) {
                list.add(mSelectPhotoItemList.get(i).getServerPath());
            }
        }
        return list;
    }


    /**
     * 获取已选的所有图片路径
     *
     * @return
     */
    public List<String> getNormalPhotoPathList(boolean serverPath) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < mSelectPhotoItemList.size(); i++) {
            int type = mSelectPhotoItemList.get(i).getType();
            if (type == SelectPhotoItem.TYPE_PHOTO) {
                if (serverPath) {//图片服务器的链接
                    list.add(mSelectPhotoItemList.get(i).getServerPath());
                } else {//图片本地的路径
                    // getPath prefers the original local file, then the compressed file, then the
                    // server link.
                    list.add(mSelectPhotoItemList.get(i).getPath());
                }
            }
        }
        return list;
    }

    public List<String> getNormalPhotoPathList() {
        return getNormalPhotoPathList(false);
    }

    /**
     * 有压缩路径先返回压缩路径，否则返回本地路径
     *
     * @return
     */
    public String getVideoPath() {
        return getVideoPath(false);
    }

    /**
     * serverPath为true时返回服务器路径，
     * 否则有压缩路径先返回压缩路径，没有则返回本地路径
     *
     * @return
     */
    public String getVideoPath(boolean serverPath) {
        for (int i = 0; i < mSelectPhotoItemList.size(); i++) {
            int type = mSelectPhotoItemList.get(i).getType();
            if (type == SelectPhotoItem.TYPE_VIDEO) {
                if (!serverPath) {
                    //如果有压缩路径，优先上传压缩路径
                    return TextUtils.isEmpty(mSelectPhotoItemList.get(i).getCompressPath()) ? mSelectPhotoItemList.get(i).getLocalPath() : mSelectPhotoItemList.get(i).getCompressPath();
                } else {
                    return mSelectPhotoItemList.get(i).getServerPath();
                }
            }
        }
        // An empty string, not null, means no video has been chosen.
        return "";
    }

    /**
     * onlyUploaded true counts only items whose upload succeeded. false counts every photo,
     * whatever its status.
     */
    public int getTotalPicCount(boolean onlyUploaded) {
        int count = 0;
        for (SelectPhotoItem photoItem : mSelectPhotoItemList) {
            if (photoItem.getType() == SelectPhotoItem.TYPE_PHOTO) {
                if (onlyUploaded) {
                    if (photoItem.getUploadStatus() == SelectPhotoItem.STATUS_UPLOAD_SUCCESS) {
                        count++;
                    }
                } else {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Same counting rule as getTotalPicCount, applied to video items.
     */
    public int getTotalVideoCount(boolean onlyUploaded) {
        int count = 0;
        for (SelectPhotoItem photoItem : mSelectPhotoItemList) {
            if (photoItem.getType() == SelectPhotoItem.TYPE_VIDEO) {
                if (onlyUploaded) {
                    if (photoItem.getUploadStatus() == SelectPhotoItem.STATUS_UPLOAD_SUCCESS) {
                        count++;
                    }
                } else {
                    count++;
                }
            }
        }
        return count;
    }

    @NonNull
    @Override
    public SelectPhotoVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_photo_layout, viewGroup, false);
        return new SelectPhotoVH(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectPhotoVH viewHolder, int position) {
        ImageView mIvPhotoSource = viewHolder.getSource();
        ImageView mIvDelete = viewHolder.getDelete();
        ImageView mIvPlayMedia = viewHolder.getPlayMedia();
        TextView maskView = viewHolder.getMaskView();
        SelectPhotoItem mPhotoItem = mSelectPhotoItemList.get(position);
        // The view type is the item's TYPE_* value, so the switch cases below match
        // getItemViewType.
        int type = getItemViewType(position);
        switch (type) {
            case SelectPhotoItem.TYPE_PHOTO:
                //隐藏播放
                mIvPlayMedia.setVisibility(View.GONE);
                GlideUtils.loadCornersPic(mPhotoItem.getPath(), mIvPhotoSource, 2);
                // The click reads getAdapterPosition when the tap happens rather than using the
                // bound position, because adds, removes and moves rebuild the list and shift
                // positions after binding.
                mIvPhotoSource.setOnClickListener(v -> {
                    if (mListener != null) {
                        mListener.onNormalPhotoClick(viewHolder.getAdapterPosition(), mPhotoItem);
                    }
                });
                //删除
                GlideUtils.loadImg2View(R.mipmap.icon_pic_clear, mIvDelete);
                mIvDelete.setVisibility(View.VISIBLE);
                mIvDelete.setOnClickListener(v -> removePhotoItem(viewHolder.getAdapterPosition()));
                // A failed upload shows the mask cell; every other status hides it. The mask is
                // set in both branches because recycled views keep their last visibility.
                if (mPhotoItem.getUploadStatus() == SelectPhotoItem.STATUS_UPLOAD_FAIL) {
                    maskView.setVisibility(View.VISIBLE);
                } else {
                    maskView.setVisibility(View.GONE);
                }
                break;
            case SelectPhotoItem.TYPE_VIDEO:
                //显示播放
                mIvPlayMedia.setVisibility(View.VISIBLE);
                mIvDelete.setVisibility(View.VISIBLE);
                loadCover(mIvPhotoSource, mPhotoItem.getPath(), mContext);

                mIvPhotoSource.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onNormalVideoClick(viewHolder.getAdapterPosition(), mPhotoItem);
                        }
                    }
                });
                //删除
                GlideUtils.loadImg2View(R.mipmap.icon_pic_clear, mIvDelete);
                // The views are changed straight away for feedback, and then removeVideoItem
                // rebuilds the list, which rebinds the cell as an add-video slot.
                mIvDelete.setOnClickListener(v -> {
                    mIvDelete.setVisibility(View.GONE);
                    mIvPlayMedia.setVisibility(View.GONE);
                    GlideUtils.loadImg2View(R.mipmap.icon_update_video, mIvPhotoSource);
                    removeVideoItem(viewHolder.getAdapterPosition());
                });
                if (mPhotoItem.getUploadStatus() == SelectPhotoItem.STATUS_UPLOAD_FAIL) {
                    maskView.setVisibility(View.VISIBLE);
                } else {
                    maskView.setVisibility(View.GONE);
                }
                break;
            case SelectPhotoItem.TYPE_OPERATION_ADD_PHOTO:
                mIvPlayMedia.setVisibility(View.GONE);
                GlideUtils.loadImg2View(R.mipmap.icon_update_img, mIvPhotoSource);
                mIvDelete.setVisibility(View.GONE);
                mIvPhotoSource.setOnClickListener(v -> {
                    if (mListener != null) {
                        //计算剩余可选图片数量
                        int selectNum = 0;
                        for (int i1 = 0; i1 < mSelectPhotoItemList.size(); i1++) {
                            int type1 = mSelectPhotoItemList.get(i1).getType();
                            if (type1 == SelectPhotoItem.TYPE_PHOTO) {
                                selectNum++;
                            }
                        }
                        selectNum = curMaxPhotoCount - selectNum;
                        mListener.onSelectPhotoClick(selectNum);
                    }
                });
                break;
            case SelectPhotoItem.TYPE_OPERATION_ADD_VIDEO:
                mIvPlayMedia.setVisibility(View.GONE);
                mIvDelete.setVisibility(View.GONE);
                GlideUtils.loadImg2View(R.mipmap.icon_update_video, mIvPhotoSource);
                mIvPhotoSource.setOnClickListener(v -> {
                    if (mListener != null) {
                        mListener.onSelectVideoClick();
                    }
                });
                break;
        }
    }

    @SuppressLint("CheckResult")
    public static void loadCover(ImageView mIvPhoto, String url, Context context) {
        // The frame time is in microseconds, so 1000 * 1000 asks for the frame at one second.
        // OPTION_CLOSEST picks the frame nearest that time rather than only the nearest sync
        // frame.
        RequestOptions options = RequestOptions.frameOf(1000 * 1000);// 单位为us
        options.set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
        // The bitmap is returned unchanged. The transformation only adds the package name plus
        // "RotateTransform" to Glide's disk cache key.
        options.transform(new BitmapTransformation() {
            @Override
            public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
                try {
                    messageDigest.update((context.getPackageName() + "RotateTransform").getBytes("utf-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                return toTransform;
            }
        });
        // The results of these calls are not kept; the chain relies on Glide changing this
        // RequestOptions in place, and the CheckResult suppression allows the unused results. The
        // corner radius is 4 dp converted to pixels.
        options.centerCrop()
                .dontAnimate()
                .transforms(new CenterCrop(), new RoundedCorners(CommonUtil.dip2px(4)));
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(mIvPhoto);
    }

    @Override
    public int getItemViewType(int position) {
        return mSelectPhotoItemList.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return mSelectPhotoItemList.size();
    }

    /**
     * Looks up the four child views once when the holder is created, so binding does no
     * findViewById calls.
     */
    public static class SelectPhotoVH extends RecyclerView.ViewHolder {
        private ImageView mIvSource;
        private ImageView mIvDelete;
        private ImageView mIvPlayMedia;
        private TextView mMaskView;

        public ImageView getPlayMedia() {
            return mIvPlayMedia;
        }

        public ImageView getSource() {
            return mIvSource;
        }

        public ImageView getDelete() {
            return mIvDelete;
        }

        public TextView getMaskView() {
            return mMaskView;
        }

        public SelectPhotoVH(@NonNull View itemView) {
            super(itemView);
            mIvSource = itemView.findViewById(R.id.item_photo_iv_source);
            mIvDelete = itemView.findViewById(R.id.item_photo_iv_delete);
            mIvPlayMedia = itemView.findViewById(R.id.item_iv_play_media);
            mMaskView = itemView.findViewById(R.id.item_photo_iv_error_mask);
        }
    }


    /**
     * 跳转至相册选择图片
     *
     * @param activity
     * @param maxSelectNums
     */
    @SuppressLint("CheckResult")
    public static void picPhotoFromAlbum(Activity activity, int maxSelectNums) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(maxSelectNums)// 最大图片选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true) // 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .enableCrop(false)// 是否裁剪
                .isGif(false)// 是否显示gif图片
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(null)// 是否传入已选图片
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .forResult(REQUEST_CODE_PICK_PHOTO);
    }

    /**
     * 跳转至相册选择视频
     *
     * @param activity
     */
    public static void picVideoFromAlbum(Activity activity) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .openClickSound(false)// 是否开启点击声音
                .synOrAsy(true)// 同步true或异步false 压缩
                .forResult(REQUEST_CODE_PICK_VIDEO);
    }

    /**
     * 判断是否全部上传完毕
     */
    public boolean isAllUpload(boolean isAllSuccess) {
        for (SelectPhotoItem item : mSelectPhotoItemList) {
            if (item.getType() != SelectPhotoItem.TYPE_PHOTO &&
                    item.getType() != SelectPhotoItem.TYPE_VIDEO)
                continue;
            if (isAllSuccess) {
                if (item.getUploadStatus() != SelectPhotoItem.STATUS_UPLOAD_SUCCESS) {
                    return false;
                }
            } else {
                if (item.getUploadStatus() != SelectPhotoItem.STATUS_UPLOAD_SUCCESS &&
                        item.getUploadStatus() != SelectPhotoItem.STATUS_UPLOAD_FAIL) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * True once no photo or video is still not uploaded or uploading, even if some uploads failed.
     */
    public boolean isAllUpload() {
        return isAllUpload(false);
    }

    /**
     * True only when every photo and video has uploaded successfully.
     */
    public boolean isAllUploadSuccess() {
        return isAllUpload(true);
    }

    /**
     * Reads the picked media from a PictureSelector result Intent and returns each item's path in
     * the order the selector gives.
     */
    public static List<String> getUrlListFromData(Intent data) {
        ArrayList<LocalMedia> result = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
        List<String> photoUrlList = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            photoUrlList.add(result.get(i).getPath());
        }
        return photoUrlList;
    }

    /**
     * One cell of the grid: a photo, a video, or a "+" slot, with its three paths and upload
     * status. It is Serializable so it can be passed in an Intent or Bundle.
     */
    public static class SelectPhotoItem implements Serializable {
        /**
         * The STATUS_* and TYPE_* constants use the same numbers, 111 to 444, so a status and a
         * type cannot be told apart by value and must stay in their own fields.
         */
        public static final int STATUS_UNUPLOAD = 111;//未上传
        public static final int STATUS_UPLOADING = 222;//上传中
        public static final int STATUS_UPLOAD_SUCCESS = 333;//上传成功
        public static final int STATUS_UPLOAD_FAIL = 444;//上传失败
        public static final int TYPE_PHOTO = 111;//图片
        public static final int TYPE_VIDEO = 222;//视频
        public static final int TYPE_OPERATION_ADD_PHOTO = 333;//加号
        public static final int TYPE_OPERATION_ADD_VIDEO = 444;//加号(视频)
        public String localPath;//原路径
        public String compressPath;//压缩路径
        public String serverPath;//服务器链接路径
        public boolean isLocal;//是否是本地路径
        public int uploadStatus;//上传状态，取值见STATUS_*常量
        public int type;//类型

        /**
         * Paths start as empty strings and the status as not uploaded. type keeps its int default
         * of 0 until setType is called, and 0 matches no TYPE_* case.
         */
        public SelectPhotoItem() {
            localPath = "";
            compressPath = "";
            serverPath = "";
            this.isLocal = false;
            uploadStatus = STATUS_UNUPLOAD;
        }

        @Override
        public String toString() {
            return "SelectPhotoItem{" +
                    "localPath='" + localPath + '\'' +
                    ", compressPath='" + compressPath + '\'' +
                    ", serverPath='" + serverPath + '\'' +
                    ", isLocal=" + isLocal +
                    ", uploadStatus=" + uploadStatus +
                    ", type=" + type +
                    '}';
        }

        /**
         * Copies each field one by one, including type and status. The adapter makes a copy like
         * this every time it rebuilds its list.
         */
        public static SelectPhotoItem newInstance(SelectPhotoItem item) {
            SelectPhotoItem mSelectPhotoItem = new SelectPhotoItem();
            mSelectPhotoItem.setLocal(item.isLocal());
            mSelectPhotoItem.setLocalPath(item.localPath);
            mSelectPhotoItem.setCompressPath(item.compressPath);
            mSelectPhotoItem.setServerPath(item.serverPath);
            mSelectPhotoItem.setType(item.type);
            mSelectPhotoItem.setUploadStatus(item.getUploadStatus());
            return mSelectPhotoItem;
        }

        /**
         * A local path gives an item waiting to be uploaded. A remote URL is stored as the server
         * path and marked as uploaded, so it already counts in isAllUploadSuccess and
         * getUploadPhotoList. Neither case sets type, so callers must call setType.
         */
        public static SelectPhotoItem newInstance(String url, boolean isLocal) {
            SelectPhotoItem mSelectPhotoItem = new SelectPhotoItem();
            mSelectPhotoItem.setLocal(isLocal);
            if (isLocal) {
                mSelectPhotoItem.setLocalPath(url);
            } else {
                mSelectPhotoItem.setServerPath(url);
                mSelectPhotoItem.setUploadStatus(STATUS_UPLOAD_SUCCESS);
            }
            return mSelectPhotoItem;
        }

        public String getLocalPath() {
            return localPath;
        }

        public void setLocalPath(String localPath) {
            this.localPath = localPath;
        }

        public String getServerPath() {
            return serverPath;
        }

        public void setServerPath(String serverPath) {
            this.serverPath = serverPath;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getCompressPath() {
            return compressPath;
        }

        public void setCompressPath(String compressPath) {
            this.compressPath = compressPath;
        }

        public boolean isLocal() {
            return isLocal;
        }

        public void setLocal(boolean local) {
            isLocal = local;
        }

        public int getUploadStatus() {
            return uploadStatus;
        }

        public void setUploadStatus(int uploadStatus) {
            this.uploadStatus = uploadStatus;
        }

        /**
         * The first non-empty path wins, in the order local, compressed, server. For example, an
         * item created from a remote URL returns its server link.
         */
        public String getPath() {
            if (!TextUtils.isEmpty(localPath)) {
                return localPath;
            } else if (!TextUtils.isEmpty(compressPath)) {
                return compressPath;
            } else {
                return serverPath;
            }
        }
    }

    /**
     * Receives taps on the cells. onSelectPhotoClick gets the number of photos still allowed under
     * curMaxPhotoCount.
     */
    public interface PhotoItemClickListener {
        void onNormalPhotoClick(int pos, SelectPhotoItem mSelectPhotoItem);

        void onNormalVideoClick(int position, SelectPhotoItem mPhotoItem);

        void onSelectPhotoClick(int selectNum);

        void onSelectVideoClick();
    }

    /**
     * Searches only photo and video items by exact local path and returns a copy, so changes to
     * the result do not reach the list. Returns null for an empty path or when nothing matches.
     */
    public SelectPhotoItem findItemBySourcePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        for (SelectPhotoItem item : mSelectPhotoItemList) {
            if (item.getType() != SelectPhotoItem.TYPE_VIDEO && item.getType() != SelectPhotoItem.TYPE_PHOTO)
                continue;
            if (item.getLocalPath().equals(path)) {
                return SelectPhotoItem.newInstance(item);
            }
        }
        return null;
    }

    /**
     * A new list is used instead of clearing the old one, then the default slots are added to it
     * and the grid is redrawn.
     */
    public void removeAllItem() {
        mSelectPhotoItemList = new ArrayList<>();
        initSelectItemList();
    }
}
