/*
 * Shows how full the device storage is and adds up the space used by photos, videos, music,
 * installed apps, and the APK files that queryApkFile(3) returns. getContentViewId marks the
 * layout as inflated, and lazyLoad then posts msgRescan once the fragment is visible.
 * handleInfoMessage answers that message by calling scanGarbage, which starts five background
 * tasks. Each task adds into its own size field and then posts its message code, so
 * handleInfoMessage can refresh the matching label. onResume runs the scan again when the static
 * needRescan flag is set, and each row opens its own detail activity.
 */
package com.eldatix.clean.fragment;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldatix.clean.activity.CleanAllVideoActivity;
import com.eldatix.clean.activity.CleanAppApplication;
import com.eldatix.clean.activity.CleanAppManagerActivity;
import com.eldatix.clean.activity.CleanHotSearchActivity;
import com.eldatix.clean.activity.CleanMusicActivity;
import com.eldatix.clean.activity.CleanPhotoActivity;
import com.eldatix.clean.analytics.UmengEvents;
import com.eldatix.clean.entity.ApkInfo;
import com.eldatix.clean.entity.OnelevelGarbageInfo;
import com.eldatix.clean.entity.PhotoUpImageBucket;
import com.eldatix.clean.entity.PhotoUpImageItem;
import com.eldatix.clean.entity.SecondlevelGarbageInfo;
import com.eldatix.clean.model.MusicLoader;
import com.eldatix.clean.util.AppUtil;
import com.eldatix.clean.util.Logger;
import com.eldatix.clean.util.PrefsCleanUtil;
import com.eldatix.clean.util.QueryFileUtil;
import com.eldatix.clean.util.ThreadTaskUtil;
import com.eldatix.clean.view.MaterialRippleLayout;
import com.eldatix.clean.view.RoundProgress;
import com.eldatix.up.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 清理大文件垃圾fragment
 */

public class CleanBigGarbageFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Each layout is a clickable row that opens a detail screen, and the TextView after it is the
	 * size label that handleInfoMessage fills in.
	 */
	private MaterialRippleLayout photoLayout;
	private TextView photoCountText;
	private MaterialRippleLayout videoLayout;
	private TextView videoCountText;
	private MaterialRippleLayout musicLayout;
	private TextView musicCountText;
	private MaterialRippleLayout appLayout;
	private TextView appCountText;
	private MaterialRippleLayout unusedAppLayout;
	private TextView uninstallCountText;
	/**
	 * Opens the hot search screen, and is made visible only when the clean_nromal_used_top_switch
	 * preference is true (default true).
	 */
	private RelativeLayout researchLayout;

	private RoundProgress storageProgress;
	private TextView sizeText;
	private TextView usedText;

	/**
	 * Set by getContentViewId. lazyLoad needs it so the scan never posts results before the views
	 * are looked up.
	 */
	private boolean layoutInflated;

	/**
	 * The storage ring uses totalMemory as the divisor. It starts at 1 and initData overwrites
	 * both values with real sizes.
	 */
	public static long totalMemory = 1;
	public static long availableMemory = 0;

	/**
	 * Each background task posts one of these codes when it finishes, and handleInfoMessage uses
	 * the code to pick the label to update.
	 */
	private final int msgUninstall = 5;
	private final int msgApp = 4;
	private final int msgMusic = 3;
	private final int msgPhoto = 2;
	private final int msgVideo = 1;
	private QueryFileUtil queryUtil;
	/**
	 * Running totals that the background tasks add to and handleInfoMessage reads. They are zeroed
	 * only on the onResume rescan path, because the first scan starts from their initial zeroes.
	 */
	private long uninstallSize = 0;
	private long appSize = 0;
	private long musicSize = 0;
	private long videoSize = 0;
	private long photoSize = 0;
	/**
	 * Makes the lazyLoad scan happen at most once for this fragment instance.
	 */
	private boolean scanStarted = false;
	/**
	 * When true and the fragment is visible to the user, onResume zeroes the totals, refreshes
	 * storage and rescans, then clears the flag.
	 */
	public static boolean needRescan = false;
    /**
     * Photo groups keyed by MediaStore bucket ID. loadImageBuckets rebuilds the map on every load.
     */
    private HashMap<String, PhotoUpImageBucket> buckets = new HashMap<String, PhotoUpImageBucket>();
    /**
     * Assigned in loadThumbnails and then used by loadImageBuckets, so loadThumbnails must run
     * first.
     */
    private ContentResolver contentResolver;
	private final int msgRescan = 100;

	@Override
	public void handleInfoMessage(Message msg) {
		// Each size message shows its label with the formatted total when it is positive and hides
		// it otherwise. The message codes 1 to 5 and 100 must stay distinct.
		switch (msg.what) {
			case msgVideo:
				if (videoSize > 0) {
					videoCountText.setVisibility(View.VISIBLE);
					videoCountText.setText(AppUtil.formetFileSize(videoSize,false));
				} else {
					videoCountText.setVisibility(View.GONE);
				}

				break;
			case msgPhoto:
				if (photoSize > 0) {
					photoCountText.setVisibility(View.VISIBLE);
					photoCountText.setText(AppUtil.formetFileSize(photoSize,false));
				} else {
					photoCountText.setVisibility(View.GONE);
				}
				break;
			case msgMusic:
				if (musicSize > 0) {
					musicCountText.setVisibility(View.VISIBLE);
					musicCountText.setText(AppUtil.formetFileSize(musicSize,false));
				} else {
					musicCountText.setVisibility(View.GONE);
				}
				break;
			case msgApp:
				if (appSize > 0) {
					appCountText.setVisibility(View.VISIBLE);
					appCountText.setText(AppUtil.formetFileSize(appSize,false));
				} else {
					appCountText.setVisibility(View.GONE);
				}
				break;
			case msgUninstall:
				if (uninstallSize > 0) {
					uninstallCountText.setVisibility(View.VISIBLE);
					uninstallCountText.setText(AppUtil.formetFileSize(uninstallSize,false));
				} else {
					uninstallCountText.setVisibility(View.GONE);
				}
				break;
			// The scan starts from the message queue instead of inside lazyLoad, and is skipped
			// when the fragment is detached, because scanGarbage needs getActivity().
			case msgRescan:
				if (getActivity() != null) {
					scanGarbage();
				}
				break;

			default:
				break;
		}
	}

	@Override
	public int getContentViewId() {
		// Marks the layout as inflated for lazyLoad.
		layoutInflated = true;
		return R.layout.fragment_big_garbage;
	}

	@Override
	public void initView() {
		photoLayout = obtainView(R.id.mr_big_photo);
		photoCountText = obtainView(R.id.tv_big_photo_number);
		videoLayout = obtainView(R.id.mr_big_video);
		videoCountText = obtainView(R.id.tv_big_video_number);
		musicLayout = obtainView(R.id.mr_big_music);
		musicCountText = obtainView(R.id.tv_big_music_number);
		appLayout = obtainView(R.id.mr_big_app);
		appCountText = obtainView(R.id.tv_big_app_number);
		unusedAppLayout = obtainView(R.id.mr_big_unused_package);
		uninstallCountText = obtainView(R.id.tv_big_app_uninstall_number);

		storageProgress = obtainView(R.id.rp_pb);
		sizeText = obtainView(R.id.tv_size_number);
		usedText = obtainView(R.id.tv_used_text);

		researchLayout = obtainView(R.id.rl_resarch_view);
		researchLayout.setOnClickListener(this);
		// When the preference is false, the row keeps the visibility set in the layout file.
		if (PrefsCleanUtil.getInstance().getBoolean("clean_nromal_used_top_switch",true)) {
			researchLayout.setVisibility(View.VISIBLE);
		}


		// The visibility of this row also decides whether scanGarbage runs the installed-app scan.
		if (PrefsCleanUtil.getInstance().getBoolean("clean_main_app_uninstall", true)) {
			appLayout.setVisibility(View.VISIBLE);
		}


		photoLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The screen opens only when AppUtil.isFastClick() returns true and the fragment
				// is attached.
				if (AppUtil.isFastClick() && getActivity() != null) {
					UmengEvents.onEvent(getActivity(), "usuall_dicm");
					Intent photoIntent = new Intent(getActivity(), CleanPhotoActivity.class);
					startActivity(photoIntent);
					// Stores the launch time and clears isPressHomeKey. Every row does this except
					// the music row.
					PrefsCleanUtil.getInstance().putLong("isHomeTime", System.currentTimeMillis());
					PrefsCleanUtil.getInstance().putBoolean("isPressHomeKey", false);
				}
			}
		});

		videoLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AppUtil.isFastClick() && getActivity() != null) {
					UmengEvents.onEvent(getActivity(), "c_video");
					Intent videoIntent = new Intent(getActivity(), CleanAllVideoActivity.class);
					startActivity(videoIntent);
					PrefsCleanUtil.getInstance().putLong("isHomeTime", System.currentTimeMillis());
					PrefsCleanUtil.getInstance().putBoolean("isPressHomeKey", false);
				}
			}
		});

		musicLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AppUtil.isFastClick() && getActivity() != null) {
					UmengEvents.onEvent(getActivity(), "msic_click");
					Intent musicIntent = new Intent(getActivity(), CleanMusicActivity.class);
					startActivity(musicIntent);

				}
			}
		});

		appLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AppUtil.isFastClick() && getActivity() != null) {
					UmengEvents.onEvent(getActivity(), "clean_common_softwaremanagement_click");
					Intent appIntent = new Intent(getActivity(), CleanAppManagerActivity.class);
					// clean_action 0 here and 1 in the next listener tell the same manager
					// activity which mode to open in.
					appIntent.putExtra("clean_action", 0);
					startActivity(appIntent);
					PrefsCleanUtil.getInstance().putLong("isHomeTime", System.currentTimeMillis());
					PrefsCleanUtil.getInstance().putBoolean("isPressHomeKey", false);
				}
			}
		});

		unusedAppLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AppUtil.isFastClick() && getActivity() != null) {
					UmengEvents.onEvent(getActivity(), "clean_common_softwaremanagement_click");
					Intent appIntent = new Intent(getActivity(), CleanAppManagerActivity.class);
					appIntent.putExtra("clean_action", 1);
					startActivity(appIntent);
					PrefsCleanUtil.getInstance().putLong("isHomeTime", System.currentTimeMillis());
					PrefsCleanUtil.getInstance().putBoolean("isPressHomeKey", false);
				}
			}
		});

	}

	@Override
	public void initData() {
		// External storage is measured when it is available, and internal storage otherwise.
		if (AppUtil.externalMemoryAvailable()) {
			totalMemory = AppUtil.getTotalExternalMemorySize();
			availableMemory = AppUtil.getAvailableExternalMemorySize();

		} else {
			totalMemory = AppUtil.getTotalInternalMemorySize();
			availableMemory = AppUtil.getAvailableInternalMemorySize();

		}

		// Multiplying before dividing keeps the percentage exact, and integer division truncates
		// it. Example: total 64,000,000,000 and available 16,000,000,000 gives (48,000,000,000 ×
		// 100) / 64,000,000,000 = 75.
		int used = (int) (((totalMemory - availableMemory) * 100) / totalMemory);
		storageProgress.setProgerss(used);
		sizeText.setText(used + "");
		String availableSpace = AppUtil.formetFileSize(availableMemory,false);
		// The label reads "remaining space" followed by the formatted free size.
		usedText.setText("剩余空间" + availableSpace);
	}

	@Override
	protected void lazyLoad() {
		// The scan is started only after the layout is inflated, the fragment is visible, and no
		// scan has started yet.
		if(layoutInflated && fragmentVisible && !scanStarted){
			scanStarted = true;
			handler.sendEmptyMessage(msgRescan);
		}
	}

	@Override
	protected boolean onBackPressed() {
		return false;
	}

    @Override
    public void onResume() {
        // getUserVisibleHint keeps a hidden page from rescanning. The flag then stays set until
        // this page resumes while visible.
        if(needRescan && getUserVisibleHint()){
			Logger.d(Logger.TAG,"zuoyuan","onResume: 数据发生变化,重新扫描数据");
            // The totals must be reset because every task adds onto the current value.
            uninstallSize = 0;
            appSize = 0;
            musicSize = 0;
            photoSize = 0;
            videoSize = 0;
			// Refreshes the storage ring before the category sizes are recounted.
			initData();
            scanGarbage();
            needRescan = false;
        }
        UmengEvents.onResume(getActivity(), CleanBigGarbageFragment.class.getSimpleName());
        super.onResume();
    }

	private void scanGarbage() {
		// A new QueryFileUtil is created for each scan and shared by the app task and the APK
		// task.
		queryUtil = new QueryFileUtil(getActivity());
		// When the app row is hidden, the app scan is skipped, but msgApp is still posted so its
		// label reflects the current appSize.
		if (appLayout.getVisibility() == View.VISIBLE) {
			ThreadTaskUtil.executeNormalTask(new Runnable() {
				@Override
				public void run() {
					try {

						List<ApkInfo> appList = AppUtil.getUserApp(getActivity());
						// Gets cache entries for apps, each holding a package name and a garbage
						// size.
						List<SecondlevelGarbageInfo> secondlevelGarbageInfos = queryUtil.getAppCache(-1);
						if (appList != null) {
							// Each app takes the size of the first cache entry with the same
							// package name as its downCount, and the break stops at that first
							// match. Apps with no matching entry keep whatever downCount they
							// already had.
							if (secondlevelGarbageInfos != null && secondlevelGarbageInfos.size() > 0) {
								for (int i = 0; i < appList.size(); i++) {
									for (int j = 0; j < secondlevelGarbageInfos.size(); j++) {
										if (appList.get(i).getPackName().equals(secondlevelGarbageInfos.get(j).getPackageName())) {
											appList.get(i).setDownCount(secondlevelGarbageInfos.get(j).getGarbageSize());
											break;
										}
									}

								}
							}
							// Each app adds its size plus its matched cache size. Example: an app
							// of 30,000,000 bytes with 5,000,000 bytes of cache adds 35,000,000 to
							// appSize.
							for (int i = 0; i < appList.size(); i++) {
								Logger.i(Logger.TAG,"zuoyuan","CleanBigGarbageFragment---run  " + appList.get(i).getSize());
								appSize = appSize + appList.get(i).getSize();
								appSize = appSize + appList.get(i).getDownCount();
							}
						}

					} catch (Exception e) {
						Logger.i(Logger.TAG,"zuoyuan","CleanBigGarbageFragment---run  " + e.toString());
						e.printStackTrace();
					}

					// Posted even after an exception, so the label still shows whatever total was
					// reached.
					handler.sendEmptyMessage(msgApp);
				}
			});
		} else {
			handler.sendEmptyMessage(msgApp);

		}
		ThreadTaskUtil.executeNormalTask(new Runnable() {
			@Override
			public void run() {
				try {
					List<OnelevelGarbageInfo> result = queryUtil.queryApkFile(3); //已卸载的apk
					if (result != null) {
						for (int i = 0; i < result.size(); i++) {
							// Sums getTotalSize over every returned entry. A null result leaves
							// uninstallSize unchanged.
							uninstallSize = uninstallSize + result.get(i).getTotalSize();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				handler.sendEmptyMessage(msgUninstall);
			}
		});

		ThreadTaskUtil.executeNormalTask(new Runnable() {
			@Override
			public void run() {
				try {
					// getActivity() is read on the worker thread. If the fragment is detached, the
					// exception is caught and msgMusic is still posted.
					ContentResolver contentResolver = getActivity().getContentResolver();
					MusicLoader musicLoader = new MusicLoader();
					// With the second argument true, the result feeds musicSize. The video task
					// passes false and feeds videoSize.
					List<MusicLoader.MusicInfo> musicInfos = musicLoader.getMusicOrVideoList(true, true, 0, contentResolver);
					for (int i = 0; i < musicInfos.size(); i++) {
						musicSize = musicSize + musicInfos.get(i).getSize();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				handler.sendEmptyMessage(msgMusic);
			}
		});

		ThreadTaskUtil.executeNormalTask(new Runnable() {
			@Override
			public void run() {
				try {
					ContentResolver contentResolver = getActivity().getContentResolver();
					MusicLoader musicLoader = new MusicLoader();
					List<MusicLoader.MusicInfo> musicInfos = musicLoader.getMusicOrVideoList(true, false, 0, contentResolver);
					for (int i = 0; i < musicInfos.size(); i++) {
						videoSize = videoSize + musicInfos.get(i).getSize();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				Logger.d(Logger.TAG,"zuoyuan","run:视频扫描完成 ");
				handler.sendEmptyMessage(msgVideo);
			}
		});

		ThreadTaskUtil.executeNormalTask(new Runnable() {
			@Override
			public void run() {
				try {
					// The photo total is the sum of file lengths over every image in every bucket.
					List<PhotoUpImageBucket> imageBucketList = getImageBuckets();
					for (int i = 0; i < imageBucketList.size(); i++) {
						for (int j = 0; j < imageBucketList.get(i).getImageList().size(); j++) {
							photoSize = photoSize + imageBucketList.get(i).getImageList().get(j).getSize();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				handler.sendEmptyMessage(msgPhoto);
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
		UmengEvents.onPause(getActivity(), CleanBigGarbageFragment.class.getSimpleName());

	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_resarch_view:
				startActivity(new Intent(getActivity(), CleanHotSearchActivity.class));
				PrefsCleanUtil.getInstance().putLong("isHomeTime",System.currentTimeMillis());
				PrefsCleanUtil.getInstance().putBoolean("isPressHomeKey",false);
				UmengEvents.onEvent(getActivity(), "clean_cy_top_search_click");
				break;
			default:
				break;
		}
	}

	/**
	 * 加载消略图
	 */
	private void loadThumbnails() {
        // The application's resolver does not depend on this fragment being attached. It is stored
        // in the field that loadImageBuckets queries next.
        contentResolver = CleanAppApplication.getInstance().getContentResolver();
        String[] projection = {MediaStore.Images.Thumbnails._ID, MediaStore.Images.Thumbnails.IMAGE_ID,
                               MediaStore.Images.Thumbnails.DATA};
        // Queries the mini-kind thumbnails of external images with the IDs, image IDs and paths.
        Cursor cursor = MediaStore.Images.Thumbnails.queryMiniThumbnails(contentResolver,
                MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, MediaStore.Images.Thumbnails.MINI_KIND, projection);
        if (cursor != null) {
            readThumbnailIds(cursor);
            cursor.close();
        }
    }

	/**
	 * 读取
	 * @param cur
	 */
    private void readThumbnailIds(Cursor cur) {
        // Does nothing when the cursor is null or has no rows.
        if (cur != null && cur.moveToFirst()) {
            int imageIdColumn = cur.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID);
            int dataColumn = cur.getColumnIndex(MediaStore.Images.Thumbnails.DATA);
            do {
                cur.getInt(imageIdColumn);
                cur.getString(dataColumn);

            } while (cur.moveToNext());
        }
    }

    /**
     * 读取出本地图片列表缓存到内存
     */
    private void loadImageBuckets() {
        try {
            // The map is cleared so that a repeated scan does not add the same images twice.
            buckets.clear();
            loadThumbnails();
            String[] IMAGE_PROJECTION = {
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.BUCKET_ID,
                    MediaStore.Images.Media.PICASA_ID,
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.TITLE,
                    MediaStore.Images.Media.SIZE,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,};

            // Newest images come first, so each bucket's imageList is ordered by modification
            // date, descending.
            String SORT_ORDER = MediaStore.Images.Media.DATE_MODIFIED + " desc";
            Cursor cur = contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    IMAGE_PROJECTION,
                    null,
                    null,
                    SORT_ORDER);
            // An empty result skips the loop, and the cursor is still closed below.
            if (cur != null && cur.moveToFirst()) {
                int photoIDIndex = cur.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                int photoPathIndex = cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                int photoNameIndex = cur.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                int bucketIdIndex = cur.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
                do {
                    try {
                        String _id = cur.getString(photoIDIndex);
                        String path = cur.getString(photoPathIndex);
                        // In a do-while, continue jumps to the moveToNext condition, so rows with
                        // a null path or a missing file are skipped without stopping the loop.
                        if(path == null){
                            continue;
                        }
                        File file = new File(path);
                        if(!file.exists()){
                            continue;
                        }

                        String bucketName = cur.getString(photoNameIndex);
                        String bucketId = cur.getString(bucketIdIndex);

                        // The first existing image seen for a bucket ID creates the bucket and
                        // sets its display name.
                        PhotoUpImageBucket bucket = buckets.get(bucketId);
                        if (bucket == null) {
                            bucket = new PhotoUpImageBucket();
                            buckets.put(bucketId, bucket);
                            bucket.imageList = new ArrayList<PhotoUpImageItem>();
                            bucket.bucketName = bucketName;
                        }
                        // The count grows only for images whose file exists, so it can be lower
                        // than the MediaStore row count.
                        bucket.count++;
                        PhotoUpImageItem imageItem = new PhotoUpImageItem();
                        // The size is the file's length on disk, not the projected SIZE column.
                        imageItem.setSize(file.length());
                        imageItem.setDate(new Date(file.lastModified()));
                        imageItem.setImageId(_id);
                        imageItem.setImagePath(path);
                        bucket.imageList.add(imageItem);
                    } catch (Exception e) {
						e.printStackTrace();
                    }

                } while (cur.moveToNext());
            }
            // The cursor is closed on the normal path after the loop.
            if (cur != null) {
                cur.close();
            }
        } catch (Exception e) {
			e.printStackTrace();
        }
    }

	/**
	 * 获取文件分组
	 */

	private List<PhotoUpImageBucket> getImageBuckets() {
		// The map is reloaded from MediaStore on every call. The returned list is new and follows
		// the HashMap's iteration order, which has no defined order.
		loadImageBuckets();
		List<PhotoUpImageBucket> tmpBuckets = new ArrayList<PhotoUpImageBucket>();
		for (Map.Entry<String, PhotoUpImageBucket> entry : buckets.entrySet()) {
			tmpBuckets.add(entry.getValue());
		}
		return tmpBuckets;
	}
}
