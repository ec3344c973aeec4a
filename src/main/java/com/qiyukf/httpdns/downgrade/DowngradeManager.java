/*
 * Keeps an ordered chain of handlers, one per IP mode, and an index to the one in use, moving the
 * index forward when request errors cluster and back to the start after a quiet period.
 * resetDowngradeHandler builds the chain from an IpEnvironment, recordRequestTime feeds error
 * times that may advance the index, and isDomainRequestFrozen reports the current handler's
 * environment, first wrapping to the start if allowed. Every public method is synchronized on the
 * single instance, so the list, index and timestamps change together. Until a chain is built, the
 * current handler is missing and the environment resolves to FAILED.
 */
package com.qiyukf.httpdns.downgrade;

import com.qiyukf.httpdns.model.IpEnvironment;
import com.qiyukf.httpdns.util.CollectionUtil;
import com.qiyukf.httpdns.util.Logger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class DowngradeManager {
    private static volatile DowngradeManager INSTANCE;
    /**
     * Ordered handlers for the current stack; position 0 is the preferred mode and later positions
     * are fallbacks.
     */
    private List<DowngradeHandler> downgradeHandlerList;
    /**
     * Position in downgradeHandlerList of the handler in use; only tryDowngrade, tryUpgrade and
     * reset change it.
     */
    private int index = 0;
    /**
     * Time of the last index change in milliseconds, or -1 if none happened since the last reset.
     */
    private long downgradeTime = -1;
    /**
     * Holds at most one earlier error time, used to spot two errors within a second.
     */
    private final List<Long> errorTimeList = new LinkedList();

    private DowngradeManager() {
        this.downgradeHandlerList = new ArrayList();
    }

    public static DowngradeManager getInstance() {
        if (INSTANCE == null) {
            synchronized (DowngradeManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DowngradeManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Rebuilds the chain for a stack, e.g. IPV6 gives [Ipv6, Ipv4, Fallback] and DOMAIN gives
     * [Domain, Fallback]. The index and downgradeTime are left as they are.
     */
    public final synchronized void resetDowngradeHandler(IpEnvironment ipEnvironment) {
        List<DowngradeHandler> list = this.downgradeHandlerList;
        if (list == null) {
            if (Logger.logger.isEnabled()) {
                Logger.logger.log("[resetDowngradeHandler] downgradeHandlerList is null.");
            }
            return;
        }
        if (Logger.logger.isEnabled()) {
            Logger.logger.log("[resetDowngradeHandler] current useIpStack is :".concat(String.valueOf(ipEnvironment)));
        }
        list.clear();
        switch (ipEnvironment) {
            case DOMAIN:
                this.downgradeHandlerList.add(DomainDowngradeHandler.Holder.getInstance());
                break;
            case IP_DUAL_STACK:
                this.downgradeHandlerList.add(DualStackDowngradeHandler.Holder.getInstance());
                this.downgradeHandlerList.add(Ipv4DowngradeHandler.Holder.getInstance());
                break;
            case IPV6:
                this.downgradeHandlerList.add(Ipv6DowngradeHandler.Holder.getInstance());
                this.downgradeHandlerList.add(Ipv4DowngradeHandler.Holder.getInstance());
                break;
            case IPV4:
                this.downgradeHandlerList.add(Ipv4DowngradeHandler.Holder.getInstance());
                break;
            default:
                break;
        }
        // the fallback handler always ends the chain
        this.downgradeHandlerList.add(FallbackDowngradeHandler.Holder.getInstance());
    }

    /**
     * Frozen means the resolved environment is FAILED, which also happens when the chain is empty,
     * as after reset.
     */
    public final synchronized boolean isDomainRequestFrozen() {
        IpEnvironment resolveEnvironment = resolveEnvironment();
        if (Logger.logger.isEnabled()) {
            Logger.logger.log("[isDomainRequestFreeze]当前使用 IpEnvironment： " + resolveEnvironment.getDescription());
        }
        return resolveEnvironment == IpEnvironment.FAILED;
    }

    /**
     * A never-changed or recently changed state keeps the current handler; only after 20000 ms
     * since the last change is an upgrade tried.
     */
    private synchronized IpEnvironment resolveEnvironment() {
        DowngradeHandler currentHandler = getCurrentHandler();
        if (currentHandler == null) {
            return IpEnvironment.FAILED;
        }
        IpEnvironment environment = currentHandler.getIpEnvironment();
        long lastDowngradeTime = this.downgradeTime;
        if (lastDowngradeTime == -1) {
            if (Logger.logger.isEnabled()) {
                Logger.logger.log("[DowngradeManager]/d 域名解析请求没有降级过，不需要升级.");
            }
            return environment;
        }
        if (System.currentTimeMillis() - lastDowngradeTime < 20000) {
            if (Logger.logger.isEnabled()) {
                Logger.logger.log("[DowngradeManager]距离上次降级状态变更还没有达到20秒，不需要升级.");
            }
            return environment;
        }
        DowngradeHandler tryUpgrade = tryUpgrade();
        return tryUpgrade == null ? IpEnvironment.FAILED : tryUpgrade.getIpEnvironment();
    }

    // two recorded times less than a second apart trigger a downgrade
    public final synchronized void recordRequestTime(long time) {
        if (this.errorTimeList == null) {
            return;
        }
        if (this.errorTimeList.size() <= 0) {
            this.errorTimeList.add(Long.valueOf(time));
        } else if (time - this.errorTimeList.get(0).longValue() >= 1000) {
            this.errorTimeList.remove(0);
            this.errorTimeList.add(Long.valueOf(time));
        } else {
            tryDowngrade();
            this.errorTimeList.clear();
        }
    }

    /**
     * Clearing the chain makes getCurrentHandler return null, so domain requests stay frozen until
     * resetDowngradeHandler runs again.
     */
    public final synchronized void reset() {
        this.downgradeTime = -1L;
        this.index = 0;
        this.downgradeHandlerList.clear();
        this.errorTimeList.clear();
    }

    private synchronized void tryDowngrade() {
        if (CollectionUtil.isEmpty(this.downgradeHandlerList)) {
            return;
        }
        // Steps only while a later handler exists: in a chain of 3 the index goes 0 to 1 to 2 and
        // then stays at 2.
        if (this.index < this.downgradeHandlerList.size() - 1) {
            int i = this.index + 1;
            this.index = i;
            DowngradeHandler handler = this.downgradeHandlerList.get(i);
            if (handler != null) {
                if (Logger.logger.isEnabled()) {
                    Logger.logger.log("[tryDowngrade]降级到了：".concat(String.valueOf(handler)));
                }
                this.downgradeTime = System.currentTimeMillis();
                handler.activate();
            }
        }
    }

    private synchronized DowngradeHandler tryUpgrade() {
        if (CollectionUtil.isEmpty(this.downgradeHandlerList)) {
            return null;
        }
        // Only a chain sitting on its last handler (or past it) wraps back to 0; in a chain of 3,
        // index 2 becomes 0, while index 1 is kept.
        if (this.index >= this.downgradeHandlerList.size() - 1) {
            this.index = 0;
            DowngradeHandler currentHandler = getCurrentHandler();
            if (currentHandler != null) {
                if (Logger.logger.isEnabled()) {
                    Logger.logger.log("[tryUpgrade]升级到了：".concat(String.valueOf(currentHandler)));
                }
                this.downgradeTime = System.currentTimeMillis();
                currentHandler.activate();
            }
            return currentHandler;
        }
        if (Logger.logger.isEnabled()) {
            Logger.logger.log("[tryUpgrade]不需要升级，当前 index：" + this.index);
        }
        return getCurrentHandler();
    }

    private synchronized DowngradeHandler getCurrentHandler() {
        try {
            // An empty list or out-of-range index throws here and is turned into null.
            return this.downgradeHandlerList.get(this.index);
        } catch (Exception e) {
            if (Logger.logger.isEnabled()) {
                Logger.logger.log("[getCurrentHandler] error: " + e.getMessage());
            }
            return null;
        }
    }
}
