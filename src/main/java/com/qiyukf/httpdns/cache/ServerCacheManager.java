/*
 * Keeps the HTTP DNS server addresses the resolver can call. The fixed default IPv4 and IPv6 lists
 * are built once from the DefaultServers constants on port 443, and the live lists are filled from
 * a stored server record. saveDnsServer parses a record and fills the live lists according to its
 * network environment, passing that environment and the IP stack type to the resolver.
 * updateFromDatabase loads the record for the current network type and saves it only when it is
 * fresh. The pick methods choose a random address from the live or the default lists, and
 * clearServers empties only the live lists; the public methods that touch the lists synchronize on
 * the single instance.
 */
package com.qiyukf.httpdns.cache;

import com.qiyukf.httpdns.base.DefaultServers;
import com.qiyukf.httpdns.model.DnsResponse;
import com.qiyukf.httpdns.model.IpEnvironment;
import com.qiyukf.httpdns.model.ServerAddress;
import com.qiyukf.httpdns.resolver.HttpDnsResolver;
import com.qiyukf.httpdns.storage.db.dao.DomainTable;
import com.qiyukf.httpdns.storage.db.entity.DnsServerRecord;
import com.qiyukf.httpdns.util.CollectionUtil;
import com.qiyukf.httpdns.util.Logger;
import com.qiyukf.httpdns.util.NetworkUtil2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * httpdns服务器列表缓存
 */
public class ServerCacheManager implements DefaultServers {

    private static final String logTag = "[" + ServerCacheManager.class.getSimpleName() + "]";

    /**
     * The default lists are filled in the constructor and not changed afterwards; the live lists
     * below stay empty until a record is saved.
     */
    private final List<ServerAddress> ipv4Defaults = new ArrayList<>(8);
    private final List<ServerAddress> ipv6Defaults = new ArrayList<>(8);
    private final List<ServerAddress> ipv4Servers = new ArrayList<>(8);
    private final List<ServerAddress> ipv6Servers = new ArrayList<>(8);
    private long cachedTime = 0l;
    private String cachedKey = "";
    /**
     * Static time of the last successful save; updateFromDatabase ignores records older than it.
     * It starts at -1, so any record passes this check before the first save.
     */
    private static long lastUpdateTime = -1;
    private boolean loaded = false;

    /**
     * Holder idiom: JVM class initialisation runs the constructor exactly once, on the first
     * getInstance call, even with concurrent callers.
     */
    private static final class InstanceHolder {
        private static final ServerCacheManager INSTANCE = new ServerCacheManager();
    }

    private ServerCacheManager() {
        initIpv4Defaults();
        initIpv6Defaults();
    }

    public static ServerCacheManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private void initIpv4Defaults() {
        for (String default_ipv4 : DEFAULT_IPV4) {
            ipv4Defaults.add(new ServerAddress(default_ipv4, "443"));
        }
    }

    private void initIpv6Defaults() {
        for (String default_ipv6 : DEFAULT_IPV6) {
            ipv6Defaults.add(new ServerAddress(default_ipv6, "443"));
        }
    }

    /**
     * Yields an index from 0 to length-1; every caller checks that the size is non-zero first,
     * since nextInt rejects non-positive bounds.
     */
    private synchronized int randomIndex(int length) {
        return new Random().nextInt(length);
    }

    /**
     * Picks a random default address, formatted by toHostPort with the IPv6 flag, and falls back
     * to the first constant on port 443 if the list is empty or the chosen slot is null. E.g. with
     * three IPv4 defaults, an index from 0 to 2 is drawn.
     */
    private synchronized String pickDefaultServer(boolean isIpv6Preferred) {
        if (isIpv6Preferred) {
            int size = ipv6Defaults.size();
            if (size == 0) {
                return "[" + DEFAULT_IPV6[0] + "]:443";
            }
            int selected = randomIndex(size);
            ServerAddress address = ipv6Defaults.get(selected);
            if (address == null) {
                return "[" + DEFAULT_IPV6[0] + "]:443";
            }
            return address.toHostPort(true);
        }
        int size = ipv4Defaults.size();
        if (size == 0) {
            return DEFAULT_IPV4[0] + ":443";
        }
        int selected = randomIndex(size);
        ServerAddress address = ipv4Defaults.get(selected);
        if (address == null) {
            return DEFAULT_IPV4[0] + ":443";
        }
        return address.toHostPort(false);
    }

    /**
     * Chooses only from the live list of the preferred family and returns null when it is empty,
     * e.g. after clearServers; defaults are not consulted here.
     */
    public final synchronized String pickServer(boolean isIpv6Preferred) {
        List<ServerAddress> candidates = isIpv6Preferred ? ipv6Servers : ipv4Servers;
        int size = candidates.size();
        if (size == 0) {
            return null;
        }
        int selected = randomIndex(size);
        ServerAddress address = candidates.get(selected);
        return address == null ? null : address.toHostPort(isIpv6Preferred);
    }

    /**
     * With no exclusions this defers to pickDefaultServer. Otherwise it drops the defaults whose
     * toHostPort string is in excluded and returns one of the rest at random, or null if all were
     * excluded. E.g. defaults A, B and C with A excluded shuffle B and C and return the first.
     */
    public final synchronized String pickServerExcluding(boolean isIpv6Preferred, List<String> excluded) {
        if (CollectionUtil.isEmpty(excluded)) {
            return pickDefaultServer(isIpv6Preferred);
        }
        List<ServerAddress> candidates = isIpv6Preferred ? ipv6Defaults : ipv4Defaults;
        if (candidates.size() == 0) {
            return null;
        }
        List<ServerAddress> filtered = new ArrayList<>();
        for (ServerAddress address : candidates) {
            if (!excluded.contains(address.toHostPort(isIpv6Preferred))) {
                filtered.add(address);
            }
        }
        if (filtered.isEmpty()) {
            return null;
        }
        Collections.shuffle(filtered);
        ServerAddress address = filtered.get(0);
        return address == null ? null : address.toHostPort(isIpv6Preferred);
    }

    /**
     * Returns only the IP of a random default server, without a port; for an environment other
     * than IPV4 or IPV6, no case matches and the initial empty string is returned.
     */
    public final synchronized String getServerAddress(IpEnvironment ipStackType) {
        String address = "";
        switch (ipStackType) {
            case IPV4: {
                int size = ipv4Defaults.size();
                if (size == 0) {
                    address = DEFAULT_IPV4[0];
                    break;
                }
                int selected = randomIndex(size);
                ServerAddress result = ipv4Defaults.get(selected);
                address = result == null ? DEFAULT_IPV4[0] : result.getIp();
                break;
            }
            case IPV6: {
                int size = ipv6Defaults.size();
                if (size == 0) {
                    address = DEFAULT_IPV6[0];
                    break;
                }
                int selected = randomIndex(size);
                ServerAddress result = ipv6Defaults.get(selected);
                address = result == null ? DEFAULT_IPV6[0] : result.getIp();
                break;
            }
        }
        return address;
    }

    /**
     * 如果数据库存在且有效，将从用户从数据库中获取服务器列表
     */
    public final void updateFromDatabase() {
        DnsServerRecord dnsServer = DomainTable.getInstance().findByNetworkType(NetworkUtil2.getNetworkType());
        if (dnsServer == null) {
            if (Logger.INSTANCE.isEnabled()) {
                Logger.INSTANCE.debug(logTag + "updateServerCacheFromDataBase, dnsServer is empty.");
            }
            return;
        }
        long currentTime = System.currentTimeMillis();
        long serverCacheTime = dnsServer.getUpdateTime();
        // A record is skipped if it predates the last save or is more than 30 minutes old (1000 *
        // 60 * 30 = 1,800,000 ms). E.g. a record from 20 minutes ago that is newer than the last
        // save is applied, but one from 31 minutes ago is not.
        if (serverCacheTime < lastUpdateTime || serverCacheTime + 1000 * 60 * 30 < currentTime) {
            if (Logger.INSTANCE.isEnabled()) {
                Logger.INSTANCE.debug(logTag + "updateServerCacheFromDataBase, dnsServer is old.");
            }
            return;
        }
        if (Logger.INSTANCE.isEnabled()) {
            Logger.INSTANCE.debug(logTag + "updateServerCacheFromDataBase");
        }


        saveDnsServer(dnsServer);

        // Reached only for a fresh record that was passed to saveDnsServer, whatever that call
        // returned.
        HttpDnsResolver.getInstance().markServerRequestPending();

    }

    /**
     * 保存dns服务记录
     *
     * @param dnsServer 服务记录
     * @return 是否有效
     */
    public final synchronized boolean saveDnsServer(DnsServerRecord dnsServer) {
        if (dnsServer == null) {
            return false;
        }

        try {
            // The network environment decides which live lists are filled, and the stack type is
            // checked for DOMAIN; both are set on the resolver before parsing, even if parsing
            // later fails.
            IpEnvironment currentIpStack = dnsServer.getNetworkEnvironment();
            IpEnvironment previousIpStack = dnsServer.getIpStackType();
            HttpDnsResolver.getInstance().setNetworkEnvironment(currentIpStack);
            HttpDnsResolver.getInstance().setIpStackType(previousIpStack);

            // A DOMAIN stack type counts as a successful save without parsing the content or
            // changing any list.
            if (previousIpStack == IpEnvironment.DOMAIN) {
                lastUpdateTime = System.currentTimeMillis();
                return true;
            }

            String src = dnsServer.getContent();
            DnsResponse response = DnsResponse.parse(src);
            if (response == null) {
                if (Logger.INSTANCE.isEnabled()) {
                    Logger.INSTANCE.debug("[ServerCacheManager]saveDnsServer, response is null.");
                }
                return false;
            }
            // Dual stack fills both lists; any other environment leaves the lists unchanged but
            // still counts as a save, and a null environment throws inside the try and ends as
            // false.
            switch (currentIpStack) {
                case IPV4:
                    setIpv4Servers(response.getIpv4Servers());
                    break;
                case IPV6:
                    setIpv6Servers(response.getIpv6Servers());
                    break;
                case IP_DUAL_STACK:
                    setIpv4Servers(response.getIpv4Servers());
                    setIpv6Servers(response.getIpv6Servers());
                    break;
                default:
                    break;
            }
            lastUpdateTime = System.currentTimeMillis();
            return true;
        } catch (Throwable e) {
            Logger.INSTANCE.error(logTag + "saveDnsServer, error: ", e);
        }
        return false;
    }

    /**
     * A null or empty list leaves the previous servers in place rather than clearing them.
     */
    private synchronized void setIpv4Servers(List<ServerAddress> servers) {
        if (servers != null && !servers.isEmpty()) {
            ipv4Servers.clear();
            ipv4Servers.addAll(servers);
        }
    }

    private synchronized void setIpv6Servers(List<ServerAddress> servers) {
        if (servers != null && !servers.isEmpty()) {
            ipv6Servers.clear();
            ipv6Servers.addAll(servers);
        }
    }

    /**
     * Empties only the live lists; the defaults stay, so pickServer then returns null while
     * pickServerExcluding and getServerAddress still return defaults.
     */
    public final synchronized void clearServers() {
        clearIpv4Servers();
        clearIpv6Servers();
    }

    private synchronized void clearIpv4Servers() {
        ipv4Servers.clear();
    }

    private synchronized void clearIpv6Servers() {
        ipv6Servers.clear();
    }
}
