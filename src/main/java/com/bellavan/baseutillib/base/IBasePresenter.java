/*
 * Presenter callbacks that each take a message, one for errors and one for failed data.
 */
package com.bellavan.baseutillib.base;

public interface IBasePresenter {

    void respondError(String message);

    void respondDataFail(String message);

}
