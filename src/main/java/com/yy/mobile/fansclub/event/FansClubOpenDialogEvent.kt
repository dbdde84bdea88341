package com.yy.mobile.fansclub.event

/**
 * Asks for the fans-club main dialog to be opened again; extend may carry
 * "ExtendIsKonwTheStateKey".
 */
data class FansClubOpenDialogEvent(val isOpen: Boolean, val extend: Map<String, Any>)
