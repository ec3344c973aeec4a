/*
 * Page lookups: getPageId maps a page name to the id registered in BuryingApp.pageCollect,
 * pageUserOther tests membership in a fixed list of page ids, and getPageEventId returns the event
 * id for a page.
 */
package com.alromex.burying.config

import com.alromex.burying.BuryingApp

/**
 * Unregistered names yield an empty string rather than null.
 */
fun getPageId(pageName: String):String{
    return if (BuryingApp.pageCollect.containsKey(pageName)){
        BuryingApp.pageCollect[pageName]!!
    }else{
        ""
    }
}

fun pageUserOther(pageId: String): Boolean{
    when(pageId){
        "PPYMALL-10000","PPYMALL-10002","PPYMALL-10003","PPYMALL-10004","PPYMALL-20000","PPYMALL-30000","PPYMALL-40000","PPYMALL-60000","PPYMALL-90001" -> return true
    }
    return false
}

/**
 * Every branch, including else, gives 31003, so the result does not depend on pageId.
 */
fun getPageEventId(pageId: String):Int{
    return when(pageId){
        "PPYMALL-10000" -> 31003
        "PPYMALL-10002" -> 31003
        "PPYMALL-10003" -> 31003
        "PPYMALL-10004" -> 31003
        "PPYMALL-20000" -> 31003
        "PPYMALL-30000" -> 31003
        "PPYMALL-40000" -> 31003
        "PPYMALL-60000" -> 31003
        "PPYMALL-90001" -> 31003
        else -> 31003
    }
}
