package com.bellavan.pinpianyi.view.login.v2.presenter;

import com.bellavan.pinpianyi.bean.login.StoresType;
import com.bellavan.pinpianyi.view.login.v2.bean.AuthenUserEnforceBean;
import com.bellavan.pinpianyi.view.login.v2.bean.ValidateShopNamePicBean;

import java.util.List;

/**
 * Answers of NewRegisterPresenter to the shop registration screens.
 */
public interface NewRegisterView {
    /** The shop types open at the shop's place. */
    void authenticateUserShopTypeBack(List<StoresType> storesTypes);

    /** The check for the place and type; goNext is handed back as the caller gave it. */
    void authenticateUserEnforceBack(AuthenUserEnforceBean bean, boolean goNext);

    /**
     * Called only with a non-null bean. An empty answer from the server leaves the view without
     * any callback.
     */
    void validateShopNameBack(ValidateShopNamePicBean bean);

    void authenticateUserCreateOk();
}
