/*
 * View contract for showing and hiding a dialog and for toast and error messages.
 */
package com.bellavan.baseutillib.base;

public interface IBaseView {

    void showDialog();

    void hideDialog();

    void toast(String message);

    void error(String message);
}
