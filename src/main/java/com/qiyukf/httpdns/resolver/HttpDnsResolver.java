/*
 * Coordinates stack probing, server-list requests and host resolution for a single shared
 * instance. A probe reports the usable network; its callback stores that environment and the stack
 * type, then serverRequest uses a handler for that stack to fetch a server record, saves it and
 * rebuilds the DowngradeManager chain. resolveMultipleHosts later sends a batch of hosts through a
 * handler for ipStackType, parses the body into DomainInfo objects and caches server domains on
 * the thread pool. Hijack reports and retries switch ipStackType to the probed network environment
 * and repeat the server request.
 */
package com.qiyukf.httpdns.resolver;

import com.qiyukf.httpdns.HttpDns;
import com.qiyukf.httpdns.dns.server.model.DnsServerRecord;
import com.qiyukf.httpdns.dns.server.store.DnsServerStore;
import com.qiyukf.httpdns.downgrade.DowngradeManager;
import com.qiyukf.httpdns.event.RequestEvent;
import com.qiyukf.httpdns.model.DomainInfo;
import com.qiyukf.httpdns.model.HttpResult;
import com.qiyukf.httpdns.model.IpEnvironment;
import com.qiyukf.httpdns.model.UnresolvedHosts;
import com.qiyukf.httpdns.monitor.DnsMonitor;
import com.qiyukf.httpdns.network.cache.HostCache;
import com.qiyukf.httpdns.resolver.handler.BaseRequestHandler;
import com.qiyukf.httpdns.resolver.handler.DomainRequestHandler;
import com.qiyukf.httpdns.resolver.handler.DualStackRequestHandler;
import com.qiyukf.httpdns.resolver.handler.Ipv4RequestHandler;
import com.qiyukf.httpdns.resolver.handler.Ipv6RequestHandler;
import com.qiyukf.httpdns.resolver.handler.RequestHandler;
import com.qiyukf.httpdns.server.RequestSender;
import com.qiyukf.httpdns.cache.ServerCacheManager;
import com.qiyukf.httpdns.server.ServerDomainCache;
import com.qiyukf.httpdns.thread.ThreadPool;
import com.qiyukf.httpdns.util.CollectionUtil;
import com.qiyukf.httpdns.util.Logger;
import com.qiyukf.httpdns.util.NetworkKeyUtil;
import com.qiyukf.httpdns.util.NetworkUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class HttpDnsResolver {
    private static volatile HttpDnsResolver INSTANCE;
    static final String logTag = "[" + HttpDnsResolver.class.getSimpleName() + "]";
    /**
     * Id of the most recent probe; probe callbacks carrying an older id are ignored.
     */
    RequestSender sender;
    /**
     * Set by markServerRequestPending and cleared at the start of each serverRequest;
     * canRequestDomain returns it when the stack type is not DOMAIN.
     */
    private boolean serverRequestInProgress = false;
    String requestId = "";
    private String serverRequestId = "";
    /**
     * Result of the last probe: IPV4, IPV6, IP_DUAL_STACK or FAILED.
     */
    IpEnvironment networkEnvironment = IpEnvironment.NETWORK_UNKNOWN;
    /**
     * Stack used to pick the request handler; probes set it to the stack passed in, and
     * changeToIpRequestMode copies networkEnvironment into it.
     */
    IpEnvironment ipStackType = IpEnvironment.NETWORK_UNKNOWN;
    /**
     * Cleared on a hijack report and set back by restartDetection; domain requests use HTTPS only
     * when this and the config both allow it.
     */
    private boolean httpsEnabled = true;

    private HttpDnsResolver() {
    }

    public static HttpDnsResolver getInstance() {
        if (INSTANCE == null) {
            synchronized (HttpDnsResolver.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HttpDnsResolver();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * With a network, stored servers are cleared and a probe starts in DOMAIN mode on the calling
     * thread, which waits for the probe when IPv6 is enabled. Without a network, the server cache
     * is loaded from the database.
     */
    public final void init() {
        if (NetworkUtil.isNetworkAvailable()) {
            DnsServerStore.getInstance().clear();
            detectNetworkEnvironment(IpEnvironment.DOMAIN);
        } else {
            ServerCacheManager.getInstance().updateFromDatabase();
        }
    }

    public final void restartDetection() {
        this.httpsEnabled = true;
        ThreadPool.execute(new Runnable() {
            @Override
            public final void run() {
                if (NetworkUtil.isNetworkAvailable()) {
                    HttpDnsResolver.this.detectNetworkEnvironment(IpEnvironment.DOMAIN);
                }
            }
        });
    }

    /**
     * The stack type passed here becomes ipStackType only when the probe result arrives, right
     * before the server request runs on the probe's thread.
     */
    private void detectNetworkEnvironment(final IpEnvironment stackType) {
        final String uuid = UUID.randomUUID().toString();
        this.requestId = uuid;
        if (Logger.logger.isEnabled()) {
            Logger.logger.log(logTag + "发起网络环境探测.");
        }
        new NetworkProbe(new NetworkProbe.ProbeCallback() {
            @Override
            public void onResult(IpEnvironment result) {
                // a newer probe has been started in the meantime
                if (!uuid.equals(requestId)) {
                    return;
                }
                setNetworkEnvironment(result);
                setIpStackType(stackType);
                serverRequest(HttpDns.getInstance().getRequestEvent(), uuid);
            }
        }).detectStack();
    }

    /**
     * The str argument is the probe id forwarded into the request parameters. A FAILED or
     * NETWORK_UNKNOWN environment stops here, as does a stack type with no handler.
     */
    final void serverRequest(RequestEvent event, String str) {
        this.serverRequestInProgress = false;
        if (!(this.networkEnvironment != IpEnvironment.FAILED && this.networkEnvironment != IpEnvironment.NETWORK_UNKNOWN)) {
            if (Logger.logger.isEnabled()) {
                Logger.logger.log(logTag + "[serverRequest] 当前网络环境不能请求 server: " + this.networkEnvironment);
                return;
            }
            return;
        }
        IpEnvironment stackType = this.ipStackType;
        RequestHandler createRequestHandler = createRequestHandler(stackType);
        if (createRequestHandler == null) {
            if (Logger.logger.isEnabled()) {
                Logger.logger.log(logTag + "[serverRequest] getRequestHandler is null.");
                return;
            }
            return;
        }
        // A new server request id is made on each attempt, even one that later fails.
        this.serverRequestId = UUID.randomUUID().toString();
        ServerRequestParams params = new ServerRequestParams();
        params.setNetworkEnvironment(this.networkEnvironment);
        params.setIpStackType(stackType);
        params.setEvent(event);
        params.setRequestId(str);
        DnsServerRecord record = createRequestHandler.requestServers(params);
        if (record == null) {
            if (Logger.logger.isEnabled()) {
                Logger.logger.log(logTag + "[serverRequest] /s 请求失败.");
            }
            this.serverRequestInProgress = false;
            return;
        }
        // The record is stored before the chain is rebuilt for the stack it was fetched with, and
        // listeners are told last.
        DnsServerStore.getInstance().save(record);
        DnsMonitor.getInstance().record(record);
        DowngradeManager.getInstance().resetDowngradeHandler(stackType);
        HttpDns.getInstance().onServerListUpdated();
    }

    public final void markServerRequestPending() {
        this.serverRequestInProgress = true;
    }

    /**
     * Returns an empty list for no hosts, no network, a frozen downgrade state, a failed response
     * or a body that parses to nothing. When offline, the hosts are handed to the monitor as
     * unresolved.
     */
    public final List<DomainInfo> resolveMultipleHosts(List<String> list) {
        if (CollectionUtil.isEmpty(list)) {
            return Collections.emptyList();
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            DnsMonitor.getInstance().record(new UnresolvedHosts(list));
            return Collections.emptyList();
        }
        if (DowngradeManager.getInstance().isDomainRequestFrozen()) {
            if (Logger.logger.isEnabled()) {
                Logger.logger.log("[handlerMultiHttpDNS] 当前处于冻结状态。");
            }
            return Collections.emptyList();
        }
        DomainRequestParams params = new DomainRequestParams();
        params.setHosts(list);
        params.setHttpsEnabled(this.httpsEnabled && HttpDns.getInstance().getConfig().isHttpsEnabled());
        // Taken before the request so parsed results carry the network key in force when it was
        // sent.
        String networkKey = NetworkKeyUtil.getNetworkKey();
        HttpResult domainResult = getInstance().requestDomainResult(params);
        if (domainResult != null && domainResult.isSuccess()) {
            String body = domainResult.getBody();
            if (Logger.logger.isEnabled()) {
                Logger.logger.log(logTag + "handlerMultiHttpDNS /d response: " + body);
            }
            List<DomainInfo> domainInfoList = DomainInfo.parse(body, networkKey);
            HashMap hashMap = new HashMap(8);
            if (domainInfoList == null || domainInfoList.isEmpty()) {
                return Collections.emptyList();
            }
            for (DomainInfo domainInfo : domainInfoList) {
                if (domainInfo != null) {
                    // Server domains are marked cached and a new DomainInfo built from each one is
                    // written to both caches on a pool thread. Other entries are tagged with the
                    // current network environment.
                    if (domainInfo.isServerDomain()) {
                        domainInfo.setCached(true);
                        final DomainInfo copy = new DomainInfo(domainInfo);
                        ThreadPool.execute(new Runnable() {
                            @Override
                            public final void run() {
                                ServerDomainCache.getInstance().put(copy);
                                HostCache.getInstance().put(copy);
                            }
                        });
                    } else {
                        domainInfo.setIpEnvironment(getInstance().networkEnvironment);
                    }
                    DnsMonitor.getInstance().record(domainInfo);
                    hashMap.put(domainInfo.getHost(), domainInfo.getIps());
                }
            }
            HttpDns.getInstance();
            return domainInfoList;
        }
        if (Logger.logger.isEnabled()) {
            Logger.logger.log(logTag + "getDomainInfoList, httpResponse is not success !");
        }
        return Collections.emptyList();
    }

    /**
     * Uses ipStackType, so this follows any switch to IP mode. A thrown exception becomes null,
     * which the caller treats as an unsuccessful response.
     */
    private HttpResult requestDomainResult(DomainRequestParams params) {
        RequestHandler createRequestHandler = createRequestHandler(this.ipStackType);
        if (createRequestHandler == null) {
            if (Logger.logger.isEnabled()) {
                Logger.logger.log(logTag + "getDomainResult, requestHandler is null !");
            }
            return null;
        }
        try {
            return createRequestHandler.requestDomains(params);
        } catch (Exception e) {
            if (Logger.logger.isEnabled()) {
                Logger.logger.error(logTag + "getDomainResult error: " + e.getMessage());
            }
            return null;
        }
    }

    /**
     * A new handler per call; environments other than the four IP modes, such as FAILED or
     * NETWORK_UNKNOWN, yield null.
     */
    private static RequestHandler createRequestHandler(IpEnvironment environment) {
        BaseRequestHandler handler;
        switch (environment) {
            case IPV4:
                handler = new Ipv4RequestHandler();
                break;
            case IPV6:
                handler = new Ipv6RequestHandler();
                break;
            case IP_DUAL_STACK:
                handler = new DualStackRequestHandler();
                break;
            case DOMAIN:
                handler = new DomainRequestHandler();
                break;
            default:
                handler = null;
                break;
        }
        return handler;
    }

    /**
     * With a usable network, DOMAIN mode may always send; IP modes may send only while a server
     * request is marked pending.
     */
    public final boolean canRequestDomain() {
        if (this.networkEnvironment != IpEnvironment.FAILED && this.networkEnvironment != IpEnvironment.NETWORK_UNKNOWN) {
            if (this.ipStackType == IpEnvironment.DOMAIN) {
                if (Logger.logger.isEnabled()) {
                    Logger.logger.log(logTag + "ifCanRequestDomain, 当前 use ip type 为 domain，可以发起请求.");
                }
                return true;
            }
            if (Logger.logger.isEnabled()) {
                Logger.logger.log(logTag + "ifCanRequestDomain, 当前 /s 状态: " + this.serverRequestInProgress);
            }
            return this.serverRequestInProgress;
        }
        if (Logger.logger.isEnabled()) {
            Logger.logger.log(logTag + "ifCanRequestDomain, 当前 currentIpStackType 不允许请求: " + this.ipStackType);
        }
        return false;
    }

    public final void retryIpRequest() {
        changeToIpRequestMode();
    }

    public final void onHttpHijacking(boolean hijacked) {
        if (hijacked) {
            if (Logger.logger.isEnabled()) {
                Logger.logger.log(logTag + "onHttpHijacking, 升级到 https.");
            }
            this.httpsEnabled = false;
            return;
        }
        changeToIpRequestMode();
    }

    /**
     * E.g. a probe result of IPV6 makes IPV6 the stack type. The reset empties the downgrade
     * chain, so domain requests stay frozen unless the following server request succeeds and
     * rebuilds it. The request runs on the calling thread with the last probe id.
     */
    private void changeToIpRequestMode() {
        if (Logger.logger.isEnabled()) {
            Logger.logger.log(logTag + "changeToIpRequestMode, 切换到 ip 请求模式.");
        }
        this.ipStackType = this.networkEnvironment;
        DowngradeManager.getInstance().reset();
        serverRequest(HttpDns.getInstance().getRequestEvent(), this.requestId);
    }

    public final IpEnvironment getNetworkEnvironment() {
        return this.networkEnvironment;
    }

    public final void setIpStackType(IpEnvironment environment) {
        this.ipStackType = environment;
    }

    public final String getServerRequestId() {
        return this.serverRequestId;
    }

    public final void setNetworkEnvironment(IpEnvironment environment) {
        this.networkEnvironment = environment;
    }
}
