/*
 * Common type for medal list entries; each reports its view type.
 */
package com.yy.mobile.fansclub.common

interface IFansclubMedalItem {
    fun getItemViewType(): Int

}
