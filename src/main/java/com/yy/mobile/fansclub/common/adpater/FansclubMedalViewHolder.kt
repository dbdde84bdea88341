/*
 * Holder for current-medal rows that keeps the item view so the adapter can bind data through it.
 */
package com.yy.mobile.fansclub.common.adpater

import android.support.v7.widget.RecyclerView

import com.yy.mobile.fansclub.common.FansClubMedalsItemView

class FansclubMedalViewHolder(val fansclubMedalView: FansClubMedalsItemView) :
    RecyclerView.ViewHolder(fansclubMedalView.rootView)
