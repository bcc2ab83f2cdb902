/*
 * Plays MediaCache.queue from a started service that refuses binding. Each play intent runs a
 * MediaTask of kind 7 on the service, and playSong swaps in a fresh MediaPlayer for a url. The
 * player is released on destroy.
 */
package com.bhutikhorrorstories.activity;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.IBinder;

import app.media.task.MediaTask;
import util.ApiHelper;

import java.io.IOException;

/** Plays MediaCache.queue at queuePosition on "action.ACTION_PLAY". */
public class PlayerService extends Service {
    public ApiHelper apiHelper;
    public MediaPlayer player;

    @Override
    public void onCreate() {
        super.onCreate();
        apiHelper = new ApiHelper(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "action.ACTION_PLAY".equals(intent.getAction())) new MediaTask(this, 7).execute();
        return START_NOT_STICKY;
    }

    /**
     * Synchronized on the class, so two calls never interleave their release and create steps.
     * prepare blocks until the source is ready, and an IOException from setDataSource or prepare
     * propagates to the caller.
     */
    public static synchronized void playSong(PlayerService service, String url) throws IOException {
        if (service.player != null) service.player.release();
        service.player = new MediaPlayer();
        service.player.setDataSource(service, Uri.parse(url));
        service.player.prepare();
        service.player.start();
    }

    @Override
    public void onDestroy() {
        if (player != null) player.release();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
