package com.dramevel.lightmanager.shared.mvp;

/**
 * IBasePresenter.java: base of every presenter of a contract, started by its view
 */
public interface IBasePresenter {

    void start();
}
