package com.valmerix.datamodels;

/** Reply of LearntabBanner_ads; no screen of the app reads it. */
public class BannerAd {
}
