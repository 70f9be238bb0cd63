/*
 * Registers with the advanced-setting view when constructed; start() then just asks the view to
 * show its settings.
 */
package com.dramevel.lightmanager.shared.views.advancedsetting;

public class CAdvancedSettingPresenter implements IAdvancedSettingContract.Presenter
{
    private IAdvancedSettingContract.View m_View;

    public CAdvancedSettingPresenter(IAdvancedSettingContract.View view)
    {
        m_View = view;
        m_View.setPresenter(this);
    }

    @Override
    public void start()
    {
        loadAdvancedSetting();
    }

    @Override
    public void loadAdvancedSetting()
    {
        m_View.showAdvancedSetting();
    }
}
