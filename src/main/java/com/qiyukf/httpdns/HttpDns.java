/*
 * Singleton front end for resolving host names to IP addresses through an HTTP DNS service. init
 * keeps the application context and options, attaches the server and domain tables to one writable
 * database, registers with the event dispatcher and starts a network monitor. resolveDomains
 * splits the requested hosts into usable cache entries, which it returns at once, and hosts that
 * need a request. A background task resolves those hosts together with the pre-resolve hosts for
 * the current network, then hands a merged map to the callback. getServerIp applies this to one
 * host, and onNetworkChanged tracks the previous and current network types, clears the live
 * servers and restarts detection; resyncCachedDomains later refetches the previous network's
 * domains.
 */
package com.qiyukf.httpdns;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.qiyukf.android.extension.servicekeeper.service.ipc.api.IpcService;
import com.qiyukf.httpdns.api.ResolveCallback;
import com.qiyukf.httpdns.api.ServerCache;
import com.qiyukf.httpdns.base.HttpDnsOptions;
import com.qiyukf.httpdns.base.TaskExecutor;
import com.qiyukf.httpdns.cache.DomainCache;
import com.qiyukf.httpdns.cache.ServerCacheManager;
import com.qiyukf.httpdns.event.EventDispatcher;
import com.qiyukf.httpdns.log.EventLog;
import com.qiyukf.httpdns.model.DomainResult;
import com.qiyukf.httpdns.monitor.ContextHolder;
import com.qiyukf.httpdns.monitor.network.NetworkChangeHandler;
import com.qiyukf.httpdns.resolver.HttpDnsResolver;
import com.qiyukf.httpdns.storage.db.DnsDatabaseHelper;
import com.qiyukf.httpdns.storage.db.dao.DomainTable;
import com.qiyukf.httpdns.storage.db.dao.ServerTable;
import com.qiyukf.httpdns.util.CollectionUtil;
import com.qiyukf.httpdns.util.Logger;
import com.qiyukf.httpdns.util.NetworkMonitor;
import com.qiyukf.httpdns.util.NetworkUtil2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HttpDns implements IpcService {

    private static final String logTag = "[" + HttpDns.class.getSimpleName() + "]";
    /**
     * Static, so the first-call shortcut in onNetworkChanged happens once per process rather than
     * once per instance.
     */
    private static boolean first_run = true;
    private static HttpDns instance;
    /**
     * 标志是否初始化
     */
    private static boolean isIntialized = false;
    private HttpDnsOptions options;
    private Context context;
    private ServerCache serverCache;
    /**
     * 监听网络变化的工具类
     */
    private NetworkMonitor networkMonitor;
    /**
     * 标记上次变化的网络类型Name
     */
    private String lastNetworkType = "";
    /**
     * currentNetworkType holds the type from the latest accepted change and lastNetworkType the
     * one before it, which resyncCachedDomains uses to choose the domains to refetch.
     */
    private String currentNetworkType = "";

    private HttpDns() {
    }

    /**
     * Creates the single instance lazily; the second null check inside the class lock stops two
     * threads that both saw null from each creating an instance.
     */
    public static HttpDns getInstance() {
        if (instance == null) {
            synchronized (HttpDns.class) {
                if (instance == null) {
                    instance = new HttpDns();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     */
    public final void init(Context context, HttpDnsOptions options) {
        // Any exception during setup is logged and swallowed; if it happens before the last step,
        // isIntialized stays false.
        try {
            if (context == null) {
                return;
            }

            // The application context is stored rather than the caller's, so an Activity passed in
            // is not held by this long-lived singleton.
            this.context = context.getApplicationContext();
            if (options != null) { // 如果有传input就使用input，没有的话就判断原options是否为空，再给默认值（若原options为null而input也无传进来，则使用默认）
                this.options = options;
            } else if (this.options == null) {
                this.options = HttpDnsOptions.Defaults.create();
            }
            if (Logger.INSTANCE.isEnabled()) {
                Logger.INSTANCE.debug(logTag + "options: " + this.options.toString());
            }

            if (this.options.getCustomProvider() == null && this.options.isDefaultProviderEnabled()) {
                ContextHolder.getInstance().init(context);
            }

            DnsDatabaseHelper helper = new DnsDatabaseHelper(this.context);
            // A database failure is only logged and does not stop init, so dispatcher
            // registration, the network monitor and the initialized flag still go ahead.
            try {
                SQLiteDatabase db = helper.getWritableDatabase();
                ServerTable.getInstance().attach(db);
                DomainTable.getInstance().attach(db);
            } catch (Throwable throwable) {
                Logger.INSTANCE.error("[DNSCacheOpenHelper]" + "init, error: ", throwable);
            }

            // This object is registered as an IpcService; refreshServers below is its override of
            // that interface.
            EventDispatcher.getInstance().register(this);

            networkMonitor = new NetworkMonitor();
            networkMonitor.register(context);

            isIntialized = true;
        } catch (Exception e) {
            Logger.INSTANCE.error(logTag + "init, error: ", e);
        }
    }

    @Override
    public final void refreshServers() {
        // The resolver's init runs on the task executor, so refreshServers returns before the
        // refresh has finished.
        TaskExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                HttpDnsResolver.getInstance().init();
            }
        });
    }

    public static boolean isIntialized() {
        return isIntialized;
    }

    public final ServerCache getServerCache() {
        return serverCache;
    }

    /**
     * Falls back to default options when init has not stored any, and keeps them for later calls.
     */
    public final HttpDnsOptions getOptions() {
        if (options == null) {
            options = HttpDnsOptions.Defaults.create();
        }
        return options;
    }

    public final Context getContext() {
        return context;
    }

    /**
     * 获取域名对应的单个ip
     *
     * @param domain 域名
     * @return 单ip
     */
    public final String getServerIp(String domain) {
        String domainNoHttp = TextUtils.isEmpty(domain) ? null : domain.contains("http://") ? domain.replace("http://", "") : domain;
        domainNoHttp = !TextUtils.isEmpty(domainNoHttp) && domainNoHttp.contains("https://") ? domainNoHttp.replace("https://", "") : domainNoHttp;

        List<String> ips = new ArrayList<>();
        List<String> domainList = new ArrayList<>();
        // A null name from empty input still goes into the list; dispatchDomains skips it as
        // empty, so the result is null.
        domainList.add(domainNoHttp);

        // The returned map holds only cache hits; the callback runs later on a background task and
        // here only logs, so a host that has to be fetched makes this call return null.
        Map<String, DomainResult> result = resolveDomains(domainList, new ResolveCallback() {
            @Override
            public void onResolved(Map<String, DomainResult> resultMap) {
                DomainResult serverCache = resultMap.get(domain);
                if (serverCache != null) {
                    List<String> resolvedIps = serverCache.getIps();
                    if (Logger.INSTANCE.isEnabled()) {
                        Logger.INSTANCE.debug("[getDomainServerIpList] 获取有效缓存, domain: " + domain + "ips: " + resolvedIps);
                    }
                }
            }
        });
        if (result != null && result.size() > 0) {
            // The map is keyed by bare host, so this lookup uses the name with any scheme
            // removed.
            DomainResult serverCache = result.get(domainNoHttp);
            if (serverCache != null) {
                ips = serverCache.getIps();
                if (Logger.INSTANCE.isEnabled()) {
                    Logger.INSTANCE.debug("[getDomainServerIpList] 获取有效缓存, domain: " + domain + "ips: " + ips);
                }
            }
        }
        // Only the first address of a cached entry is returned, or null when no usable entry was
        // found.
        return CollectionUtil.isEmpty(ips) ? null : ips.get(0);
    }

    /**
     * 解析域名
     *
     * @param domainList 域名列表
     * @param callback   异步请求完成后的回调，可为null
     * @return 域名表项
     */
    public final Map<String, DomainResult> resolveDomains(List<String> domainList, ResolveCallback callback) {
        // A null or empty list returns an immutable empty map and starts no background work or
        // callback.
        if (CollectionUtil.isEmpty(domainList)) {
            if (Logger.INSTANCE.isEnabled()) {
                Logger.INSTANCE.debug(logTag + "getSingleIpByAsync domainList isEmpty.");
            }
            return Collections.emptyMap();
        }

        // results gathers cache hits keyed by host, and needRequestDomainSet gathers hosts to
        // fetch; being a set, it drops duplicate names.
        final Map<String, DomainResult> results = new HashMap<>();
        final Set<String> needRequestDomainSet = new HashSet<>();

        dispatchDomains(domainList, new com.qiyukf.android.extension.callback.ItemHandler<DomainResult>() {
            @Override
            public final void handle(DomainResult result) {
                if (result != null) {
                    results.put(result.getHost(), result);
                }
            }
        }, new com.qiyukf.android.extension.callback.ItemHandler<String>() {
            @Override
            public final void handle(String requestDomain) {
                needRequestDomainSet.add(requestDomain);
            }
        });

        final HttpDnsOptions dnsOptions = getOptions();

        // Background work starts only when at least one host missed the cache; if every host was a
        // usable cache hit, the callback is never invoked.
        if (!CollectionUtil.isEmpty(needRequestDomainSet)) {
            if (Logger.INSTANCE.isEnabled()) {
                Logger.INSTANCE.debug(logTag + "needRequestDomainSet is :" + needRequestDomainSet.toString());
            }

            TaskExecutor.execute(new Runnable() {
                @Override
                public final void run() {
                    // With pre-resolve enabled, every entry cached for the current network type
                    // that is flagged pre-resolve is added to the request set, so those hosts are
                    // refreshed together with the misses.
                    if (dnsOptions != null && dnsOptions.isPreResolveEnabled()) {
                        Map<String, DomainResult> preResolveDomainMap = DomainCache.getInstance().getCacheByNetwork().get(NetworkUtil2.getNetworkType());
                        List<String> preResolveDomainList;
                        if (preResolveDomainMap == null || preResolveDomainMap.size() == 0) {
                            preResolveDomainList = Collections.emptyList();
                        } else {
                            preResolveDomainList = new ArrayList<>(preResolveDomainMap.size());
                            for (String hostname : preResolveDomainMap.keySet()) {
                                DomainResult preResolveDomain = preResolveDomainMap.get(hostname);
                                if (preResolveDomain != null && preResolveDomain.isPreResolve()) {
                                    preResolveDomainList.add(preResolveDomain.getHost());
                                }
                            }
                        }
                        if (!CollectionUtil.isEmpty(preResolveDomainList)) {
                            needRequestDomainSet.addAll(preResolveDomainList);
                        }
                    }

                    // Misses and pre-resolve hosts go out as one batch request built from a copy
                    // of the set.
                    List<DomainResult> fetchResults = HttpDnsResolver.getInstance().resolveMultipleHosts(new ArrayList<String>(needRequestDomainSet));
                    // The merged map starts from the cache hits and fetched entries overwrite them
                    // by host, skipping null entries and empty hosts; e.g. cached a plus fetched b
                    // gives the callback {a, b}, while the map already returned stays unchanged.
                    final Map<String, DomainResult> mapTmp = new HashMap<>(results);
                    if (!CollectionUtil.isEmpty(fetchResults)) {
                        for (DomainResult fetchResult : fetchResults) {
                            if (fetchResult != null && !TextUtils.isEmpty(fetchResult.getHost())) {
                                // Fetched hosts listed as specified in the options get the same
                                // mark that dispatchDomains gives specified cache hits.
                                if (dnsOptions != null && dnsOptions.isSpecifiedHost(fetchResult.getHost())) {
                                    fetchResult.markSpecified();
                                }
                                mapTmp.put(fetchResult.getHost(), fetchResult);
                            }
                        }
                    }
                    if (callback != null) {
                        callback.onResolved(mapTmp);
                    }
                }
            });
        }
        // Returns at once with only the cache hits; fetched results reach the caller solely
        // through the callback.
        return results;
    }

    /**
     * Sorts each host into one of three outcomes: skipped, reported as a usable cache entry, or
     * reported as needing a request. Both handlers run synchronously on the caller's thread.
     */
    private void dispatchDomains(List<String> hosts, com.qiyukf.android.extension.callback.ItemHandler<DomainResult> checkResultCallback, com.qiyukf.android.extension.callback.ItemHandler<String> toRequestDomainCallback) {
        if (CollectionUtil.isEmpty(hosts)) {
            if (Logger.INSTANCE.isEnabled()) {
                Logger.INSTANCE.debug(logTag + "getDomainDispatchEntity domainList isEmpty.");
            }
            return;
        }

        final HttpDnsOptions options = getOptions();

        for (String host : hosts) {
            if (TextUtils.isEmpty(host)) {
                if (Logger.INSTANCE.isEnabled()) {
                    Logger.INSTANCE.debug(logTag + "getSingleIpByAsync domain :" + host + "isEmpty.");
                }
                continue;
            }
            // Blacklisted hosts are neither returned nor requested.
            if (DomainCache.getInstance().isInBlackList(host)) {
                if (Logger.INSTANCE.isEnabled()) {
                    Logger.INSTANCE.debug(logTag + "getSingleIpByAsync domain :" + host + "isDomainInBlackList.");
                }
                continue;
            }
            DomainResult serverCache = DomainCache.getInstance().getDomainResult(host);
            // An entry is usable only if it exists, is not expired and is not invalid; a missing
            // or stale entry falls through to the request handler.
            if (serverCache != null && !serverCache.isExpired() && !serverCache.isInvalid()) {
                // 缓存可用时直接返回，否则加入待请求队列
                if (serverCache.isWaiting()) {
                    if (Logger.INSTANCE.isEnabled()) {
                        Logger.INSTANCE.debug(logTag + "DomainResolvePreprocessing domain :" + host + " isWaiting.");
                    }
                    // A usable entry that is still waiting is skipped outright: it is neither
                    // returned nor requested again.
                    continue;
                }
                if (options.isSpecifiedHost(host)) {
                    serverCache.markSpecified();
                }
                // 有缓存
                checkResultCallback.handle(serverCache);
                continue;
            }
            if (Logger.INSTANCE.isEnabled()) {
                Logger.INSTANCE.debug(logTag + "DomainResolvePreprocessing domain :" + host + " 加到待请求队列中.");
            }
            toRequestDomainCallback.handle(host);
        }
    }

    /**
     * 通知网络发生变化
     */
    public final void onNetworkChanged() {
        String networkType = NetworkUtil2.getNetworkType();
        // The first call only records the current network type and does not clear servers or
        // notify the handler.
        if (first_run) {
            first_run = false;
            currentNetworkType = networkType;
            return;
        }
        // No network (empty type) or an unchanged type leaves all state as it is and only records
        // an event.
        if (TextUtils.isEmpty(networkType) || networkType.equals(currentNetworkType)) {
            EventLog.record("networkType : " + networkType + "，当前无网或和上次网络相同");
            return;
        }
        EventLog.record("networkType : " + networkType + "  preNetworkType : " + currentNetworkType);
        // 网络过程中如果：WIFI -> 移动网络 -> WIFI，那么最终走到该方法修改preNetworkType为移动网络，无法保留第一次WIFI重新同步
        lastNetworkType = currentNetworkType;
        // E.g. going from WIFI to mobile sets lastNetworkType to WIFI and currentNetworkType to
        // mobile, and the change handler receives WIFI.
        currentNetworkType = networkType;

        if (!first_run) {
            NetworkChangeHandler.getInstance().onNetworkChanged(lastNetworkType);
        }


        // 清空所有前置ip
        ServerCacheManager.getInstance().clearServers();
        // 重新请求HTTPDNS前置ip
        HttpDnsResolver.getInstance().restartDetection();
    }

    /**
     * 对上一网络下已缓存的域名进行重新同步
     */
    public final void resyncCachedDomains() {
        // Takes the domains cached under the previous network type, as set by onNetworkChanged,
        // and resolves them as one batch on the task executor.
        final List results = DomainCache.getInstance().getCachedDomains(lastNetworkType);
        TaskExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                HttpDnsResolver.getInstance().resolveMultipleHosts(results);
            }
        });
    }
}
