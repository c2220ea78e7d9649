package com.norbefen.money.cn.utils;

import app.telemetry.ArrayUtils;
import app.telemetry.MmkvStorage;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;
import app.telemetry.StringUtils3;

public final class ABTest {
   private static final boolean enableAnswerNewStyleSeptember = false;
   private static final boolean enableCoinShopAddCommodity = false;
   private static final boolean enableDrinkV2 = false;
   private static final boolean enableWishLampV3 = false;
   private static boolean enableFragGiftRainTask = true;
   private static boolean enableLuckyChestGuideOpt = true;
   private static final boolean enableMedalEntryAdd = false;
   private static final boolean enableNewUserRewardAd = false;
   private static boolean enableNoLogin = true;
   private static final boolean enablePrizeShortDialogGuide = false;
   private static final boolean enableRemoveExitDialog = false;
   private static final boolean enableSkipGiftRainCountDown = false;
   private static final boolean enableStepTaskDoubleTextOpt = false;
   public static final ABTest INSTANCE = new ABTest();
   private static String dailyShareTaskStyle;
   private static String featureExplosionFragNewUserStyle;
   private static String featureFragTaskExitDialogStyle;
   private static String featureFragTaskVersionV21;
   private static String fragNewUserNewStyleV20;
   private static String fragTaskSignInStyle;
   private static String fuliTopEntryNewStyle;
   private static String mainBubbleGuideStyle;
   private static String meBannerStyle;
   private static String meIconStyle;
   private static String newUserLuckyBagStyle;
   private static String stepTaskOptStyle;
   private static String wishLampNewStyleV21;

   static {
      enableNoLogin = true;
      newUserLuckyBagStyle = StringDecryptor.decode("");
      dailyShareTaskStyle = StringDecryptor.decode("");
      enableFragGiftRainTask = true;
      featureExplosionFragNewUserStyle = StringDecryptor.decode("");
      fragTaskSignInStyle = StringDecryptor.decode("");
      meBannerStyle = StringDecryptor.decode("");
      meIconStyle = StringDecryptor.decode("");
      featureFragTaskExitDialogStyle = StringDecryptor.decode("");
      fuliTopEntryNewStyle = StringDecryptor.decode("");
      stepTaskOptStyle = StringDecryptor.decode("");
      wishLampNewStyleV21 = StringDecryptor.decode("");
      enableLuckyChestGuideOpt = true;
      fragNewUserNewStyleV20 = StringDecryptor.decode("");
      featureFragTaskVersionV21 = StringDecryptor.decode("");
      mainBubbleGuideStyle = StringDecryptor.decode("");
   }

   private ABTest() {
   }

   public final String getFragTaskSignInStyle() {
      return fragTaskSignInStyle;
   }

   public final String getFuliTopEntryNewStyle() {
      return fuliTopEntryNewStyle;
   }

   public final int getFeatureFragTaskVersion() {
      Integer version = StringUtils3.toIntOrNull(featureFragTaskVersionV21);
      return version != null ? version : 0;
   }

   public final String getMainBubbleGuideStyle() {
      return mainBubbleGuideStyle;
   }

   public final String getMeBannerStyle() {
      return meBannerStyle;
   }

   public final String getMeIconStyle() {
      return meIconStyle;
   }

   public final boolean isAnswerNewStyleSeptemberEnabled() {
      return enableAnswerNewStyleSeptember;
   }

   public final boolean isCoinShopAddCommodityEnabled() {
      return enableCoinShopAddCommodity;
   }

   public final boolean isDailyShareInFourStyles() {
      return ArrayUtils.contains(new String[]{featureExplosionFragNewUserStyle, meBannerStyle, fragTaskSignInStyle, StringDecryptor.decode("")}, dailyShareTaskStyle);
   }

   public final boolean isDailyShareInMeBannerStyles() {
      return ArrayUtils.contains(new String[]{meBannerStyle, StringDecryptor.decode("")}, dailyShareTaskStyle);
   }

   public final boolean isDailyShareInSignInStyles() {
      return ArrayUtils.contains(new String[]{fragTaskSignInStyle, StringDecryptor.decode("")}, dailyShareTaskStyle);
   }

   public final boolean isSignInStyleInThreeStyles() {
      return ArrayUtils.contains(new String[]{featureExplosionFragNewUserStyle, meBannerStyle, fragTaskSignInStyle}, fragTaskSignInStyle);
   }

   public final boolean isDrinkV2Enabled() {
      return enableDrinkV2;
   }

   public final boolean isFeatureExplosionStyleBanner() {
      return Preconditions2.areEqual(featureExplosionFragNewUserStyle, meBannerStyle);
   }

   public final boolean isFeatureExplosionStyleInBannerSignInOrEmpty() {
      return Preconditions2.areEqual(featureExplosionFragNewUserStyle, meBannerStyle) || Preconditions2.areEqual(featureExplosionFragNewUserStyle, fragTaskSignInStyle) || Preconditions2.areEqual(featureExplosionFragNewUserStyle, StringDecryptor.decode(""));
   }

   public final boolean isFeatureExplosionStyleInSignInOrEmpty() {
      return Preconditions2.areEqual(featureExplosionFragNewUserStyle, fragTaskSignInStyle) || Preconditions2.areEqual(featureExplosionFragNewUserStyle, StringDecryptor.decode(""));
   }

   public final boolean isFeatureExplosionStyleSet() {
      String style = featureExplosionFragNewUserStyle;
      return Preconditions2.areEqual(style, style);
   }

   public final boolean isFeatureExplosionStyleSignIn() {
      return Preconditions2.areEqual(featureExplosionFragNewUserStyle, fragTaskSignInStyle);
   }

   public final boolean isFeatureFragTaskExitDialogStyleDifferent() {
      return Preconditions2.areEqual(featureFragTaskExitDialogStyle, newUserLuckyBagStyle) ^ true;
   }

   public final boolean isFeatureFragTaskExitInExplosionStyles() {
      return ArrayUtils.contains(new String[]{featureExplosionFragNewUserStyle, fragTaskSignInStyle}, featureFragTaskExitDialogStyle);
   }

   public final boolean isFeatureFragTaskExitInSignInStyles() {
      return ArrayUtils.contains(new String[]{fragTaskSignInStyle, StringDecryptor.decode("")}, featureFragTaskExitDialogStyle);
   }

   public final boolean isFlagPending() {
      int countSet;
      if (MmkvStorage.COMPANION.getDefault().getInt(StringDecryptor.decode(""), 0) != 0) {
         countSet = 1;
      } else {
         countSet = 0;
      }

      boolean flagDone = MmkvStorage.COMPANION.getDefault().getBoolean(StringDecryptor.decode(""), false);
      return countSet != 0 && !flagDone;
   }

   public final boolean isFragGiftRainTaskEnabled() {
      return enableFragGiftRainTask;
   }

   public final boolean isFragNewUserStyleBanner() {
      return Preconditions2.areEqual(fragNewUserNewStyleV20, meBannerStyle);
   }

   public final boolean isFragNewUserStyleNotLuckyBag() {
      return Preconditions2.areEqual(fragNewUserNewStyleV20, newUserLuckyBagStyle) ^ true;
   }

   public final boolean isFragNewUserStyleSignIn() {
      return Preconditions2.areEqual(fragNewUserNewStyleV20, fragTaskSignInStyle);
   }

   public final boolean isLuckyBagStyleBanner() {
      return Preconditions2.areEqual(newUserLuckyBagStyle, meBannerStyle);
   }

   public final boolean isLuckyBagStyleInExplosionOrBanner() {
      return Preconditions2.areEqual(newUserLuckyBagStyle, featureExplosionFragNewUserStyle) || Preconditions2.areEqual(newUserLuckyBagStyle, meBannerStyle);
   }

   public final boolean isLuckyChestGuideOptEnabled() {
      return enableLuckyChestGuideOpt;
   }

   public final boolean isMedalEntryAddEnabled() {
      return enableMedalEntryAdd;
   }

   public final boolean isNewUserRewardAdEnabled() {
      return enableNewUserRewardAd;
   }

   public final boolean isNoLoginEnabled() {
      return enableNoLogin;
   }

   public final boolean isPrizeShortDialogGuideEnabled() {
      return enablePrizeShortDialogGuide;
   }

   public final boolean isRemoveExitDialogEnabled() {
      return enableRemoveExitDialog;
   }

   public final boolean isSkipGiftRainCountDownEnabled() {
      return enableSkipGiftRainCountDown;
   }

   public final boolean isStepTaskDoubleTextOptEnabled() {
      return enableStepTaskDoubleTextOpt;
   }

   public final boolean isStepTaskOptInBannerOrSignIn() {
      return Preconditions2.areEqual(stepTaskOptStyle, meBannerStyle) || Preconditions2.areEqual(stepTaskOptStyle, fragTaskSignInStyle);
   }

   public final boolean isStepTaskOptInExplosionOrSignIn() {
      return Preconditions2.areEqual(stepTaskOptStyle, featureExplosionFragNewUserStyle) || Preconditions2.areEqual(stepTaskOptStyle, fragTaskSignInStyle);
   }

   public final boolean isWishLampInBannerStyles() {
      return ArrayUtils.contains(new String[]{meBannerStyle, StringDecryptor.decode(""), StringDecryptor.decode("")}, wishLampNewStyleV21);
   }

   public final boolean isWishLampInExplosionStyles() {
      return ArrayUtils.contains(new String[]{featureExplosionFragNewUserStyle, StringDecryptor.decode(""), StringDecryptor.decode("")}, wishLampNewStyleV21);
   }

   public final boolean isWishLampV3() {
      return enableWishLampV3;
   }

   public final boolean isWishLampInSignInStyles() {
      return ArrayUtils.contains(new String[]{fragTaskSignInStyle, StringDecryptor.decode("")}, wishLampNewStyleV21);
   }

   public final void markFlagDone() {
      MmkvStorage.COMPANION.getDefault().putBoolean(StringDecryptor.decode(""), true);
   }
}
