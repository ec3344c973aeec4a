/*
 * Wraps FileProvider so that its setup runs lazily, on the first file, type, query, insert, update
 * or delete request, instead of at creation. Each entry point reads the authority, either by
 * reflection from FileProvider's mAuthority field or else from ContentProvider's mProviderInfo. If
 * the static sInitialized flag is still false, it then calls ensureInitialized, which attaches a
 * ProviderInfo built from that authority and sets the flag. The flag is static, so it is shared by
 * every instance in the process, and reset() clears it so that the next request attaches again.
 * When no authority can be found, requests go straight to FileProvider without any attach.
 */
package com.bellavan.pinpianyi.provide;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.core.content.FileProvider;

import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 延迟初始化的FileProvider实现。
 * 使用双重初始化机制：
 * 1. 优先使用FileProvider的attachInfo方法
 * 2. 如果失败则使用ContentProvider的attachInfo方法
 */
public class SafeFileProvider extends FileProvider {
    private static final String TAG = "SafeFileProvider";
    /**
     * Set only after an attach call returns without throwing. The entry points read it without
     * locking, and ensureInitialized checks it again inside its synchronized body.
     */
    private static boolean sInitialized = false;
    /**
     * Cached authority; once it is non-null, getAuthority returns it without any reflection.
     */
    private String mAuthority;

    @Override
    public boolean onCreate() {
        // Reports success without doing any setup, leaving the attach step to ensureInitialized on
        // the first request.
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Context context = getContext();
        // Same guard as ensureInitializedIfNeeded, written inline: a null context or a null
        // authority skips initialization, and the request reaches FileProvider as is.
        if (context != null && !sInitialized) {
            String authority = getAuthority();
            if (authority != null) {
                ensureInitialized(context, authority);
            }
        }
        return super.openFile(uri, mode);
    }

    @Override
    public String getType(Uri uri) {
        Context context = getContext();
        if (context != null && !sInitialized) {
            String authority = getAuthority();
            if (authority != null) {
                ensureInitialized(context, authority);
            }
        }
        return super.getType(uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // All four CRUD overrides run this shared guard before delegating to FileProvider.
        ensureInitializedIfNeeded();
        return super.delete(uri, selection, selectionArgs);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                       String[] selectionArgs, String sortOrder) {
        ensureInitializedIfNeeded();
        return super.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                     String[] selectionArgs) {
        ensureInitializedIfNeeded();
        return super.update(uri, values, selection, selectionArgs);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ensureInitializedIfNeeded();
        return super.insert(uri, values);
    }

    /**
     * 如果需要，确保Provider已初始化
     */
    private void ensureInitializedIfNeeded() {
        Context context = getContext();
        if (context != null && !sInitialized) {
            String authority = getAuthority();
            if (authority != null) {
                ensureInitialized(context, authority);
            }
        }
    }

    /**
     * 确保Provider已初始化。使用双重机制，初始化成功后不再重复。
     */
    private synchronized void ensureInitialized(Context context, String authority) {
        // Checked again here because callers test the flag before they acquire the lock.
        if (!sInitialized) {
            try {
                // 方法1：通过反射调用FileProvider的attachInfo
                Method attachInfoMethod = FileProvider.class.getDeclaredMethod("attachInfo", 
                    Context.class, ProviderInfo.class);
                attachInfoMethod.setAccessible(true);

                // This ProviderInfo is not exported, grants URI permissions, and has both read and
                // write permission cleared.
                ProviderInfo providerInfo = new ProviderInfo();
                providerInfo.authority = authority;
                providerInfo.exported = false;
                providerInfo.grantUriPermissions = true;
                providerInfo.readPermission = null;
                providerInfo.writePermission = null;
                
                // 先设置mProviderInfo
                setProviderInfo(providerInfo);
                
                // Any exception here, including a failed reflective lookup, falls to the catch
                // path, which builds a second ProviderInfo and attaches again.
                attachInfoMethod.invoke(this, context, providerInfo);
                
                sInitialized = true;
            } catch (Exception e) {
                // 如果反射调用失败，直接调用父类的attachInfo
                try {
                    // The fallback ProviderInfo sets the same authority, exported flag and grant
                    // flag, but leaves the permission fields at their defaults.
                    ProviderInfo providerInfo = new ProviderInfo();
                    providerInfo.authority = authority;
                    providerInfo.exported = false;
                    providerInfo.grantUriPermissions = true;
                    
                    // super resolves to FileProvider, so this is a direct, non-reflective call to
                    // its attachInfo.
                    super.attachInfo(context, providerInfo);
                    
                    sInitialized = true;
                } catch (Exception e2) {
                    // If both attempts fail, the flag stays false and this exception propagates
                    // out of whichever request triggered it, so a later request tries again.
                    throw new RuntimeException("SafeFileProvider initialization failed", e2);
                }
            }
        }
    }

    /**
     * 从FileProvider获取authority
     */
    private String getAuthority() {
        if (mAuthority != null) {
            return mAuthority;
        }
        
        try {
            // First source is FileProvider's private mAuthority field. A null read is stored as
            // null, so the next call reads the field again.
            Field authorityField = FileProvider.class.getDeclaredField("mAuthority");
            authorityField.setAccessible(true);
            mAuthority = (String) authorityField.get(this);
            return mAuthority;
        } catch (Exception e) {
            // 如果无法访问mAuthority，尝试从ProviderInfo获取
            try {
                // Only reached when the field lookup throws; getProviderInfo itself returns null
                // on any reflection failure.
                ProviderInfo info = getProviderInfo();
                if (info != null) {
                    mAuthority = info.authority;
                    return mAuthority;
                }
            } catch (Exception e2) {
                // 忽略
            }
            // A null result makes every caller skip initialization.
            return null;
        }
    }

    /**
     * 通过反射设置ContentProvider的mProviderInfo字段
     */
    private void setProviderInfo(ProviderInfo providerInfo) {
        try {
            Field providerInfoField = ContentProvider.class.getDeclaredField("mProviderInfo");
            providerInfoField.setAccessible(true);
            providerInfoField.set(this, providerInfo);
        } catch (Exception e) {
            // 如果无法设置，忽略
        }
    }

    /**
     * 通过反射获取mProviderInfo
     */
    private ProviderInfo getProviderInfo() {
        try {
            Field providerInfoField = ContentProvider.class.getDeclaredField("mProviderInfo");
            providerInfoField.setAccessible(true);
            return (ProviderInfo) providerInfoField.get(this);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 重置初始化标志
     */
    public static void reset() {
        // Clears the flag shared by every instance. Each instance keeps its cached mAuthority, so
        // the next request reattaches with the same authority.
        sInitialized = false;
    }

    /**
     * 检查是否已初始化
     */
    public static boolean isInitialized() {
        return sInitialized;
    }
}
