package com.fendavel.athathailookwallpaper;

import android.app.Activity;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.Random;

/**
 * Show Ads KingCraft
 *  - POP
 */
public class Gask {
	private InterstitialAd popup = null;
	private RewardedAd videoAd;
	private boolean isVideoLoaded = false;
	private boolean isInterLoaded = false;
	private Activity mAct;

	public Gask(Activity act){
		try {
			mAct = act;
			initAds();
		} catch (Exception ex){
		}
	}

	private void initAds() {
		//popup overlay
		mAct.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try{
					MobileAds.initialize(mAct);

					if(popup == null) {
						popup = new InterstitialAd(mAct);
						popup.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
						popup.setAdListener(new AdListener() {
							@Override
							public void onAdClosed() {
								isInterLoaded = false;
								popup.loadAd(new AdRequest.Builder().build());
								hideDia();
								super.onAdClosed();
							}

							@Override
							public void onAdFailedToLoad(int i) {
								isInterLoaded = false;
								super.onAdFailedToLoad(i);
							}

							@Override
							public void onAdLeftApplication() {
								isInterLoaded = false;
								super.onAdLeftApplication();
							}

							@Override
							public void onAdOpened() {
								isInterLoaded = false;
								super.onAdOpened();
							}

							@Override
							public void onAdLoaded() {
								isInterLoaded = true;
								super.onAdLoaded();
							}
						});
					}

					popup.loadAd(new AdRequest.Builder().build());
					videoAd = createAndLoadRewardedAd("ca-app-pub");

					UnityAds.initialize(mAct, "YOUR_UNITY_GAME_ID", false);
					IUnityAdsListener unityAdsListener = new IUnityAdsListener() {
						@Override
						public void onUnityAdsReady(String s) {

						}

						@Override
						public void onUnityAdsStart(String s) {

						}

						@Override
						public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

						}

						@Override
						public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

						}
					};
					UnityAds.addListener(unityAdsListener);

				} catch (Exception ex){
				}

			}
		});
	}

	public void showAd(){
		mAct.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try{
					int numb = new Random().nextInt(4);
					switch (numb){
						case 2:
							if(new Random().nextBoolean()){
								if(UnityAds.isReady("Rewarded_Android")) {
									UnityAds.show(mAct, "Rewarded_Android");
								}
							}else{
								if(UnityAds.isReady("Interstitial_Android")) {
									UnityAds.show(mAct, "Interstitial_Android");
								}
							}
							break;
						case 3:
							if (isVideoLoaded) {
								showDia();
								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										RewardedAdCallback adCallback = new RewardedAdCallback() {
											@Override
											public void onRewardedAdOpened() {
												isVideoLoaded = false;
											}

											@Override
											public void onRewardedAdClosed() {
												isVideoLoaded = false;
												videoAd = createAndLoadRewardedAd("ca-app-pub");
												hideDia();
											}

											@Override
											public void onUserEarnedReward(RewardItem reward) {
												isVideoLoaded = false;
											}

											@Override
											public void onRewardedAdFailedToShow(int i) {
												isVideoLoaded = false;
											}
										};

										videoAd.show(mAct, adCallback);
									}
								}, 1200);
								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										hideDia();
									}
								}, 6000);

							} else {
								if(UnityAds.isReady("Interstitial_Android")) {
									UnityAds.show(mAct, "Interstitial_Android");
								}
								videoAd = createAndLoadRewardedAd("ca-app-pub");
							}
							break;
						default:
							if (isInterLoaded) {
								showDia();
								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										popup.show();
									}
								}, 1200);
								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										hideDia();
									}
								}, 5000);
							} else {
								if(UnityAds.isReady("Interstitial_Android")) {
									UnityAds.show(mAct, "Interstitial_Android");
								}
								popup.loadAd(new AdRequest.Builder().build());
							}
							break;
					}

				} catch (Exception ex){
				}

			}
		});
	}

	public RewardedAd createAndLoadRewardedAd(String idReward) {
		RewardedAd rewardedAd = new RewardedAd(mAct, idReward);
		RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
			@Override
			public void onRewardedAdLoaded() {
				isVideoLoaded = true;
			}

			@Override
			public void onRewardedAdFailedToLoad(int i) {
				isVideoLoaded = false;
			}
		};
		rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
		return rewardedAd;
	}

	DialogLoading diLoading;
	private void showDia() {
		try {
			mAct.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					diLoading = new DialogLoading(mAct);
					diLoading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
					diLoading.setCancelable(false);
					diLoading.show();
				}
			});
		} catch (Exception ex) {
		}
	}

	private void hideDia() {
		try {
			mAct.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							diLoading.dismiss();
						}
					}, 400);
				}
			});
		} catch (Exception ex) {
		}
	}
}
