package com.taltalia.eye.publico.base

import com.qing.mvpart.mvp.IPresenter

/**
 * The presenter of a screen that has no presenter logic of its own.
 */
object SimpleIPresenter : IPresenter
