package com.yy.mobile.fansclub.bean

/**
 * One page of the user's medals, valid ones first. end == 0: more pages follow. tips are the lines
 * of the explanation popup.
 */
class MedalsBean(
    var end: Int = 0,
    var tips: List<String>? = null,
    var medalsData: List<FansClubMedalBean>? = null
)
