package com.bellavan.pinpianyi.view.home.holder;

import com.youth.banner.config.IndicatorConfig;

/**
 * Settings of the home banner's own indicator (size, colours, gravity, current page): those of the
 * banner library.
 */
public class MyIndicatorConfig extends IndicatorConfig {
}
