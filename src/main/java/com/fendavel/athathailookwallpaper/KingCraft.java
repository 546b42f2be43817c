package com.fendavel.athathailookwallpaper;

import android.os.Bundle;
import android.os.Handler;

import com.mojang.minecraftpe.MainActivity;

import java.util.Random;

public class KingCraft extends MainActivity {

    private Handler handler;
    private Gask gask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            handler = new Handler();
            gask = new Gask(KingCraft.this);
        } catch (Exception ex){}

        scheduleAd();
    }

    private void scheduleAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    int time = 1000*100;
                    time += new Random().nextInt(30000);
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            gask.showAd();
                            scheduleAd();
                        }
                    }, time);

                } catch (Exception ex){
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if(handler == null){
                handler = new Handler();
            }
            scheduleAd();
        } catch (Exception ex){}
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if(handler != null){
                handler.removeCallbacksAndMessages(null);
            }
        } catch (Exception ex){
        }
    }
}
