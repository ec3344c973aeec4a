/*
 * Works out cart quantities for goods-list taps and keeps list rows in step with cart answers. The
 * add and reduce methods never change the item they get: they return a reflective copy whose
 * carCount is the quantity to send, derived from step (twofoldnessBuyCount, at least 1) and
 * minimum (minBuyCount, at least one step). changeAdapterData and changeDelegateAdapter take
 * whatever a channel posted, turn it into a goodsId-to-count map, write it into the adapter's
 * NewGoodsList rows and then refresh. A whole-cart answer zeroes rows not in the cart; a single
 * change leaves other rows alone. startAddAnim stands apart and flies a temporary image over the
 * window's decor view.
 */
package com.bellavan.pinpianyi.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bellavan.baseutillib.adapter.BaseOfDelegateAdapter;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.bean.purchase.AddShopCarBean;
import com.bellavan.pinpianyi.bean.purchase.CarGroupBean;
import com.bellavan.pinpianyi.bean.purchase.CarJsonBean;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.ChangeGoodsCarCount;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsCarBean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Cart counts on the goods lists: the quantity one tap adds or removes (the first add buys the
 * minimum, later taps one step of twofoldnessBuyCount; a reduce below the minimum removes the
 * goods), syncing the lists' cartGoodsBuyCount with a cart answer, and the add-to-cart flight
 * animation.
 */
public class CarUtils {

    /**
     * A twofoldnessBuyCount of 0 or less counts as 1, so every tap moves at least one piece.
     */
    private static int step(NewGoodsList goods) {
        return Math.max(goods.twofoldnessBuyCount, 1);
    }

    /**
     * The minimum is never below one step; e.g. minBuyCount 3 with step 5 gives 5, and minBuyCount
     * 5 with step 2 gives 5.
     */
    private static int minimum(NewGoodsList goods) {
        return Math.max(goods.minBuyCount, step(goods));
    }

    /**
     * A zero cart count falls back to goodsCount, the count the row itself carries.
     */
    private static int current(NewGoodsList goods) {
        return goods.cartGoodsBuyCount == 0 ? goods.goodsCount : goods.cartGoodsBuyCount;
    }

    /**
     * 加一次：返回商品的副本，carCount为这次要加的数量
     */
    public static NewGoodsList addOriginShop(NewGoodsList goods) {
        NewGoodsList temp = copy(goods);
        // With nothing in the cart the first tap buys the minimum, and later taps add one step;
        // e.g. with minBuyCount 5 and step 2, the first add is 5 and the next ones are 2.
        temp.carCount = goods.cartGoodsBuyCount <= 0 ? minimum(goods) : step(goods);
        return temp;
    }

    /**
     * 输入数量：count为要加的数量（callers pass the difference to the typed count），carCount为这次要加的数量，
     * 加后不足起订量时加到起订量
     */
    public static NewGoodsList addOriginShop(NewGoodsList goods, int count) {
        NewGoodsList temp = copy(goods);
        // The add is raised so the cart reaches at least the minimum; e.g. minimum 5, 2 in the
        // cart and a typed difference of 1 gives max(1, 5 - 2) = 3, leaving 5. A negative cart
        // count counts as 0.
        temp.carCount = Math.max(count, minimum(goods) - Math.max(goods.cartGoodsBuyCount, 0));
        return temp;
    }

    /**
     * 减一次：carCount为这次要减的数量，减后不足起订量时全部减掉
     */
    public static NewGoodsList reduceGoods(NewGoodsList goods) {
        NewGoodsList temp = copy(goods);
        int now = current(goods);
        // If one step would drop below the minimum, the whole count is removed; e.g. minimum 5,
        // step 2: from 6, 6 - 2 = 4 < 5, so 6 goes; from 9, 9 - 2 = 7, so 2 goes.
        temp.carCount = now - step(goods) < minimum(goods) ? now : step(goods);
        return temp;
    }

    /**
     * 输入数量：count为要减的数量（callers pass the difference），carCount为这次要减的数量，减后不足起订量时全部减掉
     */
    public static NewGoodsList reduceGoods(NewGoodsList goods, int count) {
        NewGoodsList temp = copy(goods);
        int now = goods.cartGoodsBuyCount;
        // A partial reduce that would leave less than the minimum removes everything instead; e.g.
        // minimum 5, 8 in the cart and count 4 leaves 4 < 5, so 8 goes. A count of at least the
        // cart count is passed on as it is.
        temp.carCount = count < now && now - count < minimum(goods) ? now : count;
        return temp;
    }

    /** a field-by-field copy (lists shared), so the caller's item keeps its own state */
    private static NewGoodsList copy(NewGoodsList goods) {
        NewGoodsList temp = new NewGoodsList();
        // Only fields declared in NewGoodsList itself are walked. Static and final fields are
        // skipped, because final fields cannot be set this way and statics are not per item.
        for (Field field : NewGoodsList.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) {
                continue;
            }
            try {
                field.setAccessible(true);
                field.set(temp, field.get(goods));
            } catch (IllegalAccessException e) {
                // A field that cannot be read or set keeps its default value in the copy.
                e.printStackTrace();
            }
        }
        return temp;
    }

    /*=============================== 同步列表里的购物车数量 =======================================*/

    private static void applyCounts(List<?> items, Map<String, Integer> counts, boolean resetOthers) {
        if (items == null) {
            return;
        }
        for (Object item : items) {
            if (!(item instanceof NewGoodsList)) {
                continue;
            }
            NewGoodsList goods = (NewGoodsList) item;
            // Items without a goodsId are never matched, even though the maps built from change
            // lists can hold a null key.
            Integer count = goods.goodsId == null ? null : counts.get(goods.goodsId);
            if (count != null) {
                goods.cartGoodsBuyCount = count;
            } else if (resetOthers) {
                goods.cartGoodsBuyCount = 0;
            }
        }
    }

    private static Map<String, Integer> countsOf(CarV2Bean car) {
        Map<String, Integer> counts = new HashMap<>();
        if (car != null && car.basketList != null) {
            for (CarJsonBean basket : car.basketList) {
                // Each basket's totals are merged in turn; a goodsId found in more than one basket
                // keeps the total of the last such basket.
                counts.putAll(countsOf(basket));
            }
        }
        return counts;
    }

    private static Map<String, Integer> countsOf(CarJsonBean basket) {
        Map<String, Integer> counts = new HashMap<>();
        if (basket != null && basket.groupList != null) {
            for (CarGroupBean group : basket.groupList) {
                if (group.goodsList == null) {
                    continue;
                }
                for (NewGoodsList goods : group.goodsList) {
                    if (goods.goodsId != null) {
                        Integer before = counts.get(goods.goodsId);
                        // The same goods in several groups of one basket is summed; e.g. 3 in one
                        // group and 2 in another gives 5.
                        counts.put(goods.goodsId, (before == null ? 0 : before) + goods.goodsCount);
                    }
                }
            }
        }
        return counts;
    }

    private static Map<String, Integer> countsOf(List<?> changes) {
        Map<String, Integer> counts = new HashMap<>();
        if (changes == null) {
            return counts;
        }
        for (Object change : changes) {
            if (change instanceof NewGoodsCarBean.ShoppingCartBean.ShoppingCartGoodsBean) {
                NewGoodsCarBean.ShoppingCartBean.ShoppingCartGoodsBean bean = (NewGoodsCarBean.ShoppingCartBean.ShoppingCartGoodsBean) change;
                // When a goodsId appears more than once in the list, the last entry wins. Elements
                // of other kinds are skipped.
                counts.put(bean.goodsId, bean.cartGoodsBuyCount);
            } else if (change instanceof NewGoodsList) {
                NewGoodsList bean = (NewGoodsList) change;
                counts.put(bean.goodsId, bean.cartGoodsBuyCount);
            } else if (change instanceof AddShopCarBean) {
                counts.put(((AddShopCarBean) change).goodsId, ((AddShopCarBean) change).cartGoodsBuyCount);
            } else if (change instanceof ChangeGoodsCarCount) {
                counts.put(((ChangeGoodsCarCount) change).goodsId, ((ChangeGoodsCarCount) change).cartGoodsBuyCount);
            }
        }
        return counts;
    }

    private static Map<String, Integer> one(String goodsId, int count) {
        Map<String, Integer> counts = new HashMap<>();
        counts.put(goodsId, count);
        return counts;
    }

    /**
     * 列表同步购物车数量：data 为整个购物车（CarV2Bean、CarJsonBean）或加减后的商品数量
     * （NewGoodsList、ChangeGoodsCarCount、AddShopCarBean、它们的List）；callers hand on what a
     * channel posted, so the kind is told here
     */
    public static void changeAdapterData(BaseQuickAdapter adapter, Object data) {
        // The order of the checks decides the kind. A List goes to the per-item map, whatever its
        // elements are. Null or unknown data only refreshes the list, with no counts changed.
        if (data instanceof CarV2Bean) {
            changeAdapterData(adapter, (CarV2Bean) data);
        } else if (data instanceof CarJsonBean) {
            changeAdapterData(adapter, (CarJsonBean) data);
        } else if (data instanceof NewGoodsList) {
            changeAdapterData(adapter, (NewGoodsList) data);
        } else if (data instanceof ChangeGoodsCarCount) {
            changeAdapterData(adapter, (ChangeGoodsCarCount) data);
        } else if (data instanceof AddShopCarBean) {
            changeAdapterData(adapter, (AddShopCarBean) data);
        } else if (data instanceof List) {
            changeAdapterData(adapter, (List) data);
        } else if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 整个购物车：列表里在购物车的商品取购物车数量，其余为0
     */
    private static void changeAdapterData(BaseQuickAdapter adapter, CarV2Bean car) {
        if (adapter == null) {
            return;
        }
        // A whole-cart answer zeroes every row whose goods are not in it.
        applyCounts(adapter.getData(), countsOf(car), true);
        adapter.notifyDataSetChanged();
    }

    private static void changeAdapterData(BaseQuickAdapter adapter, CarJsonBean basket) {
        if (adapter == null) {
            return;
        }
        applyCounts(adapter.getData(), countsOf(basket), true);
        adapter.notifyDataSetChanged();
    }

    /**
     * 单个商品加减后的数量
     */
    private static void changeAdapterData(BaseQuickAdapter adapter, NewGoodsList goods) {
        if (adapter == null || goods == null) {
            return;
        }
        // Only the row or rows with this goodsId change; the rest keep their counts.
        applyCounts(adapter.getData(), one(goods.goodsId, goods.cartGoodsBuyCount), false);
        adapter.notifyDataSetChanged();
    }

    private static void changeAdapterData(BaseQuickAdapter adapter, ChangeGoodsCarCount change) {
        if (adapter == null || change == null) {
            return;
        }
        applyCounts(adapter.getData(), one(change.goodsId, change.cartGoodsBuyCount), false);
        adapter.notifyDataSetChanged();
    }

    private static void changeAdapterData(BaseQuickAdapter adapter, AddShopCarBean change) {
        if (adapter == null || change == null) {
            return;
        }
        applyCounts(adapter.getData(), one(change.goodsId, change.cartGoodsBuyCount), false);
        adapter.notifyDataSetChanged();
    }

    /**
     * 多个商品的新数量（ShoppingCartGoodsBean / NewGoodsList）
     */
    private static void changeAdapterData(BaseQuickAdapter adapter, List changes) {
        if (adapter == null || changes == null) {
            return;
        }
        applyCounts(adapter.getData(), countsOf(changes), false);
        adapter.notifyDataSetChanged();
    }

    /**
     * Delegate adapters accept only a single NewGoodsList or a List. Anything else, including a
     * whole-cart answer, only refreshes the list.
     */
    public static void changeDelegateAdapter(BaseOfDelegateAdapter adapter, Object data) {
        if (data instanceof NewGoodsList) {
            changeDelegateAdapter(adapter, (NewGoodsList) data);
        } else if (data instanceof List) {
            changeDelegateAdapter(adapter, (List) data);
        } else if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private static void changeDelegateAdapter(BaseOfDelegateAdapter adapter, NewGoodsList goods) {
        if (adapter == null || goods == null) {
            return;
        }
        applyCounts(adapter.getListData(), one(goods.goodsId, goods.cartGoodsBuyCount), false);
        adapter.notifyDataSetChanged();
    }

    private static void changeDelegateAdapter(BaseOfDelegateAdapter adapter, List changes) {
        if (adapter == null || changes == null) {
            return;
        }
        applyCounts(adapter.getListData(), countsOf(changes), false);
        adapter.notifyDataSetChanged();
    }

    /*=============================== 加购动画 =======================================*/

    /**
     * 商品图片从商品位置飞到购物车
     */
    public static void startAddAnim(Activity activity, View startView, View endView, String imageUrl) {
        // A finishing activity is skipped, because its decor view is being torn down.
        if (activity == null || startView == null || endView == null || activity.isFinishing()) {
            return;
        }
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int[] decorLocation = new int[2];
        int[] start = new int[2];
        int[] end = new int[2];
        // All three positions are in window coordinates; subtracting the decor's own position
        // makes them relative to the view the image is added to.
        decor.getLocationInWindow(decorLocation);
        startView.getLocationInWindow(start);
        endView.getLocationInWindow(end);
        // Half the smaller side of the start view, at least 40 px; e.g. 200x160 gives 80, and
        // 60x60 gives 40 rather than 30.
        int size = Math.max(Math.min(startView.getWidth(), startView.getHeight()) / 2, 40);
        final ImageView flying = new ImageView(activity);
        flying.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoadUtils.loadNetImageGlide(imageUrl, flying);
        // The layout params have no gravity or margins, so the image sits at the decor's top-left
        // and only the translations below place it.
        decor.addView(flying, new FrameLayout.LayoutParams(size, size));
        // Centres the image on each view: the view's centre minus half the image size.
        final float startX = start[0] - decorLocation[0] + startView.getWidth() / 2f - size / 2f;
        final float startY = start[1] - decorLocation[1] + startView.getHeight() / 2f - size / 2f;
        final float endX = end[0] - decorLocation[0] + endView.getWidth() / 2f - size / 2f;
        final float endY = end[1] - decorLocation[1] + endView.getHeight() / 2f - size / 2f;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(600);
        animator.addUpdateListener(animation -> {
            float t = (float) animation.getAnimatedValue();
            // a parabola: straight across, the height eased in
            flying.setTranslationX(startX + (endX - startX) * t);
            // At t = 0.5 the image is halfway across but only a quarter of the way down, and the
            // scale (from 1 to 0.4) is 0.7.
            flying.setTranslationY(startY + (endY - startY) * t * t);
            float scale = 1f - 0.6f * t;
            flying.setScaleX(scale);
            flying.setScaleY(scale);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The temporary view is removed only when the animation ends, so each call adds
                // one view for 600 ms.
                decor.removeView(flying);
            }
        });
        animator.start();
    }
}
