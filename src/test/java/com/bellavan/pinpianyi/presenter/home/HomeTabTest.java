/*
 * Checks MainFragPresenter against a backend served from resource folders, with a dynamic proxy as
 * its view that records the lists handed to the two success callbacks. The first test asks for the
 * home sections and waits until one list has arrived. It then asks for recommended goods, so the
 * recorded lists sit in the order of those calls. The second test feeds server limits straight in
 * and reads them back from the app's shared preferences.
 */
package com.bellavan.pinpianyi.presenter.home;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.test.core.app.ApplicationProvider;

import com.bellavan.baseutillib.tools.storage.PreferencesUtils;

import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.bean.burying.BuryingLimitInfo;
import com.bellavan.pinpianyi.bean.home.MainRespondsData;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.presenter.home.MainFragPresenter;
import com.bellavan.pinpianyi.presenter.home.MainFragView;
import com.bellavan.pinpianyi.run.AppBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The home tab's data (MainFragPresenter, as HotSpotFragment drives it): the served home sections
 * (banners, icons, a goods floor), then the recommended goods below them, each tagged with its page.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    /**
     * Holds the lists passed to respondMainDataSuccess and respondRecommedDataSuccess, in arrival
     * order. A CopyOnWriteArrayList lets the idleUntil checks read it while the proxy appends.
     */
    private final List<Object> seen = new CopyOnWriteArrayList<>();

    private final MainFragView view = (MainFragView) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{MainFragView.class}, (InvocationHandler) (proxy, method, args) -> {
                switch (method.getName()) {
                    case "respondMainDataSuccess":
                    case "respondRecommedDataSuccess":
                        seen.add(args[0]);
                        break;
                    default:
                        break;
                }
                // Methods returning primitive boolean get false, since null can't be unboxed;
                // every other call, void ones included, returns null.
                return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
            });

    @Test
    public void showsTheServedSectionsAndTheRecommendedGoods() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/home-sections").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            MainFragPresenter presenter = new MainFragPresenter(ApplicationProvider.getApplicationContext(), view);
            presenter.getHotData(false);
            idleUntil(() -> seen.size() >= 1);

            @SuppressWarnings("unchecked")
            List<MainRespondsData> sections = (List<MainRespondsData>) seen.get(0);
            assertEquals(3, sections.size());
            assertEquals(2, sections.get(0).banners.size());
            assertEquals("G1001", sections.get(0).banners.get(0).actionParam);
            assertEquals("领券", sections.get(1).icons.get(0).iconName);
            assertEquals("饮料专区", sections.get(2).guideName);
            assertEquals("G1001", sections.get(2).goods.get(0).goodsId);

            // Asked only after the sections were checked, so the recommended goods land at index
            // 1.
            presenter.getRecommendData();
            idleUntil(() -> seen.size() >= 2);
            assertNotNull(backend.lastRequest("/ppy-mall/search/goods/recommend"));
            @SuppressWarnings("unchecked")
            List<NewGoodsList> goods = (List<NewGoodsList>) seen.get(1);
            assertEquals(2, goods.size());
            assertEquals("G5001", goods.get(0).goodsId);
            // Each goods carries the page it was loaded with; the first recommendation request
            // gives page 1.
            assertEquals(1, goods.get(0).pageNum);
        }
    }

    /** The event limits the server sends are kept each under its own key. */
    @Test
    public void keepsTheServedExposureAndFrequencyTimes() {
        Context app = ApplicationProvider.getApplicationContext();
        MainFragPresenter presenter = new MainFragPresenter(app, view);
        BuryingLimitInfo limits = new BuryingLimitInfo();
        limits.exposureTime = 1500;
        limits.frequencyTime = 45;
        // respondLimitInfo is called directly with a built object, so this test sends no request.
        presenter.respondLimitInfo(limits);

        SharedPreferences prefs = app.getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE);
        // exposureTime is kept as a float under validBuryTime and frequencyTime as an int under
        // limitUpBuryTime. The -1 defaults make a missing key fail the assertion.
        assertEquals(1500f, prefs.getFloat("validBuryTime", -1f), 0f);
        assertEquals(45, prefs.getInt("limitUpBuryTime", -1));
    }
}
