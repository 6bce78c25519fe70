package com.facebook.internal.hd.services;

import android.content.Context;
import android.content.Intent;

import com.facebook.internal.hd.network.task.TaskConfig;

import io.reactivex.disposables.CompositeDisposable;

import kmobile.library.base.BaseIntentService;
import kmobile.library.utils.Log;

public class TaskConfigIntentService extends BaseIntentService {

    private CompositeDisposable disposables = new CompositeDisposable();

    public TaskConfigIntentService() {
        super(TaskConfigIntentService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        TaskConfig taskConfig = new TaskConfig();
        disposables.add(taskConfig.start(new ConfigResultObserver(this, taskConfig)));
    }

    public static void start(Context context){
        try {
            context.startService(new Intent(context, TaskConfigIntentService.class));
        }catch (IllegalStateException e){
            Log.e(e);
        }
    }
}
