/*
 * Finds which IP stacks work by pinging the IPv4 and IPv6 server addresses at once on two pool
 * threads and waiting for both. A ping counts as reachable when it returns neither -1 nor more
 * than 2000. The pair of results maps to IP_DUAL_STACK, IPV6, IPV4 or FAILED and goes to the
 * callback exactly once. detectStack blocks its caller until both pings end.
 */
package com.qiyukf.httpdns.resolver;

import com.qiyukf.httpdns.HttpDns;
import com.qiyukf.httpdns.model.IpEnvironment;
import com.qiyukf.httpdns.network.probe.ping.Pinger;
import com.qiyukf.httpdns.cache.ServerCacheManager;
import com.qiyukf.httpdns.thread.ThreadPool;

import java.util.concurrent.CountDownLatch;

public final class NetworkProbe {
    private boolean ipv4Reachable = false;
    private boolean ipv6Reachable = false;
    private ProbeCallback callback;

    interface ProbeCallback {
        void onResult(IpEnvironment environment);
    }

    public final void detectStack() {
        // With IPv6 turned off in the config, nothing is pinged and IPV4 is reported right away on
        // the calling thread.
        if (!HttpDns.getInstance().getConfig().isIpv6Enabled()) {
            notifyResult(IpEnvironment.IPV4);
            return;
        }
        final String ipv4Address = ServerCacheManager.getInstance().getServerAddress(IpEnvironment.IPV4);
        final String ipv6Address = ServerCacheManager.getInstance().getServerAddress(IpEnvironment.IPV6);
        // Counts the two pings; the flags they set are read only after both have counted down,
        // which makes their writes visible here.
        final CountDownLatch countDownLatch = new CountDownLatch(2);
        ThreadPool.execute(new Runnable() {
            @Override
            public final void run() {
                int latency = new Pinger().ping(ipv4Address);
                if (latency != -1 && latency <= 2000) {
                    ipv4Reachable = true;
                }
                countDownLatch.countDown();
            }
        });
        ThreadPool.execute(new Runnable() {
            @Override
            public final void run() {
                int latency = new Pinger().ping(ipv6Address);
                if (latency != -1 && latency <= 2000) {
                    ipv6Reachable = true;
                }
                countDownLatch.countDown();
            }
        });
        try {
            countDownLatch.await();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // E.g. IPv6 at 150 and IPv4 returning -1 gives IPV6; both within 2000 gives IP_DUAL_STACK.
        boolean ipv6 = this.ipv6Reachable;
        if (ipv6 && this.ipv4Reachable) {
            notifyResult(IpEnvironment.IP_DUAL_STACK);
            return;
        }
        if (ipv6) {
            notifyResult(IpEnvironment.IPV6);
            return;
        }
        if (this.ipv4Reachable) {
            notifyResult(IpEnvironment.IPV4);
            return;
        }
        notifyResult(IpEnvironment.FAILED);
    }

    private void notifyResult(IpEnvironment ipEnvironment) {
        ProbeCallback probeCallback = this.callback;
        if (probeCallback != null) {
            probeCallback.onResult(ipEnvironment);
        }
    }

    public NetworkProbe(ProbeCallback probeCallback) {
        this.callback = probeCallback;
    }
}
