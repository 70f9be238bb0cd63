package com.dramevel.lightmanager.shared.mvp;

/**
 * IBaseView.java: base of every view of a contract, the view is handed its presenter
 */
public interface IBaseView<T> {

    void setPresenter(T presenter);
}
