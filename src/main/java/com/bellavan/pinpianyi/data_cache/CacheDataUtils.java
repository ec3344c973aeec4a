/*
 * Stores and reads URL-keyed cached responses through the LiteDBManager singleton, choosing insert
 * or update by whether a row for the URL already exists.
 */
package com.bellavan.pinpianyi.data_cache;

import com.bellavan.pinpianyi.tools.LiteDBManager;

public class CacheDataUtils {

    public static void saveData(CacheUrlBean cacheUrlBean){
       // Looks up by url first so an existing row is updated rather than inserted twice.
       CacheUrlBean cacheUrlBean1 = getCacheData(cacheUrlBean.url);
        if(cacheUrlBean1 == null){
            LiteDBManager.getInstance().insert(cacheUrlBean);
        }else {
            LiteDBManager.getInstance().update(cacheUrlBean);
        }
    }

    public static CacheUrlBean getCacheData(String url){
       return LiteDBManager.getInstance().getCacheData(url);
    }
    public static void delAll(Class clazz){
        LiteDBManager.getInstance().deleteAll(clazz);
    }
}
