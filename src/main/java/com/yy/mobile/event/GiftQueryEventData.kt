/*
 * Immutable event carrying one Long balance, with value-based equality and copy.
 */
package com.yy.mobile.event

data class GiftQueryEventData(val balance: Long)
