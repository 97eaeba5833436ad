package com.alvorio.dailyhoroscope.view.prediction.activity

/**
 * The base of the screens that show the cart action and keep the locale: the name those screens
 * extend for [CartMenuActivity].
 */
open class BaseActivity : CartMenuActivity()
