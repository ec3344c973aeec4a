/*
 * A value paired with a time-limited lock. tryLock grants the lock to a non-null owner and tag
 * once any earlier lock has lapsed. unlock releases it only for the recorded owner and tag.
 * setValue replaces the value and drops any lock at once. tryLock and unlock synchronize on the
 * item.
 */
package com.qiyukf.android.extension.servicekeeper.service.ipc.server.lock;

import com.qiyukf.android.extension.servicekeeper.service.ipc.owner.LockOwner;
import com.qiyukf.android.extension.util.ObjectUtil;

public final class LockItem<T> {

    private LockOwner owner;

    private String ownerTag;

    private T value;

    private long lockTime;

    private int lockDuration;

    public final synchronized boolean tryLock(LockOwner owner, String ownerTag, int lockDuration) {
        if (owner == null) {
            return false;
        }

        // The lock is held while the current time is before lockTime plus the stored duration;
        // unlock and setValue zero both. E.g. locked at 1000 ms for 500 ms: a different owner at
        // 1400 ms gets false, at 1500 ms takes over.
        if (System.currentTimeMillis() < lockTime + this.lockDuration) {
            // lock still held: only the current owner succeeds
            return isOwnedBy(owner, ownerTag);
        }

        this.owner = owner;
        this.ownerTag = ownerTag;
        this.lockDuration = lockDuration;
        lockTime = System.currentTimeMillis();
        return true;
    }

    public final synchronized boolean unlock(LockOwner owner, String ownerTag) {
        // Ownership is checked against the last recorded owner and tag even after the duration has
        // lapsed; a mismatch throws instead of returning false, so the return value is always
        // true.
        if (!isOwnedBy(owner, ownerTag)) {
            throw new SecurityException("[LockItem]unlock fail, the lock owner[" + this.owner + ", " + this.ownerTag + "], actual[" + owner + ", " + ownerTag + "]");
        }

        this.owner = null;
        lockDuration = 0;
        lockTime = 0;
        return true;
    }

    public final LockItem<T> setValue(T value) {
        this.value = value;

        this.owner = null;
        this.ownerTag = null;
        lockDuration = 0;
        lockTime = 0;
        return this;
    }

    private boolean isOwnedBy(LockOwner owner, String ownerTag) {
        return ObjectUtil.isEqual(this.owner, owner) && ObjectUtil.isEqual(this.ownerTag, ownerTag);
    }
}
