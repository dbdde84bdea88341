/*
 * toGiftPackageTab defaults to false, so callers may pass isOpen alone.
 */
package com.yy.mobile.event

data class OpentGiftComponent(val isOpen: Boolean, val toGiftPackageTab:Boolean = false)
