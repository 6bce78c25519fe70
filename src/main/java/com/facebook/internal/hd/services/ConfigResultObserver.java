package com.facebook.internal.hd.services;

import android.text.TextUtils;

import com.fabric.legacy.MyCrashlytics;
import com.fabric.legacy.answers.Answers;
import com.fabric.legacy.answers.CustomEvent;
import com.facebook.internal.hd.eventbus.ConfigDataEventBus;
import com.facebook.internal.hd.network.model.Config;
import com.facebook.internal.hd.network.request.RequestConfigPage;
import com.facebook.internal.hd.network.response.ResponseConfig;
import com.facebook.internal.hd.network.task.TaskConfig;

import java.net.UnknownHostException;

import kmobile.library.base.MyApplication;
import kmobile.library.dao.TargetMessageDAO;
import kmobile.library.eventbus.EnumEventBus;
import kmobile.library.eventbus.TargetMessageEventBus;
import kmobile.library.model.CountryCode;
import kmobile.library.model.SettingApp;
import kmobile.library.network.base.BaseNetwork;
import kmobile.library.utils.CountryCodeUtil;
import kmobile.library.utils.Log;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

class ConfigResultObserver extends BaseNetwork<RequestConfigPage, Response, ResponseConfig>.SimpleObserver {

    final TaskConfigIntentService service;
    ConfigResultObserver(TaskConfigIntentService service, TaskConfig taskConfig) {
        taskConfig.super();
        this.service = service;
    }

    @Override
    public void onReceiveResult(RequestConfigPage request, Response response) throws Exception {
        super.onReceiveResult(request, response);
        Config config = getResponseObject().getResult();
        Log.i("LOG >> onReceiveResult >> result : " + config.toPrettyJson());

        // save config to cache
        Config.saveToCache(config);

        // store ad configuration and mark splash screen as ready
        MyApplication.getSettingApp()
                .setAdConfigure(config.getAdConfigure())
                .setSplashScreenReady(true).saveToCache(service.mContext);

        // save target messages
        TargetMessageDAO.saveDataTargetMessageCache(service.mContext, config.getTargetMessage());

        // track google review mode once a day
        final SettingApp settingApp = MyApplication.getSettingApp();
        if(settingApp.isNewDayGoogleTrack() && config.getApp().isGoogleReview()){
            final CountryCode countryCode = CountryCodeUtil.getCountryCode(service.mContext);
            if (countryCode != null && !TextUtils.isEmpty(countryCode.getCountryName())) {
                CustomEvent event = new CustomEvent("Google Review From Server")
                        .putCustomAttribute("Country", countryCode.getCountryName());
                Answers.getInstance().logCustom(event);
                settingApp.setGoogleTrackToday().saveToCache(service.mContext);
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        if (!(t instanceof UnknownHostException)) {
            MyCrashlytics.logException(t);
        }
        EventBus.getDefault().postSticky(ConfigDataEventBus.newInstance(EnumEventBus.ERROR).setException(t));
        Log.i("LOG >> onError >> result : " + t);
    }

    @Override
    public void onNext(Response response) {
        Log.i("LOG >> onNext >> result : " + response);

        if (response.isSuccessful()) {
            EventBus.getDefault().postSticky(ConfigDataEventBus.newInstance(EnumEventBus.SUCCESS));
        } else {
            EventBus.getDefault().postSticky(ConfigDataEventBus.newInstance(EnumEventBus.ERROR));
        }


        // notify that target messages are updated
        EventBus.getDefault().postSticky(new TargetMessageEventBus());
    }
}
