/*
 * Runs movie downloads one at a time in a foreground service through an OkDownload
 * DownloadSerialQueue. Static helpers send intents whose action onStartCommand dispatches to
 * prepareDownload, pause, resume, shutdown or the schedule check. prepareDownload either enqueues
 * through startDownloadTask directly or first fetches the file model over the network. The queue
 * listener updates the notification and posts sticky DownloadingEventBus events; after each
 * completion it scans the download root for ".bin" files and prepares each again, stopping the
 * service when none are found. The lazy queue, the last action and pausedTaskId are shared between
 * the intent handlers and the listener.
 */
package com.facebook.internal.hd.services;

import android.app.NotificationChannel;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.fabric.legacy.answers.Answers;
import com.fabric.legacy.answers.CustomEvent;
import com.facebook.ads.banner.DropPlayUtil;
import com.facebook.ads.model.FilePlayer;
import com.facebook.internal.hd.eventbus.DialogProgressEventBus;
import com.facebook.internal.hd.eventbus.DownloadingEventBus;
import com.facebook.internal.hd.helper.NotificationChannelHelper;
import com.facebook.internal.hd.network.model.Download;
import com.facebook.internal.hd.network.request.RequestDownloadMovie;
import com.facebook.internal.hd.network.task.TaskDownloadMovie;
import com.facebook.internal.hd.utils.DownloadConfigUtil;
import com.facebook.internal.hd.utils.DownloadNotification;
import com.facebook.internal.hd.utils.StorageUtil;
import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadSerialQueue;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.cause.DownloadCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener3;

import java.io.File;
import java.util.Arrays;

import kmobile.library.base.BaseService;
import kmobile.library.dialog.DialogAskPermissionNotificationToEnable;
import kmobile.library.utils.ConvertValueUtil;
import kmobile.library.utils.Log;
import kmobile.library.utils.NotificationUtil;

import org.greenrobot.eventbus.EventBus;

public class DownloadService extends BaseService {

	/**
	 * Intent actions read by onStartCommand; the static getIntent* helpers and checkFromSchedule
	 * set them.
	 */
	private static final String ACTION_START               = "ACTION_START";
	private static final String ACTION_PAUSE               = "ACTION_PAUSE";
	private static final String ACTION_RESUME              = "ACTION_RESUME";
	private static final String ACTION_CANCEL              = "ACTION_CANCEL";
	private static final String ACTION_CHECK_FROM_SCHEDULE = "ACTION_CHECK_FROM_SCHEDULE";

	private final IBinder binder = new DownloadBinder();

	/**
	 * Replaced in started() by one built for that task's FilePlayer; the instance from onCreate
	 * has none and backs the startForeground call.
	 */
	private DownloadNotification notification;

	// The download that pause() stopped. The paused queue keeps its task and runs it again when
	// resumed.
	private int pausedTaskId;

	@Override
	@Nullable
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		DownloadConfigUtil.init();

		notification = new DownloadNotification(this, null);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			// Kept in the field so that canceled() can tell a cancel from a pause after the queue
			// stops a task.
			action = intent.getAction();
			Log.i("onStartCommand -> action : " + action);

			// Every static starter uses startForegroundService, which requires the service to call
			// startForeground promptly, so this runs before any action is handled.
			startForeground(DownloadNotification.NOTIFICATION_DOWNLOADING_ID, notification.getBuilder().build());

			switch (action) {
				case ACTION_START:
					FilePlayer filePlayer = (FilePlayer) intent.getSerializableExtra("FilePlayer");
					if (filePlayer != null) {
						Log.i(filePlayer);
						prepareDownload(filePlayer);
					}

					Answers.getInstance().logCustom(new CustomEvent("Download service")
							.putCustomAttribute("State", "Start"));

					break;
				case ACTION_PAUSE:
					pause();

					Answers.getInstance().logCustom(new CustomEvent("Download service")
							.putCustomAttribute("State", "Pause"));

					break;
				case ACTION_RESUME:
					resume();

					Answers.getInstance().logCustom(new CustomEvent("Download service")
							.putCustomAttribute("State", "Resume"));

					break;
				case ACTION_CANCEL:
					shutdown();

					Answers.getInstance().logCustom(new CustomEvent("Download service")
							.putCustomAttribute("State", "Cancel"));

					break;
				case ACTION_CHECK_FROM_SCHEDULE:
					int workingTaskId = getDownloadQueue().getWorkingTaskId();
					Log.i("DownloadWork -> " + action + " -> workingTaskId : " + workingTaskId);

					// A working task id of 0 means the queue has nothing running: the waiting
					// ".bin" downloads are resumed, or the service stops. A running download is
					// left alone.
					if (workingTaskId == 0) {
						boolean isNextTask = checkNextTask();
						if (!isNextTask) {
							Log.i("[2] There are no task to download");
							Log.i("stopSelf");

							stopSelf();
						}
					}

					Answers.getInstance().logCustom(new CustomEvent("Download service")
							.putCustomAttribute("State", "From schedule"));

					break;
			}
		}
		// With START_NOT_STICKY the system does not restart the service with a null intent after
		// the process is killed.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Releases the queue and removes the downloading notification when the service is
		// destroyed.
		shutdown();
	}

	/**
	 * Bound clients get the running service itself and can call pause, resume and shutdown on it
	 * directly.
	 */
	public class DownloadBinder extends Binder {
		public DownloadService getService() {
			return DownloadService.this;
		}
	}

	/**
	 * Starts the download in the foreground service when notifications of the downloading
	 * channel are enabled; otherwise asks the user to enable them.
	 */
	public static boolean start(Context context, FilePlayer filePlayer) {
		NotificationChannel channel;
		// Notification channels exist only from Android O; on older versions null is passed to the
		// check and the dialog.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			channel = NotificationChannelHelper.getNotificationChannelDownloading(context);
		} else {
			channel = null;
		}

		boolean isEnabled = NotificationUtil.isNotificationEnabled(context, channel);
		if (isEnabled) {
			Intent intent = getIntentStart(context, filePlayer);
			ContextCompat.startForegroundService(context, intent);

			// True only when the start intent was sent; false means the dialog was shown and no
			// download starts.
			return true;
		} else {
			DialogAskPermissionNotificationToEnable.showDialog(context, channel);
		}

		return false;
	}

	public static void pause(Context context) {
		ContextCompat.startForegroundService(context, getIntentPause(context));
	}

	public static void stop(Context context) {
		ContextCompat.startForegroundService(context, getIntentStop(context));
	}

	/*********************************************************************************************
	 * Download Work data
	 *********************************************************************************************/

	private DownloadSerialQueue downloadQueue = null;

	private String action = null;

	/**
	 * Receives callbacks for the queue's single running task; each updates the notification and
	 * posts a sticky event, so a subscriber registered later still gets the latest state.
	 */
	private DownloadListener downloadListener = new DownloadListener3() {

		private SpeedCalculator speedCalculator;
		// Offset reported by the previous callback, used to turn absolute offsets into byte
		// increments for the speed calculator.
		private long lastOffset;

		@Override
		protected void started(@NonNull DownloadTask task) {
			Log.i("started -> task : " + task.getId());

			// The task's tag is cast to FilePlayer; a new notification and speed calculator are
			// made for each started task, so speed does not carry over between downloads.
			FilePlayer filePlayer = (FilePlayer) task.getTag();
			notification = new DownloadNotification(DownloadService.this.context, filePlayer);
			speedCalculator = new SpeedCalculator();

			notification.started();

			EventBus.getDefault().postSticky(new DownloadingEventBus(DownloadCause.PREPARE, task));
		}

		@Override
		public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset,
				long totalLength) {
			Log.i("connected -> task : " + task.getId()
					+ "   blockCount : " + blockCount
					+ "    currentOffset : " + currentOffset
					+ "     totalLength : " + totalLength);

			notification.connected();
			lastOffset = currentOffset;

			EventBus.getDefault().postSticky(new DownloadingEventBus(DownloadCause.CONNECTED, task, totalLength, currentOffset));
		}

		@Override
		public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
			// Example: connected at offset 1000, then progress at 5000 reports 4000 new bytes, and
			// lastOffset becomes 5000 for the next call.
			progress(task, currentOffset - lastOffset, currentOffset, totalLength);
			lastOffset = currentOffset;
		}

		private void progress(@NonNull DownloadTask task, long increaseBytes, long currentOffset,
				long totalLength) {
			speedCalculator.downloading(increaseBytes);
			String progress = ConvertValueUtil.getProgressDisplayLine(currentOffset, totalLength);
			String display = progress + "    " + speedCalculator.speed();
			Log.i("progress -> task : " + task.getId()
					+ "   currentOffset : " + currentOffset
					+ "   totalLength : " + totalLength
					+ "      " + display);

			notification.progress(currentOffset, totalLength, speedCalculator);

			EventBus.getDefault().postSticky(new DownloadingEventBus(DownloadCause.RUNNING, task, totalLength, currentOffset));
		}

		@Override
		public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {
			Log.i("retry -> task : " + task.getId() + "   cause : " + cause);

			notification.retry();

			EventBus.getDefault().postSticky(new DownloadingEventBus(DownloadCause.RETRY, task));
		}

		@Override
		protected void error(@NonNull DownloadTask task, @NonNull Exception e) {
			Log.e("error -> task : " + task.getId() + "   error : " + e);

			notification.error(e);

			EventBus.getDefault().postSticky(new DownloadingEventBus(DownloadCause.FAILED, task));

			Answers.getInstance().logCustom(new CustomEvent("Download service")
					.putCustomAttribute("State", "Failed")
					.putCustomAttribute("Error", e.toString()));
		}

		@Override
		protected void warn(@NonNull DownloadTask task) {
			Log.e("warn -> task : " + task.getId());

			EventBus.getDefault().postSticky(new DownloadingEventBus(DownloadCause.WARN, task));
		}

		@Override
		protected void completed(@NonNull DownloadTask task) {
			Log.i("completed -> task : " + task.getId() + "   " + task.getFile());

			notification.completed();

			EventBus.getDefault().postSticky(new DownloadingEventBus(DownloadCause.COMPLETED, task));

			Log.i("Remain task after completed() -> getWaitingTaskCount : " + getDownloadQueue().getWaitingTaskCount());
			// The next-task check runs 1500 ms later on a Handler bound to the calling thread's
			// Looper.
			new Handler().postDelayed(this::scheduleNext, 1500L);
		}

		private void scheduleNext() {
			checkNextTask();
		}

		@Override
		protected void canceled(@NonNull DownloadTask task) {
			Log.i("canceled -> task : " + task.getId());

			// After ACTION_CANCEL the task's file is deleted and CANCELLED is posted; after any
			// other action the task is shown as paused. With no action recorded, the notification
			// shows canceled while the event reports PAUSED.
			if (!TextUtils.isEmpty(action)) {
				switch (action) {
					case ACTION_CANCEL:
						DropPlayUtil.deleteFiles(task.getFile());

						notification.canceled();

						EventBus.getDefault().postSticky(new DownloadingEventBus(DownloadCause.CANCELLED, task));

						break;
					default:
						notification.pause();

						EventBus.getDefault().postSticky(new DownloadingEventBus(DownloadCause.PAUSED, task));

						break;
				}
			} else {
				notification.canceled();

				EventBus.getDefault().postSticky(new DownloadingEventBus(DownloadCause.PAUSED, task));
			}
		}
	};

	// Starts the service in the foreground so it can look for pending downloads
	public static void checkFromSchedule(Context context) {
		Intent intent = new Intent(context, DownloadService.class);
		intent.setAction(ACTION_CHECK_FROM_SCHEDULE);
		ContextCompat.startForegroundService(context, intent);
	}

	public static Intent getIntentPause(Context context) {
		Intent intent = new Intent(context, DownloadService.class);
		intent.setAction(ACTION_PAUSE);
		return intent;
	}

	public static Intent getIntentResume(Context context) {
		Intent intent = new Intent(context, DownloadService.class);
		intent.setAction(ACTION_RESUME);
		return intent;
	}

	public static Intent getIntentStart(Context context, FilePlayer filePlayer) {
		Intent intent = new Intent(context, DownloadService.class);
		intent.putExtra("FilePlayer", filePlayer);
		intent.setAction(ACTION_START);
		return intent;
	}

	public static Intent getIntentStop(Context context) {
		Intent intent = new Intent(context, DownloadService.class);
		intent.setAction(ACTION_CANCEL);
		return intent;
	}

	private void prepareDownload(FilePlayer filePlayer) {
		// When getA() is empty, the progress dialog is shown and a TaskDownloadMovie request runs;
		// DownloadMovieObserver then calls startDownloadTask with the result. Otherwise the
		// FilePlayer is enqueued at once.
		if (TextUtils.isEmpty(filePlayer.getA())) {
			// Show a blocking progress view while waiting for parse file model
			DialogProgressEventBus.show();

			RequestDownloadMovie requestModel = new RequestDownloadMovie(filePlayer.getId(), filePlayer.getResolution());
			TaskDownloadMovie task = new TaskDownloadMovie(requestModel);
			// The subscription is added to the disposable container that the service inherits from
			// BaseService.
			getCompositeDisposable().add(task.start(new DownloadMovieObserver(this, task)));

		} else {
			startDownloadTask(filePlayer);
		}
	}

	/**
	 * Returns false without stopping the service when a task is running or the download root is
	 * not a directory. Otherwise it prepares every ".bin" file that loads as a Download, and stops
	 * the service when none do.
	 */
	private boolean checkNextTask() {
		int workingTaskId = getDownloadQueue().getWorkingTaskId();
		Log.i("checkNextTask -> getWorkingTaskId : " + workingTaskId);

		int count = 0;

		File root = new File(StorageUtil.getRootDownloadPath());
		if (workingTaskId == 0 && root.isDirectory()) {
			File[] children = root.listFiles();
			if (children != null && children.length > 0) {
				// Newest first: a file modified at 2000 sorts before one modified at 1000, so it
				// is prepared and enqueued first.
				Arrays.sort(children, DownloadService::compareByModified);

				for (File child : children) {
					if (child.getName().endsWith(".bin")) {
						Download download = DropPlayUtil.getModelDownloadLocal(child);
						// A ".bin" file that does not load as a Download is skipped and not
						// counted.
						if (download != null) {
							FilePlayer filePlayer = new FilePlayer(download);

							Log.i(filePlayer);
							prepareDownload(filePlayer);
							count++;
						}
					}
				}
			}
		} else {
			return false;
		}

		Log.i("Remain task after -> checkNextTask : " + count);
		if (count == 0) {
			Log.i("stopSelf");
			stopSelf();
			return false;
		}

		return true;
	}

	private static int compareByModified(File o1, File o2) {
		// Arguments are swapped for descending order: o1 at 1000 and o2 at 2000 give a positive
		// result, so o1 sorts after o2.
		return Long.compare(o2.lastModified(), o1.lastModified());
	}

	final void startDownloadTask(FilePlayer filePlayer) {
		DropPlayUtil.createTempFileIfNeed(filePlayer);

		DownloadTask task = DropPlayUtil.getDownloadRequestBuilder(filePlayer);

		// The queue may still be paused from ACTION_PAUSE. Resuming it first lets the new task run
		// instead of waiting; the paused download itself goes on and is not queued a second time.
		boolean held = task.getId() == pausedTaskId;
		resume();
		if (!held) {
			getDownloadQueue().enqueue(task);
		}

		Answers.getInstance().logCustom(new CustomEvent("Downloading")
				.putCustomAttribute("Downloading from service" + filePlayer.getLabelResolution(), filePlayer.getLabelResolution()));
	}

	/**
	 * Every queue access goes through here, so callers never see a null queue, even after
	 * shutdown.
	 */
	private DownloadSerialQueue getDownloadQueue() {
		if (downloadQueue == null) {
			downloadQueue = new DownloadSerialQueue(downloadListener);
		}

		return downloadQueue;
	}

	public void resume() {
		Log.i("resume");

		// Clearing the id means a later startDownloadTask for the same file enqueues it again.
		pausedTaskId = 0;
		getDownloadQueue().resume();
	}

	public void shutdown() {
		Log.i("shutdown");

		getDownloadQueue().shutdown();
		// Dropping the reference lets getDownloadQueue create a new queue, since a shut-down queue
		// is not reused here.
		downloadQueue = null;
		pausedTaskId = 0;

		stopForeground(true);
		NotificationManagerCompat.from(context).cancel(DownloadNotification.NOTIFICATION_DOWNLOADING_ID);
	}

	public void pause() {
		Log.i("pause");

		// Only a running task is recorded; pausing an idle queue keeps any id recorded earlier.
		if (getDownloadQueue().getWorkingTaskId() != 0) {
			pausedTaskId = getDownloadQueue().getWorkingTaskId();
		}
		getDownloadQueue().pause();
	}
}
