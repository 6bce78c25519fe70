package com.facebook.internal.hd.services;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.facebook.internal.hd.network.model.Config;
import com.facebook.internal.hd.network.request.RequestConfigPage;
import com.facebook.internal.hd.network.task.TaskConfig;
import com.facebook.internal.hd.network.task.TaskRegisterToken;

import io.reactivex.disposables.CompositeDisposable;

import kmobile.library.base.BaseIntentService;
import kmobile.library.base.MyApplication;
import kmobile.library.model.SettingApp;
import kmobile.library.utils.Log;

import retrofit2.Response;

public class RegisterTokenIntentService extends BaseIntentService {

    private CompositeDisposable disposables = new CompositeDisposable();

    public RegisterTokenIntentService() {
        super(RegisterTokenIntentService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        register(mContext, disposables);
    }

    public static void register(Context context, CompositeDisposable disposables) {
        final SettingApp settingApp = MyApplication.getSettingApp();
        if(settingApp.isOnNewToken() && !TextUtils.isEmpty(settingApp.getDeviceToken())){
            TaskRegisterToken taskRegisterToken = new TaskRegisterToken();
            disposables.add(taskRegisterToken.start(taskRegisterToken.new SimpleObserver(){
                @Override
                public void onReceiveResult(RequestConfigPage request, Response response) throws Exception {
                    super.onReceiveResult(request, response);

                    if(response.isSuccessful()) {
                        settingApp.setOnNewToken(false);
                        settingApp.saveToCache(context);
                    }

                    Log.i("LOG >> baseResponse >> " + getResponseObject());
                }

                @Override
                public void onError(Throwable e) {
                    Log.i("LOG >> onError >> result : " + e);
                }

                @Override
                public void onNext(Response response) {
                    Log.i("LOG >> onNext >> result : " + response);
                }

            }));
        }

        // load the config when none is cached yet
        final Config config = Config.getInstance();
        if (config == null) {
            TaskConfig taskConfig = new TaskConfig();
            disposables.add(taskConfig.start(taskConfig.new SimpleObserver() {
                @Override
                public void onReceiveResult(RequestConfigPage request, Response response) throws Exception {
                    super.onReceiveResult(request, response);
                    Config config = getResponseObject().getResult();
                    Log.i("LOG >> onReceiveResult >> result : " + config.toPrettyJson());
                    Config.saveToCache(config);

                    MyApplication.getSettingApp().setAdConfigure(config.getAdConfigure()).saveToCache(context);
                }
            }));
        }
    }

    public static void start(Context context){
        try {
            context.startService(new Intent(context, RegisterTokenIntentService.class));
        }catch (IllegalStateException e){
            Log.e(e);
        }
    }
}
